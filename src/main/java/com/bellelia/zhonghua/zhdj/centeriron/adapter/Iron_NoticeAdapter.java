/*
 * Shows Iron_NoticeBean records as iron_adapter_notice rows, each filled with the record's title
 * and creation time. setData replaces the backing list and addData appends to it, and both are
 * followed by a full redraw. Each row passes clicks, with its bound position, to the optional
 * NoticeAdapterOnItemClickListener.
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
import com.bellelia.zhonghua.zhdj.centeriron.bean.Iron_NoticeBean;

import java.util.List;

/**
 * 通知公告Item
 */

public class Iron_NoticeAdapter extends RecyclerView.Adapter<Iron_NoticeAdapter.ViewHolder> {

    /**
     * Null until setData runs; while it is null, getItemCount returns 0 and no rows are bound.
     */
    private List<Iron_NoticeBean> mData;
    private Context context;

    public Iron_NoticeAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<Iron_NoticeBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    /**
     * Needs a list set earlier through setData that supports addAll; with no list set, this throws
     * NullPointerException.
     */
    public void addData(List<Iron_NoticeBean> mData) {
        this.mData.addAll(mData);
        notifyDataSetChanged();
    }

    //获取数据
    public Iron_NoticeBean getItem(int position) {
        // Returns null only before any list is set; a position out of range throws from List.get.
        return mData != null ? mData.get(position) : null;
    }

    //定义同意接口对外提供
    //声明监听的成员变量，这是一个接口
    private NoticeAdapterOnItemClickListener onItemClickListener;

    // 申明成员方法，给外提供
    public void setOnItemClickListener(NoticeAdapterOnItemClickListener listener) {
        // Passing null is allowed and makes row clicks do nothing.
        this.onItemClickListener = listener;
    }

    //onCreateViewHolder 方法主要是Item的创建,需要将你的材质文件解析创建成View的Holder,然后在holder内部，会将View内部的所有的的控件添加对应的索引
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup p, int viewType) {
        // 设置iron_adapter_notice的界面
        View view = LayoutInflater.from(p.getContext()).inflate(R.layout.iron_adapter_notice, p, false);
        return new ViewHolder(view);
    }

    /**
     * 在holder中获取到布局对象中资源的索引，这部分索引就可以再onBindViewHolder方法内使用
     *
     * @param position
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // 获取当前的实体类对象
        Iron_NoticeBean data = getItem(position);
        if (data == null) {
            return;
        }

        holder.title.setText(data.getTitle());
        holder.startTime.setText(data.getCreateTime());

        // A fresh listener is attached on each bind and replaces the one from the row's previous
        // position. A recycled row therefore reports its current position.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (onItemClickListener!=null){
                    //主要是将在activity或者其他地方需要的参数在这里传递
                    onItemClickListener.onNoticeItemClick(v, position);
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
     * 通知公告Item ViewHolder
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        //*************各种控件的索引(声明子控件)
        protected View item;
        protected ImageView image;
        protected TextView startTime;
        protected TextView title;

        /**
         * Only the title and time views are looked up for this layout; the image field is never
         * assigned and stays null.
         */
        public ViewHolder(View view) {
            super(view);
            item = view;
            //各种控件的索引(初始化自控件)
            title = (TextView) view.findViewById(R.id.title_iron_adapter);
            startTime = (TextView) view.findViewById(R.id.time_iron_adapter);
        }
    }

    //声明一个接口，设置我需要的参数 进行回调,该接口在活动中进行申明,此处直接进行调用
    public interface NoticeAdapterOnItemClickListener{
        void onNoticeItemClick(View v , int position );
    }

}
