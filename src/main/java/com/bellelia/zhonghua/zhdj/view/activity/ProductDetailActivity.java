/*
 * Shows one product, either a route or a ticket, and wires its screen to a presenter that fetches
 * the data and calls back into the view methods here. onCreate builds the views, a WebView for the
 * product's HTML page, the calendar and a favor/share popup, then queues a first load. Each
 * request starts the refresh spinner and, when the presenter accepts it, locks the calendar; the
 * callbacks (dataReceived, stockNumReceived, h5DataReceived, noProduct, loadFailed) unlock it and
 * set which actions are enabled. While the spinner runs, every click except back is ignored. Login
 * is requested with code 101, and a successful login reloads the page.
 */
package com.bellelia.zhonghua.zhdj.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bellelia.zhonghua.zhdj.JiaYouApp;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.PreferManager;
import com.bellelia.zhonghua.zhdj.contract.ProductDetailContract;
import com.bellelia.zhonghua.zhdj.model.DateItem;
import com.bellelia.zhonghua.zhdj.model.ProductDate;
import com.bellelia.zhonghua.zhdj.model.ProductType;
import com.bellelia.zhonghua.zhdj.model.Route;
import com.bellelia.zhonghua.zhdj.model.Ticket;
import com.bellelia.zhonghua.zhdj.model.User;
import com.bellelia.zhonghua.zhdj.presenters.ProductDetailPresenter;
import com.bellelia.zhonghua.zhdj.utils.ScreenUtil;
import com.bellelia.zhonghua.zhdj.view.widgets.CalendarSelector;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Page displaying details of a specific product.
 */
