/*
 * Links the withdrawal list view and presenter: the presenter loads a page on request, and the
 * view receives it or an error, with isClear marking a restart from page one.
 */
package com.bellelia.zhonghua.zhdj.main.fund.withdrawallist;

import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.model.FundWithdrawalItem;

import java.util.List;

interface WithdrawalListContract {
    interface View extends BaseContract.View{
        void refresh();
        void dataReceived(List<FundWithdrawalItem> data, boolean isClear);
        void loadFailed(boolean isClear, String message);
    }
    interface Presenter extends BaseContract.Presenter<WithdrawalListContract.View>{
        void requestWithdrawalList(boolean isClear);
    }
}
