/*
 * Sends a user's feedback text through UserAPI and reports the outcome to the view as a Body. Only
 * one submission runs at a time: calls made while one is pending are ignored until a callback
 * clears the subscription.
 */
package com.bellelia.zhonghua.zhdj.presenters;

import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.api.Body;
import com.bellelia.zhonghua.zhdj.api.UserAPI;
import com.bellelia.zhonghua.zhdj.contract.FeedbackContract;

import java.util.HashMap;

import rx.Subscription;

/**
 * 意见反馈的FeedBackPresenter
 */
public class FeedbackPresenter extends BasePresenter<FeedbackContract.View> implements FeedbackContract.Presenter {

    private Subscription subscription;

    @Override
    public void submitFeedback(long userId, String content) {
        if (subscription != null){
            return;
        }
        HashMap body = new HashMap<>();
        body.put("userId",userId);
        body.put("content",content);
        subscription = UserAPI.submitFeedback(body).subscribe(new APIUtils.Result<Object>() {

            @Override
            public void error(String errorMessage) {
                // Failure is reported as flag -1 together with the error message. Success is flag
                // 1 with no message, so the view can branch on the flag alone.
                Body result = new Body();
                result.setFlag(-1);
                result.setMessage(errorMessage);
                getView().submitResponse(result);
                subscription = null;
            }

            @Override
            public void success(Object data) {
                Body result = new Body();
                result.setFlag(1);
                getView().submitResponse(result);
                subscription = null;
            }
        });
    }
}
