/*
 * Lists StudyRecordBean entries in the same row layout as the course channel list. Every shown
 * field comes from the bean's nested vod object: image link, title and hot count. setData replaces
 * the list, addData appends to the current one, and both redraw everything. A row tap passes the
 * bound position to the registered listener. The type can be set and read, but binding never
 * consults it.
 */
package com.bellelia.zhonghua.zhdj.zh_view.wasuadapter;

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
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.StudyRecordBean;

import java.util.ArrayList;
import java.util.List;

public class StudyRecordNewPageAdapter extends RecyclerView.Adapter<StudyRecordNewPageAdapter.ViewHolder> {
    /**
     * Stored only for callers through getType and setType; onBindViewHolder does not read it.
     */
    private String type = "";
    private Context context;
    private List<StudyRecordBean> mData;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public StudyRecordNewPageAdapter(Context context) {
        this.context = context;
        // Starts non-null so addData works before any setData call.
        mData = new ArrayList<>();
    }

    /**
     * Keeps the caller's list object, so addData later appends into it.
     */
    public void setData(List<StudyRecordBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public StudyRecordBean getItem(int pos) {
        return mData != null ? mData.get(pos) : null;
    }

    public void addData(List<StudyRecordBean> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(VideoCourseAdapterOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public StudyRecordNewPageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.wasu_adapter_recently_listtype, parent, false);
        return new StudyRecordNewPageAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final StudyRecordBean item = getItem(position);
        if (item == null) return;
        // Reset to the placeholder because holders are recycled and Glide is skipped for an empty
        // link; a load still pending for the previous record is cancelled first.
        Glide.clear(holder.image);
        holder.image.setImageResource(R.drawable.bg_img_placeholder);
        // Glide is started only for a non-empty link; otherwise the placeholder set just above
        // stays in place.
        if (!TextUtils.isEmpty(item.getVod().getImageLink())) {
            Glide.with(context)
                    .load(item.getVod().getImageLink())
                    .into(holder.image);
        }
        holder.title.setText(item.getVod().getTitle());
        // Concatenating with "" makes the count a String whatever its declared type, so setText
        // shows it as text.
        holder.readCount.setText(item.getVod().getHot() + "");
        holder.likeCount.setText(item.getVod().getHot() + "");

        // The listener receives the position captured when the row was bound.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onVideoCourseItemClick(view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * parseImg is not looked up, so the praise image in the shared layout gets no handler from
     * this adapter.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected View item;
        protected ImageView image;
        protected TextView title;
        protected TextView readCount;
        protected TextView likeCount;

        public ViewHolder(View itemView) {
            super(itemView);
            item = itemView;
            image = (ImageView) itemView
                    .findViewById(R.id.iv_videoAdapter_gridType);
            title = (TextView) itemView.findViewById(R.id.title);
            readCount = (TextView) itemView.findViewById(R.id.readCount);
            likeCount = (TextView) itemView.findViewById(R.id.likeCount);
        }
    }

    private VideoCourseAdapterOnItemClickListener onItemClickListener;

    public interface VideoCourseAdapterOnItemClickListener {
        void onVideoCourseItemClick(View view, int position);
    }
}
