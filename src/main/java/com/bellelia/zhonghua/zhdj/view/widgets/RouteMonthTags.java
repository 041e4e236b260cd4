/*
 * Horizontal row of at most four month tags for a route. init inflates four tag TextViews up
 * front, and setMonths only rewrites their text and visibility. Each month fills one tag with the
 * month_s string, and tags past the end of the list are made invisible so the row keeps its width.
 * Null counts as an empty list, and months past the fourth are dropped.
 */
package com.bellelia.zhonghua.zhdj.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.model.Route;

import java.util.ArrayList;
import java.util.List;

/**
 * 可展示路线的月份信息的标签
 */

public class RouteMonthTags extends LinearLayout {
	public RouteMonthTags(Context context) {
		super(context);
		init(context);
	}

	public RouteMonthTags(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public RouteMonthTags(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	public RouteMonthTags(Context context, AttributeSet attrs, int defStyleAttr,
						  int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context);
	}

	/**
	 * Inflated but never added to the layout; setMonths reads its visibility.
	 */
	private TextView tagView;
	private int maxSize = 4;

	private void init(Context context) {
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		tagView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.route_month_tag,
																	   this, false);
		for (int i = 0; i < maxSize; i++) {
			addView((TextView) LayoutInflater.from(getContext())
							  .inflate(R.layout.route_month_tag, this, false));
		}
		// Called with null so the tags start in the empty-list state.
		setMonths(null);
	}

	public void setMonths(List<Route.Month> months) {
		if (months == null) {
			months = new ArrayList<>();
		}
		for (int i = 0; i < maxSize && i < months.size(); i++) {
			TextView tx = (TextView) getChildAt(i);
			tx.setText(getContext().getString(R.string.month_s, months.get(i).getMonth()));
			if (tx.getVisibility() != View.VISIBLE) {
				tx.setVisibility(View.VISIBLE);
			}
		}
		// For 2 months this loop targets children 2 and 3; with 4 or more months it does not run.
		for (int i = months.size(); i < maxSize; i++) {
			if (tagView.getVisibility() != View.INVISIBLE) {
				getChildAt(i).setVisibility(View.INVISIBLE);
			}
		}
	}
}
