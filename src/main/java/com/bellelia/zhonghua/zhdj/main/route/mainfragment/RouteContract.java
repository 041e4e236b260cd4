/*
 * Pairs the home route page with its presenter. The presenter requests icons, carousel images, the
 * bus set, promotions and the route list, and the view receives each result through its own
 * callback. Clicks on page items are passed to the presenter, and the view exposes a goto method
 * for each target screen.
 */
package com.bellelia.zhonghua.zhdj.main.route.mainfragment;

import android.content.Intent;

import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.model.IdxSet;
import com.bellelia.zhonghua.zhdj.model.ProductType;
import com.bellelia.zhonghua.zhdj.model.Promotion;
import com.bellelia.zhonghua.zhdj.model.Route;

import java.util.List;

interface RouteContract {
    interface View extends BaseContract.View {

        void iconSetReceived(List<IdxSet.Icon> data);

        void imagesReceived(List<IdxSet.Idx_Carousel> data);


        void busSetReceived(List<IdxSet.Bus> data);


        void promotionReceived(List<Promotion> data);

        /**
         * dataReceived and loadFailed carry the same isRefresh flag that requestData takes, so
         * each result can be matched to the kind of request that produced it.
         */
        void dataReceived(List<Route> data, boolean isRefresh);

        void loadFailed(boolean isRefresh, String msg);

        void refresh();

        void gotoProductDetailActivity(ProductType item);

        void gotoH5Activitiy(String url);

        void gotoRecommendationActivity();

        void gotoSearchActivityByIdxSet(String keywords, String busLabel, int idxSetId);

        void gotoPromotionListActivity();

        void gotoTicketListActivity();

        void toggleShareButtonVisibility();
    }

    interface Presenter extends BaseContract.Presenter<RouteContract.View> {

        void requestIdxSet();

        void requestImages();

        void requestPromotion();

        /**
         * 请求数据
         *
         * @param isRefresh 是否是刷新
         */
        boolean requestData(boolean isRefresh);

        void busItemClick(IdxSet.Bus item);

        void iconItemClick(IdxSet.Icon item);

        void headerItemClicked(IdxSet.Idx_Carousel item);

        void prepareSearchIntent(Intent intent, Integer region, String searchText);

        void idxSetClick(IdxSet.IdxSet_Item item);

        void share();
    }
}
