/*
 * Loads the route home screen's data: a paged route list, the promotion list and the index-page
 * configuration of bus, icon and carousel sets. It also turns taps on those items into navigation
 * calls on the view. One shared filter holds the paging state. A clearing load cancels any pending
 * list request and resets to page 1, an appending load is refused while one is pending, and each
 * successful load moves the page forward. Every view callback first checks isViewAttached, so
 * responses that arrive after the view detaches are dropped.
 */
package com.bellelia.zhonghua.zhdj.main.route.mainfragment;

import android.content.Intent;

import com.google.gson.Gson;
import com.bellelia.zhonghua.zhdj.Constant;
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.api.OtherAPI;
import com.bellelia.zhonghua.zhdj.api.PreferManager;
import com.bellelia.zhonghua.zhdj.api.RouteAPI;
import com.bellelia.zhonghua.zhdj.model.IdxSet;
import com.bellelia.zhonghua.zhdj.model.ProductType;
import com.bellelia.zhonghua.zhdj.model.Promotion;
import com.bellelia.zhonghua.zhdj.model.Route;
import com.bellelia.zhonghua.zhdj.model.RouteListFilter;
import com.bellelia.zhonghua.zhdj.model.User;
import com.bellelia.zhonghua.zhdj.presenters.BasePresenter;
import com.bellelia.zhonghua.zhdj.utils.Util;

import java.util.List;

import rx.Subscription;

