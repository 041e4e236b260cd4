package com.bellelia.zhonghua.zhdj.contract;

/**
 * 消息页的未读数：聊天、咨询、系统消息，以及主界面底部标签上的总数。
 */
public interface MessageFragmentContract {

    interface View extends BaseContract.View {

        void showChatCount(int count);

        void showConsultCount(int count);

        void showMessageCount(int count);

        void showParentActivityUnreadCount(int count);
    }

    interface Presenter extends BaseContract.Presenter<View> {

        void updateChatCount();

        void updateConsultCount();

        void updateUnreadMessageCount();

        void updateParentActivityUnreadCount();
    }
}
