/*
 * Loads a page of the user's messages and marks all of the user's messages as read, each through
 * an API call whose result goes to the view. Both methods share one subscription field as an
 * in-flight marker, so while either request is pending any call to either method is dropped. An
 * error stops the view's loading indicator and shows the message as a short toast.
 */
package com.bellelia.zhonghua.zhdj.presenters;

import android.widget.Toast;

import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.api.UserAPI;
import com.bellelia.zhonghua.zhdj.contract.MessageCenterContract;
import com.bellelia.zhonghua.zhdj.model.MessageListItem;

import java.util.HashMap;
import java.util.List;

import rx.Subscription;

public class MessageCenterPresenter extends BasePresenter<MessageCenterContract.View> implements MessageCenterContract.Presenter {

    /**
     * Non-null exactly while a request from either method is pending; each callback sets it back
     * to null.
     */
    private Subscription subscription;

    @Override
    public void getMsgList(long userId, int pageNumber, int pageSize) {
        if (subscription != null) return;

        MessageListItem.Body body = new MessageListItem.Body();
        body.setUserId(userId);
        body.setPageNumber(pageNumber);
        body.setPageSize(pageSize);

        subscription = UserAPI.getMsgList(body)
                .subscribe(new APIUtils.Result<List<MessageListItem>>() {
                    @Override
                    public void error(String msg) {
                        getView().stopLoadingView();
                        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                        subscription = null;
                    }

                    @Override
                    public void success(List<MessageListItem> messageListItems) {
                        getView().msgListReceived(messageListItems);
                        subscription = null;
                    }
                });
    }

    @Override
    public void setAllRead(long userId) {
        if (subscription != null) return;

        HashMap<String, Object> body = new HashMap<>();
        // Only the user id is sent, so the request covers every message of that user rather than a
        // chosen set.
        body.put("userId", userId);

        subscription = UserAPI.setAllRead(body).subscribe(new APIUtils.Result<Object>() {
            @Override
            public void error(String msg) {
                getView().stopLoadingView();
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                subscription = null;
            }

            @Override
            public void success(Object o) {
                // The view receives no data here, only the notice that the call succeeded.
                getView().setAllReadSuccess();
                subscription = null;
            }
        });
    }
}
