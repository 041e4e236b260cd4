/*
 * Holds the recommendation passed from the list screen, loads its routes, and turns a grid tap or
 * a share request into an action. initByIntent must come first, because it parses the
 * recommendation from JSON and puts its classic id into the route filter that requestData sends.
 * Each successful load stores the route list, which prepareIntent later uses to find the route
 * behind a tapped cell. The subscription field allows one route request at a time.
 */
package com.bellelia.zhonghua.zhdj.main.route.recommendationdetail;

import android.content.Intent;

import com.google.gson.Gson;
import com.bellelia.zhonghua.zhdj.Constant;
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.api.PreferManager;
import com.bellelia.zhonghua.zhdj.api.RecommendationAPI;
import com.bellelia.zhonghua.zhdj.model.ProductType;
import com.bellelia.zhonghua.zhdj.model.Recommendation;
import com.bellelia.zhonghua.zhdj.model.RecommendationRouteFilter;
import com.bellelia.zhonghua.zhdj.model.Route;
import com.bellelia.zhonghua.zhdj.presenters.BasePresenter;
import com.bellelia.zhonghua.zhdj.utils.Util;

import java.util.List;

import rx.Subscription;

final class RecommendationDetailPresenter extends BasePresenter<RecommendationDetailContract.View> implements RecommendationDetailContract.Presenter {
    /**
     * Non-null while a route request is pending; both callbacks clear it.
     */
    private Subscription subscription;
    private Subscription favorSubscription;
    private RecommendationRouteFilter filter = new RecommendationRouteFilter();

    private Recommendation recommendation;
    /**
     * Routes from the last successful load; null until then.
     */
    private List<Route> routeList;

    @Override
    public boolean requestData() {
        // A pending request is kept rather than cancelled, so a second pull during a load gets
        // false and the view stops its own spinner.
        if (subscription != null) {
            return false;
        }

        subscription = RecommendationAPI.getClassicRouteList(filter).subscribe(new APIUtils.Result<List<Route>>() {
            @Override
            public void success(List<Route> result) {
                subscription = null;
                // Stored whether or not the view is still attached, so later grid taps map to
                // these routes.
                routeList = result;
                if (isViewAttached()) {
                    getView().dataReceived(recommendation, routeList);
                }
            }

            @Override
            public void error(String message) {
                subscription = null;
                if (isViewAttached()) {
                    getView().loadFailed(message);
                }
            }
        });
        return true;
    }

    @Override
    public void initByIntent(Intent intent) {
        String recommendationJson = intent.getStringExtra("key_recommendation");
        // Reads the JSON that RecommendationPresenter.prepareIntent wrote under the same key.
        recommendation = new Gson().fromJson(recommendationJson, Recommendation.class);
        filter.setClassicId(recommendation.getClassicId());
    }

    @Override
    public boolean prepareIntent(Intent intent, int position) {
        // Rejects positions past the loaded list. With 3 routes, position 3 fails and shows an
        // error instead of starting the product screen.
        if (routeList == null || routeList.size() <= position) {
            if (isViewAttached()) {
                getView().showErrorMessage("内部错误");
            }
            return false;
        }

        ProductType type = new ProductType();
        type.setId(routeList.get(position).getRouteId());
        type.setType(ProductType.Type.ROUTE);
        // The product screen receives the route id typed as ROUTE, plus a flag marking that it was
        // opened from a recommendation.
        intent.putExtra("key_product_type", type);
        intent.putExtra("key_from_recommendation", true);
        return true;
    }

    @Override
    public void share() {
        String url = "http://app.example/client/app/service/prod/html/shareClassicDetail?classicId=" + recommendation.getClassicId();
        // The user id is appended only when logged in, so a guest's share link carries just the
        // classic id.
        if (PreferManager.getInstance(getContext()).getLoginStatus()) {
            url += "&userId=" + PreferManager.getInstance(getContext()).getDefaultUserBean().getUserId();
        }

        // The share call passes the recommendation title, a fixed label, the built link, null and
        // the recommendation product type constant to Util.showShare.
        Util.showShare(getContext(), recommendation.getTitle(), "精品路线", url, null, Constant.PRODUCT_TYPE_RECOMMENDATION);
    }
}
