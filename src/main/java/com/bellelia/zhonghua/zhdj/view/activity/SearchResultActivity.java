/*
 * Shows search results for either routes or notes, picked by the activity_type extra, which
 * createPresenter also reads to choose between the two presenters. The presenter is set up from
 * the launch intent and holds the search key and sort orders. The activity sends it refresh,
 * load-more and sort requests, and it reports back through dataReceived or loadFailed. Each of the
 * three sort columns stores 0 (unsorted), 1 (up) or 2 (down), and that value indexes upOrDown for
 * its arrow. Only one column is non-zero at a time. The first load is posted so it runs once the
 * views are attached.
 */
package com.bellelia.zhonghua.zhdj.view.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.Constant;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.adapter.RouteAdapter;
import com.bellelia.zhonghua.zhdj.api.PreferManager;
import com.bellelia.zhonghua.zhdj.contract.SearchResultContract;
import com.bellelia.zhonghua.zhdj.main.note.NoteAdapter;
import com.bellelia.zhonghua.zhdj.main.note.notedetail.NoteDetailActivity;
import com.bellelia.zhonghua.zhdj.main.route.routefilter.RouteFilterActivity;
import com.bellelia.zhonghua.zhdj.model.ProductType;
import com.bellelia.zhonghua.zhdj.model.User;
import com.bellelia.zhonghua.zhdj.presenters.SearchNoteResultPresenter;
import com.bellelia.zhonghua.zhdj.presenters.SearchResultPresenter;
import com.bellelia.zhonghua.zhdj.utils.Util;
import com.bellelia.zhonghua.zhdj.view.widgets.LoadDataListView;

import java.util.List;

/**
 * Implements the contract view for the presenter, the pull-to-refresh callback, and one click
 * handler shared by the header, sort and popup views.
 */
