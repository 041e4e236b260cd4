/*
 * Defines the two roles of the route filter screen: the presenter reads the filter from the launch
 * intent, loads port names for the view and writes the edited filter into a result intent.
 */
package com.bellelia.zhonghua.zhdj.main.route.routefilter;

import android.content.Intent;

import com.bellelia.zhonghua.zhdj.contract.BaseContract;

interface RouteFilterContract {

    interface View extends BaseContract.View {

        void dataReceived(String[] ports);

        void loadFailed(String message);
    }

    interface Presenter extends BaseContract.Presenter<View> {

        void init(Intent intent);

        void requestData();

        void prepareReturnIntent(Intent intent, String date, String daysStart, String daysEnd, String style, String port, String low, String high);
    }
}
