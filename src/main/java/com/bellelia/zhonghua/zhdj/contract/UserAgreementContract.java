package com.bellelia.zhonghua.zhdj.contract;

import com.bellelia.zhonghua.zhdj.model.UserAgreement;

/**
 * 用户协议。
 */
public interface UserAgreementContract {

    interface View extends BaseContract.View {

        void userAgreementReceived(UserAgreement userAgreement);
    }

    interface Presenter extends BaseContract.Presenter<View> {

        void getUserAgreement();
    }
}
