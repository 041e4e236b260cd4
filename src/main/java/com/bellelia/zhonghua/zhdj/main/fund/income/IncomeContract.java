/*
 * Income screen contract: the view calls both presenter methods on each refresh and gets back the
 * summary and the withdraw button visibility.
 */
package com.bellelia.zhonghua.zhdj.main.fund.income;

import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.model.FundIncomeSummary;

interface IncomeContract {
    interface View extends BaseContract.View{
        void refresh();
        void updateIncomeInfo(FundIncomeSummary summary);
        void updateWithdrawBtnVisibility(boolean visible);
    }
    interface Presenter extends BaseContract.Presenter<View>{
        void updateByUserType();
        void requestIncomeInfo();
    }
}
