/*
 * Shows news entries in a RecyclerView, one subject per row, and reports row clicks with the bound
 * position through ImgAdapterOnItemClickListener. The list starts null and there is no append
 * method, so content changes only by replacing it with setData, which redraws the whole list.
 */
package com.bellelia.zhonghua.zhdj.zh_view.wasuadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.NewsBean;

import java.util.List;

public class ImageCourseAdapter extends RecyclerView.Adapter<ImageCourseAdapter.ViewHolder> {
    private Context context;
    /**
     * Null until setData is called; getItemCount reports zero meanwhile.
     */
    private List<NewsBean> mData;
    private ImgAdapterOnItemClickListener onItemClickListener;

    public ImageCourseAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show only after another
     * notify.
     */
    public void setData(List<NewsBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public NewsBean getItem(int position) {
        return mData != null ? mData.get(position) : null;
    }

    public void setOnItemClickListener(ImgAdapterOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.wasu_adapter_img_listtype, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final NewsBean bean = getItem(position);
        if (bean == null) {
            return;
        }
        holder.title.setText(bean.getSubject());
        // The listener is read when the row is tapped, so it may be set after binding.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onImgItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected View item;
        protected TextView title;
        protected TextView describe;

        /**
         * Looks up the title and description views once per holder so binding needs no further
         * searches.
         */
        public ViewHolder(View item) {
            super(item);
            this.item = item;
            title = (TextView) item.findViewById(R.id.title);
            describe = (TextView) item.findViewById(R.id.describe);
        }
    }


    public interface ImgAdapterOnItemClickListener {
        void onImgItemClick(View view, int position);
    }
}
