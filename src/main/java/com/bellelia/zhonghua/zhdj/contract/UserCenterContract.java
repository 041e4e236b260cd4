package com.bellelia.zhonghua.zhdj.contract;

import com.bellelia.zhonghua.zhdj.model.Achievement;
import com.bellelia.zhonghua.zhdj.model.UserInfo;

/**
 * 个人中心：今日业绩、本月收入和个人资料。
 */
public interface UserCenterContract {

    interface View extends BaseContract.View {

        void todayAchievementDataReceived(Achievement achievement);

        void monthIncomeReceived(int income);

        void userInfoReceived(UserInfo userInfo);
    }

    interface Presenter extends BaseContract.Presenter<View> {

        void getTodayAchievementData(long userId);

        void getMonthIncome();

        void getUserInfo(long userId);
    }
}
