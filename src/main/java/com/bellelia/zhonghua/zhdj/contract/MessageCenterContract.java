package com.bellelia.zhonghua.zhdj.contract;

import com.bellelia.zhonghua.zhdj.model.MessageListItem;

import java.util.List;

/**
 * 消息中心：分页消息列表和全部标为已读。
 */
public interface MessageCenterContract {

    interface View extends BaseContract.View {

        void msgListReceived(List<MessageListItem> list);

        void setAllReadSuccess();
    }

    interface Presenter extends BaseContract.Presenter<View> {

        void getMsgList(long userId, int pageNumber, int pageSize);

        void setAllRead(long userId);
    }
}
