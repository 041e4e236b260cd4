/*
 * Change-password screen. Tapping the complete button checks the three password fields and, if
 * every check passes, sends the old and new password through WASU_PageApi.modifyPassword. On
 * success it shows a message, opens ZH_LoginActivity with FLAG_ACTIVITY_CLEAR_TOP and closes this
 * screen. On error it shows the returned message and keeps the fields so the user can try again.
 */
package com.bellelia.zhonghua.zhdj.zh_view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_PageApi;

public class WASU_ChangePasswordActivity extends BaseActivity implements View.OnClickListener {
    private EditText oldPassword;
    private EditText newPassword;
    private EditText newPasswordConfirm;
    private Button complete;


    /**
     * Starts the screen with no extras, since everything it needs is typed in by the user.
     */
    public static void open(Context context) {
        context.startActivity(new Intent(context, WASU_ChangePasswordActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wasu_activity_changepassword);
        TextView textView = findViewById(R.id.tv_common_title);
        textView.setText("修改密码");
        ImageView imageView = findViewById(R.id.iv_common_left);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        oldPassword = findViewById(R.id.oldPassword_wasu_changePW);
        newPassword = findViewById(R.id.newPassword_wasu_changePW);
        newPasswordConfirm = findViewById(R.id.newPasswordConfirm_wasu_changePW);
        complete = findViewById(R.id.complete_wasu_changePW);
        // Only the complete button goes to this listener. The back arrow has its own anonymous
        // listener, which just finishes.
        complete.setOnClickListener(this);
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.complete_wasu_changePW:
                // The checks run in a fixed order, and the first one that fails shows its message
                // and returns, so a tap reports one problem at a time. isEmpty only rejects
                // zero-length text, so a field holding just spaces passes.
                if (TextUtils.isEmpty(oldPassword.getText().toString())) {
            showErrorMessage("请填写旧密码");
            return;
        }
                if (TextUtils.isEmpty(newPassword.getText().toString())) {
            showErrorMessage("请填写新密码");
            return;
        }
                if (TextUtils.isEmpty(newPasswordConfirm.getText().toString())) {
            showErrorMessage("请确认新密码");
            return;
        }
                // The comparison is exact, with no trimming: a new password "abc1" and a
                // confirmation "abc1 " count as different and are rejected.
                if (!newPassword.getText().toString().equals(newPasswordConfirm.getText().toString())) {
            showErrorMessage("请填写一致的新密码!");
            return;
        }
    // Only the old and new passwords are sent. The confirmation field is used only for the check
    // above.
    WASU_PageApi.modifyPassword(oldPassword.getText().toString(), newPassword.getText().toString()).subscribe(
            new APIUtils.Result<Object>() {
        @Override
        public void error(String message) {
            showErrorMessage(message);
        }

        @Override
        public void success(Object data) {
            showErrorMessage("修改成功！");
            // CLEAR_TOP removes any activities stacked above an existing login screen in the task,
            // and finish() then removes this screen as well.
            startActivity(new Intent(WASU_ChangePasswordActivity.this, ZH_LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        }
    });
                break;
            default:
                break;
        }
    }
}
