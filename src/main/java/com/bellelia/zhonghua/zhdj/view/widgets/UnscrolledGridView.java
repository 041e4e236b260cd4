/*
 * GridView that measures to the full height of all its rows instead of scrolling, so it can sit
 * inside a scrolling parent and move along with it.
 */
package com.bellelia.zhonghua.zhdj.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 无法滚动，只能随着父view一起滚动的 grid view
 */

public class UnscrolledGridView extends GridView {
	public UnscrolledGridView(Context context) {
		super(context);
	}

	public UnscrolledGridView(Context context, AttributeSet attrs, int defStyleAttr, int
			defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public UnscrolledGridView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public UnscrolledGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 is a very large size that still fits in the size bits below a
		// MeasureSpec's two mode bits. With AT_MOST, the grid sizes itself to its content height.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec
				.AT_MOST));
	}
}
