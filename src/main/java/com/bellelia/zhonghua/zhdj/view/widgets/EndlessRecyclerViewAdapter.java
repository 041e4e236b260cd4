package com.bellelia.zhonghua.zhdj.view.widgets;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

/**
 * 配合 EndlessRecyclerView 使用的 Adapter：数据行之后可带一个“加载中”的底部行，
 * 底部行的位置等于数据条数。子类用 createMyViewHolder 创建数据行，
 * 并在 onBindViewHolder 中先调 super，再跳过位置等于数据条数的底部行。
 */
public abstract class EndlessRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected static final int VIEW_TYPE_ITEM = 0;
    protected static final int VIEW_TYPE_FOOTER = Integer.MAX_VALUE;

    /**
     * 与子类持有的是同一个列表，数据增减后调用 notifyDataSetChanged 即可。
     */
    private final List<?> data;
    private boolean hasFooter;

    public EndlessRecyclerViewAdapter(List<?> data) {
        this.data = data;
    }

    /**
     * 是否显示底部的“加载中”行；没有更多数据时设为 false。
     */
    public void setHasFooter(boolean hasFooter) {
        if (this.hasFooter != hasFooter) {
            this.hasFooter = hasFooter;
            notifyDataSetChanged();
        }
    }

    protected abstract RecyclerView.ViewHolder createMyViewHolder(ViewGroup parent, int viewType);

    @Override
    public int getItemCount() {
        int size = data == null ? 0 : data.size();
        return hasFooter ? size + 1 : size;
    }

    @Override
    public int getItemViewType(int position) {
        int size = data == null ? 0 : data.size();
        return hasFooter && position == size ? VIEW_TYPE_FOOTER : VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_FOOTER) {
            return new FooterViewHolder(parent);
        }
        return createMyViewHolder(parent, viewType);
    }

    /**
     * 底部行无需绑定数据；数据行由子类绑定。
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    /**
     * 底部行：一个小圆圈进度条加“加载中...”。
     */
    private static class FooterViewHolder extends RecyclerView.ViewHolder {

        FooterViewHolder(ViewGroup parent) {
            super(createFooterView(parent));
        }

        private static LinearLayout createFooterView(ViewGroup parent) {
            float density = parent.getResources().getDisplayMetrics().density;
            LinearLayout layout = new LinearLayout(parent.getContext());
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER);
            int padding = (int) (12 * density);
            layout.setPadding(padding, padding, padding, padding);
            layout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            ProgressBar progressBar = new ProgressBar(parent.getContext());
            int size = (int) (20 * density);
            layout.addView(progressBar, new LinearLayout.LayoutParams(size, size));

            TextView text = new TextView(parent.getContext());
            text.setText("加载中...");
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textParams.leftMargin = (int) (8 * density);
            layout.addView(text, textParams);
            return layout;
        }
    }
}
