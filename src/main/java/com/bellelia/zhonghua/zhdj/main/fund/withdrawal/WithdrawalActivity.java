/*
 * Lets the user withdraw a whole-number amount from their fund balance, and opens the withdrawal
 * history and the Ali account editor. Each time the screen starts, it asks WithdrawalPresenter for
 * account info. That info comes back through updateAccountInfo, which switches between the
 * existing-account row and the new-account row. The OK button parses the typed amount and hands it
 * to the presenter, which validates it and calls withdrawSuccess once the request succeeds.
 * withdrawSuccess closes this screen and opens the withdrawal list.
 */
package com.bellelia.zhonghua.zhdj.main.fund.withdrawal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.main.fund.editaliaccount.EditAliAccountActivity;
import com.bellelia.zhonghua.zhdj.main.fund.withdrawallist.WithdrawalListActivity;
import com.bellelia.zhonghua.zhdj.model.FundAccountInfo;
import com.bellelia.zhonghua.zhdj.utils.Util;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;

public final class WithdrawalActivity extends BaseActivity<WithdrawalContract.Presenter>
        implements WithdrawalContract.View, View.OnClickListener {

    LinearLayout llExistingAccount;
    LinearLayout llNewAccount;
    TextView tvName;
    TextView tvAccount;
    TextView tvBalance;
    EditText etAmount;
    Button btnOk;

    public static void start(Context context) {
        context.startActivity(new Intent(context, WithdrawalActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal);

        ((TextView) findViewById(R.id.tv_common_title)).setText("提现");
        findViewById(R.id.iv_common_left).setOnClickListener(this);
        findViewById(R.id.iv_common_right).setVisibility(View.GONE);
        // The right header text takes the place of the hidden icon and opens the withdrawal list.
        TextView tvRight = (TextView) findViewById(R.id.tv_common_right);
        tvRight.setText("明细");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(this);

        llExistingAccount = (LinearLayout) findViewById(R.id.ll_existing_account);
        llExistingAccount.setOnClickListener(this);
        llNewAccount = (LinearLayout) findViewById(R.id.ll_new_account);
        llNewAccount.setOnClickListener(this);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvAccount = (TextView) findViewById(R.id.tv_account);
        tvBalance = (TextView) findViewById(R.id.tv_current_balance);
        etAmount = (EditText) findViewById(R.id.et_withdrawal_amount);
        btnOk = (Button) findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Refreshing in onStart rather than onCreate reloads the account info whenever the screen
        // becomes visible again, for example after returning from EditAliAccountActivity. The post
        // defers the request until after onStart has returned.
        llExistingAccount.post(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
    }

    @Override
    protected WithdrawalContract.Presenter createPresenter() {
        return new WithdrawalPresenter();
    }

    @Override
    public void refresh() {
        mPresenter.requestData();
    }

    @Override
    public void updateAccountInfo(FundAccountInfo accountInfo) {
        // An empty Ali account shows the add-account row instead of the account details; both rows
        // open the same editor.
        if (TextUtils.isEmpty(accountInfo.getAliAccount())) {
            llExistingAccount.setVisibility(View.GONE);
            llNewAccount.setVisibility(View.VISIBLE);
        } else {
            llExistingAccount.setVisibility(View.VISIBLE);
            llNewAccount.setVisibility(View.GONE);
        }

        tvName.setText(accountInfo.getName());
        // The balance is shown as a whole number; for example, a getBalanceAsInt of 250 puts 250
        // into the format.
        tvBalance.setText(String.format("可用金额 %d 元", accountInfo.getBalanceAsInt()));
        tvAccount.setText(accountInfo.getAliAccount());
    }

    @Override
    public void withdrawSuccess() {
        showErrorMessage("申请提现成功！");
        // Finishing before starting the list removes this form from the back stack, so pressing
        // Back from the withdrawal list does not return to it.
        finish();
        WithdrawalListActivity.start(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_left:
                onBackPressed();
                break;
            case R.id.tv_common_right:
                WithdrawalListActivity.start(this);
                break;
            case R.id.ll_existing_account:
                EditAliAccountActivity.start(this);
                break;
            case R.id.ll_new_account:
                EditAliAccountActivity.start(this);
                break;
            case R.id.btn_ok:
                // Empty or non-numeric text becomes 0, which the presenter's zero check rejects
                // once the account and balance checks have passed.
                int amount = Util.parseIntWithDefault(etAmount.getText().toString(), 0);
                mPresenter.requestWithdrawal(amount);
                break;
        }
    }
}
