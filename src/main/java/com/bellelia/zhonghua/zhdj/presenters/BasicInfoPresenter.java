/*
 * Loads and saves a user's basic information through UserAPI. Both requests share one subscription
 * field, so while either one is pending, a call to the other is ignored too, and each callback
 * resets the field. After a successful save, the default user stored in PreferManager is updated
 * with the new name and head image before the view is told.
 */
package com.bellelia.zhonghua.zhdj.presenters;

import android.widget.Toast;

import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.api.PreferManager;
import com.bellelia.zhonghua.zhdj.api.UserAPI;
import com.bellelia.zhonghua.zhdj.contract.BasicInfoContract;
import com.bellelia.zhonghua.zhdj.model.User;
import com.bellelia.zhonghua.zhdj.model.UserInfo;

import java.util.HashMap;

import rx.Subscription;

/**
 * 基本信息页面的P
 */
public class BasicInfoPresenter extends BasePresenter<BasicInfoContract.View> implements BasicInfoContract.Presenter {

    private Subscription subscription;

    @Override
    public void getUserInfo(long userId) {
        if (subscription != null){
            return;
        }
        // userId goes into this map as a Long value, while saveUserInfo adds it as a String.
        HashMap map = new HashMap<>();
        map.put("userId",userId);
        subscription = UserAPI.getUserInfo(map).subscribe(new APIUtils.Result<UserInfo>() {
            @Override
            public void error(String errorMessage) {
                getView().showErrorMessage(errorMessage);
                getView().stopLoadingView();
                subscription = null;
            }

            @Override
            public void success(UserInfo data) {
                getView().dataReceived(data);
                subscription = null;
            }
        });
    }

    /**
     * 保存基本信息
     */
    @Override
    public void saveUserInfo(long userId, final HashMap<String, String> info) {
        if (subscription != null){
            return;
        }
        // Writes into the caller's map, so the caller's info also gains the userId entry.
        info.put("userId",userId + "");
        subscription = UserAPI.saveUserInfo(info).subscribe(new APIUtils.Result<Object>() {
            @Override
            public void error(String errorMessage) {
                Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
                subscription = null;
            }

            @Override
            public void success(Object data) {
                subscription = null;
                // The name and head image are read from the same map that was sent under "alias"
                // and "headImg", so a missing key sets null on the user.
                User user = PreferManager.getInstance().getDefaultUserBean();
                user.setUserName(info.get("alias"));
                user.setHeadImg(info.get("headImg"));
                // The stored user is replaced only when headImg is non-null. If it is null, the
                // name change stays on this in-memory copy and is not saved.
                if (user.getHeadImg() != null) {//设置头像,名字
                    PreferManager.getInstance().setDefaultUserBean(user);
                }
                if (isViewAttached()) {
                    getView().saveUserInfoSuccess();
                }
            }
        });
    }

}
