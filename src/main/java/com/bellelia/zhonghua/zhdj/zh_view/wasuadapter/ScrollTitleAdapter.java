package com.bellelia.zhonghua.zhdj.zh_view.wasuadapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.SortCourseBean;

import java.util.List;

/**
 * 横向滚动的标题栏(分类 tab)，每项显示 SortCourseBean 的 name。
 * Same row layout as Iron_ScrollTitleAdapter, but for SortCourseBean. setSelectPosition only moves
 * the highlight (the listener is called on taps only), as the callers expect.
 */
public class ScrollTitleAdapter extends RecyclerView.Adapter<ScrollTitleAdapter.ViewHolder> {
    private Context context;
    private List<SortCourseBean> mData;
    // 当前选中的位置，-1 为不选中
    private int selectPosition = -1;
    // 平分屏幕宽度的份数，0 为按布局宽度
    private int fillCount = 0;
    private OnItemClickListener onItemClickListener;

    public ScrollTitleAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<SortCourseBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public SortCourseBean getItem(int position) {
        return mData != null ? mData.get(position) : null;
    }

    public void setFillCount(int fillCount) {
        this.fillCount = fillCount;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * Moves the highlight only; the row colours change on the next rebind.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wasu_adapter_scrolltitle, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        SortCourseBean data = getItem(position);
        if (data == null) {
            return;
        }
        if (fillCount != 0) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.width = wm.getDefaultDisplay().getWidth() / fillCount;
            holder.itemView.setLayoutParams(params);
        }
        holder.title.setText(data.getName());
        if (selectPosition == position) {
            holder.title.setTextColor(Color.WHITE);
            holder.itemView.setBackgroundColor(Color.parseColor("#C21E36"));
        } else {
            holder.title.setTextColor(Color.BLACK);
            holder.itemView.setBackgroundColor(Color.WHITE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 先回调，再刷新选中状态
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position);
                }
                if (selectPosition != position) {
                    selectPosition = position;
                    notifyDataSetChanged();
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

        public ViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.wasuNews_wasu_news);
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }
}
