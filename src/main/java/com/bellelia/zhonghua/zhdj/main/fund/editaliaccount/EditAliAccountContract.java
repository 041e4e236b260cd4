/*
 * Pairs the account screen's view and presenter: the view triggers requests through Presenter,
 * which answers through one View callback per outcome.
 */
package com.bellelia.zhonghua.zhdj.main.fund.editaliaccount;

import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.model.FundAccountInfo;

interface EditAliAccountContract {
    interface View extends BaseContract.View {
        void refresh();

        void updateIncomeInfo(FundAccountInfo info);

        void verifyCodeSent();

        void aliAccountSaved();
    }

    interface Presenter extends BaseContract.Presenter<View> {
        void requestIncomeInfo();

        void requestValidateCode(String phoneNumber);

        /**
         * Argument order is name, account, phone, code, and the activity passes its fields in this
         * order.
         */
        void saveAliAccount(String name, String aliAccount, String phoneNumber, String validateCode);
    }
}
