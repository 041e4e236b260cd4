// Stand-in for SmartRefreshLayout 1.0.x (scwang90): a ViewGroup that holds its content view, shows a
// header when pulled down (or on autoRefresh) and a footer when pulled up at the end of the content,
// and calls the refresh / load-more listeners until finishRefresh / finishLoadmore.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;
    private static final float MAX_PULL_RATE = 2.5f;
    /** Without a listener a started refresh or load closes by itself after this time. */
    private static final int NO_LISTENER_FINISH_DELAY = 1000;

    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore = true;

    private RefreshState mState = RefreshState.None;
    /** Offset of the content: above 0 the header shows, below 0 the footer shows. */
    private int mSpinner;
    private ValueAnimator mAnimator;
    private boolean mAutoRefreshPending;

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mDragStartY;
    private boolean mDragging;
    private boolean mPullingDown;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClipChildren(true);
    }

    // ---- RefreshLayout ----

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mHeader != null) {
            removeView(mHeader.getView());
        }
        mHeader = header;
        if (header != null) {
            addView(header.getView(), new MarginLayoutParams(LayoutParams.MATCH_PARENT, dp(64)));
        }
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (mFooter != null) {
            removeView(mFooter.getView());
        }
        mFooter = footer;
        if (footer != null) {
            addView(footer.getView(), new MarginLayoutParams(LayoutParams.MATCH_PARENT, dp(56)));
        }
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
        return this;
    }

    /**
     * The refresh starts on the next turn of the main loop (or when the view is attached), so the
     * caller can finish setting up first. Returns false when refresh is off or already running.
     */
    @Override
    public boolean autoRefresh() {
        if (!mEnableRefresh || mState != RefreshState.None || mAutoRefreshPending) {
            return false;
        }
        mAutoRefreshPending = true;
        post(new Runnable() {
            @Override
            public void run() {
                mAutoRefreshPending = false;
                if (mEnableRefresh && mState == RefreshState.None) {
                    startRefresh();
                }
            }
        });
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0, true);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        return finishRefresh(delayed, true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0, success);
    }

    @Override
    public RefreshLayout finishLoadmore() {
        return finishLoadmore(0, true);
    }

    @Override
    public RefreshLayout finishLoadmore(int delayed) {
        return finishLoadmore(delayed, true);
    }

    @Override
    public RefreshLayout finishLoadmore(boolean success) {
        return finishLoadmore(0, success);
    }

    // ---- refresh / load logic ----

    private RefreshLayout finishRefresh(int delayed, boolean success) {
        return finish(delayed, success, RefreshState.Refreshing);
    }

    private RefreshLayout finishLoadmore(int delayed, boolean success) {
        return finish(delayed, success, RefreshState.Loading);
    }

    /** Ends the refresh or load that is running (from), telling its header or footer how it went. */
    private RefreshLayout finish(int delayed, final boolean success, final RefreshState from) {
        Runnable finish = new Runnable() {
            @Override
            public void run() {
                if (mState == from) {
                    RefreshInternal indicator = from == RefreshState.Refreshing ? mHeader : mFooter;
                    if (indicator != null) {
                        indicator.onFinish(success);
                    }
                    setState(RefreshState.None);
                    animateSpinner(0);
                }
            }
        };
        if (delayed > 0) {
            postDelayed(finish, delayed);
        } else {
            finish.run();
        }
        return this;
    }

    private void startRefresh() {
        ensureIndicators();
        setState(RefreshState.Refreshing);
        animateSpinner(headerExtent());
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        } else {
            finishRefresh(NO_LISTENER_FINISH_DELAY);
        }
    }

    private void startLoadmore() {
        ensureIndicators();
        setState(RefreshState.Loading);
        animateSpinner(-footerExtent());
        if (mLoadmoreListener != null) {
            mLoadmoreListener.onLoadmore(this);
        } else {
            finishLoadmore(NO_LISTENER_FINISH_DELAY);
        }
    }

    private void setState(RefreshState state) {
        if (mState == state) {
            return;
        }
        mState = state;
        if (mHeader != null) {
            mHeader.onStateChanged(state);
        }
        if (mFooter != null) {
            mFooter.onStateChanged(state);
        }
    }

    /** A layout used without setRefreshHeader / setRefreshFooter still shows something. */
    private void ensureIndicators() {
        if (mHeader == null) {
            setRefreshHeader(new WaterDropHeader(getContext()));
        }
        if (mFooter == null) {
            setRefreshFooter(new ClassicsFooter(getContext()));
        }
    }

    private int headerExtent() {
        return mHeader == null ? dp(64) : mHeader.getView().getLayoutParams().height;
    }

    private int footerExtent() {
        return mFooter == null ? dp(56) : mFooter.getView().getLayoutParams().height;
    }

    private void moveSpinner(int spinner) {
        mSpinner = spinner;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(spinner);
        }
        if (mHeader != null) {
            mHeader.onMoving(spinner > 0 ? spinner / (float) headerExtent() : 0f);
        }
        if (mFooter != null) {
            mFooter.onMoving(spinner < 0 ? -spinner / (float) footerExtent() : 0f);
        }
    }

    private void animateSpinner(int target) {
        cancelAnimation();
        if (mSpinner == target) {
            return;
        }
        mAnimator = ValueAnimator.ofInt(mSpinner, target);
        mAnimator.setDuration(250);
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue());
            }
        });
        final int end = target;
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                moveSpinner(end);
            }
        });
        mAnimator.start();
    }

    private void cancelAnimation() {
        if (mAnimator != null) {
            mAnimator.removeAllUpdateListeners();
            mAnimator.removeAllListeners();
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    // ---- touch ----

    private boolean isIndicator(View child) {
        return (mHeader != null && child == mHeader.getView())
                || (mFooter != null && child == mFooter.getView());
    }

    /** Whether some view under (x, y) inside the content can still scroll in that direction. */
    private boolean canContentScroll(int direction, float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (!isIndicator(child) && canScroll(child, direction, x, y)) {
                return true;
            }
        }
        return false;
    }

    private static boolean canScroll(View view, int direction, float x, float y) {
        if (view.getVisibility() != View.VISIBLE || x < view.getLeft() || x >= view.getRight()
                || y < view.getTop() + view.getTranslationY() || y >= view.getBottom() + view.getTranslationY()) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            float cx = x - view.getLeft() + view.getScrollX();
            float cy = y - view.getTop() - view.getTranslationY() + view.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                if (canScroll(group.getChildAt(i), direction, cx, cy)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Starts a drag when the move goes vertically past the slop and the content is at its end. */
    private boolean checkStartDrag(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        if (mState != RefreshState.None || Math.abs(dy) <= mTouchSlop || Math.abs(dy) < Math.abs(dx)) {
            return false;
        }
        boolean down = dy > 0;
        if (down ? !mEnableRefresh : !mEnableLoadmore) {
            return false;
        }
        if (canContentScroll(down ? -1 : 1, mDownX, mDownY)) {
            return false;
        }
        ensureIndicators();
        cancelAnimation();
        mDragging = true;
        mPullingDown = down;
        mDragStartY = ev.getY() - mSpinner / DRAG_RATE;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    checkStartDrag(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && !checkStartDrag(ev)) {
                    return true;
                }
                int spinner = (int) ((ev.getY() - mDragStartY) * DRAG_RATE);
                if (mPullingDown) {
                    spinner = Math.max(0, Math.min(spinner, (int) (headerExtent() * MAX_PULL_RATE)));
                    setState(spinner >= headerExtent() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else {
                    spinner = Math.min(0, Math.max(spinner, (int) (-footerExtent() * MAX_PULL_RATE)));
                    setState(-spinner >= footerExtent() ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                }
                moveSpinner(spinner);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    onRelease();
                }
                return true;
            default:
                return true;
        }
    }

    private void onRelease() {
        if (mState == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (mState == RefreshState.ReleaseToLoad) {
            startLoadmore();
        } else {
            setState(RefreshState.None);
            animateSpinner(0);
        }
    }

    // ---- layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE || isIndicator(child)) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        int width = resolveSize(maxWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(maxHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()),
                MeasureSpec.EXACTLY);
        if (mHeader != null) {
            mHeader.getView().measure(innerWidth, MeasureSpec.makeMeasureSpec(headerExtent(), MeasureSpec.EXACTLY));
        }
        if (mFooter != null) {
            mFooter.getView().measure(innerWidth, MeasureSpec.makeMeasureSpec(footerExtent(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (mHeader != null && child == mHeader.getView()) {
                child.layout(left, top - child.getMeasuredHeight(), left + child.getMeasuredWidth(), top);
            } else if (mFooter != null && child == mFooter.getView()) {
                child.layout(left, bottom, left + child.getMeasuredWidth(), bottom + child.getMeasuredHeight());
            } else {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int cl = left + lp.leftMargin;
                int ct = top + lp.topMargin;
                child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
            }
            child.setTranslationY(mSpinner);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
