/*
 * Sets withdraw button visibility from the stored user type and fetches the income summary. One
 * subscription field ensures only one fetch is in flight at a time.
 */
package com.bellelia.zhonghua.zhdj.main.fund.income;

import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.api.FundAPI;
import com.bellelia.zhonghua.zhdj.api.PreferManager;
import com.bellelia.zhonghua.zhdj.model.FundIncomeSummary;
import com.bellelia.zhonghua.zhdj.model.User;
import com.bellelia.zhonghua.zhdj.presenters.BasePresenter;

import rx.Subscription;

final class IncomePresenter extends BasePresenter<IncomeContract.View> implements IncomeContract.Presenter {
    private Subscription infoSubs;

    @Override
    public void updateByUserType() {
        if(isViewAttached()){
            User.UserType type = PreferManager.getInstance(getContext()).getUserType();
            // DS and C hide the button, while DB, E and DI show it. Any other type leaves the
            // visibility as it was.
            switch (type){
                case DS:
                case C:
                    getView().updateWithdrawBtnVisibility(false);
                    break;
                case DB:
                case E:
                case DI:
                    getView().updateWithdrawBtnVisibility(true);
                    break;
            }
        }
    }

    @Override
    public void requestIncomeInfo() {
        // A refresh while a fetch is still pending sends nothing new; the pending result updates
        // the view.
        if(infoSubs != null) return;
        infoSubs = FundAPI.getMyIncome().subscribe(new APIUtils.Result<FundIncomeSummary>() {
            @Override
            public void error(String msg) {
                // The field is cleared before the attach check, so the next start can fetch again
                // even if this view was gone.
                infoSubs = null;
                if(isViewAttached()){
                    getView().showErrorMessage("网络错误："+msg);
                }
            }

            @Override
            public void success(FundIncomeSummary result) {
                infoSubs = null;
                if(isViewAttached())
                    getView().updateIncomeInfo(result);
            }
        });
    }
}
