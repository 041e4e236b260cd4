/*
 * Defines the calls between the recommendation list screen and its presenter. requestData reports
 * whether a request was started, and its clear flag comes back in dataReceived or loadFailed so
 * the view can tell a reload from a further page.
 */
package com.bellelia.zhonghua.zhdj.main.route.recommendation;

import android.content.Intent;

import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.model.Recommendation;

import java.util.List;

interface RecommendationContract {
    interface Presenter extends BaseContract.Presenter<View> {
        boolean requestData(boolean clear);
        boolean prepareIntent(Intent intent, Recommendation recommendation);
    }

    interface View extends BaseContract.View {
        void refresh();
        void dataReceived(List<Recommendation> routes, boolean clear);
        void loadFailed(boolean clear, String msg);
    }
}
