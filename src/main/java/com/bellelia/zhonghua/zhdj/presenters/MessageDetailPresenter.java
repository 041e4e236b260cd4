/*
 * Fetches the detail of a single message by id and passes it to the view's msgDetailReceived. The
 * subscription field blocks repeat requests until the pending one finishes; on error the view's
 * loading indicator is stopped and the message is shown as a short toast.
 */
package com.bellelia.zhonghua.zhdj.presenters;

import android.widget.Toast;

import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.api.UserAPI;
import com.bellelia.zhonghua.zhdj.contract.MessageDetailContract;
import com.bellelia.zhonghua.zhdj.model.MessageDetail;

import java.util.HashMap;

import rx.Subscription;

public class MessageDetailPresenter extends BasePresenter<MessageDetailContract.View>
        implements MessageDetailContract.Presenter {

    private Subscription subscription;

    @Override
    public void requestMsgDetail(long id) {
        if (subscription != null) return;

        HashMap<String, Object> body = new HashMap<>();
        // The id is sent under the key "msgId" in a plain map body.
        body.put("msgId", id);

        subscription = UserAPI.getMsgDetail(body)
                .subscribe(new APIUtils.Result<MessageDetail>() {
                    @Override
                    public void error(String msg) {
                        getView().stopLoadingView();
                        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                        subscription = null;
                    }

                    @Override
                    public void success(MessageDetail messageDetail) {
                        getView().msgDetailReceived(messageDetail);
                        subscription = null;
                    }
                });
    }
}
