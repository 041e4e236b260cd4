/*
 * Fetches the whole promotion list each time requestPromotion is called and passes either the list
 * or the error message to the view. Both results are dropped if no view is attached. Nothing
 * tracks a pending request, so every call starts a new one.
 */
package com.bellelia.zhonghua.zhdj.main.route.promotiondetail;

import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.api.RouteAPI;
import com.bellelia.zhonghua.zhdj.model.Promotion;
import com.bellelia.zhonghua.zhdj.presenters.BasePresenter;

import java.util.List;

public class PromotionListPresenter extends BasePresenter<PromotionListContract.View> implements PromotionListContract.Presenter {

    @Override
    public void requestPromotion() {
        RouteAPI.getPromotionList().subscribe(new APIUtils.Result<List<Promotion>>() {
            @Override
            public void error(String errorMsg) {
                if (isViewAttached())
                    getView().showErrorMessage(errorMsg);
            }

            @Override
            public void success(List<Promotion> serviceResult) {
                // The list is passed on as received; promotionReceived handles null or empty
                // lists.
                if (isViewAttached())
                    getView().promotionReceived(serviceResult);
            }
        });
    }
}
