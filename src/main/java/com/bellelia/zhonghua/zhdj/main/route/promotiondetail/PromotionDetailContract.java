/*
 * Contract between the promotion detail screen and its presenter. The presenter reads the intent,
 * loads the promotion, ticks the countdown, places orders and shares. The view shows the
 * promotion, updates the confirm button and opens the order screen with the promotion, route,
 * order limit, date and change rule.
 */
package com.bellelia.zhonghua.zhdj.main.route.promotiondetail;

import android.content.Intent;

import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.model.Promotion;

import java.util.Date;

interface PromotionDetailContract {
    interface View extends BaseContract.View {
        void refresh();

        void promotionReceived(Promotion promotion);

        void gotoOrderActivity(long promotionId, long routeId, int orderMax, Date categoryTime,
                               String changeRule);

        void updateButton(Promotion data);
    }

    interface Presenter extends BaseContract.Presenter<View> {
        boolean requestPromotion();

        void order();

        void initWithIntent(Intent data);

        void refreshTimer();

        void share(long promotionId, long routeId, double promotionPrice);
    }
}
