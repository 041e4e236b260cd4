package com.bellelia.zhonghua.zhdj.view.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * 展开/收起指示箭头。点击在两种状态间切换并通知监听器：收起时箭头朝下，展开时朝上。
 * 初始为收起状态；setClickable(false) 后点击无效。
 */
public class CustomIndicator extends View {

    private final Paint paint;
    private final Path arrow = new Path();
    private boolean expanded;
    private CustomIndicatorExpandListener indicatorExpandListener;

    public interface CustomIndicatorExpandListener {
        void onCustomIndicatorExpanded();

        void onCustomIndicatorCollapsed();
    }

    public CustomIndicator(Context context) {
        this(context, null);
    }

    public CustomIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#999999"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        setClickable(true);
    }

    public void setIndicatorExpandListener(CustomIndicatorExpandListener listener) {
        this.indicatorExpandListener = listener;
    }

    /**
     * 触摸点击只在可点击时才会到这里，因此 setClickable(false) 能锁住指示器。
     */
    @Override
    public boolean performClick() {
        super.performClick();
        expanded = !expanded;
        invalidate();
        if (indicatorExpandListener != null) {
            if (expanded) {
                indicatorExpandListener.onCustomIndicatorExpanded();
            } else {
                indicatorExpandListener.onCustomIndicatorCollapsed();
            }
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultSize = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(defaultSize, widthMeasureSpec), resolveSize(defaultSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(width, height) / 2;
        float cx = getPaddingLeft() + width / 2;
        float cy = getPaddingTop() + height / 2;
        float half = size / 2;
        float quarter = size / 4;
        arrow.reset();
        if (expanded) {
            arrow.moveTo(cx - half, cy + quarter);
            arrow.lineTo(cx, cy - quarter);
            arrow.lineTo(cx + half, cy + quarter);
        } else {
            arrow.moveTo(cx - half, cy - quarter);
            arrow.lineTo(cx, cy + quarter);
            arrow.lineTo(cx + half, cy - quarter);
        }
        canvas.drawPath(arrow, paint);
    }
}
