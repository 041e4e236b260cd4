/*
 * Fetches the user agreement from UserAPI and hands it to the view. On failure it stops the view's
 * loading indicator and shows the message as a toast. The subscription field blocks repeat calls
 * until the pending one finishes in either callback.
 */
package com.bellelia.zhonghua.zhdj.presenters;

import android.widget.Toast;

import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.api.UserAPI;
import com.bellelia.zhonghua.zhdj.contract.UserAgreementContract;
import com.bellelia.zhonghua.zhdj.model.UserAgreement;

import rx.Subscription;

public class UserAgreementPresenter extends BasePresenter<UserAgreementContract.View>
        implements UserAgreementContract.Presenter{
    private Subscription subscription;
    @Override
    public void getUserAgreement() {
        if(subscription!=null)
            return;
        subscription= UserAPI.getUserAgreement().subscribe(new APIUtils.Result<UserAgreement>() {
            @Override
            public void error(String message) {
                // Only the error path calls stopLoadingView here; on success the view receives the
                // agreement and nothing else.
                getView().stopLoadingView();
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                subscription=null;
            }

            @Override
            public void success(UserAgreement userAgreement) {
                getView().userAgreementReceived(userAgreement);
                subscription=null;
            }
        });
    }
}
