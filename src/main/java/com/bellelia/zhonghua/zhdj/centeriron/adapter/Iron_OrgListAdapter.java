/*
 * Lists OrganizationalBody records as iron_adapter_orglist rows that show the name, secretary,
 * time and company text. Besides the usual setData and addData list handling, it tracks a selected
 * position that starts at -1. The selection changes either through setSelectPosition or through a
 * row click, and both routes report the position to the OnItemClickListener. A row click that
 * moves the selection to a different row redraws the whole list.
 */
package com.bellelia.zhonghua.zhdj.centeriron.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.centeriron.bean.OrganizationalBody;

import java.util.List;

/**
 * 党组织详情Adapter
 */

public class Iron_OrgListAdapter extends RecyclerView.Adapter<Iron_OrgListAdapter.ViewHolder> {

    /**
     * Null until setData runs, and getItemCount treats null as an empty list.
     */
    private List<OrganizationalBody> mData;
    // 定义当前选择的item的位置，默认不选中
    private int selectPosition = -1;
    private Context context;

    public Iron_OrgListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<OrganizationalBody> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    /**
     * Requires an earlier setData call with a list that supports addAll; without one, this throws
     * NullPointerException.
     */
    public void addData(List<OrganizationalBody> mData) {
        this.mData.addAll(mData);
        notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * Stores the position and notifies the listener the way a click does, but does not redraw the
     * list. The value is not range-checked, so -1 or any other int is kept as given.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;

        if (onItemClickListener != null) {
            onItemClickListener.OnItemClick(selectPosition);
        }
    }

    //获取数据
    public OrganizationalBody getItem(int position) {
        // Returns null only when no list has been set; a bad position throws from List.get.
        return mData != null ? mData.get(position) : null;
    }

    //定义同意接口对外提供，要求Item被点击的时候，外部可以设置自定义的相应动作
    //声明监听的成员变量，这是一个接口
    private OnItemClickListener onItemClickListener;

    // 申明成员方法，给外提供,当点击一个item之后，点击的是什么，点击之后相应的接口，对外提供
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }



    //onCreateViewHolder 方法主要是Item的创建,需要将你的材质文件解析创建成View的Holder,
    //然后在holder内部，会将View内部的所有的的控件添加对应的索引
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup p, int viewType) {
        // 设置iron_adapter_orglist的界面
        View view = LayoutInflater.from(p.getContext()).inflate(R.layout.iron_adapter_orglist, p, false);
        return new ViewHolder(view);
    }

    /**
     * 在holder中获取到布局对象中资源的索引，这部分索引就可以再onBindViewHolder方法内使用
     * @param position
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // 获取当前的实体类对象
        OrganizationalBody data = getItem(position);
        if (data == null) {
            return;
        }

        holder.title.setText(data.getName());
        holder.connectionPeople.setText(data.getSecretary());
        holder.phone.setText(data.getTime());
        holder.ucom.setText(data.getuCompany());

        // The listener is told about the click before the selection changes. Clicking the row that
        // is already selected notifies the listener again but skips the redraw.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (onItemClickListener!=null){
                    //主要是将在activity或者其他地方需要的参数在这里传递
                    onItemClickListener.OnItemClick(position);
                }
                //点击条目时，改变选中的item的位置
                if (selectPosition != position) {
                    // 更新当前选择的position
                    selectPosition = position;
                    // 刷新数据
                    notifyDataSetChanged();
                }
            }
        });
    }

    //最后，getItemCount会得到当前的总个数
    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * 党组织列表 ViewHolder
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        //*************各种控件的索引(声明子控件)
        protected View item;
        protected ImageView image;
        protected TextView startTime;
        protected TextView title;
        protected TextView connectionPeople;
        protected TextView phone;
        protected TextView ucom;

        protected View bottomBar;

        public ViewHolder(View view) {
            super(view);
            item = view;
            //各种控件的索引(初始化自控件)
            title = (TextView) view.findViewById(R.id.orgName);             // 名称
            // onBindViewHolder sets text on these views without null checks, so the layout must
            // contain the connection, phone and ucom ids.
            connectionPeople = view.findViewById(R.id.connection);          // 联系人
            phone = view.findViewById(R.id.phone);                          // 电话
            ucom = view.findViewById(R.id.ucom);                            // 单位名称
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }
}
