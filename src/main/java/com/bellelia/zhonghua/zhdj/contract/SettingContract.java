package com.bellelia.zhonghua.zhdj.contract;

/**
 * 设置页：退出登录。
 */
public interface SettingContract {

    interface View extends BaseContract.View {

        void logoutSuccess();
    }

    interface Presenter extends BaseContract.Presenter<View> {

        void logout(long userId);
    }
}
