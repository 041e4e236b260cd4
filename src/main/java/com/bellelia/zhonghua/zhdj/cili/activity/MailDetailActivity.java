/*
 * Shows the text of one sent letter. It is opened with "id" and "title" extras, puts the title in
 * the header, and makes a single request by id whose result fills the content view.
 */
package com.bellelia.zhonghua.zhdj.cili.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.centeriron.bean.MeetingOutData;
import com.bellelia.zhonghua.zhdj.cili.bean.MailBody;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_UserApi;

public class MailDetailActivity extends BaseActivity {
    private TextView content;

    public static void open(Context c, String id, String title) {
        Intent i = new Intent(c, MailDetailActivity.class);
        i.putExtra("id", id);
        i.putExtra("title", title);
        c.startActivity(i);
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cili_activity_mail_detail);
        ((TextView) findViewById(R.id.tv_common_title)).setText(getIntent().getStringExtra("title"));
        ((ImageView) findViewById(R.id.iv_common_left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        content = findViewById(R.id.content);
        // content has to be looked up before getData() runs, because the success callback writes
        // into it.
        getData();
    }

    public void getData() {
        // Here MeetingOutData.getRows() returns a single MailBody rather than a list, so its
        // content is set directly. On error only a message is shown and the text view keeps its
        // layout default.
        WASU_UserApi.messageDetail(getIntent().getStringExtra("id")).subscribe(new APIUtils.Result<MeetingOutData<MailBody>>() {
            @Override
            public void error(String message) {
                showErrorMessage(message);
            }

            @Override
            public void success(MeetingOutData<MailBody> data) {
                content.setText(data.getRows().getContent());
            }
        });
    }
}
