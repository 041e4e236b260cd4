/*
 * Shows any StudyAndSearchInterface items as iron_adapter_studyandsearch rows with an image,
 * title, creation time and publisher name. setData replaces the backing list and addData appends
 * to it, and both are followed by a full redraw. Each row passes clicks, with its bound position,
 * to the optional StuSeaAdapterOnItemClickListener.
 */
package com.bellelia.zhonghua.zhdj.centeriron.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.centeriron.bean.StudyAndSearchInterface;

import java.util.List;

/**
 * 学习强国&视频点播
 */

public class Iron_StudyAndSearchAdapter<T extends StudyAndSearchInterface> extends RecyclerView.Adapter<Iron_StudyAndSearchAdapter.ViewHolder> {

    /**
     * Null until setData runs; getItemCount reports 0 in that state.
     */
    private List<T> mData;
    private Context context;

    public Iron_StudyAndSearchAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<T> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    /**
     * Appends to the list from setData, so a list that supports addAll must already be set;
     * otherwise this throws NullPointerException.
     */
    public void addData(List<T> mData) {
        this.mData.addAll(mData);
        notifyDataSetChanged();
    }

    //获取数据
    public T getItem(int position) {
        // Returns null only when no list is set; an out-of-range position throws from List.get.
        return mData != null ? mData.get(position) : null;
    }

    //定义同意接口对外提供
    //声明监听的成员变量，这是一个接口
    private StuSeaAdapterOnItemClickListener onItemClickListener;

    // 申明成员方法，给外提供
    public void setOnItemClickListener(StuSeaAdapterOnItemClickListener listener) {
        // A null listener makes row clicks do nothing.
        this.onItemClickListener = listener;
    }

    //onCreateViewHolder 方法主要是Item的创建,需要将你的材质文件解析创建成View的Holder,然后在holder内部，会将View内部的所有的的控件添加对应的索引
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup p, int viewType) {
        View view = LayoutInflater.from(p.getContext()).inflate(R.layout.iron_adapter_studyandsearch, p, false);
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
        T data = getItem(position);
        if (data == null) {
            return;
        }

        // The image is requested only for a non-empty path; otherwise the placeholder is loaded.
        // A failed load shows the placeholder drawable.
        if (!TextUtils.isEmpty(data.getImgPath())) {
            Glide.with(context).load(data.getImgPath()).error(R.drawable.iron_placeholder).into(holder.image);
        } else {
            Glide.with(context).load(R.drawable.iron_placeholder).into(holder.image);
        }
        // The getters' values are shown as returned. All four views are used without null checks,
        // so the layout must supply every id looked up in ViewHolder.
        holder.title.setText(data.getTitleText());
        holder.startTime.setText(data.getCreateTimeText());
        holder.releaseName.setText(data.getReleaseName());

        // The listener is replaced on each bind, so a recycled row reports its current position
        // rather than an old one.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (onItemClickListener != null) {
                    //主要是将在activity或者其他地方需要的参数在这里传递
                    onItemClickListener.onStudyOrSearchItemClick(v, position);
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
     * 视频点播 ViewHolder
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        protected View item;
        protected ImageView image;
        protected TextView title;
        protected TextView startTime;
        private TextView releaseName;

        /**
         * The four child views are looked up once when the holder is created, so onBindViewHolder
         * only reads fields.
         */
        public ViewHolder(View view) {
            super(view);
            item = view;

            image = (ImageView) view.findViewById(R.id.img_iron_studyandsearch);
            title = (TextView) view.findViewById(R.id.title_iron_studyandsearch);
            releaseName = (TextView) view.findViewById(R.id.releaseName_iron_studyandsearch);
            startTime = (TextView) view.findViewById(R.id.time_iron_studyandsearch);
        }
    }

    /**
     * 视频点播Item的click监听
     */
    public interface StuSeaAdapterOnItemClickListener {
        /**
         * Receives the clicked row view and the position it was bound to; the item itself can be
         * fetched with getItem.
         */
        void onStudyOrSearchItemClick(View v, int position);
    }
}
