/*
 * Hosts a single WASU_StudyFragment in a container below a header whose back button closes the
 * screen. When the activity is re-created, it finds the fragment the manager restored by its
 * class-name tag and reuses it instead of adding a second copy.
 */
package com.bellelia.zhonghua.zhdj.cili.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.zh_view.WASU_StudyFragment;

public class NetDoActivity extends BaseActivity {
    private Fragment[] fragments;
    private FragmentManager manager;

    public static void open(Context c) {
        Intent i = new Intent(c, NetDoActivity.class);
        c.startActivity(i);
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A one-slot array that holds the only hosted fragment.
        fragments = new Fragment[1];
        manager = getSupportFragmentManager();

        if (savedInstanceState != null) {
            // Only on re-creation can the manager already hold the fragment. The lookup tag is the
            // class name, the same tag used when the fragment is added below.
            fragments[0] = manager.findFragmentByTag(WASU_StudyFragment.class.getName());
        }

        FragmentTransaction transaction = manager.beginTransaction();
        if (fragments[0] == null) {
            fragments[0] = new WASU_StudyFragment();
            transaction.add(R.id.main_fragment_container, fragments[0], fragments[0].getClass().getName());
        }
        // When the fragment was restored, this transaction is empty. commit() only schedules the
        // transaction, so the container from the layout set on the next line exists by the time
        // the fragment is attached.
        transaction.commit();
        setContentView(R.layout.cili_activity_netdo);
        findViewById(R.id.iv_common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
