/*
 * Shows a menu in which each tile opens another screen, passing a fixed title or mode to most of
 * them. It keeps no state of its own; each tap just starts the matching activity.
 */
package com.bellelia.zhonghua.zhdj.centeriron.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;

public class OrganizationalWorkActivity extends BaseActivity implements View.OnClickListener {
    public static void open(Context context) {
        Intent intent = new Intent(context, OrganizationalWorkActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iron_activity_organizationalwork);
        ((TextView) findViewById(com.bellelia.zhonghua.zhdj.R.id.tv_common_title)).setText("组织工作");
        ((ImageView) findViewById(com.bellelia.zhonghua.zhdj.R.id.iv_common_left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // This tile has its own listener and opens the shared list screen with its title and the
        // flag set to true.
        findViewById(R.id.relationship).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseListActivity.open(OrganizationalWorkActivity.this, "关系转接", true);
            }
        });
        // The remaining five tiles share onClick below, which picks the target by view id.
        findViewById(R.id.administration).setOnClickListener(this);
        findViewById(R.id.archives).setOnClickListener(this);
        findViewById(R.id.memberStyle).setOnClickListener(this);
        findViewById(R.id.development).setOnClickListener(this);
        findViewById(R.id.threeCourse).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.threeCourse:
                Iron_MeetingListActivity.open(OrganizationalWorkActivity.this, "三会一课");
                break;
            case R.id.memberStyle:
                Iron_NewStyleActivity.open(OrganizationalWorkActivity.this, "党员风采");
                break;
            // Administration and archives open the same list screen and differ only in the integer
            // passed, 1 or 2.
            case R.id.administration:
                Iron_OrgListActivity.open(OrganizationalWorkActivity.this, 1);
                break;
            case R.id.archives:
                Iron_OrgListActivity.open(OrganizationalWorkActivity.this, 2);
                break;
            case R.id.development:
                // The only target here that is opened with no extra argument.
                Iron_JoinOrganizationApplyActivity.open(OrganizationalWorkActivity.this);
                break;
        }
    }

    /**
     * No presenter; this screen only navigates.
     */
    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }
}
