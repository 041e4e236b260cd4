/*
 * Collects a name, account, phone number and verification code, and passes them to the presenter.
 * The presenter validates the input, makes the network calls and reports back through the view
 * callbacks. On the first start the screen shows a loading view and asks for the existing account
 * info, which fills the name and account fields. Asking for a code starts a 60-second countdown on
 * the code button once the send succeeds. A successful save closes the screen.
 */
package com.bellelia.zhonghua.zhdj.main.fund.editaliaccount;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.model.FundAccountInfo;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;

public class EditAliAccountActivity extends BaseActivity<EditAliAccountContract.Presenter> implements EditAliAccountContract.View,
        View.OnClickListener {
    private TextView btnGetCode;
    private TextView btnOk;

    private EditText etName, etAccount, etPhone, etValidateCode;
    private CountDownTimer codeTimer;
    /**
     * Set on the first onStart so account info is requested once per activity instance. A
     * recreated activity starts with false and loads again.
     */
    private boolean accountLoaded;

    /**
     * Launches with no extras, because the screen reads all its data from the presenter.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, EditAliAccountActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_ali_account);

        ((TextView) findViewById(R.id.tv_common_title)).setText("添加支付宝账户");
        findViewById(R.id.iv_common_left).setOnClickListener(this);
        findViewById(R.id.iv_common_right).setVisibility(View.GONE);
        etName = ((EditText) findViewById(R.id.et_name));
        etAccount = ((EditText) findViewById(R.id.et_ali_account));
        etPhone = ((EditText) findViewById(R.id.et_phone_number));
        etValidateCode = ((EditText) findViewById(R.id.et_verification_code));
        btnGetCode = ((TextView) findViewById(R.id.btn_get_verification_code));
        btnGetCode.setOnClickListener(this);
        btnOk = ((TextView) findViewById(R.id.btn_ok));
        btnOk.setOnClickListener(this);

        // The timer runs 60000 ms and ticks every 1000 ms. It is built here but only started by
        // verifyCodeSent. The label uses integer division: for example, 59400 ms left shows 59.
        // Each tick disables the button, keeping it unusable until onFinish restores the label and
        // enables it.
        codeTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btnGetCode.setText(millisUntilFinished / 1000 + "秒后可重发");
                btnGetCode.setEnabled(false);
            }

            @Override
            public void onFinish() {
                btnGetCode.setText("获取验证码");
                btnGetCode.setEnabled(true);
            }
        };
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on the main thread, so refresh executes at once. The account is loaded
        // only on the first start, so returning to the foreground keeps the name and account
        // fields as typed.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!accountLoaded) {
                    accountLoaded = true;
                    refresh();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before super so that no later tick or finish touches the button
        // of a destroyed activity.
        codeTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected EditAliAccountContract.Presenter createPresenter() {
        return new EditAliAccountPresenter();
    }

    @Override
    public void refresh() {
        // The presenter stops this loading view in both its success and its error callback.
        showLoadingView();
        mPresenter.requestIncomeInfo();
    }

    @Override
    public void updateIncomeInfo(FundAccountInfo info) {
        // Only name and account come from the server; the phone and code fields stay empty for the
        // user.
        etName.setText(info.getName());
        etAccount.setText(info.getAliAccount());
    }

    @Override
    public void verifyCodeSent() {
        showErrorMessage("验证码已经发送");
        // The countdown starts only after the server confirms, so a failed send leaves the button
        // usable for a retry.
        codeTimer.start();
    }

    @Override
    public void aliAccountSaved() {
        showErrorMessage("支付宝账户已经保存");
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_left:
                onBackPressed();
                break;
            case R.id.btn_get_verification_code:
                // The raw text is passed; the presenter rejects empty or badly formed numbers.
                mPresenter.requestValidateCode(etPhone.getText().toString());
                break;
            case R.id.btn_ok:
                // All four fields are passed as typed, in the contract's order. The presenter
                // checks each one for emptiness and the phone for format.
                mPresenter.saveAliAccount(etName.getText().toString(),
                        etAccount.getText().toString(),
                        etPhone.getText().toString(),
                        etValidateCode.getText().toString());
                break;
        }
    }
}
