/*
 * Shows UnionBody records as rows with a name and a chairman line, each row having two tappable
 * texts that open UnionDetailActivity. One passes the title 主要成员 and the other 组织花名册, and both
 * pass the item's name and id plus the adapter's tag. The tag defaults to 1 and can be changed
 * with setTag. The list is supplied by setData and extended by addData, and a null list shows no
 * rows.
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
import com.bellelia.zhonghua.zhdj.centeriron.activity.UnionDetailActivity;
import com.bellelia.zhonghua.zhdj.centeriron.bean.UnionBody;

import java.util.List;

/**工会数据适配器
 *
 */

public class UnionAdapter extends RecyclerView.Adapter<UnionAdapter.ViewHolder> {

    private Context context;

    /**
     * Forwarded unchanged as the last argument of each UnionDetailActivity.open call; it is read
     * when a text is tapped, so calling setTag after binding still affects the next tap.
     */
    private int tag = 1;
    private List<UnionBody> mData;
    private UnionAdapter. NoticeAdapterOnItemClickListener onItemClickListener;

    public UnionAdapter(Context context){
        this.context = context;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setData(List<UnionBody> list){
        this.mData = list;
        notifyDataSetChanged();
    }

    /**
     * Appends in place to the list given to setData, so setData must have supplied a list that
     * accepts addAll.
     */
    public void addData(List<UnionBody> list){
        mData.addAll(list);
        notifyDataSetChanged();
    }

    public UnionBody getItem(int position){
        return mData != null ? mData.get(position) : null;
    }


    public void setOnItemClickListener(UnionAdapter.NoticeAdapterOnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.iron_adapter_union_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final UnionAdapter.ViewHolder holder, final int position) {

        // Declared final so the two click handlers below can read the item's name and id when
        // tapped.
        final UnionBody bean = getItem(position);
        if (bean == null){
            return;
        }
        holder.title.setText(bean.getName());
        // The prefix 负责人 is joined directly to the chairman value; through string concatenation a
        // null chairman shows as 负责人null.
        holder.releaseName.setText("负责人"+bean.getChairman());


        holder.mainPeople.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The two handlers differ only in the title string; the item name, item id and
                // current tag go to the detail screen in the same order.
                UnionDetailActivity.open(context,"主要成员",bean.getName(),bean.getId(),tag);
            }
        });
        holder.allPeople.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UnionDetailActivity.open(context,"组织花名册",bean.getName(),bean.getId(),tag);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so binding does not start before setData.
        return mData == null ? 0 : mData.size();
    }


    /**
     * Only title, releaseName, mainPeople and allPeople are looked up; item keeps the row root
     * while image and startTime stay null.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        protected View item;
        protected ImageView image;
        protected TextView title;
        protected TextView startTime;
        private TextView releaseName;
        private TextView mainPeople,allPeople;


        public ViewHolder(View view){
            super(view);
            this.item = view;
            title = (TextView) view.findViewById(R.id.name);
            releaseName = (TextView)view.findViewById(R.id.duityMan);
            mainPeople= (TextView)view.findViewById(R.id.mainPeople);
            allPeople= (TextView)view.findViewById(R.id.allPeople);
        }
    }

    /**
     * Row tap callback receiving the row view and its position.
     */
    public interface NoticeAdapterOnItemClickListener{
        void onStyleItemClick(View view,int positon);
    }
}
