/*
 * Shows a list of SortCourseBean entries in a RecyclerView, one row per entry with its assortment
 * name, and reports row taps to a registered listener by position. Callers hand over the list
 * through setData, which stores the reference and redraws every row. Until then getItemCount
 * reports zero and nothing is bound. Each click reads the listener field when it fires, so the
 * listener can be set or replaced after rows are already showing.
 */
package com.bellelia.zhonghua.zhdj.zh_view.wasuadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.SortCourseBean;

import java.util.List;

/**
 * 知识标签页适配器
 */
public class StudyHotTagAdapter extends RecyclerView.Adapter<StudyHotTagAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference, not copied; null until setData is called, which getItemCount treats as an
     * empty list.
     */
    private List<SortCourseBean> mData;
    private StudyHotTagAdapterOnItemClickListener onItemClickListener;

    public StudyHotTagAdapter(Context context) {
        this.context = context;
    }

    /**
     * Passing null empties the view, because both getItem and getItemCount check for a null list.
     */
    public void setData(List<SortCourseBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Returns null only when no list has been set; an index outside the list goes straight to
     * List.get.
     */
    public SortCourseBean getItem(int pos) {
        return mData != null ? mData.get(pos) : null;
    }

    public void setOnItemClickListener(StudyHotTagAdapterOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public StudyHotTagAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.wasu_adapter_study_hottag, parent, false);
        return new StudyHotTagAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final StudyHotTagAdapter.ViewHolder holder, final int position) {
        final SortCourseBean item = getItem(position);
        if (item == null) return;
        holder.title.setText(item.getAssortmentName());
        // The position sent to the listener is the one captured at bind time; callers can turn it
        // back into the entry with getItem.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onStudyHotTagAdapterItemClick(view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Only the title view is looked up from wasu_adapter_study_hottag; image and startTime are not
     * assigned here.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected View item;
        protected ImageView image;
        protected TextView title;
        protected TextView startTime;

        public ViewHolder(View itemView) {
            super(itemView);
            item = itemView;
            title = (TextView) itemView.findViewById(R.id.title_wasuAdapter_study_hotTag);
        }
    }

    public interface StudyHotTagAdapterOnItemClickListener {
        void onStudyHotTagAdapterItemClick(View view, int position);
    }
}
