/*
 * Shows a banner of pages, either images loaded from URLs or caller-supplied views, in an
 * InnerViewPager with a row of dot indicators drawn over its bottom center. Setting content swaps
 * in a fresh adapter, rebuilds the page and dot lists and returns to page 0. When there is more
 * than one page, it posts a delayed message that the handler turns into a page advance and then
 * reposts, so the pages auto-scroll every 10 seconds without end. Once solveConflict has installed
 * its touch listener, touches pause that loop and lifting the finger restarts it, and a
 * surrounding SwipeRefreshLayout is switched off and on around the drag. Page changes use a
 * scroller that forces every scroll to 500 ms, and a click on any page reports the current index
 * to an OnImageClickListener.
 */
package com.bellelia.zhonghua.zhdj.view.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.utils.ScreenUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class GalleryViewPager extends FrameLayout implements View.OnClickListener{

    /**
     * Message code for the auto-scroll step; every post and removal uses it, so removeMessages
     * cancels exactly the pending advance.
     */
    private final int MSG_AUTO_SCROLL = 100;
    /**
     * Delay in milliseconds between advances, and before the first advance after content is set or
     * a touch ends.
     */
    private final long autoScrollTimeSlot = 10000;
    private InnerViewPager innerViewPager;
    private Indicator indicator;
    /**
     * URLs for image mode; setImageUrls replaces this with a copy and setCustomViews clears it, so
     * after either setter at most one of imageUrls and customViewList is non-empty.
     */
    private List<String> imageUrls;
    /**
     * Pages for custom-view mode, read directly by CustomViewPagerAdapter.
     */
    private List<View> customViewList;
    /**
     * Reusable ImageView pages for image mode, kept the same length as imageUrls and read by
     * ImagePagerAdapter.
     */
    private List<ImageView> imageViewList;
    /**
     * Current adapter; each setter replaces it, and the handler reads its count for the
     * wrap-around.
     */
    private PagerAdapter adapter;
    private OnImageClickListener listener;
    /**
     * Each MSG_AUTO_SCROLL advances one page with animation and reposts itself, so a single post
     * keeps the loop running until removeMessages. From the last page it wraps to 0: with 3 pages,
     * item 2 goes to 0, while item 0 goes to 1.
     */
    private Handler innerHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_AUTO_SCROLL) {
                if(innerViewPager.getCurrentItem() == adapter.getCount()-1){
                    innerViewPager.setCurrentItem(0,true);
                }else{
                    innerViewPager.setCurrentItem(innerViewPager.getCurrentItem()+1,true);
                }
                innerHandler.sendEmptyMessageDelayed(MSG_AUTO_SCROLL, autoScrollTimeSlot);
            }
            return true;
        }
    });

    public GalleryViewPager(Context context) {
        super(context);
        init(context);
    }

    public GalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GalleryViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public GalleryViewPager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Builds the children in order: first the pager filling the frame with an empty image adapter,
     * then the indicator anchored bottom-center 5dp above the edge. Because the indicator is added
     * second, it is drawn on top of the pages.
     */
    private void init(Context context) {
        customViewList = new ArrayList<>();
        imageViewList = new ArrayList<>();
        imageUrls = new ArrayList<>();
        innerViewPager = new InnerViewPager(context);
        innerViewPager.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        adapter = new ImagePagerAdapter();
        innerViewPager.setAdapter(adapter);
        indicator = new Indicator(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        layoutParams.bottomMargin = ScreenUtil.dp2px(5);
        indicator.setLayoutParams(layoutParams);
        // Keeps the highlighted dot in step with the selected page, whether the change came from a
        // swipe, from auto-scroll or from setCurrentItem.
        innerViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setSelect(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        addView(innerViewPager);
        addView(indicator);
        //用固定时长的Scroller替换viewPager的mScroller
        try {
            Field mScroller;
            // Reads ViewPager's private mScroller field by reflection; if the field cannot be
            // found or set, the exception is printed and the pager keeps its default scroll
            // timing.
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(context,
                    new AccelerateDecelerateInterpolator());
            mScroller.set(innerViewPager, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With a null list view, lifting the finger always re-enables refresh.
     */
    public void solveConflict(final SwipeRefreshLayout swipeRefreshLayout){
        solveConflict(swipeRefreshLayout,null);
    }

    /**
     * Passes the refresh layout and list to InnerViewPager and adds a touch listener that pauses
     * auto-scroll on down and move, then reschedules it on up or cancel. Returning false still
     * lets the pager handle every event for swiping. Touches pause and resume the loop only after
     * this has been called.
     */
    public void solveConflict(final SwipeRefreshLayout swipeRefreshLayout, final LoadDataListView listView) {
        innerViewPager.setSwipeRefreshLayout(swipeRefreshLayout,listView);
        innerViewPager.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        innerHandler.removeMessages(MSG_AUTO_SCROLL);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        innerHandler.removeMessages(MSG_AUTO_SCROLL);
                        // Disabling refresh during a move keeps a horizontal drag from being taken
                        // as a pull-to-refresh.
                        if(swipeRefreshLayout != null) {
                            swipeRefreshLayout.setEnabled(false);
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        // With no list, refresh is re-enabled unconditionally; with a list, only
                        // when listView.isCanSwipe() returns true and a refresh layout was given.
                        if(listView == null ){
                            if(swipeRefreshLayout != null) {
                                swipeRefreshLayout.setEnabled(true);
                            }
                        } else if(listView.isCanSwipe() & (swipeRefreshLayout != null)){
                                swipeRefreshLayout.setEnabled(true);
                        }
                        // Restarts the loop only for more than one page, matching the setters; the
                        // down event already removed any pending message, so this normally leaves
                        // a single one.
                        if(imageUrls.size() > 1 || customViewList.size() > 1){
                            innerHandler.sendEmptyMessageDelayed(MSG_AUTO_SCROLL, autoScrollTimeSlot);
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    /**
     * A new adapter is set before the lists change, so the pager drops the pages of the previous
     * adapter. The ImageView pool is grown, or trimmed from the front, to match the URL count and
     * then reused. Example: 5 old views and 3 URLs removes the first two and rebinds the other
     * three to URLs 0 to 2.
     */
    public void setImageUrls(List<String> images) {
        //由于不知道之前是ImagePagerAdapter还是CustomViewPagerAdapter,所以直接new一个
        adapter = new ImagePagerAdapter();
        innerViewPager.setAdapter(adapter);

        innerHandler.removeMessages(MSG_AUTO_SCROLL);
        // Storing a copy means later changes to the caller's list do not change the page count.
        imageUrls = new ArrayList<>(images);
        customViewList.clear();
        while(imageViewList.size() < imageUrls.size()){
            ImageView iv = new ImageView(getContext());
            iv.setLayoutParams(new ViewPager.LayoutParams());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageViewList.add(iv);
        }
        while(imageViewList.size() > imageUrls.size()){
            imageViewList.remove(0);
        }
        for(int i=0;i<imageViewList.size();i++){
            ImageView view = imageViewList.get(i);
            ImageLoader.getInstance().displayImage(images.get(i),view);
            view.setOnClickListener(this);
        }
        // Notifies only after the pool is filled so the adapter count matches, then resets the
        // dots and jumps to page 0 without animation.
        adapter.notifyDataSetChanged();
        indicator.setViews(imageUrls.size());
        indicator.setSelect(0);
        innerViewPager.setCurrentItem(0,false);
        // A single image or an empty list gets no auto-scroll.
        if(images.size() > 1){
            innerHandler.sendEmptyMessageDelayed(MSG_AUTO_SCROLL, autoScrollTimeSlot);
        }
    }

    /**
     * Same flow as setImageUrls, but for caller-owned views: it clears both image lists and points
     * each view's click at this gallery, replacing any click listener the view had.
     */
    public void setCustomViews(List<View> customViews) {

        //由于不知道之前是ImagePagerAdapter还是CustomViewPagerAdapter,所以直接new一个
        adapter = new CustomViewPagerAdapter();
        innerViewPager.setAdapter(adapter);

        innerHandler.removeMessages(MSG_AUTO_SCROLL);
        this.customViewList = new ArrayList<>(customViews);
        this.imageUrls.clear();
        this.imageViewList.clear();
        for(int i=0;i<customViewList.size();i++){
            View view = customViewList.get(i);
            view.setOnClickListener(this);
        }
        adapter.notifyDataSetChanged();
        indicator.setViews(customViewList.size());
        indicator.setSelect(0);
        innerViewPager.setCurrentItem(0,false);
        if(customViews.size() > 1){
            innerHandler.sendEmptyMessageDelayed(MSG_AUTO_SCROLL, autoScrollTimeSlot);
        }
    }

    /**
     * Removing before posting means repeated calls never stack messages and speed up the advances;
     * with one page or none it only stops the loop.
     */
    public void startAutoScroll(){
        innerHandler.removeMessages(MSG_AUTO_SCROLL);
        if(imageUrls.size() > 1 || customViewList.size() > 1){
            innerHandler.sendEmptyMessageDelayed(MSG_AUTO_SCROLL, autoScrollTimeSlot);
        }
    }

    public void stopAutoScroll(){
        innerHandler.removeMessages(MSG_AUTO_SCROLL);
    }

    /**
     * Stops the loop when the view leaves the window; nothing here restarts it on reattach, so a
     * setter, a touch-up or startAutoScroll must post again.
     */
    @Override
    protected void onDetachedFromWindow() {
        stopAutoScroll();
        super.onDetachedFromWindow();
    }

    /**
     * Reports the pager's current item, not an index looked up from the clicked view.
     */
    @Override
    public void onClick(View v) {
        if(listener != null){
            listener.onImageClicked(innerViewPager.getCurrentItem());
        }
    }

    /**
     * The pages are the caller's views themselves: each is added on instantiate, removed on
     * destroy, and serves as its own key in isViewFromObject.
     */
    private class CustomViewPagerAdapter extends PagerAdapter{


        @Override
        public int getCount() {
            return customViewList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(customViewList.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(customViewList.get(position));
            return customViewList.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Same scheme as CustomViewPagerAdapter, using the pooled ImageViews as both pages and keys.
     */
    private class ImagePagerAdapter extends PagerAdapter {


        @Override
        public int getCount() {
            return imageViewList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(imageViewList.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(imageViewList.get(position));
            return imageViewList.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Row of dot views, one per page; the selected dot uses the yellow drawable and the rest use
     * white.
     */
    private class Indicator extends LinearLayout {

        private List<View> viewList;

        public Indicator(Context context) {
            super(context);
            init(context);
        }

        public Indicator(Context context, AttributeSet attrs) {
            super(context, attrs);
            init(context);
        }

        public Indicator(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            init(context);
        }

        public Indicator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
            init(context);
        }

        private void init(Context context) {
            viewList = new ArrayList<>();
            setOrientation(HORIZONTAL);
        }

        /**
         * Dot views are reused: the list is grown, or trimmed from the front, to the given size,
         * then each dot gets a 5dp square with a 5dp right margin except the last. Example: 3
         * pages give a row 5*3 + 5*2 = 25dp wide.
         */
        public void setViews(int size) {
            removeAllViews();
            while (viewList.size()<size){
                View view = new View(getContext());
                view.setBackgroundResource(R.drawable.bg_indicator_white);
                viewList.add(view);
            }
            while (viewList.size()>size){
                viewList.remove(0);
            }
            for (int i=0;i<viewList.size();i++){
                LayoutParams lp = new LayoutParams(ScreenUtil.dp2px(5), ScreenUtil.dp2px(5));
                if(i!=viewList.size()-1){
                    lp.rightMargin = ScreenUtil.dp2px(5);
                }
                viewList.get(i).setLayoutParams(lp);
                addView(viewList.get(i));
            }
        }

        /**
         * Resets every dot to white first, so an out-of-range position, such as 0 on an empty row,
         * leaves no dot highlighted.
         */
        public void setSelect(int position) {
            for (View view:viewList){
                view.setBackgroundResource(R.drawable.bg_indicator_white);
            }
            if(position < 0 || position >= viewList.size()){
                return;
            }
            viewList.get(position).setBackgroundResource(R.drawable.bg_indicator_yellow);
        }
    }



    /**
     * Both startScroll forms use mDuration, so each scroll the pager starts, including smooth
     * setCurrentItem calls from auto-scroll, takes 500 ms whatever the distance.
     */
    private class FixedSpeedScroller extends Scroller {
        private int mDuration = 500; // 滑动时长

        public FixedSpeedScroller(Context context) {
            super(context);
        }

        public FixedSpeedScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy,
                                int duration) {
            // 忽略传入的duration,始终使用mDuration
            super.startScroll(startX, startY, dx, dy, mDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, mDuration);
        }

        /**
         * Affects only scrolls started later; a scroll already running keeps the duration it began
         * with.
         */
        public void setmDuration(int time) {
            this.mDuration = time;
        }

        public int getmDuration() {
            return mDuration;
        }

    }

    /**
     * Receives the pager's current index at the time of the click.
     */
    public interface OnImageClickListener{
        void onImageClicked(int position);
    }

    public void setOnImageClickListener(OnImageClickListener listener){
        this.listener = listener;
    }

}
