/*
 * Defines the calls between the recommendation detail screen and its presenter. The presenter is
 * set up from the launching intent, loads routes, maps a grid position to a product intent and
 * shares. The view receives either the recommendation with its routes or an error message.
 */
package com.bellelia.zhonghua.zhdj.main.route.recommendationdetail;

import android.content.Intent;

import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.model.Recommendation;
import com.bellelia.zhonghua.zhdj.model.Route;

import java.util.List;

interface RecommendationDetailContract {
    interface Presenter extends BaseContract.Presenter<View> {
        void initByIntent(Intent intent);
        boolean requestData();
        boolean prepareIntent(Intent intent, int position);
        void share();
    }

    interface View extends BaseContract.View {
        void refresh();
        void dataReceived(Recommendation recommendation, List<Route> routes);
        void loadFailed(String msg);
    }
}
