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
 * 拓展学习分类(三列网格)，每格显示分类名称。
 * Same cell as StudyHotTagAdapter (wasu_adapter_study_hottag); only the listener type differs.
 */
public class StudyExpandAdapter extends RecyclerView.Adapter<StudyExpandAdapter.ViewHolder> {
    private Context context;
    private List<SortCourseBean> mData;
    private StudyExpandAdapterOnItemClickListener onItemClickListener;

    public StudyExpandAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<SortCourseBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public SortCourseBean getItem(int position) {
        return mData != null ? mData.get(position) : null;
    }

    public void setOnItemClickListener(StudyExpandAdapterOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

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
                if (onItemClickListener != null) {
                    onItemClickListener.onStudyExpandAdapterItemClick(view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title_wasuAdapter_study_hotTag);
        }
    }

    public interface StudyExpandAdapterOnItemClickListener {
        void onStudyExpandAdapterItemClick(View view, int position);
    }
}
