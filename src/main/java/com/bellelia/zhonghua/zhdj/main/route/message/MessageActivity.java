/*
 * Hosts one MessageFragment under the common title bar titled "咨询". On a fresh start the fragment
 * is added under its class name as its tag. After a recreation the fragment manager has already
 * restored it, so it is looked up by that tag and not added a second time. Commit only schedules
 * the transaction, so the container in the layout set just after it exists by the time the
 * fragment is attached.
 */
package com.bellelia.zhonghua.zhdj.main.route.message;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.view.fragment.MessageFragment;

public class MessageActivity extends BaseActivity {
    private Fragment[] fragments = new Fragment[1];
    private FragmentManager manager;

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        // This screen has no presenter.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        manager = getSupportFragmentManager();
        if (savedInstanceState != null) {
            fragments[0] = manager.findFragmentByTag(MessageFragment.class.getName());
        }
        FragmentTransaction ft = manager.beginTransaction();
        if (fragments[0] == null) {
            fragments[0] = new MessageFragment();
            ft.add(R.id.main_fragment_container, fragments[0], fragments[0].getClass().getName());
        }
        ft.commit();

        setContentView(R.layout.activity_ticket_list);
        ((TextView) findViewById(R.id.tv_common_title)).setText("咨询");
        findViewById(R.id.iv_common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The right-hand title icon is unused here, so it is hidden.
        findViewById(R.id.iv_common_right).setVisibility(View.GONE);
    }
}
