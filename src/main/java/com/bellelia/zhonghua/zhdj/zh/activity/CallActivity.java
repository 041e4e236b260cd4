/*
 * Shows one contact's details and lets the user dial them. open passes a list of CityBean as a
 * parcelable extra; onCreate uses only its first element, fills the name, phone, workplace and
 * post views from it, and shows the first character of the name in a separate view. Tapping the
 * call area hands the stored mobile number to the system dialer.
 */
package com.bellelia.zhonghua.zhdj.zh.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.zh.bean.CityBean;

import java.util.ArrayList;

public class CallActivity extends BaseActivity {
    private TextView workplace, workPost, name, phone, nameFirst;
    /**
     * Set in onCreate from the first list element; the call click listener reads it at tap time.
     */
    private CityBean body;

    public static void open(Context context, ArrayList<CityBean> data) {
        Intent intent = new Intent(context, CallActivity.class);
        intent.putParcelableArrayListExtra("data", data);
        context.startActivity(intent);
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zh_activity_call);
        workplace = findViewById(R.id.workplace);
        workPost = findViewById(R.id.workpost);
        name = findViewById(R.id.name);
        phone = findViewById(R.id.phone);
        nameFirst = findViewById(R.id.nameFirst);
        ((TextView) findViewById(R.id.tv_common_title)).setText("通讯录");
        findViewById(R.id.iv_common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.callLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                call(body.getMobieTel());
            }
        });
        ArrayList<CityBean> data = getIntent().getParcelableArrayListExtra("data");
        body = data.get(0);
        name.setText(body.getName());
        phone.setText(body.getMobieTel());
        workplace.setText(body.getOu());
        workPost.setText(body.getTitle());
        // TextUtils.isEmpty covers both null and length 0, so substring(0,1) only runs on a name
        // with at least one character; a name like "Li" shows "L".
        if(!TextUtils.isEmpty(body.getName())){
            nameFirst.setText(body.getName().substring(0,1));
        }

    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in through a tel: URI but leaves placing
     * the call to the user.
     */
    private void call(String telPhone) {
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + telPhone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
