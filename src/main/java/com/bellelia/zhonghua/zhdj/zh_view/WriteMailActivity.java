/*
 * Collects a mail form and submits it through the page API. The form has department, name, phone,
 * subject and content fields, plus a sex choice made with two image toggles that act as a radio
 * pair writing the sex field. sendMail first checks that all five text fields are non-empty, then
 * copies them into the reused PostMailBean and posts it. On success it shows a message and closes
 * the screen; on error it shows the returned message and stays open so the user can try again.
 */
package com.bellelia.zhonghua.zhdj.zh_view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_PageApi;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.PostMailBean;

public class WriteMailActivity extends BaseActivity implements View.OnClickListener {

    private EditText depertment, name, phone, title, content;
    private TextView commit;
    /**
     * A single bean for the screen's lifetime, refilled from the fields on every submit attempt.
     */
    private PostMailBean postMailBean = new PostMailBean();
    /**
     * Sex code sent with the mail: 2 for the first toggle, which is also the default, and 3 for
     * the second.
     */
    private int sex = 2;
    private ImageView man, woman;

    public static void open(Context context) {
        context.startActivity(new Intent(context, WriteMailActivity.class));
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wasu_activity_mailbox);
        ((TextView) findViewById(R.id.tv_common_title)).setText("书记信箱");
        ((ImageView) findViewById(R.id.iv_common_left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        commit = (TextView) findViewById(R.id.commit_wasu_mailBox);
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMail();
            }
        });
        depertment = (EditText) findViewById(R.id.office_wasu_mailBox);
        name = (EditText) findViewById(R.id.name_wasu_mailBox);
        phone = (EditText) findViewById(R.id.phoneNum_wasu_mailBox);
        title = (EditText) findViewById(R.id.mailTheme_wasu_mailBox);
        content = (EditText) findViewById(R.id.content_wasu_mailBox);
        man = (ImageView) findViewById(R.id.selectMan_wasu_mailBox);
        // Tapping either toggle shows the selected icon on it and the normal icon on the other, so
        // only one looks chosen at a time.
        man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                man.setImageResource(R.drawable.select_selected);
                woman.setImageResource(R.drawable.select_normal);
                sex = 2;
            }
        });
        woman = (ImageView) findViewById(R.id.selectWoman_wasu_mailBox);
        woman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                man.setImageResource(R.drawable.select_normal);
                woman.setImageResource(R.drawable.select_selected);
                sex = 3;
            }
        });
    }

    public void sendMail() {

        // If any field is empty, no request is built; the user is shown a prompt instead.
        if (TextUtils.isEmpty(depertment.getText().toString()) ||
                TextUtils.isEmpty(name.getText().toString()) ||
                TextUtils.isEmpty(phone.getText().toString()) ||
                TextUtils.isEmpty(title.getText().toString()) ||
                TextUtils.isEmpty(content.getText().toString())) {
            showErrorMessage("请完善信息");
            return;
        }
        postMailBean.setDepertment(depertment.getText().toString());
        // Sent as the fixed value "0" on every submission.
        postMailBean.setAnonymous("0");
        postMailBean.setContent(content.getText().toString());
        postMailBean.setName(name.getText().toString());
        postMailBean.setPhone(phone.getText().toString());
        // The int code becomes text, for example 3 becomes "3".
        postMailBean.setSex(String.valueOf(sex));
        postMailBean.setTitle(title.getText().toString());
        WASU_PageApi.addMail(postMailBean).subscribe(new APIUtils.Result<Object>() {
            @Override
            public void error(String message) {
                showErrorMessage(message);
            }

            @Override
            public void success(Object data) {
                // Reuses showErrorMessage to display the confirmation, then closes the form.
                showErrorMessage("提交成功！");
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
    }
}
