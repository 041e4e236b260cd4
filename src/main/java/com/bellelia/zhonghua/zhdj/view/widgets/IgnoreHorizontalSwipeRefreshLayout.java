/*
 * Swipe-to-refresh container that stops intercepting a gesture once the finger has moved sideways
 * past the touch slop from where it went down, leaving horizontal drags to its child views.
 */
package com.bellelia.zhonghua.zhdj.view.widgets;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class IgnoreHorizontalSwipeRefreshLayout extends SwipeRefreshLayout {
    private float mPrevX;
    /**
     * The default of 8 is replaced in the constructor by the device's scaled touch slop.
     */
    private int mTouchSlop = 8;
    public IgnoreHorizontalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPrevX = MotionEvent.obtain(event).getX();
                break;

            case MotionEvent.ACTION_MOVE:
                float eventX = event.getX();
                float xDiff = Math.abs(eventX - mPrevX);
                // Only horizontal distance is checked; returning false leaves the event to the
                // child, while smaller moves fall through to normal refresh interception.
                if (xDiff > mTouchSlop) {
                    return false;
                }
        }
        return super.onInterceptTouchEvent(event);
    }
}