public class SearchResultActivity extends BaseActivity<SearchResultContract.Presenter> implements SearchResultContract.View, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    public static final String KEY_ACTIVITY_TYPE = "activity_type";
    public static final int ACTIVITY_TYPE_SEARCH_ROUTE_RESULT = 0;
    public static final int ACTIVITY_TYPE_SEARCH_NOTE_RESULT = 1;
    /**
     * Dropdown holding the filter and share entries, anchored under the options icon.
     */
    private PopupWindow popupWindow;

    /**
     * Read again in onCreate from the same extra createPresenter uses, so the adapter and
     * presenter always match.
     */
    int activityType;

    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView searchKey;

    private FrameLayout salesOrderView, priceOrderView, focusOrderView;
    /**
     * Each is 0, 1 or 2 and is used directly as an index into upOrDown.
     */
    private int salesOrder, priceOrder, focusOrder;
    /**
     * Index 0 is null so an unsorted column shows no arrow, while 1 and 2 hold the up and down
     * arrows.
     */
    private Drawable[] upOrDown;

    private LoadDataListView listView;
    /**
     * Only one of adapter and noteAdapter is created, depending on activityType, and the other
     * stays null.
     */
    private RouteAdapter adapter;
    private NoteAdapter noteAdapter;
    private static final int REQUEST_FILTER = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);

        // Must run before searchKey is filled from mPresenter.getSearchKey().
        mPresenter.init(getIntent());

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_search_result);
        swipeRefreshLayout.setOnRefreshListener(this);

        findViewById(R.id.iv_activity_search_result_back).setOnClickListener(this);
        View iv_options = findViewById(R.id.iv_activity_search_result_options);
        iv_options.setOnClickListener(this);

        searchKey = (TextView) findViewById(R.id.tv_activity_search_result);
        searchKey.setOnClickListener(this);
        searchKey.setText(mPresenter.getSearchKey());
        findViewById(R.id.iv_activity_search_result_cancel).setOnClickListener(this);

        salesOrderView = (FrameLayout) findViewById(R.id.fl_activity_search_result_sales);
        salesOrderView.setOnClickListener(this);
        priceOrderView = (FrameLayout) findViewById(R.id.fl_activity_search_result_price);
        priceOrderView.setOnClickListener(this);
        focusOrderView = (FrameLayout) findViewById(R.id.fl_activity_search_result_focus);
        focusOrderView.setOnClickListener(this);

        // Passing swipeRefreshLayout as parent only supplies layout params, because attachToRoot
        // is false.
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.popup_window_for_search_result, swipeRefreshLayout, false);
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.findViewById(R.id.popup_window_for_search_result_filter).setOnClickListener(this);
        layout.findViewById(R.id.popup_window_for_search_result_share).setOnClickListener(this);
        // A background drawable together with outside-touchable lets a tap outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(this, R.color.trans_black));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.update();

        upOrDown = new Drawable[3];
        upOrDown[0] = null;
        upOrDown[1] = getResources().getDrawable(R.drawable.sort_up);
        upOrDown[2] = getResources().getDrawable(R.drawable.sort_down);
        // setCompoundDrawables draws nothing without bounds, so each arrow is sized to its
        // intrinsic minimum.
        upOrDown[1].setBounds(0, 0, upOrDown[1].getMinimumWidth(), upOrDown[1].getMinimumHeight());
        upOrDown[2].setBounds(0, 0, upOrDown[2].getMinimumWidth(), upOrDown[2].getMinimumHeight());
        // Starts with sales sorted down (2) and the other two unsorted, and pushes that choice to
        // the presenter.
        refreshOrders(2, 0, 0);

        listView = (LoadDataListView) findViewById(R.id.lv_activity_search_result);
        activityType = getIntent().getIntExtra(KEY_ACTIVITY_TYPE, ACTIVITY_TYPE_SEARCH_ROUTE_RESULT);
        if(activityType == ACTIVITY_TYPE_SEARCH_ROUTE_RESULT){
            adapter = new RouteAdapter(this);
            listView.setAdapter(adapter);
        }else {
            noteAdapter = new NoteAdapter(this);
            listView.setAdapter(noteAdapter);
        }

        listView.setSwipeRefreshLayout(swipeRefreshLayout);
        listView.setLoadMoreListener(new LoadDataListView.LoadMoreListener() {
            @Override
            public void loadMore() {
                // false asks for the next page rather than a reload from the start.
                mPresenter.requestData(false);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The load-more footer is a row of the list, so it is excluded before the position
                // is used to read an adapter item.
                if (view != listView.getFooter()) {
                    if(activityType == ACTIVITY_TYPE_SEARCH_ROUTE_RESULT){
                        Intent intent = new Intent(SearchResultActivity.this, ProductDetailActivity.class);
                        ProductType productType = new ProductType();
                        productType.setId(adapter.getItem(position).getRouteId());
                        productType.setType(ProductType.Type.ROUTE);
                        intent.putExtra("key_product_type", productType);
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(SearchResultActivity.this, NoteDetailActivity.class);
                        intent.putExtra("note_id", noteAdapter.getItem(position).getNoteId());
                        startActivity(intent);
                    }
                }
            }
        });
        // Posting delays the spinner and first request until the layout is attached, so
        // setRefreshing(true) takes visible effect.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                mPresenter.requestData(true);
            }
        });
        //in the case of searching notes
        if(activityType != ACTIVITY_TYPE_SEARCH_ROUTE_RESULT){
            //hide order area
            findViewById(R.id.ll_activity_search_order_area).setVisibility(View.GONE);
            // Notes have no sort bar or options menu, so the key label becomes a fixed,
            // non-clickable title.
            searchKey.setEnabled(false);
            searchKey.setText("达人笔记");
            iv_options.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Finishing and relaunching makes onCreate and createPresenter run again with the new
        // intent's type and key.
        finish();
        startActivity(intent);
        return;
    }

    @Override
    protected SearchResultContract.Presenter createPresenter() {
        int type = getIntent().getIntExtra(KEY_ACTIVITY_TYPE, ACTIVITY_TYPE_SEARCH_ROUTE_RESULT);
        if(type == ACTIVITY_TYPE_SEARCH_ROUTE_RESULT){
            return new SearchResultPresenter();
        }else{
            return new SearchNoteResultPresenter();
        }

    }

    @Override
    public void refresh() {
        swipeRefreshLayout.setRefreshing(true);
        // Turns the spinner on itself, unlike onRefresh where the swipe gesture already did, and
        // turns it off when requestData returns false.
        if (!mPresenter.requestData(true)) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void dataReceived(List data, boolean refresh) {
        if(activityType == ACTIVITY_TYPE_SEARCH_ROUTE_RESULT){
            // The list is unchecked because either route or note items can arrive, depending on
            // the presenter.
            adapter.setData(data, refresh);
        }else {
            noteAdapter.setData(data, refresh);
        }

        if (refresh) {
            listView.smoothScrollToPosition(0);
        }
        // The flag is true unless exactly 10 items arrived: 7 items or null gives true, 10 gives
        // false.
        listView.loadMoreSuccess(data == null || data.size() != 10);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void loadFailed(boolean refresh, String msg) {
        // Only a failed load-more needs the footer reset, since a refresh failure only has to
        // clear the spinner.
        if (!refresh) {
            listView.loadMoreFailed();
        }
        showErrorMessage(msg);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showOptionsPopup() {
        popupWindow.showAsDropDown(findViewById(R.id.iv_activity_search_result_options));
    }

    @Override
    public void gotoFilterActivity() {
        Intent intent = new Intent(this, RouteFilterActivity.class);
        mPresenter.prepareIntent(intent);
        startActivityForResult(intent, REQUEST_FILTER);
    }

    @Override
    public void onClick(View v) {
        // Only the search-label and cancel branches use this intent, and clearIntent fills it for
        // SearchActivity.
        Intent intent = new Intent(this, SearchActivity.class);
        switch (v.getId()) {
            case R.id.fl_activity_search_result_focus:
                // A tap flips this column and clears the others; refreshOrders returns true on
                // every call, so each tap reloads.
                if (refreshOrders(0, 0, reverseOrder(focusOrder))) {
                    refresh();
                }
                break;
            case R.id.fl_activity_search_result_price:
                if (refreshOrders(0, reverseOrder(priceOrder), 0)) {
                    refresh();
                }
                break;
            case R.id.fl_activity_search_result_sales:
                if (refreshOrders(reverseOrder(salesOrder), 0, 0)) {
                    refresh();
                }
                break;
            case R.id.iv_activity_search_result_back:
                finish();
                break;
            case R.id.iv_activity_search_result_options:
                mPresenter.optionsClicked();
                break;
            case R.id.popup_window_for_search_result_filter:
                gotoFilterActivity();
                break;
            case R.id.popup_window_for_search_result_share:
                User bean = PreferManager.getInstance(this).getDefaultUserBean();
                String userId = bean != null?bean.getUserId() :"";
                // Uses the presenter's key and falls back to the buslabel extra when that key is
                // null.
                String key = getmPresenter().getSearchKey() != null?getmPresenter().getSearchKey():getIntent().getStringExtra("buslabel");
                String imageUrl = "";
                // The share image is the first route's picture, or empty when there are no
                // results.
                if(adapter.getCount() > 0 && adapter.getItem(0) != null){
                    imageUrl = adapter.getItem(0).getImgUrl();
                }
                Util.showShare(this,"一起开始新的旅程","精彩" + key + "游",String.format("http://share.example/app/service/prod/html/shareIndex?userId=%s&destnAddr=%s",
                        userId, Uri.encode(key)),imageUrl,Constant.PRODUCT_TYPE_OTHER);

                break;
            case R.id.tv_activity_search_result:
                // The boolean tells clearIntent whether to keep the current key (label tap) or
                // clear it (cancel tap).
                mPresenter.clearIntent(intent, true);
                startActivity(intent);
                break;
            case R.id.iv_activity_search_result_cancel:
                mPresenter.clearIntent(intent, false);
                startActivity(intent);
                break;

        }
    }

    /**
     * Saves the three orders, redraws each column's arrow from upOrDown, and passes the same
     * values to the presenter.
     */
    private boolean refreshOrders(int sales, int price, int focus) {
        salesOrder = sales;
        priceOrder = price;
        focusOrder = focus;
        ((TextView) salesOrderView.getChildAt(0)).setCompoundDrawables(null, null, upOrDown[salesOrder], null);
        ((TextView) priceOrderView.getChildAt(0)).setCompoundDrawables(null, null, upOrDown[priceOrder], null);
        ((TextView) focusOrderView.getChildAt(0)).setCompoundDrawables(null, null, upOrDown[focusOrder], null);
        mPresenter.setOrders(salesOrder, priceOrder, focusOrder);

        return true;
    }

    @Override
    public void onRefresh() {
        // The swipe gesture has already shown the spinner, so it is only switched off when
        // requestData returns false.
        if (!mPresenter.requestData(true)) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_FILTER && resultCode == RESULT_OK) {
            // A confirmed filter re-initialises the presenter from the returned data, then resets
            // sorting to the default (init clears the orders) before reloading.
            mPresenter.init(data);
            // Resets sorting to sales-down after init so the orders sent to the presenter match
            // the arrows shown.
            refreshOrders(2, 0, 0);
            refresh();
        } else
            super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Maps 1 to 2 and anything else to 1, so taps on an unsorted column go 0, 1, 2, 1, 2.
     */
    public int reverseOrder(int order) {
        return order == 1 ? 2 : 1;
    }
}
