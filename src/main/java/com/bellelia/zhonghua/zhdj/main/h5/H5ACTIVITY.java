/*
 * Hosts a WebView that loads the URL from the "h5Url" extra, with time, token and sign query
 * values appended. Links to the same host stay in the WebView, links to other hosts go to an
 * outside app, and "myapp:" links are swallowed. The page script reaches the app through
 * JSInterface, registered as "Android". Its five busType methods each parse a comma-separated
 * string and open search results, the ticket list, a product detail or the order flow. The order
 * flow chains two RouteAPI calls and opens PlacingOrderActivity, and onDestroy cancels it through
 * orderSubs.
 */
package com.bellelia.zhonghua.zhdj.main.h5;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.api.PreferManager;
import com.bellelia.zhonghua.zhdj.api.RouteAPI;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.main.route.ticketlist.TicketListActivity;
import com.bellelia.zhonghua.zhdj.model.Order;
import com.bellelia.zhonghua.zhdj.model.ProductDate;
import com.bellelia.zhonghua.zhdj.model.ProductDateFilter;
import com.bellelia.zhonghua.zhdj.model.ProductType;
import com.bellelia.zhonghua.zhdj.model.Promotion;
import com.bellelia.zhonghua.zhdj.model.RouteListFilter;
import com.bellelia.zhonghua.zhdj.utils.GsonUtil;
import com.bellelia.zhonghua.zhdj.utils.Util;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.view.activity.LoginActivity;
import com.bellelia.zhonghua.zhdj.view.activity.PlacingOrderActivity;
import com.bellelia.zhonghua.zhdj.view.activity.ProductDetailActivity;
import com.bellelia.zhonghua.zhdj.view.activity.SearchResultActivity;

