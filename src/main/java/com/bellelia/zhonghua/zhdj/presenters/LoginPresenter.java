/*
 * Logs a user in by sending the phone number, password and push id to the login API. A returned
 * User goes to the view's loginSuccess, and an error message is shown as a short toast. The
 * subscription field acts as an in-flight marker, so further calls are ignored until one of the
 * two callbacks clears it.
 */
package com.bellelia.zhonghua.zhdj.presenters;

import android.widget.Toast;

import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.api.UserAPI;
import com.bellelia.zhonghua.zhdj.contract.LoginContract;
import com.bellelia.zhonghua.zhdj.model.User;

import rx.Subscription;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {

    private Subscription subscription;


    @Override
    public void login(String phoneNo, String password, String pushId) {
        if (subscription != null) return;

        User.LoginBody body = new User.LoginBody();

        body.setPhoneNo(phoneNo);
        body.setPassword(password);
        // The push id is sent in the body's device id field.
        body.setDeviceId(pushId);

        subscription = UserAPI.login(body)
                .subscribe(new APIUtils.Result<User>() {

                    @Override
                    public void error(String msg) {
                        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                        subscription = null;
                    }

                    @Override
                    public void success(User userBean) {
                        getView().loginSuccess(userBean);
                        subscription = null;
                    }
                });
    }


}
