/*
 * Drives a promotion detail screen by reading a route id and a promotion id from the launching
 * Intent, then fetching the promotion and chaining a route-date query filtered by both ids.
 * requestPromotion and order run that same two-step chain. The first shows the promotion and its
 * button state; the second checks the first date's stock and, when it is not zero, opens ordering
 * for that date. Both chains store the fetched Promotion in a shared field that refreshTimer and
 * share read, and neither of those does its main work until it is set. initWithIntent has to run
 * first, since both chains send the ids it stores.
 */
package com.bellelia.zhonghua.zhdj.main.route.promotiondetail;

import android.app.Activity;
import android.content.Intent;

import com.bellelia.zhonghua.zhdj.Constant;
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.api.PreferManager;
import com.bellelia.zhonghua.zhdj.api.RouteAPI;
import com.bellelia.zhonghua.zhdj.model.ProductDate;
import com.bellelia.zhonghua.zhdj.model.ProductDateFilter;
import com.bellelia.zhonghua.zhdj.model.Promotion;
import com.bellelia.zhonghua.zhdj.presenters.BasePresenter;
import com.bellelia.zhonghua.zhdj.utils.Util;

import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

final class PromotionDetailPresenter extends BasePresenter<PromotionDetailContract.View> implements PromotionDetailContract.Presenter {

    /**
     * Holds the pending order chain and is cleared when it completes; order() reassigns it on
     * every call.
     */
    Subscription orderSubs;
    private long promotionId;
    private long routeId;
    private Date routeDate;
    /**
     * Non-null while requestPromotion's chain is pending, which lets requestPromotion refuse to
     * start a second one.
     */
    private Subscription subs;
    /**
     * The last Promotion fetched by either chain; it stays null until the first fetch finishes.
     */
    private Promotion promotion = null;

    @Override
    public void initWithIntent(Intent intent) {
        // A missing extra yields 0, which the check below treats as invalid.
        routeId = intent.getLongExtra("route_id", 0);
        promotionId = intent.getLongExtra("promotion_id", 0);
        // If either id is 0, an error is shown and the screen is closed; the view is cast to
        // Activity, so the attached view must be an Activity.
        if (routeId == 0 || promotionId == 0) {
            if (isViewAttached()) {
                getView().showErrorMessage("无法获取秒杀产品信息…");
                ((Activity) getView()).finish();
            }
        }
    }

    @Override
    public boolean requestPromotion() {
        // Returns false and starts nothing while a request is pending; returns true once a new
        // chain is started.
        if (subs != null) return false;
        subs = RouteAPI.getPromotionDetail(promotionId, routeId).observeOn(Schedulers.computation()).flatMap(new Func1<Promotion, Observable<List<ProductDate>>>() {
            @Override
            public Observable<List<ProductDate>> call(Promotion serviceResult) {
                // The promotion is stored before the dates are requested so that success() can
                // show it afterwards.
                promotion = serviceResult;

                ProductDateFilter filter = new ProductDateFilter();
                filter.setRouteId(routeId);
                filter.setPromotionId(promotionId);
                return RouteAPI.getRouteDates(filter);
            }
        }).subscribe(new APIUtils.Result<List<ProductDate>>() {
            @Override
            public void error(String errorMsg) {
                // Cleared first so that a later call can retry after a failure.
                subs = null;
                if (isViewAttached()) getView().showErrorMessage(errorMsg);
            }

            @Override
            public void success(List<ProductDate> serviceResult) {
                subs = null;
                if (isViewAttached()) {
                    getView().promotionReceived(promotion);
                    getView().updateButton(promotion);
                }
                // The promotion has already been shown at this point; an empty or null date list
                // only adds an error and leaves routeDate unchanged.
                if (serviceResult == null || serviceResult.size() < 1) {
                    error("线路日期不正确");
                } else {
                    // Only the first returned date is used.
                    routeDate = Util.getDate(serviceResult.get(0).getDayDate());
                }
            }
        });
        return true;
    }

    @Override
    public void refreshTimer() {
        // Reapplies the button state from the cached promotion and does nothing before the first
        // fetch.
        if (promotion == null) return;
        if (isViewAttached()) getView().updateButton(promotion);
    }

    @Override
    public void order() {
        // Fetches the promotion and dates again instead of reusing the cached ones, so the stock
        // check uses current data and the cache is refreshed.
        orderSubs = RouteAPI.getPromotionDetail(promotionId, routeId).observeOn(Schedulers.computation()).flatMap(new Func1<Promotion, Observable<List<ProductDate>>>() {
            @Override
            public Observable<List<ProductDate>> call(Promotion serviceResult) {
                promotion = serviceResult;

                ProductDateFilter filter = new ProductDateFilter();
                filter.setRouteId(routeId);
                filter.setPromotionId(promotionId);
                return RouteAPI.getRouteDates(filter);
            }
        }).subscribe(new APIUtils.Result<List<ProductDate>>() {
            @Override
            public void error(String errorMsg) {
                orderSubs = null;
                if (isViewAttached()) getView().showErrorMessage(errorMsg);
            }

            @Override
            public void success(List<ProductDate> serviceResult) {
                orderSubs = null;
                if (serviceResult == null || serviceResult.size() < 1) {
                    error("已经没有余票了");
                } else {
                    // A stock count of exactly 0 shows a message and refreshes the view without
                    // navigating.
                    if (serviceResult.get(0).getStockNum() == 0) {
                        if (isViewAttached()) {
                            getView().showErrorMessage("已经没有余票了");
                            getView().refresh();
                        }
                        return;
                    }
                    routeDate = Util.getDate(serviceResult.get(0).getDayDate());
                    // Hands the first date's order maximum, its parsed date and the promotion's
                    // change rule to the order screen.
                    if (isViewAttached())
                        getView().gotoOrderActivity(promotionId, routeId, serviceResult.get(0).getOrderMax(), routeDate, promotion.getChangeRule());
                }
            }
        });
    }

    @Override
    public void share(long promotionId, long routeId, double promotionPrice) {
        String url;
        String sharePre = "http://share.example/app/service/prod/html/shareSeckillDetail?";
        // The share text, title and image all come from the cached promotion, so sharing waits
        // until one has been fetched.
        if (promotion == null) {
            if (isViewAttached()) getView().showErrorMessage("数据正在请求中,请稍后再试");
            return;
        }
        // When logged in, a userId parameter follows the '?'. When logged out, the prefix ends in
        // '?' and the next line's '&routeId=' follows it directly, giving for example
        // '?&routeId=5&seckillId=9'.
        if (PreferManager.getInstance(getContext()).getLoginStatus()) {
            url = sharePre + "userId=" + PreferManager.getInstance(getContext()).getDefaultUserBean().getUserId();
        } else {
            url = sharePre;
        }
        url = url + "&routeId=" + routeId + "&seckillId=" + promotionId;
        Util.showShare(getContext(), "限时秒杀-开始时间:" + promotion.getTrueStartTime(), promotion.getRouteName(), url, promotion.getImgUrl(), Constant.PRODUCT_TYPE_PROMOTION);
    }
}
