package com.bellelia.zhonghua.zhdj.contract;

import com.bellelia.zhonghua.zhdj.model.MessageDetail;

/**
 * 消息详情。
 */
public interface MessageDetailContract {

    interface View extends BaseContract.View {

        void msgDetailReceived(MessageDetail msg);
    }

    interface Presenter extends BaseContract.Presenter<View> {

        void requestMsgDetail(long id);
    }
}
