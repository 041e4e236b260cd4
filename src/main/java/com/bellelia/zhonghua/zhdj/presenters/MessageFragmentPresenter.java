/*
 * Supplies the message tab with its unread counts. Chat and consult counts are read directly from
 * PreferManager, while the message count is fetched from the server, stored back into
 * PreferManager and then shown. updateParentActivityUnreadCount sums the stored counts, so it
 * reflects the latest fetch only if it runs after that fetch has succeeded.
 */
package com.bellelia.zhonghua.zhdj.presenters;

import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.api.PreferManager;
import com.bellelia.zhonghua.zhdj.api.UserAPI;
import com.bellelia.zhonghua.zhdj.contract.MessageFragmentContract;
import com.bellelia.zhonghua.zhdj.model.User;

import java.util.HashMap;

import rx.Subscription;

public class MessageFragmentPresenter extends BasePresenter<MessageFragmentContract.View>
        implements MessageFragmentContract.Presenter {

    /**
     * Non-null while the unread-count request is pending, so repeated calls are ignored until a
     * callback clears it.
     */
    private Subscription unreadMsgSubs;

    @Override
    public void updateChatCount() {
        if (isViewAttached())
            getView().showChatCount(PreferManager.getInstance().getChatCount());
    }

    @Override
    public void updateConsultCount() {
        if (isViewAttached())
            getView().showConsultCount(PreferManager.getInstance().getConsultCount());
    }

    @Override
    public void updateUnreadMessageCount() {
        if (unreadMsgSubs != null)
            return;

        // With no stored default user, no request is made and the view is left unchanged.
        User bean = PreferManager.getInstance().getDefaultUserBean();
        if (bean == null)
            return;

        String userId = bean.getUserId();
        HashMap<String, Object> param = new HashMap<>();
        param.put("userId", userId);

        unreadMsgSubs = UserAPI.getUnreadNum(param).subscribe(new APIUtils.Result<HashMap<String, Long>>() {
            @Override
            public void error(String msg) {
                unreadMsgSubs = null;
                if (isViewAttached())
                    getView().showErrorMessage(msg);
            }

            @Override
            public void success(HashMap<String, Long> map) {
                unreadMsgSubs = null;
                // The server count comes back under the key "num" and is cast to int before being
                // stored.
                long unreadCount = map.get("num");
                PreferManager.getInstance().setMessageCount((int) unreadCount);
                if (isViewAttached())
                    getView().showMessageCount(PreferManager.getInstance().getMessageCount());
            }
        });
    }

    @Override
    public void updateParentActivityUnreadCount() {
        int chatCount = PreferManager.getInstance().getChatCount();
        int consultCount = PreferManager.getInstance().getConsultCount();
        int msgCount = PreferManager.getInstance().getMessageCount();
        User.UserType userType = PreferManager.getInstance().getUserType();
        // Chat counts are included only for the DB and DS user types. For example, with chat 2,
        // consult 3 and message 4, a DB user sees 9 and any other type sees 7.
        int count = userType == User.UserType.DB || userType == User.UserType.DS ?
                chatCount + consultCount + msgCount : consultCount + msgCount;
        if (isViewAttached())
            getView().showParentActivityUnreadCount(count);
    }
}
