package com.bellelia.zhonghua.zhdj.contract;

import com.bellelia.zhonghua.zhdj.api.Body;

/**
 * 意见反馈。
 */
public interface FeedbackContract {

    interface View extends BaseContract.View {

        void submitResponse(Body response);
    }

    interface Presenter extends BaseContract.Presenter<View> {

        void submitFeedback(long userId, String content);
    }
}
