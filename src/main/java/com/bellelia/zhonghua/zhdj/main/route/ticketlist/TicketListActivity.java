/*
 * Shows a single TicketFragment in R.id.main_fragment_container beneath a header whose title is
 * set to 门票, whose left icon goes back and whose right icon is hidden. On a fresh start the
 * fragment is created and added under its class name as tag. After a restore, the fragment manager
 * already holds that fragment, so it is looked up by the same tag and not added a second time.
 */
package com.bellelia.zhonghua.zhdj.main.route.ticketlist;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.view.fragment.TicketFragment;

public class TicketListActivity extends BaseActivity {

    private Fragment[] fragments;
    private FragmentManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // One slot, filled either from the restored fragments or with a new instance below.
        fragments = new Fragment[1];
        manager = getSupportFragmentManager();
        //如果savedInstanceState不为空，那么就作为Fragment的恢复了
        if (savedInstanceState != null) {
            // This lookup only works because the add below uses fragments[0].getClass().getName(),
            // which for a TicketFragment equals this tag.
            fragments[0] = getSupportFragmentManager().findFragmentByTag(TicketFragment.class.getName());
        }

        //由于是恢复悬着fragment，没有恢复的不会添加，因此需要区别
        FragmentTransaction transaction = manager.beginTransaction();
        // Still null means either a fresh start or no fragment under that tag was restored, so a
        // new one is added.
        if (fragments[0] == null) {
            fragments[0] = new TicketFragment();
            transaction.add(R.id.main_fragment_container, fragments[0], fragments[0].getClass().getName());
        }
        // Committed even when nothing was added; commit() only schedules the work, so it runs
        // after setContentView has put the container in place.
        transaction.commit();

        setContentView(R.layout.activity_ticket_list);

        ((TextView) findViewById(R.id.tv_common_title)).setText("门票");

        findViewById(R.id.iv_common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.iv_common_right).setVisibility(View.GONE);
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        // This screen has no presenter to create.
        return null;
    }
}
