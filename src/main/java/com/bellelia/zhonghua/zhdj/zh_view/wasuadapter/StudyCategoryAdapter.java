package com.bellelia.zhonghua.zhdj.zh_view.wasuadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.SortCourseBean;

import java.util.List;

/**
 * A grid of study categories in the cell of StudyHotTagAdapter (wasu_adapter_study_hottag), each showing the
 * category name. Subclasses hand a tap to their own listener type.
 */
abstract class StudyCategoryAdapter extends RecyclerView.Adapter<StudyCategoryAdapter.ViewHolder> {
    protected Context context;
    private List<SortCourseBean> mData;

    StudyCategoryAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<SortCourseBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public SortCourseBean getItem(int position) {
        return mData != null ? mData.get(position) : null;
    }

    /** A tap on the cell at position. */
    protected abstract void onItemClick(View view, int position);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wasu_adapter_study_hottag, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        SortCourseBean item = getItem(position);
        if (item == null) {
            return;
        }
        holder.title.setText(item.getAssortmentName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        protected TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title_wasuAdapter_study_hotTag);
        }
    }
}
