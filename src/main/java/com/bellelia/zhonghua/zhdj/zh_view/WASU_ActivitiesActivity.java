package com.bellelia.zhonghua.zhdj.zh_view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;

/**
 * Hosts a single WASU_ActivityFragment (supervision by organisation) in main_fragment_container,
 * plus a back button. The media home's activities tile opens it outside the shell.
 */
public class WASU_ActivitiesActivity extends BaseActivity {

    public static void open(Context c) {
        c.startActivity(new Intent(c, WASU_ActivitiesActivity.class));
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cili_activity_netdo);
        // After recreation the fragment manager has already restored the fragment, so it is added
        // only on the first start.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.main_fragment_container, new WASU_ActivityFragment()).commit();
        }
        findViewById(R.id.iv_common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
