package com.bellelia.zhonghua.zhdj.zh_view.wasuadapter;

import android.content.Context;
import android.view.View;

/**
 * 拓展学习分类(三列网格)，每格显示分类名称。
 */
public class StudyExpandAdapter extends StudyCategoryAdapter {
    private StudyExpandAdapterOnItemClickListener onItemClickListener;

    public StudyExpandAdapter(Context context) {
        super(context);
    }

    public void setOnItemClickListener(StudyExpandAdapterOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void onItemClick(View view, int position) {
        if (onItemClickListener != null) {
            onItemClickListener.onStudyExpandAdapterItemClick(view, position);
        }
    }

    public interface StudyExpandAdapterOnItemClickListener {
        void onStudyExpandAdapterItemClick(View view, int position);
    }
}
