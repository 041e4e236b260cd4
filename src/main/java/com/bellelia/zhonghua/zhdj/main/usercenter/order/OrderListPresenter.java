/*
 * Keeps the order list's filter state (own-orders switch, completion status, keyword, extra
 * criteria) and a page counter, and turns them into paged order-list requests. Each filter setter
 * stores its value and restarts from page one through requestOrderData, which reports results or
 * failures to the attached view. At most one list request is tracked in subs at a time. Cancelling
 * an order is a separate request that shows and hides the view's loading indicator.
 */
package com.bellelia.zhonghua.zhdj.main.usercenter.order;

import android.text.TextUtils;

import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.api.Body;
import com.bellelia.zhonghua.zhdj.api.OrderAPI;
import com.bellelia.zhonghua.zhdj.api.PreferManager;
import com.bellelia.zhonghua.zhdj.model.Order;
import com.bellelia.zhonghua.zhdj.model.User;
import com.bellelia.zhonghua.zhdj.presenters.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

final class OrderListPresenter extends BasePresenter<OrderListContract.View>
        implements OrderListContract.Presenter {

    /** 当前页 **/
    private int pageNum = 1;
    /**
     * The pending list request, or null when none is in flight; both callbacks clear it, and
     * requestOrderData treats non-null as busy for load-more calls.
     */
    private Subscription subs;
    private boolean showOnlySelfOrder = false;
    private int compStatus = 0;
    private String searchKeyword = "";
    /**
     * Replaced wholesale by updateFilterFromFilterActivity; a null map is skipped when the request
     * is built.
     */
    private Map<String, String> otherCriteria = new HashMap<>();

    @Override
    public void requestOrderData(final boolean isRefresh, boolean resetFilter) {
        // A refresh abandons any pending request and restarts at page one; a load-more (isRefresh
        // false) returns at once while a request is pending, so the same page is not fetched
        // twice.
        if (isRefresh) {
            if (subs != null) subs.unsubscribe();
            pageNum = 1;
        } else {
            if (subs != null) return;
        }
        // Reset clears the three on-screen filters and tells the view to redraw each widget;
        // otherCriteria is left as it is.
        if (resetFilter) {
            showOnlySelfOrder = false;
            if (isViewAttached()) getView().updateSelfOrderSwitch(showOnlySelfOrder);
            compStatus = 0;
            if (isViewAttached()) getView().updateCompStatusTabLayout(compStatus);
            searchKeyword = "";
            if (isViewAttached()) getView().updateSearchKeywordContent(searchKeyword);
        }

        User userBean = PreferManager.getInstance().getDefaultUserBean();
        HashMap<String, String> options = new HashMap<>();
        // Default values add no key: an empty keyword, the switch off or compStatus 0 are all
        // omitted.
        if (!TextUtils.isEmpty(searchKeyword)) options.put("searchKey", searchKeyword);
        if (showOnlySelfOrder) options.put("myOrder", "1");
        if (compStatus != 0) options.put("compStatus", String.valueOf(compStatus));
        // Put after the filter keys so its entries override them, but before userId and the paging
        // keys, which overwrite any same-named criteria.
        if (otherCriteria != null) options.putAll(otherCriteria);
        options.put("userId", userBean.getUserId());
        options.put("pageNumber", String.valueOf(pageNum));
        // Page size is fixed at 10; e.g. after two successful loads pageNum is 3, so the next
        // load-more sends pageNumber 3.
        options.put("pageSize", String.valueOf(10));

        subs = OrderAPI.getOrderList(options)
                .subscribe(new APIUtils.Result<List<Order>>() {
                    @Override
                    public void success(List<Order> orders) {
                        // Clearing subs re-enables load-more; pageNum advances only on success, so
                        // a failed page is requested again next time.
                        subs = null;
                        ++pageNum;
                        if (isViewAttached()) {
                            getView().orderDataReceived(orders, isRefresh);
                        }
                    }

                    @Override
                    public void error(String message) {
                        subs = null;
                        if (isViewAttached()) getView().loadFailed(isRefresh, message);
                    }
                });
    }

    @Override
    public void updateFilterSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
        requestOrderData(true, false);
    }

    @Override
    public void updateFilterOnlySelfOrder(boolean showOnlySelfOrder) {
        this.showOnlySelfOrder = showOnlySelfOrder;
        requestOrderData(true, false);
    }

    @Override
    public void updateFilterCompStatus(int compStatus) {
        this.compStatus = compStatus;
        requestOrderData(true, false);
    }

    @Override
    public void updateFilterFromFilterActivity(Map<String, String> otherCriteria) {
        this.otherCriteria = otherCriteria;
        requestOrderData(true, false);
    }

    @Override
    public void cancelOrder(Order order) {
        if (isViewAttached()) getView().showLoadingView();

        // Unlike the list request, this one is not stored in subs, so refreshes do not cancel it
        // and several may run at once.
        OrderAPI.service.cancelOrder(order)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Body<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().stopLoadingView();
                            getView().showErrorMessage("网络错误，请稍后重试");
                        }
                    }

                    @Override
                    public void onNext(Body<String> body) {
                        if (isViewAttached()) {
                            getView().stopLoadingView();
                            // Flag 1 is the only success value; any other flag shows the server's
                            // message, while failures reaching onError show a fixed network-error
                            // text.
                            if (body.getFlag() == 1) {
                                getView().cancelOrderSuccess();
                            } else {
                                getView().showErrorMessage(body.getMessage());
                            }
                        }
                    }
                });
    }
}
