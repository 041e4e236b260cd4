/*
 * ImageView whose height is its measured width times a ratio. The ratio comes from the
 * RatioImageView styleable attribute or from setRatio, which requests a new layout pass.
 */
package com.bellelia.zhonghua.zhdj.view.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bellelia.zhonghua.zhdj.R;

/**
 * ImageView 宽度固定，高度按照自定义比例裁剪的图片
 */

public class RatioImageView extends ImageView {
	/**
	 * Height-to-width factor; the default of 0.8 makes a 500 px wide view 400 px tall.
	 */
	private float ratio = 0.8f;

	public RatioImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView);
		init(a);
	}

	public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView);
		init(a);
	}

	public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView);
		init(a);
	}

	private void init(TypedArray a) {
		// Index 0 is the first attribute of the RatioImageView styleable; 0.8 is used when it is
		// absent.
		ratio = a.getFloat(0, 0.8f);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// The height spec is forced to EXACTLY, so the layout height attribute is ignored. The int
		// cast truncates: 333 * 0.8 = 266.4 gives 266.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (width * ratio), MeasureSpec.EXACTLY));
	}

	public void setRatio(float ratio) {
		this.ratio = ratio;
		requestLayout();
	}
}