public class ProductDetailActivity extends BaseActivity<ProductDetailContract.Presenter>
        implements ProductDetailContract.View, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set only from h5DataReceived and cleared by noProduct and loadFailed; the booking button
     * checks it before doing anything else.
     */
    private boolean ableToBooking = false;
    private CalendarSelector calendarSelector;

    private View tatsu, map, consult, booking;
    private ImageView icon;
    private TextView title;
    private TextView company;
    private TextView idMid;
    private TextView idRight;

    // empty view when no product available for the selected date
    private View noData;
    private WebView webView;

    private FrameLayout webViewContainer;
    private PopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);

        // Must run before any getType() call below, since the title, icon margin and hint
        // visibility all depend on the product type it sets up.
        mPresenter.initByIntent(getIntent());

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_product_detail);
        // Pull-to-refresh is disabled for the user; the spinner is only turned on and off by code
        // as a busy indicator.
        swipeRefreshLayout.setEnabled(false);

        TextView titleTv = (TextView) findViewById(R.id.tv_common_title);
        titleTv.setText(getResources()
                .getString(mPresenter.getType().getType() == ProductType.Type.ROUTE ?
                        R.string.route_detail : R.string.ticket_detail));
        findViewById(R.id.iv_common_left).setOnClickListener(this);
        ((ImageView) findViewById(R.id.iv_common_right)).setOnClickListener(this);

        tatsu = findViewById(R.id.ll_product_detail_tatsu);
        tatsu.setOnClickListener(this);
        map = findViewById(R.id.ll_product_detail_map);
        map.setOnClickListener(this);
        consult = findViewById(R.id.ll_product_detail_consult);
        consult.setOnClickListener(this);
        booking = findViewById(R.id.tv_product_detail_booking);
        booking.setOnClickListener(this);

        icon = (ImageView) findViewById(R.id.iv_product_detail_icon);
        // Tickets get a 10dp left margin on the icon; routes keep the layout's margin.
        if (mPresenter.getType().getType() == ProductType.Type.TICKETS) {
            RelativeLayout.LayoutParams lp =
                    (RelativeLayout.LayoutParams) icon.getLayoutParams();
            lp.leftMargin = ScreenUtil.dp2px(this, 10);
        }
        title = (TextView) findViewById(R.id.tv_product_detail_title);
        company = (TextView) findViewById(R.id.tv_product_detail_company);
        idMid = (TextView) findViewById(R.id.tv_product_detail_id_mid);
        idRight = (TextView) findViewById(R.id.tv_product_detail_id_right);
        LinearLayout hotHint = (LinearLayout) findViewById(R.id.ll_product_detail_hot_hint);
        hotHint.setVisibility(mPresenter.getType().getType() == ProductType.Type.ROUTE ? View.GONE : View.VISIBLE);

        calendarSelector = (CalendarSelector) findViewById(R.id.cs_product_detail);
        calendarSelector.setPresenter(mPresenter);
        calendarSelector.setOnDatePickedListener(new CalendarSelector.OnDatePickedListener() {
            @Override
            public void onDatePicked(Date date) {
                // noData is read when the callback runs, not when it is registered, so assigning
                // it further down in onCreate is enough.
                noData.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(true);
                // A false return means no request was sent, so the spinner is stopped at once;
                // otherwise the calendar stays locked until a callback re-enables it.
                if (!mPresenter.requestStockNum(date, null, false)) {
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    calendarSelector.setClickable(false);
                }
            }
        });
        calendarSelector.setOnDateSelectedListener(new CalendarSelector.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int currentPage, Date date) {
                noData.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(true);
                // The calendar is locked first: the reply (h5DataReceived or noProduct) arrives
                // within this call and unlocks it. A false return stops the spinner.
                calendarSelector.setClickable(false);
                if (!mPresenter.requestH5ByDate(date)) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });

        noData = findViewById(R.id.tv_product_detail_no_data);

        webViewContainer =  (FrameLayout) findViewById(R.id.fl_product_detail_container);
        // Created with the application context rather than the activity, and torn down by hand in
        // onDestroy.
        webView = new WebView(JiaYouApp.getAppContext());
        webViewContainer.addView(webView);
        WebSettings settings = webView.getSettings();
        // Network images stay blocked until onPageFinished in h5DataReceived lifts the block, so
        // the page text shows first.
        settings.setBlockNetworkImage(true);
        settings.setJavaScriptEnabled(true);

        LayoutInflater mLayoutInflater = (LayoutInflater) getBaseContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout popupWindowLayout = (LinearLayout) mLayoutInflater.inflate(
                R.layout.popup_window_for_product,
                swipeRefreshLayout,
                false);
        popupWindow = new PopupWindow(popupWindowLayout, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup's children at index 0 and 2 get this activity as listener; their ids are
        // matched in onClick as the favor and share cases.
        popupWindowLayout.getChildAt(2).setOnClickListener(this);
        popupWindowLayout.getChildAt(0).setOnClickListener(this);

        // Focusable and outside-touchable with a background drawable, so a touch outside the popup
        // dismisses it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(this, R.color.trans_black));
        popupWindow.update();

        // Posting defers the first load until onCreate has returned and the layout is queued, so
        // the spinner started in refresh can show.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refresh(true);
            }
        });
    }

    @Override
    protected ProductDetailContract.Presenter createPresenter() {
        return new ProductDetailPresenter();
    }

    @Override
    public void onClick(View v) {
        // A load is in progress; only the back button still works, which also stops double
        // requests and booking on stale data.
        if (swipeRefreshLayout.isRefreshing() && v.getId() != R.id.iv_common_left) {
            return;
        }

        switch (v.getId()) {
            case R.id.iv_common_left:
                finish();
                break;
            case R.id.iv_common_right:
                popupWindow.showAsDropDown(swipeRefreshLayout.findViewById(R.id.iv_common_right));
                break;
            case R.id.popup_window_for_product_detail_favor:
                popupWindow.dismiss();
                // Favoring needs a login; request code 101 makes onActivityResult reload the page
                // after a successful login.
                if (!PreferManager.getInstance(this).getLoginStatus()) {
                    startActivityForResult(new Intent(this, LoginActivity.class),
                            101);
                } else {
                    mPresenter.favor();
                }
                break;
            case R.id.popup_window_for_product_detail_share:
                popupWindow.dismiss();
                mPresenter.share();
                break;
            case R.id.ll_product_detail_tatsu:
                Intent intent = new Intent(this, SearchResultActivity.class);
                mPresenter.prepareTatsuIntent(intent);
                startActivity(intent);
                break;
            case R.id.ll_product_detail_map:
                showErrorMessage("地图功能暂时未开通");
                break;
            case R.id.ll_product_detail_consult:
                // This button only acts when the user is logged out, by starting the login screen.
                if (!PreferManager.getInstance(this).getLoginStatus()) {
                    startActivityForResult(new Intent(this, LoginActivity.class),
                            101);
                }
                break;
            case R.id.tv_product_detail_booking:
                // Booking needs both the flag from the last h5DataReceived and a login; without
                // the flag only an error message is shown.
                if (ableToBooking) {
                    if (!PreferManager.getInstance(this).getLoginStatus()) {
                        startActivityForResult(new Intent(this, LoginActivity.class),
                                101);
                    } else {
                        Intent confirmOrderIntent = new Intent(this, PlacingOrderActivity.class);
                        mPresenter.prepareOrderIntent(confirmOrderIntent);
                        startActivity(confirmOrderIntent);
                    }
                } else {
                    showErrorMessage("无法预订");
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Unlike refresh, this does not turn the spinner on itself, since a swipe gesture has
        // already shown it.
        if (!mPresenter.getBasicInfo(false)) {
            swipeRefreshLayout.setRefreshing(false);
        } else {
            calendarSelector.setClickable(false);
        }
    }

    @Override
    public void refresh(boolean first) {
        swipeRefreshLayout.setRefreshing(true);
        if (!mPresenter.getBasicInfo(first)) {
            swipeRefreshLayout.setRefreshing(false);
        } else {
            calendarSelector.setClickable(false);
        }
    }

    @Override
    public void dataReceived(Route data) {
        icon.setScaleType(ImageView.ScaleType.CENTER);
        // Tag "2" shows the boutique badge, "3" the on-sale badge, and any other value clears the
        // image.
        if (data.getTag().equals("2")) {
            icon.setImageResource(R.drawable.boutique);
        } else if (data.getTag().equals("3")) {
            icon.setImageResource(R.drawable.on_sale);
        } else {
            icon.setImageBitmap(null);
        }
        title.setText(data.getRouteName());
        User.UserType userType = PreferManager.getInstance(this).getUserType();
        // The supplier name is shown only to DB and DS user types; nothing in this class sets it
        // back to VISIBLE once hidden.
        if ((userType != User.UserType.DB && userType != User.UserType.DS)) {
            company.setVisibility(View.INVISIBLE);
        }
        company.setText(data.getSupplierShortName());
        // Routes show their code in the right id view, tickets in the middle one.
        idRight.setText(data.getRouteCode());
        idRight.setVisibility(View.VISIBLE);
    }

    @Override
    public void dataReceived(Ticket data) {
        // Tickets show their own logo, loaded asynchronously by ImageLoader and stretched to fill
        // the icon.
        icon.setScaleType(ImageView.ScaleType.FIT_XY);
        title.setText(data.getTicketName());
        ImageLoader.getInstance().displayImage(data.getLogo(), icon);
        company.setVisibility(View.INVISIBLE);
        idMid.setText(data.getTicketCode());
        idMid.setVisibility(View.VISIBLE);
    }

    @Override
    public void stockNumReceived(List<ProductDate> dates, boolean calendarRequested) {
        // Unlocks the calendar locked by the request, then hands it the dates and redraws it.
        calendarSelector.setClickable(true);
        calendarSelector.setVisibleDates(dates);
        calendarSelector.refresh(calendarRequested);

        // Stock numbers are kept in the same order as dates, so index i matches the i-th date;
        // dates with stocks 5 and 0 give [5, 0].
        List<Integer> stockNums = new ArrayList<>();
        for (ProductDate date : dates) {
            stockNums.add(date.getStockNum());
        }
        calendarSelector.setStockNum(stockNums);
    }

    @Override
    public void stockNumReceivedFromCalendar(ArrayMap<String, DateItem> data) {
        calendarSelector.calendarRemainingStockNumReceived(data);
    }

    @Override
    public void noProduct(boolean calendarOnly) {
        // A calendar-only request gets an empty map so the calendar finishes its pending lookup
        // with no stock; the page itself is left alone.
        if (calendarOnly) {
            calendarSelector.calendarRemainingStockNumReceived(new ArrayMap<String, DateItem>());
        } else {
            swipeRefreshLayout.setRefreshing(false);
            calendarSelector.setClickable(true);
            // Otherwise the whole page is reset: the web content is cleared and hidden behind the
            // empty view, the side actions and booking are disabled, and the spinner is stopped.
            webView.loadUrl(null);
            noData.setVisibility(View.VISIBLE);
            webView.setVisibility(View.INVISIBLE);
            tatsu.setClickable(false);
            map.setClickable(false);
            consult.setClickable(false);
            ableToBooking = false;
        }
    }

    @Override
    public void h5DataReceived(String url, boolean ableToBooking) {
        // The spinner is not stopped here; it keeps blocking clicks until onPageFinished below.
        calendarSelector.setClickable(true);
        noData.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        webView.loadUrl(url);
        // A new client is set on every call; its onPageFinished stops the spinner and lets the
        // page load its images.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                swipeRefreshLayout.setRefreshing(false);
                webView.getSettings().setBlockNetworkImage(false);
            }
        });
        tatsu.setClickable(true);
        map.setClickable(true);
        consult.setClickable(true);
        // The field, not the parameter, is what the booking button later checks.
        this.ableToBooking = ableToBooking;
    }

    @Override
    public void loadFailed(String msg) {
        showErrorMessage(msg);
        swipeRefreshLayout.setRefreshing(false);
        calendarSelector.setClickable(true);
        tatsu.setClickable(false);
        map.setClickable(false);
        consult.setClickable(false);
        ableToBooking = false;
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from its container before it is stopped and destroyed, and the
        // field is nulled so nothing uses it afterwards.
        webViewContainer.removeAllViews();
        webView.stopLoading();
        webView.removeAllViews();
        webView.destroy();
        webView = null;
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful login started by this activity reloads; other results go to the
        // superclass.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            refresh(false);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