final class RoutePresenter extends BasePresenter<RouteContract.View>
        implements RouteContract.Presenter {
    /**
     * Shared by every requestData call; its page number is always the next page to fetch, not the
     * last one loaded.
     */
    private RouteListFilter filter = new RouteListFilter();
    private Subscription subscription;

    public RoutePresenter() {
        // Paging starts at 1 with 10 routes per page, so after a refresh the first successful load
        // leaves the page at 2 for the next append.
        filter.setPageNumber(1);
        filter.setPageSize(10);
    }

    /**
     * Returns false only when an append is asked for while a list request is still pending; in
     * every other case it starts a request and returns true.
     */
    @Override
    public boolean requestData(final boolean isClear) {
        // 判断是否正在请求
        if (isClear) {
            // Unsubscribing drops the older response, so it can neither advance the page nor
            // deliver stale rows after the reset to page 1.
            if (subscription != null) subscription.unsubscribe();
            filter.setPageNumber(1);
        } else {
            // A non-null subscription means a request is in flight, because both callbacks set it
            // back to null.
            if (subscription != null) return false;
        }
        subscription = RouteAPI.getRouteList(filter)
                .subscribe(new APIUtils.Result<List<Route>>() {
                    @Override
                    public void error(String msg) {
                        // Clearing lets the next append go ahead, and the page is not advanced, so
                        // a retry asks for the same page again.
                        subscription = null;
                        if (isViewAttached()) getView().loadFailed(isClear, msg);
                    }

                    @Override
                    public void success(List<Route> result) {
                        // Example: a refresh fetches page 1, this success moves the filter to page
                        // 2, and the next append fetches page 2.
                        subscription = null;
                        // 更新页码
                        filter.setPageNumber(filter.getPageNumber() + 1);

                        if (isViewAttached()) getView().dataReceived(result, isClear);
                    }
                });
        return true;
    }

    @Override
    public void requestPromotion() {
        // This request is not tracked, so repeated calls are not cancelled and each response
        // reaches the view in turn.
        RouteAPI.getPromotionList()
                .subscribe(new APIUtils.Result<List<Promotion>>() {
                    @Override
                    public void error(String msg) {
                        if (isViewAttached()) getView().showErrorMessage(msg);
                    }

                    @Override
                    public void success(List<Promotion> result) {
                        if (isViewAttached()) getView().promotionReceived(result);
                    }
                });
    }

    @Override
    public void prepareSearchIntent(Intent data, Integer region, String searchText) {
        // This local filter hides the field, so the search intent gets a fresh filter with only
        // region and destination text, and the home paging state is left alone.
        RouteListFilter filter = new RouteListFilter();
        filter.setRegionCode(region);
        filter.setDestnAddr(searchText);
        data.putExtra("key_route_list_filter",
                new Gson().toJson(filter, RouteListFilter.class));
        // With CLEAR_TOP, if the target activity is already in the task, the activities above it
        // are closed instead of a new copy being stacked.
        data.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Override
    public void share() {
        // Sharing happens only for a logged-in user; otherwise the call does nothing. The link
        // embeds the user id and goes out with the company name, a fixed title, the head image and
        // the "other" product type.
        if (PreferManager.getInstance(getContext()).getLoginStatus()) {
            User user = PreferManager.getInstance(getContext()).getDefaultUserBean();
            String mUrl =
                    "http://share.example/app/service/prod/html/shareIndex?userId="
                            + user.getUserId();
            String companyName = user.getCompanyName();
            String title = "一起开启新的旅程";
            String imageUrl = user.getHeadImg();
            int code = Constant.PRODUCT_TYPE_OTHER;

            Util.showShare(getContext(), companyName, title, mUrl, imageUrl, code);
        }
    }

    @Override
    public void requestIdxSet() {
        OtherAPI.getIdxSet()
                .subscribe(new APIUtils.Result<IdxSet>() {
                    @Override
                    public void error(String msg) {
                        if (isViewAttached()) getView().showErrorMessage(msg);

                    }

                    @Override
                    public void success(IdxSet result) {
                        // One response fills all three areas of the index page at once.
                        if (isViewAttached()) {
                            getView().busSetReceived(result.busSet);
                            getView().iconSetReceived(result.iconSet);
                            getView().imagesReceived(result.carouselSet);
                        }
                    }
                });
    }

    @Override
    public void busItemClick(IdxSet.Bus bus) {
        idxSetClick(bus);
    }

    @Override
    public void iconItemClick(IdxSet.Icon icon) {
        idxSetClick(icon);
    }

    @Override
    public void headerItemClicked(IdxSet.Idx_Carousel idx) {
        idxSetClick(idx);
    }

    @Override
    public void idxSetClick(IdxSet.IdxSet_Item item) {
        // A null item is ignored.
        if (item == null) return;
        /*
        判断是否URL跳转
         */
        if ((item.getUrlH5() != null) && !item.getUrlH5().equals("")) {
            // A non-empty H5 URL takes priority: the web page opens and the redirect and product
            // types are never checked.
            if (isViewAttached()) getView().gotoH5Activitiy(item.getUrlH5());
            return;
        }

        // Redirect type "1" opens a product detail page built from busId and the product type;
        // "3", "5" and "7" open the promotion list, the ticket list and the recommendations.
        if (item.getRedirectType().equals("1")) {
            // 根据不同商品类型跳转到相应页面，这个需要传入productId和productType
            ProductType productType = new ProductType();
            switch (item.getProductType()) {
                // 跳转到routedetail

                case "1":
                    // busId is parsed with Integer.valueOf, so a non-numeric id throws
                    // NumberFormatException here.
                    productType.setId(Integer.valueOf(item.getBusId()));
                    productType.setType(ProductType.Type.ROUTE);
                    if (isViewAttached()) getView().gotoProductDetailActivity(productType);
                    break;
                // 跳转到tickdetail
                case "2":
                    productType.setId(Integer.valueOf(item.getBusId()));
                    productType.setType(ProductType.Type.TICKETS);
                    if (isViewAttached()) getView().gotoProductDetailActivity(productType);
                    break;
                // Product types other than "1" and "2" under redirect "1" lead nowhere.
                default:
                    break;
            }
        } else if (item.getRedirectType().equals("3")) {
            // 跳转到promotionlist
            if (isViewAttached()) getView().gotoPromotionListActivity();
        } else if (item.getRedirectType().equals("5")) {
            // 跳转到ticklist
            if (isViewAttached()) getView().gotoTicketListActivity();
        } else if(item.getRedirectType().equals("7")) {
            // 跳转到推荐
            if(isViewAttached()) getView().gotoRecommendationActivity();
        } else {
            // Any other redirect type falls back on product type. For example, redirect "2" with
            // product "1" opens search with an empty first argument, the item title and the item
            // id, and product "2" opens the ticket list.
            switch (item.getProductType()) {
                case "1":
                    if (isViewAttached()) getView().gotoSearchActivityByIdxSet("", item.getTitle(),item.getId());
                    break;
                // 跳转到ticklist
                case "2":
                    if (isViewAttached()) getView().gotoTicketListActivity();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void requestImages() {

    }
}
