/*
 * Requests a validation code for a phone number and then checks a code the user enters, each
 * through one UserAPI call whose outcome goes to the view or to a toast. Both calls share one
 * subscription, so only one request runs at a time and any call made in the meantime is dropped.
 */
package com.bellelia.zhonghua.zhdj.presenters;

import android.widget.Toast;

import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.api.Body;
import com.bellelia.zhonghua.zhdj.api.UserAPI;
import com.bellelia.zhonghua.zhdj.contract.RegisterContract;

import java.util.HashMap;

import rx.Subscription;

public class RegisterPresenter extends BasePresenter<RegisterContract.View> implements RegisterContract.Presenter {


    /**
     * Non-null while either request is pending; each callback resets it so the next call can
     * proceed.
     */
    private Subscription subscription;

    public RegisterPresenter() {
    }

    @Override
    public void requestCode(String phoneNo) {
        if (subscription != null)
            return;

        HashMap<String, String> params = new HashMap<>();  //使用哈希表来保存一些请求需要的参数
        params.put("phoneNo", phoneNo);

        subscription = UserAPI.sendValidateCode(params)
                .subscribe(new APIUtils.Result<String>() {
                    @Override
                    public void success(String s) {
                        // Success and failure both clear the busy flag after reporting.
                        getView().codeSendSuccess();
                        subscription = null;
                    }

                    @Override
                    public void error(String message) {
                        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                        subscription = null;
                    }
                });
    }

    @Override
    public void checkCode(String phoneNo, String code) {
        if (subscription != null)
            return;

        HashMap<String, String> params = new HashMap<>();
        params.put("phoneNo", phoneNo);
        params.put("validateCode", code);


        subscription = UserAPI.checkValidateCode(params)
                .subscribe(new APIUtils.Result<Body>() {
                    @Override
                    public void success(Body body) {
                        // A flag of 1 means the code was accepted. Any other value sends the
                        // server message through the same toast as a transport error, so the flag
                        // is cleared either way.
                        if (body.getFlag() == 1) {
                            getView().codeIsCorrect();
                        } else {
                            error(body.getMessage());
                        }

                        subscription = null;
                    }

                    @Override
                    public void error(String message) {
                        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                        subscription = null;
                    }
                });

    }
}
