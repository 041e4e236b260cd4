/*
 * Footer view for the paging list that switches between three displays: a spinner row while
 * loading, a no-more-data hint, and a tap-to-retry hint after a failure. loadState records which
 * one is shown (0 loading, 1 no more, 2 failed). Each switch method returns early when already in
 * that state. The list polls autoLoad to decide whether reaching the bottom may start another
 * load.
 */
package com.bellelia.zhonghua.zhdj.view.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;

/**
 * 用于 ListView 自定义滚动加载更多的 footer
 */

public class LoadMoreFooter extends FrameLayout {
	private LinearLayout loading;
	private TextView hint;
	/**
	 * -2 matches no state, so the first loading() call in the constructor is not skipped.
	 */
	private int loadState = -2;

	public LoadMoreFooter(Context context) {
		super(context);
		setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
													 ViewGroup.LayoutParams.MATCH_PARENT));
		FrameLayout layout = (FrameLayout) LayoutInflater.from(context).inflate(R.layout
																						.load_more_footer, this, false);
		loading = (LinearLayout) layout.findViewById(R.id.ll_load_more_footer);
		hint = (TextView) layout.findViewById(R.id.tv_load_more_footer_hint);
		addView(layout);
		loading();
		// Starts hidden even though loading() just made it visible; the owning list decides when
		// to show it.
		setVisibility(View.INVISIBLE);
	}

	public void loading() {
		if (loadState == 0) {
			return;
		}
		loadState = 0;
		loading.setVisibility(View.VISIBLE);
		hint.setVisibility(View.GONE);
		setVisibility(View.VISIBLE);
	}

	public void noMore() {
		if (loadState == 1) {
			return;
		}
		loadState = 1;
		loading.setVisibility(View.GONE);
		hint.setVisibility(View.VISIBLE);
		hint.setText(getResources().getString(R.string.no_more_data));
		hint.setClickable(false);
		setVisibility(View.VISIBLE);
	}

	public void failed() {
		if (loadState == 2) {
			return;
		}
		loadState = 2;
		loading.setVisibility(View.GONE);
		hint.setVisibility(View.VISIBLE);
		hint.setText(getResources().getString(R.string.load_again));
		// Only the failed hint accepts taps, which the retry listener handles.
		hint.setClickable(true);
		setVisibility(View.VISIBLE);
	}

	public boolean autoLoad() {
		return loadState == 0;
	}

	public void setOnRetryListener(OnClickListener listener) {
		hint.setOnClickListener(listener);
	}
}
