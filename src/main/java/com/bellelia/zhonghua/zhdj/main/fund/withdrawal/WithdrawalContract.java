/*
 * Defines the calls between the withdrawal screen and its presenter. The view asks for account
 * data or a withdrawal, and the presenter answers with account info, an error message or success.
 */
package com.bellelia.zhonghua.zhdj.main.fund.withdrawal;

import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.model.FundAccountInfo;

interface WithdrawalContract {

    interface View extends BaseContract.View {

        void refresh();

        void updateAccountInfo(FundAccountInfo accountInfo);

        void withdrawSuccess();
    }

    interface Presenter extends BaseContract.Presenter<View> {

        void requestData();

        void requestWithdrawal(int amount);
    }
}
