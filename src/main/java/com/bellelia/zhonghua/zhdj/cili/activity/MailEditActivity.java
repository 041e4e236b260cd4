/*
 * A form for writing a letter. It checks the title and then the body, and sends both with the
 * current user's id through messageAdd. On success it closes itself. The header's right-hand text
 * opens MailListActivity, which lists the letters already sent.
 */
package com.bellelia.zhonghua.zhdj.cili.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.api.PreferManager;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_UserApi;

public class MailEditActivity extends BaseActivity {

    private EditText contentEdit;
    private EditText contentTitle;
    private TextView commit;

    /**
     * Needs no extras; the form always starts empty.
     */
    public static void open(Context c) {
        Intent i = new Intent(c, MailEditActivity.class);
        c.startActivity(i);
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cili_activity_mailedit);
        initView();
    }

    public void initView() {
        ((TextView) findViewById(R.id.tv_common_title)).setText("书记信箱");
        findViewById(R.id.iv_common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView textRight = findViewById(R.id.tv_common_right_text);
        textRight.setText("已发信件");
        // The right-hand header text is made visible here, and its tap opens the sent-letters list
        // on top of this form.
        textRight.setVisibility(View.VISIBLE);
        textRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MailListActivity.open(MailEditActivity.this);
            }
        });

        contentEdit = findViewById(R.id.contentEdit);
        contentTitle = findViewById(R.id.contentTitle);
        commit = findViewById(R.id.commit);

        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title is checked before the body, so when both are empty only the title
                // prompt appears. Each check returns early, so nothing is sent. TextUtils.isEmpty
                // is true only for zero length, which means text made only of spaces passes.
                if (TextUtils.isEmpty(contentTitle.getText().toString())) {
                    showErrorMessage("请输入标题!");
                    return;
                }
                if (TextUtils.isEmpty(contentEdit.getText().toString())) {
                    showErrorMessage("请输入内容!");
                    return;
                }
                // Arguments go in the order "1", title, user id, body. The user id is read from
                // PreferManager's stored user bean at the moment of the tap.
                WASU_UserApi.messageAdd("1", contentTitle.getText().toString(), PreferManager.getInstance().getUserBean().getUserId(), contentEdit.getText().toString()).subscribe(new APIUtils.Result<Object>() {
                    @Override
                    public void success(Object data) {
                        // The success notice goes through showErrorMessage too, and finish() then
                        // returns to the previous screen. On error the form stays open with the
                        // typed text intact, so the user can send again.
                        showErrorMessage("提交成功!");
                        finish();
                    }

                    @Override
                    public void error(String message) {
                        showErrorMessage(message);
                    }
                });
            }
        });

    }

}
