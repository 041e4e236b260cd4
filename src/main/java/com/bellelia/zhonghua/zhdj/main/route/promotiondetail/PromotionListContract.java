/*
 * Pairs the list screen with its presenter: the presenter's requestPromotion answers through the
 * view's promotionReceived, or through an error message.
 */
package com.bellelia.zhonghua.zhdj.main.route.promotiondetail;

import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.model.Promotion;

import java.util.List;

interface PromotionListContract {
    interface View extends BaseContract.View {
        void refresh();
        void promotionReceived(List<Promotion> promotions);
    }

    interface Presenter extends BaseContract.Presenter<View> {
        void requestPromotion();
    }
}
