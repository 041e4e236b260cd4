package com.bellelia.zhonghua.zhdj.contract;

import com.bellelia.zhonghua.zhdj.model.Achievement;

/**
 * 业绩管理：按日 / 月 / 年查看业绩。
 */
public interface AchievementManagementContract {

    interface View extends BaseContract.View {

        void dataReceived(Achievement achievement);
    }

    interface Presenter extends BaseContract.Presenter<View> {

        /**
         * @param type 统计周期
         */
        void getAchievementData(long id, char type);
    }
}
