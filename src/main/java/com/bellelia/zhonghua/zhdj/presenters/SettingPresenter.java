/*
 * Logs a user out through UserAPI, sending the id as a one-entry map. On success it tells the
 * view; on failure it shows the error as a toast. A second logout call while one is pending is
 * ignored until a callback clears the subscription.
 */
package com.bellelia.zhonghua.zhdj.presenters;

import android.widget.Toast;

import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.api.UserAPI;
import com.bellelia.zhonghua.zhdj.contract.SettingContract;

import java.util.HashMap;

import rx.Subscription;

public class SettingPresenter extends BasePresenter<SettingContract.View> implements
        SettingContract.Presenter{
    private Subscription subscription;
    @Override
    public void logout(long userId) {
        if(subscription!=null)
            return;
        HashMap<String, Long> hashMap=new HashMap<>();
        hashMap.put("userId", userId);
        subscription= UserAPI.logout(hashMap).subscribe(new APIUtils.Result<Object>() {
            @Override
            public void error(String message) {
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                subscription=null;
            }

            @Override
            public void success(Object result) {
                // The result is not inspected; any response that reaches success counts as a
                // completed logout.
                getView().logoutSuccess();
                subscription=null;
            }
        });
    }
}
