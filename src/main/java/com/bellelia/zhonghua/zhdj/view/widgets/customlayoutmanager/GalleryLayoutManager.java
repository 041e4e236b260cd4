package com.bellelia.zhonghua.zhdj.view.widgets.customlayoutmanager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向画廊：当前项居中显示，两侧的项按离中心的距离缩小。
 * 各项宽度取第一项的测量宽度，项与项之间相隔 itemSpace 像素。
 * 配合 CenterScrollListener 使用，停止滑动时把最近的一项对齐到中间。
 */
public class GalleryLayoutManager extends RecyclerView.LayoutManager {

    /**
     * 离中心一个间隔时的缩放比例。
     */
    private static final float MIN_SCALE = 0.85f;

    private final int itemSpace;
    /**
     * 已滑动的距离（像素），0 表示第一项居中。
     */
    private int offset;
    private int itemWidth;

    public GalleryLayoutManager(Context context, int itemSpace) {
        this.itemSpace = itemSpace;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 高度为 wrap_content（例如放在 ListView 的表头里）时，按子项的高度测量。
     */
    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    private int getInterval() {
        return itemWidth + itemSpace;
    }

    private int getMaxOffset() {
        return Math.max(0, (getItemCount() - 1) * getInterval());
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offset = 0;
            return;
        }
        // 以第一项的宽度作为每项的宽度
        detachAndScrapAttachedViews(recycler);
        View first = recycler.getViewForPosition(0);
        addView(first);
        measureChildWithMargins(first, 0, 0);
        itemWidth = getDecoratedMeasuredWidth(first);
        detachAndScrapView(first, recycler);

        offset = Math.min(Math.max(offset, 0), getMaxOffset());
        fill(recycler);
    }

    /**
     * 按当前 offset 重新摆放所有可见项，不可见的项回收。
     */
    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int interval = getInterval();
        if (interval <= 0) {
            return;
        }
        int parentWidth = getWidth();
        int centerX = getPaddingLeft() + (parentWidth - getPaddingLeft() - getPaddingRight()) / 2;
        int availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getItemCount(); i++) {
            int itemCenter = centerX + i * interval - offset;
            if (itemCenter + itemWidth / 2 < 0 || itemCenter - itemWidth / 2 > parentWidth) {
                continue;
            }
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            int left = itemCenter - width / 2;
            int top = getPaddingTop() + Math.max(0, (availableHeight - height) / 2);
            layoutDecoratedWithMargins(view, left, top, left + width, top + height);
            float fraction = Math.min(1f, Math.abs(itemCenter - centerX) / (float) interval);
            setItemViewProperty(view, fraction);
        }
        // 本次没有用到的旧视图回收掉
        List<RecyclerView.ViewHolder> scrap = new ArrayList<>(recycler.getScrapList());
        for (RecyclerView.ViewHolder holder : scrap) {
            recycler.recycleView(holder.itemView);
        }
    }

    /**
     * 按离中心的距离调整项的外观。fraction 为 0 表示居中，1 表示离中心一个间隔及以上。
     */
    protected void setItemViewProperty(View view, float fraction) {
        float scale = 1f - (1f - MIN_SCALE) * fraction;
        view.setScaleX(scale);
        view.setScaleY(scale);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || dx == 0) {
            return 0;
        }
        int newOffset = Math.min(Math.max(offset + dx, 0), getMaxOffset());
        int consumed = newOffset - offset;
        offset = newOffset;
        fill(recycler);
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        offset = position * getInterval();
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        recyclerView.smoothScrollBy(position * getInterval() - offset, 0);
    }

    /**
     * 当前居中（最接近中间）的项。
     */
    public int getCurrentPosition() {
        int interval = getInterval();
        return interval <= 0 ? 0 : Math.round(offset / (float) interval);
    }

    /**
     * 把最接近中间的项移到正中还需滑动的距离，正数向左滑。
     */
    public int getOffsetToCenter() {
        return getCurrentPosition() * getInterval() - offset;
    }
}
