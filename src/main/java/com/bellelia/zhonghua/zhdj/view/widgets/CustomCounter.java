/*
 * A counter widget: a minus button, a number and a plus button in a horizontal row, weighted 1 :
 * 1.5 : 1. The count lives in this view. The buttons step it by one within range and notify
 * OnCountChangeListener, while setCount changes it silently. The maximum comes from a styled
 * attribute or setMaxCount. Custom measuring falls back to the suggested minimum size and forces
 * bounded child heights to that minimum, 2dp less for the number.
 */
package com.bellelia.zhonghua.zhdj.view.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.utils.ScreenUtil;

public class CustomCounter extends LinearLayout {
    private ImageButton minusButton;
    private ImageView plusButton;
    private TextView tvCount;
    private String mExampleString;
    private int mExampleColor = 0xFFFF0000;
    private float mExampleDimension = 0;
    private Drawable mExampleDrawable;
    private TextPaint mTextPaint;
    private float mTextWidth;
    private float mTextHeight;
    private int count = 0;
    /**
     * Exclusive upper bound: plus stops once count + 1 would reach maxCount, so with maxCount 5
     * the highest count is 4.
     */
    private int maxCount = Integer.MAX_VALUE;
    private static final String TAG = "CustomCounter";
    private OnCountChangeListener onCountChangeListener;

    public CustomCounter(Context context) {
        super(context);
        init(null, 0, context);
    }

    /**
     * A current count above the new maximum is left as it is; only further plus taps are blocked.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setOnCountChangeListener(OnCountChangeListener onCountChangeListener) {
        this.onCountChangeListener = onCountChangeListener;
    }

    public int getCount() {
        return count;
    }

    /**
     * Shows the given count without telling the listener, as when a row is bound to its item.
     */
    public void setCount(int count) {
        // The value is stored as given, with no range check, and later button taps step from it.
        this.count = count;
        tvCount.setText(count+"");
    }

    public int getMaxCount() {
        return maxCount;
    }

