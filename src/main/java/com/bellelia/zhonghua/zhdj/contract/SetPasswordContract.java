package com.bellelia.zhonghua.zhdj.contract;

import com.bellelia.zhonghua.zhdj.model.User;

/**
 * 设置密码：注册或重置密码。
 */
public interface SetPasswordContract {

    interface View extends BaseContract.View {

        void registerSuccess();

        void resetSuccess();
    }

    interface Presenter extends BaseContract.Presenter<View> {

        void register(User.RegisterBody registerBody);

        void resetPassword(String phoneNo, String password);
    }
}