import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class H5ACTIVITY extends BaseActivity{

    private WebView webView;
    /**
     * Set inside the order chain so the success callback can read its change rule.
     */
    Promotion promotion;
    Date routeDate;
    /**
     * Handle for the running order request, cancelled in onDestroy.
     */
    Subscription orderSubs;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5);
        webView = (WebView)findViewById(R.id.webView);
        findViewById(R.id.iv_common_right).setVisibility(View.INVISIBLE);
        findViewById(R.id.iv_common_left).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onBackPressed();
            }
        });
        initWebView();
        // Without an "h5Url" extra no page is loaded at all.
        if (getIntent().hasExtra("h5Url")) {
            // The token and the current time are signed together, and all three are appended as
            // query values to the page URL.
            String token = APIUtils.getDefaultToken(true);
            String time = APIUtils.getTime();
            String sign = APIUtils.getSign(time, token, null);
            webView.loadUrl(getIntent().getStringExtra("h5Url") + "?time=" + time
                    + "&token=" + token
                    + "&sign=" + sign);
        }
    }
    public void initWebView(){
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //不使用缓存：
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDefaultTextEncodingName("utf-8");
        //设置可以支持缩放
        webSettings.setSupportZoom(true);
                /*设置出现缩放工具 是否使用WebView内置的缩放组件，由浮动在窗口上的缩放控制和手势缩放控制组成，默认false*/
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true for "myapp:" links tells the WebView to do nothing with them.
                if(url.startsWith("myapp:")){
                    return true;
                } else if (getIntent().hasExtra("h5Url") && !isSameHost(getIntent().getStringExtra("h5Url"), url)) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException ignored) {
                    }
                    return true;
                } else {
                    // Same-host links, and every link when there is no "h5Url" extra, are loaded
                    // in this WebView.
                    webView.loadUrl(url);
                    return false;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Turns image loading back on after a page finishes, in case it was switched off.
                if (!webView.getSettings().getLoadsImagesAutomatically()) {
                    webView.getSettings().setLoadsImagesAutomatically(true);
                }
            }
        });
        // The page script calls these methods as Android.busType1(...) and so on.
        webView.addJavascriptInterface(new JSInterface(),"Android");
    }

    /**
     * This screen has no presenter.
     */
    @Override protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    private static boolean isSameHost(String first, String second) {
        String host = first == null ? null : Uri.parse(first).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(second).getHost());
    }

    @Override
    protected void onDestroy() {
        // Cancels the order request so its callbacks cannot show messages or start screens after
        // the activity is gone.
        if (orderSubs != null) {
            orderSubs.unsubscribe();
        }
        super.onDestroy();
    }


    /**
     * Each method takes one comma-separated string whose fields are read by position. Splitting
     * with -1 keeps trailing empty fields, so positions stay fixed. Too few fields throw
     * ArrayIndexOutOfBoundsException, and a bad number field throws NumberFormatException. These
     * methods run on the WebView's script thread, not the main thread.
     */
    class JSInterface{

        @JavascriptInterface
        public void busType1(String buslabelsInfo) {
            // For "7,12,x,Label,Beijing", idxSetId is 12, the title is "Label" and the keyword is
            // "Beijing".
            String[] busInfo = buslabelsInfo.split(",", -1); //split the string.
            Integer busid = Integer.valueOf(busInfo[0]);
            int idxSetId = Integer.valueOf(busInfo[1]);
            String search = busInfo[2];
            String buslabel = busInfo[3];
            String keyword = busInfo[4];
            gotoSearchActivityByIdxSet(keyword, buslabel, idxSetId);
        }

        @JavascriptInterface
        public void busType2(String buslabelsInfo) {
            buslabelsInfo.split(",", -1);
            gotoTicketListActivity();
        }

        @JavascriptInterface
        public void busType3(String buslabelsInfo) {
            String[] busInfo = buslabelsInfo.split(",", -1); //split the string.
            Integer busid = Integer.valueOf(busInfo[0]);
            int idxSetId = Integer.valueOf(busInfo[1]);
            String cName = busInfo[2];
            // Field 3 is the id of a product of ROUTE type.
            int rid = Integer.valueOf(busInfo[3]);
            String label = busInfo[4];
            ProductType type = new ProductType();
            type.setId(rid);
            type.setType(ProductType.Type.ROUTE);
            gotoProductDetailActivity(type);
        }

        @JavascriptInterface
        public void busType4(String buslabelsInfo) {
            String[] busInfo = buslabelsInfo.split(",", -1); //split the string.
            Integer busid = Integer.valueOf(busInfo[0]);
            int idxSetId = Integer.valueOf(busInfo[1]);
            String cName = busInfo[2];
            // Field 3 is the id of a product of TICKETS type.
            int tid = Integer.valueOf(busInfo[3]);
            ProductType type = new ProductType();
            type.setId(tid);
            type.setType(ProductType.Type.TICKETS);
            gotoProductDetailActivity(type);
        }

        @JavascriptInterface
        public void busType5(String buslabelsInfo) {
            // The login check comes before parsing: a logged-out user gets a message and the login
            // screen, and the string is not read.
            if(!PreferManager.getInstance(H5ACTIVITY.this).getLoginStatus()) {
                showErrorMessage("请先登录");
                startActivity(new Intent(H5ACTIVITY.this, LoginActivity.class));
                return;
            }
            String[] busInfo = buslabelsInfo.split(",", -1); //split the string.
            Integer busid = Integer.valueOf(busInfo[0]);
            int idxSetId = Integer.valueOf(busInfo[1]);
            // Fields 2 and 3 are parsed as long ids for the promotion and the route.
            long promotionId = Long.valueOf(busInfo[2]);
            long routeId=Long.valueOf(busInfo[3]);
            String label = busInfo[4];
            order(promotionId,routeId);
        }
    }


    /**
     * The keyword and idxSetId travel as a JSON RouteListFilter under "key_route_list_filter", and
     * the title travels separately as "buslabel".
     */
    public void gotoSearchActivityByIdxSet(String destination,String title,int idxSetId){
        Intent intent=new Intent(this,SearchResultActivity.class);
        RouteListFilter mRouteListFilter=new RouteListFilter();
        mRouteListFilter.setKeyword(destination);
        mRouteListFilter.setIdxSetId(idxSetId);
        intent.putExtra("key_route_list_filter", GsonUtil.toJsonString(mRouteListFilter));
        intent.putExtra("buslabel",title);
        startActivity(intent);
    }

    public void gotoTicketListActivity(){
        startActivity(new Intent(this, TicketListActivity.class));
    }

    public void gotoProductDetailActivity(ProductType productType){
        Intent intent=new Intent(this, ProductDetailActivity.class);
        intent.putExtra("key_product_type",productType);
        startActivity(intent);
    }


    // Loads the promotion, then its first available date, and opens the order page
    public void order(final long promotionId ,final long routeId) {
        // Fetches the promotion first, then in flatMap asks for the dates of the same route and
        // promotion; observeOn moves the flatMap step onto the computation scheduler.
        orderSubs =RouteAPI.getPromotionDetail(promotionId,routeId)
                .observeOn(Schedulers.computation())
                .flatMap(new Func1<Promotion, Observable<List<ProductDate>>>() {
                    @Override
                    public Observable<List<ProductDate>> call(Promotion promotion1) {
                        // Kept in a field because the later success callback needs the promotion's
                        // change rule.
                        promotion = promotion1;
                        ProductDateFilter filter = new ProductDateFilter();
                        filter.setRouteId(routeId);
                        filter.setPromotionId(promotionId);
                        return RouteAPI.getRouteDates(filter);
                    }
                })
                .subscribe(new APIUtils.Result<List<ProductDate>>() {
                    @Override
                    public void error(String message) {
                        showErrorMessage(message);
                    }

                    @Override
                    public void success(List<ProductDate> list) {
                        // Only the first date returned is used. If its stock is 0 the user is told
                        // no tickets are left, and a null or empty list goes through error() with
                        // the same message.
                        if (list != null && list.size() >= 1) {
                            if (list.get(0).getStockNum()==0){
                                showErrorMessage("已经没有余票了");
                                return;
                            }
                            // The first date's day string is converted with Util.getDate and
                            // passed on as the "month" extra.
                            routeDate=Util.getDate(list.get(0).getDayDate());
                            gotoOrderActivity(promotionId,routeId,list.get(0).getOrderMax(),routeDate,promotion.getChangeRule());
                        } else {
                            error("已经没有余票了");
                        }
                    }
                });

    }
    /**
     * Opens the order page as a ROUTE order, with the route id under "id", the date under "month",
     * the change rule, the promotion id and the date's order maximum.
     */
    public void gotoOrderActivity(long promotionId, long routeId,int orderMax,Date month,String changeRule) {
        Intent intent = new Intent(this, PlacingOrderActivity.class);
        intent.putExtra("type", Order.OrderType.ROUTE).putExtra("id", routeId).putExtra("month", month)
                .putExtra("changeRule", changeRule)
                .putExtra("promotion_id",promotionId)
                .putExtra("order_max",orderMax);
        startActivity(intent);
    }

}