    public CustomCounter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0, context);
    }

    public CustomCounter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle, context);
    }

    /**
     * Reads attributes by index from the CustomCounter styleable array, then builds the three
     * children; the order of the addView calls sets their left-to-right placement.
     */
    private void init(AttributeSet attrs, int defStyle, Context context) {
        // Load attributes
        final TypedArray typedArray = getContext().obtainStyledAttributes(
                attrs, R.styleable.CustomCounter, defStyle, 0);

        mExampleString = typedArray.getString(3);
        mExampleColor = typedArray.getColor(
                0,
                mExampleColor);
        // Use getDimensionPixelSize or getDimensionPixelOffset when dealing with
        // values that should fall on pixel boundaries.
        mExampleDimension = typedArray.getDimension(
                1,
                mExampleDimension);

        // The drawable is read, and given this view as its callback, only when the attribute is
        // present; otherwise it stays null.
        if (typedArray.hasValue(2)) {
            mExampleDrawable = typedArray.getDrawable(2);
            mExampleDrawable.setCallback(this);
        }

        // An absent attribute keeps the maximum at Integer.MAX_VALUE, effectively unlimited.
        maxCount=typedArray.getInt(4,Integer.MAX_VALUE);

        // Recycled right after the last read; the array is not touched afterwards.
        typedArray.recycle();

        // Set up a default TextPaint object
        mTextPaint = new TextPaint();
        mTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextAlign(Paint.Align.LEFT);

        setBackgroundResource(R.drawable.counter_background);
        // getSuggestedMinimumWidth and getSuggestedMinimumHeight, which onMeasure uses, return the
        // larger of these minimums and the background drawable's own minimum size.
        setMinimumWidth(ScreenUtil.dp2px(context,105));
        setMinimumHeight(ScreenUtil.dp2px(context, 33));

        plusButton = new ImageView(getContext());
        plusButton.setImageResource(R.drawable.ic_plus);
        plusButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        plusButton.setPadding(ScreenUtil.dp2px(10),ScreenUtil.dp2px(5),ScreenUtil.dp2px(10),ScreenUtil.dp2px(5));
        tvCount = new TextView(getContext());
        tvCount.setBackgroundResource(R.drawable.sharp_btn_bg_unpressed);
        tvCount.setTextColor(getResources().getColor(R.color.white));
        tvCount.setText(count+"");
        tvCount.setGravity(Gravity.CENTER);

        minusButton = new ImageButton(getContext());
        minusButton.setImageResource(R.drawable.ic_minus);
        minusButton.setBackgroundResource(R.drawable.left_btn_selector);
        minusButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        minusButton.setPadding(ScreenUtil.dp2px(10),ScreenUtil.dp2px(5),ScreenUtil.dp2px(10),ScreenUtil.dp2px(5));

        // Both buttons share one weight-1 params object and the number gets 1.5. With a 105dp
        // width and no padding, each button takes 30dp and the number 45dp.
        LayoutParams layoutParamsBtn = new LayoutParams(
                0, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParamsBtn.weight = 1;
        LayoutParams layoutParamsText = new LayoutParams(
                0, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParamsText.weight = 1.5f;
        tvCount.setLayoutParams(layoutParamsText);
        plusButton.setLayoutParams(layoutParamsBtn);
        minusButton.setLayoutParams(layoutParamsBtn);
        setGravity(Gravity.CENTER_VERTICAL);

        addView(minusButton);
        addView(tvCount);
        addView(plusButton);


        minusButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lower bound 0: at 0 a minus tap changes nothing and the listener is not called.
                if (count - 1 >= 0) {
                    count--;
                    tvCount.setText(count+"");
                    if(onCountChangeListener!=null){
                        onCountChangeListener.onCountChangeListener(count);
                    }
                }
            }
        });

        plusButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example with maxCount 3: taps go 0, 1, 2 and then stop, since 2 + 1 is not below
                // 3.
                if (count + 1 < maxCount) {
                    count++;
                    tvCount.setText(count+"");
                    if(onCountChangeListener!=null){
                        onCountChangeListener.onCountChangeListener(count);
                    }
                }
            }
        });


    }

    /**
     * An AT_MOST width becomes exactly the minimum width (105dp), and an AT_MOST height is capped
     * at the minimum height (33dp). The view reports an EXACTLY width
     * and an EXACTLY height as given; any other mode falls back to the minimum size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int specifiedWidth = MeasureSpec.getSize(widthMeasureSpec);//任务给我的宽度
        int specifiedHeight = MeasureSpec.getSize(heightMeasureSpec);//任务给我的高度
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // 求出所有的子view
        super.onMeasure(widthMode == MeasureSpec.AT_MOST ? MeasureSpec.makeMeasureSpec(getSuggestedMinimumWidth(), MeasureSpec.EXACTLY) : widthMeasureSpec,
                heightMode == MeasureSpec.AT_MOST ? MeasureSpec.makeMeasureSpec(getSuggestedMinimumHeight(), MeasureSpec.AT_MOST) : heightMeasureSpec);

        // viewgroup 求出自己的宽高
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? specifiedWidth : getSuggestedMinimumWidth(),
                heightMode == MeasureSpec.EXACTLY ? specifiedHeight : getSuggestedMinimumHeight());
    }

    /**
     * A bounded parent height (AT_MOST or EXACTLY) is replaced by an exact suggested minimum
     * height, minus 2dp for the number view; an unspecified height passes through unchanged.
     * Example with a 33dp minimum: buttons get 33dp and the number 31dp. The width spec is passed
     * on as received.
     */
    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed,
                                           int parentHeightMeasureSpec, int heightUsed) {
        final LayoutParams lp = (LayoutParams) child.getLayoutParams();
        int parentSpecifiedWidth=MeasureSpec.getSize(parentWidthMeasureSpec);
        int parentSpecifiedHeight=MeasureSpec.getSize(parentHeightMeasureSpec);
        int parentWidthMode=MeasureSpec.getMode(parentWidthMeasureSpec);
        int parentHeightMode=MeasureSpec.getMode(parentHeightMeasureSpec);
        if(parentHeightMode==MeasureSpec.AT_MOST||parentHeightMode==MeasureSpec.EXACTLY){
            parentHeightMeasureSpec=MeasureSpec.makeMeasureSpec(getSuggestedMinimumHeight(),MeasureSpec.EXACTLY);
            if(child.equals(tvCount)){
                parentHeightMeasureSpec=MeasureSpec.makeMeasureSpec(getSuggestedMinimumHeight()-ScreenUtil.dp2px(2),MeasureSpec.EXACTLY);
            }
        }
        final int childWidthMeasureSpec = getChildMeasureSpec(parentWidthMeasureSpec,
                getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin
                        + widthUsed, lp.width);
        final int childHeightMeasureSpec = getChildMeasureSpec(parentHeightMeasureSpec,
                getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin
                        + heightUsed, lp.height);

        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * Called after each button step with the new count, but not by setCount.
     */
    public interface OnCountChangeListener{
         void onCountChangeListener(int count);
    }



}
