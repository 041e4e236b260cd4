/*
 * Sends registration and password reset requests through UserAPI and tells the view when one
 * succeeds. Both share one subscription field, so while either request is in flight, any further
 * register or reset call is ignored. A response counts as success only when its flag equals 1.
 * Otherwise its message goes through the same toast path as a network failure.
 */
package com.bellelia.zhonghua.zhdj.presenters;

import android.widget.Toast;

import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.api.Body;
import com.bellelia.zhonghua.zhdj.api.UserAPI;
import com.bellelia.zhonghua.zhdj.contract.SetPasswordContract;
import com.bellelia.zhonghua.zhdj.model.User;

import java.util.HashMap;

import rx.Subscription;

public class SetPasswordPresenter extends BasePresenter<SetPasswordContract.View>
        implements SetPasswordContract.Presenter{
    private Subscription subscription;
    @Override
    public void register(User.RegisterBody registerBody) {
        if(subscription!=null)
            return;
        subscription= UserAPI.register(registerBody).subscribe(new APIUtils.Result<Body>() {
            @Override
            public void error(String message) {
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                subscription=null;
            }

            @Override
            public void success(Body result) {
                // Calling error() here shows the server message as a toast and also clears the
                // subscription, so the later null assignment only repeats it.
                if(result.getFlag()==1)
                    getView().registerSuccess();
                else
                    error(result.getMessage());
                subscription=null;
            }
        });
    }

    @Override
    public void resetPassword(String phoneNo, String password) {
        if(subscription!=null)
            return;
        HashMap<String, String> hashMap=new HashMap<>();
        // These two keys are the field names sent in the reset request body.
        hashMap.put("phoneNo", phoneNo);
        hashMap.put("password", password);
        subscription= UserAPI.resetPassword(hashMap).subscribe(new APIUtils.Result<Body>() {
            @Override
            public void error(String message) {
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                subscription=null;
            }

            @Override
            public void success(Body result) {
                // Same flag rule as registration: any flag other than 1 is shown through error()
                // as a toast.
                if(result.getFlag()==1)
                    getView().resetSuccess();
                else
                    error(result.getMessage());
                subscription=null;
            }
        });
    }
}
