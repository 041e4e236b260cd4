package com.bellelia.zhonghua.zhdj.contract;

import com.bellelia.zhonghua.zhdj.model.UserInfo;

import java.util.HashMap;

/**
 * 个人基本资料的读取和保存。
 */
public interface BasicInfoContract {

    interface View extends BaseContract.View {

        void dataReceived(UserInfo userInfo);

        void saveUserInfoSuccess();
    }

    interface Presenter extends BaseContract.Presenter<View> {

        void getUserInfo(long userId);

        void saveUserInfo(long userId, HashMap<String, String> info);
    }
}
