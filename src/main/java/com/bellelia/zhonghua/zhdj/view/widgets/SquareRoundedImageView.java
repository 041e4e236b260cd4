/*
 * RoundedImageView forced to be square: onMeasure sets the height spec to exactly the width, so
 * the layout height is ignored.
 */
package com.bellelia.zhonghua.zhdj.view.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 圆角的正方形 image view
 */

public class SquareRoundedImageView extends RoundedImageView {
	/**
	 * A ratio of 1 makes height equal width; 120 px wide gives 120 px tall.
	 */
	private final double ratio = 1;

	public SquareRoundedImageView(Context context) {
		super(context);
	}

	public SquareRoundedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SquareRoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (width * ratio), MeasureSpec.EXACTLY));
	}
}
