/*
 * Loads route search results page by page from RouteAPI, using a RouteListFilter restored from an
 * intent. It also updates the sort orders and picks which options UI the view opens, based on the
 * stored user type. init must run first; it clears all three sort orders and keeps the other
 * fields as passed. requestData works like the note search: a clearing call restarts at page 1 and
 * cancels the pending call, otherwise only one request runs at a time.
 */
package com.bellelia.zhonghua.zhdj.presenters;

import android.content.Intent;

import com.google.gson.Gson;
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.api.PreferManager;
import com.bellelia.zhonghua.zhdj.api.RouteAPI;
import com.bellelia.zhonghua.zhdj.contract.SearchResultContract;
import com.bellelia.zhonghua.zhdj.model.Route;
import com.bellelia.zhonghua.zhdj.model.RouteListFilter;
import com.bellelia.zhonghua.zhdj.model.User;

import java.util.List;

import rx.Subscription;

public class SearchResultPresenter extends BasePresenter<SearchResultContract.View>
        implements SearchResultContract.Presenter{
    private RouteListFilter filter;
    private Subscription subscription;
    @Override
    public void init(Intent intent) {
        String json=intent.getStringExtra("key_route_list_filter");
        filter=new Gson().fromJson(json, RouteListFilter.class);
        // The page number is not reset here, so it comes from the JSON until a clearing
        // requestData sets it to 1.
        filter.setPriceOrder(null);
        filter.setSaleOrder(null);
        //关注度排序
        filter.setAttentionOrder(null);
    }

    @Override
    public void prepareIntent(Intent intent) {
        intent.putExtra("key_route_list_filter",
                new Gson().toJson(filter, RouteListFilter.class));
    }

    @Override
    public void clearIntent(Intent intent, boolean key) {
        String searchedKey=getSearchKey();
        // The new filter keeps only the destination, so sort orders and page fields are unset in
        // the intent this produces.
        filter=new RouteListFilter();
        filter.setDestnAddr(searchedKey);
        prepareIntent(intent);
    }

    @Override
    public String getSearchKey() {
        return filter.getDestnAddr();
    }

    @Override
    public void setOrders(int saleOrder, int priceOrder, int attentionOrder) {
        // Zero means no ordering and is stored as null; any other value is kept. For example,
        // setOrders(1, 0, 0) sets sale order 1 and clears the price and attention orders. The
        // current page is left alone, so a clearing requestData is needed to restart the list in
        // the new order.
        filter.setSaleOrder(saleOrder == 0 ? null : saleOrder);
        filter.setPriceOrder(priceOrder == 0 ? null : priceOrder);
        //关注排序
        filter.setAttentionOrder(attentionOrder == 0 ? null : attentionOrder);
    }

    @Override
    public boolean requestData(final boolean clearPrevious) {
        if(clearPrevious){
            if(subscription!=null)
                subscription.unsubscribe();
            filter.setPageNumber(1);
        }else{
            // While a load is pending, a non-clearing request returns false, so the caller can
            // tell its load-more was skipped.
            if(subscription!=null)
                return false;
        }
        subscription=RouteAPI.getRouteList(filter).subscribe(new APIUtils.Result<List<Route>>() {
            @Override
            public void error(final String message) {
                subscription=null;
                if(isViewAttached())
                    getView().loadFailed(clearPrevious, message);
            }

            @Override
            public void success(List<Route> result) {
                subscription=null;

                // step the page number by 1
                filter.setPageNumber(filter.getPageNumber()+1);
                if (isViewAttached()) {
                    getView().dataReceived(result, clearPrevious);
                }
            }
        });

        return true;
    }

    @Override
    public void optionsClicked() {
        if (!isViewAttached()) {
            return;
        }
        // Users of type DS or DB get the options popup; every other type, including null, goes to
        // the filter activity.
        User.UserType type = PreferManager.getInstance(getContext()).getUserType();
        if (type == User.UserType.DS || type == User.UserType.DB) {
            getView().showOptionsPopup();

        } else {
            getView().gotoFilterActivity();
        }
    }
}
