package com.bellelia.zhonghua.zhdj.zh_view.wasuadapter;

import android.content.Context;
import android.view.View;

/**
 * 课程中心分类(三列网格)，每格显示分类名称。
 */
public class StudyCourseCneterAdapter extends StudyCategoryAdapter {
    private StudyCourseCneterAdapterOnItemClickListener onItemClickListener;

    public StudyCourseCneterAdapter(Context context) {
        super(context);
    }

    public void setOnItemClickListener(StudyCourseCneterAdapterOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void onItemClick(View view, int position) {
        if (onItemClickListener != null) {
            onItemClickListener.onStudyCourseCneterAdapterItemClick(view, position);
        }
    }

    public interface StudyCourseCneterAdapterOnItemClickListener {
        void onStudyCourseCneterAdapterItemClick(View view, int position);
    }
}
