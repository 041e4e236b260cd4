package com.bellelia.zhonghua.zhdj.contract;

import com.bellelia.zhonghua.zhdj.model.User;

/**
 * 手机号 + 密码登录。
 */
public interface LoginContract {

    interface View extends BaseContract.View {

        void loginSuccess(User user);
    }

    interface Presenter extends BaseContract.Presenter<View> {

        void login(String phoneNo, String password, String pushId);
    }
}
