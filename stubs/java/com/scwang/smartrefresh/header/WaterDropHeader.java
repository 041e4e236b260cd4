// Stand-in for SmartRefreshHeader 1.0.x (scwang90) WaterDropHeader: a drawn drop that stretches while
// the list is pulled down and turns into a spinning ring while refreshing.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class WaterDropHeader extends View implements RefreshHeader {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    private float mPercent;
    private boolean mRefreshing;
    private float mRotation;

    public WaterDropHeader(Context context) {
        super(context);
        mPaint.setColor(Color.parseColor("#BBBBBB"));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onMoving(float percent) {
        mPercent = percent;
        invalidate();
    }

    @Override
    public void onStateChanged(RefreshState state) {
        mRefreshing = state == RefreshState.Refreshing;
        invalidate();
    }

    @Override
    public void onFinish(boolean success) {
        mRefreshing = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float cx = getWidth() / 2f;
        int height = getHeight();
        float bigRadius = 12 * density;
        if (mRefreshing) {
            float cy = height / 2f;
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(3 * density);
            mRect.set(cx - bigRadius, cy - bigRadius, cx + bigRadius, cy + bigRadius);
            canvas.drawArc(mRect, mRotation, 270, false, mPaint);
            mRotation = (mRotation + 8) % 360;
            postInvalidateOnAnimation();
            return;
        }
        float visible = Math.min(height, mPercent * height);
        float gap = 6 * density;
        if (visible < 2 * (bigRadius + gap)) {
            return;
        }
        // the top circle stays, the lower one follows the pull and shrinks as the drop stretches
        float top = height - visible;
        float cy1 = top + gap + bigRadius;
        float stretch = visible - 2 * (bigRadius + gap);
        float smallRadius = bigRadius * (1 - 0.6f * Math.min(1f, stretch / height));
        float cy2 = cy1 + stretch;
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cx, cy1, bigRadius, mPaint);
        canvas.drawCircle(cx, cy2, smallRadius, mPaint);
        float mid = (cy1 + cy2) / 2;
        mPath.reset();
        mPath.moveTo(cx - bigRadius, cy1);
        mPath.quadTo(cx - smallRadius, mid, cx - smallRadius, cy2);
        mPath.lineTo(cx + smallRadius, cy2);
        mPath.quadTo(cx + smallRadius, mid, cx + bigRadius, cy1);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }
}
