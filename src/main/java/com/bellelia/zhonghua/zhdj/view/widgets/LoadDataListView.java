/*
 * Extends ListView with scroll-driven paging and gating of pull-to-refresh. The scroll listener
 * set up in init records whether the list is at the top (1), at the bottom (-1) or in between (0).
 * When scrolling goes idle, the top state enables the linked SwipeRefreshLayout. The bottom state
 * asks the LoadMoreListener for more data, but only if no load is running and the footer is in its
 * loading state. The owner reports each result through loadMoreSuccess or loadMoreFailed, which
 * clear the in-progress flag. Scroll callbacks are passed on to an optional MyScrollListener after
 * this handling.
 */
package com.bellelia.zhonghua.zhdj.view.widgets;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

public class LoadDataListView extends ListView {
	// 记录是否已经到最顶部或者最底部
	private int listState = 1;
	private boolean canSwipe;

	public boolean isCanSwipe() {
		return canSwipe;
	}

	public LoadDataListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	public LoadDataListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public LoadDataListView(Context context, AttributeSet attrs, int defStyleAttr,
							int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context);
	}

	private SwipeRefreshLayout swipeRefreshLayout;
	private LoadMoreFooter footer;
	// 是否正在加载
	private boolean inLoadingMore = false;

	private void init(Context context) {
		footer = new LoadMoreFooter(context);
		// Tapping the footer hint retries the load: the spinner shows again, and the in-progress
		// flag is set only when a listener exists to call.
		footer.setOnRetryListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				footer.loading();
				if (loadMoreListener != null) {
					inLoadingMore = true;
					loadMoreListener.loadMore();
				}
			}
		});
		addFooterView(footer);
		setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Reset on every state change, so swiping is allowed only once the list has come
				// to rest at the top; any drag or fling disables it.
				canSwipe = false;
				if (scrollState == SCROLL_STATE_IDLE) {
					if (listState == 1) {
						canSwipe = true;
					}
					// footer.autoLoad() is true only in the footer's loading state, so after
					// noMore or failed, auto-loading stops until loadMoreSuccess(false) or a retry
					// tap restores that state.
					if (listState == -1 && loadMoreListener != null && !inLoadingMore
							&& footer.autoLoad()) {
						inLoadingMore = true;
						loadMoreListener.loadMore();
					}
				}
				// The refresh layout is toggled only when its enabled value differs from canSwipe.
				if (swipeRefreshLayout != null && swipeRefreshLayout.isEnabled() != canSwipe) {
					swipeRefreshLayout.setEnabled(canSwipe);
				}
				if (myScrollListener != null) {
					myScrollListener.onScrollStateChanged(view, scrollState);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int
					visibleItemCount, int
									 totalItemCount) {
				// Shown on every scroll, then hidden again at the very top. A list whose rows all
				// fit on screen stays in state 1, so it never reaches the bottom branch through
				// scrolling.
				footer.setVisibility(View.VISIBLE);
				// Top means the first item is visible and either nothing is laid out or the first
				// child sits exactly at offset 0.
				if (firstVisibleItem == 0 && (view.getChildCount() == 0 || view.getChildAt(0)
																			   .getTop() == 0)) {
					listState = 1;
					footer.setVisibility(View.INVISIBLE);
				} else if (firstVisibleItem + visibleItemCount == totalItemCount) {
					listState = -1;
				} else {
					listState = 0;
				}
				if (myScrollListener != null) {
					myScrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
											  totalItemCount);
				}
			}
		});
	}

	public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
		this.swipeRefreshLayout = swipeRefreshLayout;
	}

	public View getFooter() {
		return footer;
	}

	/**
	 * Called by the owner after a load finishes. With noMore true, the footer shows its end hint,
	 * hidden while at the top; otherwise the spinner stays ready for the next idle at the bottom.
	 */
	public void loadMoreSuccess(boolean noMore) {
		inLoadingMore = false;
		if (noMore) {
			footer.noMore();
			if (listState == 1) {
				footer.setVisibility(View.INVISIBLE);
			}
		} else {
			footer.loading();
		}
	}

	/**
	 * Shows the tap-to-retry hint, which also stops auto-loading until the retry listener runs.
	 */
	public void loadMoreFailed() {
		inLoadingMore = false;
		footer.failed();
	}

	public interface MyScrollListener {
		void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
					  int totalItemCount);

		void onScrollStateChanged(AbsListView view, int scrollState);
	}

	private MyScrollListener myScrollListener;

	public void setMyScrollListener(MyScrollListener myScrollListener) {
		this.myScrollListener = myScrollListener;
	}

	public interface LoadMoreListener {
		void loadMore();
	}

	private LoadMoreListener loadMoreListener;

	public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
		this.loadMoreListener = loadMoreListener;
	}
}
