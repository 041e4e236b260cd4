/*
 * Fetches account info and submits withdrawal requests through FundAPI. Each call has its own
 * subscription field, which is set while that call is pending and blocks an overlapping request of
 * the same kind. requestWithdrawal validates against the account info cached from the last
 * successful fetch, so a withdrawal can pass only after requestData has succeeded.
 */
package com.bellelia.zhonghua.zhdj.main.fund.withdrawal;

import android.text.TextUtils;

import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.api.FundAPI;
import com.bellelia.zhonghua.zhdj.model.FundAccountInfo;
import com.bellelia.zhonghua.zhdj.presenters.BasePresenter;

import rx.Subscription;

final class WithdrawalPresenter extends BasePresenter<WithdrawalContract.View>
        implements WithdrawalContract.Presenter {

    private Subscription infoSubs;
    private FundAccountInfo accountInfo;
    private Subscription withdrawSubs;

    @Override
    public void requestData() {
        // While a fetch is in flight, repeat calls, such as one from each onStart, do nothing.
        if (infoSubs != null) {
            return;
        }

        infoSubs = FundAPI.getAccountInfo().subscribe(new APIUtils.Result<FundAccountInfo>() {
            @Override
            public void error(String message) {
                infoSubs = null;
                if (isViewAttached()) {
                    getView().showErrorMessage("网络错误：" + message);
                }
            }

            @Override
            public void success(FundAccountInfo data) {
                infoSubs = null;
                if (isViewAttached()) {
                    // The cached account is replaced only while a view is attached.
                    accountInfo = data;
                    getView().updateAccountInfo(accountInfo);
                }
            }
        });
    }

    @Override
    public void requestWithdrawal(int amount) {
        if (withdrawSubs != null) {
            return;
        }

        // The checks run in a fixed order and stop at the first failure: an account is present,
        // the balance is large enough, the amount is non-zero, and the amount is at least 100. For
        // example, with a balance of 80, an amount of 150 fails the balance check, while 50 passes
        // it and then fails the 100 minimum.
        if (accountInfo == null || TextUtils.isEmpty(accountInfo.getAliAccount())) {
            if (isViewAttached()) {
                getView().showErrorMessage("请先添加支付宝账户");
            }
            return;
        }

        if (accountInfo.getBalanceAsInt() < amount) {
            if (isViewAttached()) {
                getView().showErrorMessage("提现余额不足");
            }
            return;
        }

        if (amount == 0) {
            if (isViewAttached()) {
                getView().showErrorMessage("请填写提现金额");
            }
            return;
        }

        if (amount < 100) {
            if (isViewAttached()) {
                getView().showErrorMessage("每次提现金额需要不少于100元");
            }
            return;
        }

        // withdrawSubs stays set until a callback clears it, so further taps on OK during a
        // submission are ignored.
        withdrawSubs = FundAPI.cashApply(amount).subscribe(new APIUtils.Result<Object>() {
            @Override
            public void error(String message) {
                withdrawSubs = null;
                if (isViewAttached()) {
                    getView().showErrorMessage("提现错误：" + message);
                }
            }

            @Override
            public void success(Object data) {
                withdrawSubs = null;
                if (isViewAttached()) {
                    getView().withdrawSuccess();
                }
            }
        });
    }
}
