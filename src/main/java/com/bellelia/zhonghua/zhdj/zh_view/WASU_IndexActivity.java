package com.bellelia.zhonghua.zhdj.zh_view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;

/**
 * Hosts a single WASU_IndexFragment (the media home) in main_fragment_container, plus a back
 * button. No menu opens it; the system starts it. A subclass hosts another fragment the same way.
 */
public class WASU_IndexActivity extends BaseActivity {

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    /** The one fragment this screen hosts. */
    protected Fragment createFragment() {
        return new WASU_IndexFragment();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cili_activity_netdo);
        // After recreation the fragment manager has already restored the fragment, so it is added
        // only on the first start.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.main_fragment_container, createFragment()).commit();
        }
        findViewById(R.id.iv_common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
