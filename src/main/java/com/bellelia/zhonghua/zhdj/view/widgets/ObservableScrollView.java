/*
 * ScrollView that reports scroll offsets to a listener and enables a linked SwipeRefreshLayout
 * only when the content sits at the top. onScrollChanged and onTouchEvent share atTop and the last
 * touch action. Reaching the top while a finger is still down does not enable refreshing; the
 * ACTION_UP that follows does. canSwipe mirrors the enabled value last set.
 */
package com.bellelia.zhonghua.zhdj.view.widgets;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 可监听滑动事件的 scroll view
 */

public class ObservableScrollView extends ScrollView {
	public interface ObservableScrollChangedListener {
		void onScrollChanged(ObservableScrollView observableScrollView, int l, int t, int oldl, int oldt);
	}

	private boolean atTop = false;
	private boolean canSwipe;

	public boolean isCanSwipe() {
		return canSwipe;
	}

	/**
	 * Starts as ACTION_UP, so a scroll to the top before any touch enables refreshing.
	 */
	private int lastEvent = MotionEvent.ACTION_UP;

	public ObservableScrollView(Context context) {
		super(context);
	}

	public ObservableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// An offset of 0 or less counts as the top, which also covers negative overscroll values.
		atTop = t <= 0;
		if (atTop && lastEvent == MotionEvent.ACTION_UP) {
			if (swipeRefreshLayout != null) {
				swipeRefreshLayout.setEnabled(true);
			}
			canSwipe = true;
		} else if (!atTop) {
			if (swipeRefreshLayout != null) {
				swipeRefreshLayout.setEnabled(false);
			}
			canSwipe = false;
		}
		if (observableScrollChangedListener != null) {
			observableScrollChangedListener.onScrollChanged(this, l, t, oldl, oldt);
		}
	}

	private ObservableScrollChangedListener observableScrollChangedListener;

	public void setObservableScrollChangedListener(ObservableScrollChangedListener observableScrollChangedListener) {
		this.observableScrollChangedListener = observableScrollChangedListener;
	}

	private SwipeRefreshLayout swipeRefreshLayout;

	public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
		this.swipeRefreshLayout = swipeRefreshLayout;
		// Takes the layout's current enabled state as the starting value; the argument must be
		// non-null here.
		canSwipe = swipeRefreshLayout.isEnabled();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// The raw action is stored, so pointer-up and other multi-touch actions never equal
		// ACTION_UP.
		lastEvent = ev.getAction();
		if (ev.getAction() == MotionEvent.ACTION_UP && atTop) {
			if (swipeRefreshLayout != null) {
				swipeRefreshLayout.setEnabled(true);
			}
			canSwipe = true;
		}
		return super.onTouchEvent(ev);
	}
}
