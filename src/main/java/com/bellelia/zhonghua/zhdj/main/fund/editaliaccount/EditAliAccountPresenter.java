/*
 * Sends account-info, verification-code and save requests and reports results to the attached
 * view. Each request kind has its own Subscription, which is non-null while that request is
 * pending. A repeat call of the same kind is ignored until a callback clears the field. Input
 * checks run before any network call. Each callback checks isViewAttached, so a result arriving
 * after the view detaches is dropped.
 */
package com.bellelia.zhonghua.zhdj.main.fund.editaliaccount;

import android.text.TextUtils;

import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.api.FundAPI;
import com.bellelia.zhonghua.zhdj.api.UserAPI;
import com.bellelia.zhonghua.zhdj.model.FundAccountInfo;
import com.bellelia.zhonghua.zhdj.model.FundAliAccount;
import com.bellelia.zhonghua.zhdj.presenters.BasePresenter;
import com.bellelia.zhonghua.zhdj.utils.Util;

import java.util.HashMap;

import rx.Subscription;

final class EditAliAccountPresenter extends BasePresenter<EditAliAccountContract.View> implements EditAliAccountContract.Presenter {
    /**
     * Each field is cleared first thing in both its callbacks, whether or not a view is attached,
     * so a later call can retry.
     */
    private Subscription infoSubs, codeSubs, saveSubs;

    @Override
    public void requestIncomeInfo() {
        // A second refresh during a pending load sends no new request; the pending callback still
        // stops the loading view.
        if (infoSubs != null) return;
        infoSubs = FundAPI.getAccountInfo().subscribe(new APIUtils.Result<FundAccountInfo>() {

            @Override
            public void error(String msg) {
                infoSubs = null;
                if (isViewAttached()) {
                    getView().stopLoadingView();
                    getView().showErrorMessage("网络错误：" + msg);
                }
            }

            @Override
            public void success(FundAccountInfo result) {
                infoSubs = null;
                if (isViewAttached()) {
                    getView().stopLoadingView();
                    getView().updateIncomeInfo(result);
                }
            }
        });
    }

    @Override
    public void requestValidateCode(String phoneNumber) {
        if (codeSubs != null) return;
        // The empty check runs before the format check, and no request is sent for a rejected
        // number.
        if (TextUtils.isEmpty(phoneNumber) || !Util.verifyPhoneNumber(phoneNumber)) {
            if (isViewAttached())
                getView().showErrorMessage("请填写正确的手机号码");
            return;
        }

        HashMap<String, String> param = new HashMap<>();
        // The request body carries the number under the key "phoneNo".
        param.put("phoneNo", phoneNumber);
        codeSubs = UserAPI.sendValidateCode(param).subscribe(new APIUtils.Result<String>() {

            @Override
            public void error(String msg) {
                codeSubs = null;
                if (isViewAttached()) {
                    getView().showErrorMessage("错误：" + msg);
                }
            }

            @Override
            public void success(String result) {
                codeSubs = null;
                if (isViewAttached()) {
                    getView().verifyCodeSent();
                }
            }
        });
    }

    @Override
    public void saveAliAccount(String name, String aliAccount, String phoneNumber, String validateCode) {
        if (saveSubs != null) return;
        // The empty check covers all four fields first, so an empty phone gets the "fill in
        // everything" message rather than the phone-format one.
        if (TextUtils.isEmpty(name)
                || TextUtils.isEmpty(aliAccount)
                || TextUtils.isEmpty(phoneNumber)
                || TextUtils.isEmpty(validateCode)) {
            if (isViewAttached())
                getView().showErrorMessage("请填写所有信息");
            return;
        }
        if (!Util.verifyPhoneNumber(phoneNumber)) {
            if (isViewAttached())
                getView().showErrorMessage("请填写正确的手机号码");
            return;
        }

        FundAliAccount account = new FundAliAccount();
        account.setAccountNo(aliAccount);
        account.setName(name);
        account.setPhoneNo(phoneNumber);
        account.setValidateCode(validateCode);

        // The result body is ignored; only success or error decides whether the view is told the
        // account was saved.
        saveSubs = FundAPI.saveAliAccount(account).subscribe(new APIUtils.Result<Object>() {

            @Override
            public void error(String msg) {
                saveSubs = null;
                if (isViewAttached()) {
                    getView().showErrorMessage("错误：" + msg);
                }
            }

            @Override
            public void success(Object result) {
                saveSubs = null;
                if (isViewAttached()) {
                    getView().aliAccountSaved();
                }
            }
        });
    }
}
