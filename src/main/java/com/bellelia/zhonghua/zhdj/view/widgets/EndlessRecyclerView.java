package com.bellelia.zhonghua.zhdj.view.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 滑到底部时自动加载下一页的 RecyclerView（需 LinearLayoutManager）。
 * 触发 onLoadMore 后处于加载中状态，直到调用方 setLoading(false)；
 * setLoadMore(false) 表示没有更多数据，不再触发。
 */
public class EndlessRecyclerView extends RecyclerView {

    private OnLoadMoreListener onLoadMoreListener;
    private boolean loading;
    private boolean loadMore = true;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public EndlessRecyclerView(Context context) {
        super(context);
        init();
    }

    public EndlessRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EndlessRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // 只在向下滑动时检查
                if (dy <= 0) {
                    return;
                }
                checkLoadMore();
            }
        });
    }

    private void checkLoadMore() {
        if (loading || !loadMore || onLoadMoreListener == null) {
            return;
        }
        LayoutManager manager = getLayoutManager();
        Adapter adapter = getAdapter();
        if (!(manager instanceof LinearLayoutManager) || adapter == null) {
            return;
        }
        int lastVisible = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        if (lastVisible >= adapter.getItemCount() - 1) {
            loading = true;
            onLoadMoreListener.onLoadMore();
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * 一页加载结束（成功或失败）后设为 false，才能再次触发加载。
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * 是否还有更多数据可加载。
     */
    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }
}
