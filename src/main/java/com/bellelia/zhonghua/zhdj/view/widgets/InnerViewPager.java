/*
 * ViewPager that, on every touch, decides whether its parent and an optional SwipeRefreshLayout
 * may take the gesture, then passes the event on to normal ViewPager handling. On down it claims
 * the gesture. On each move, a mostly horizontal drag keeps the claim and a mostly vertical one
 * releases it to the parent; up or cancel releases it again. The refresh layout is disabled while
 * the pager owns the drag and is re-enabled only when a LoadDataListView is set and its
 * isCanSwipe() returns true.
 */
package com.bellelia.zhonghua.zhdj.view.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class InnerViewPager extends ViewPager {

    private float downX;
    private float downY;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LoadDataListView listView;

    public InnerViewPager(Context context) {
        super(context);
    }

    public InnerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout, LoadDataListView listView){
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.listView = listView;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Claiming on down keeps the parent from taking the first moves before the
                // direction is known.
                getParent().requestDisallowInterceptTouchEvent(true);
                if(swipeRefreshLayout != null){
                    swipeRefreshLayout.setEnabled(false);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dX = Math.abs(ev.getX() - downX);
                float dY = Math.abs(ev.getY() - downY);
                // Direction compares total travel from the down point, not the last step, and a
                // tie counts as vertical.
                if(dX > dY){
                    getParent().requestDisallowInterceptTouchEvent(true);
                    if(swipeRefreshLayout != null){
                        swipeRefreshLayout.setEnabled(false);
                    }
                }else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    if(listView != null){
                        if(listView.isCanSwipe()&(swipeRefreshLayout != null)){
                            swipeRefreshLayout.setEnabled(true);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                if(listView != null){
                    if(listView.isCanSwipe()&(swipeRefreshLayout != null)){
                        swipeRefreshLayout.setEnabled(true);
                    }
                }
                break;
        }

        // The event always reaches ViewPager after these adjustments, so paging still works
        // whatever was decided above.
        return super.dispatchTouchEvent(ev);
    }
}
