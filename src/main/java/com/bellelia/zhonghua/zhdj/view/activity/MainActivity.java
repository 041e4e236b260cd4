/*
 * Hosts four tab fragments in one container and switches between them by hiding and showing, so
 * each fragment stays alive across switches. onCreate recovers the fragments by their class-name
 * tags after a restore, or creates, adds and hides them in one transaction, then selects tab 0 on
 * a posted Runnable. selectTab sends the user to LoginActivity instead of opening tabs 2 and 3
 * while logged out, and onResume falls back to tab 0 when the user tab is showing without a login.
 * The activity also starts ShareSDK and the push manager, shows the unread count reported by
 * MessageFragment and needs two back presses to exit.
 */
package com.bellelia.zhonghua.zhdj.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.igexin.sdk.PushManager;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.PreferManager;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.main.note.mainfragment.TatsuFragment;
import com.bellelia.zhonghua.zhdj.main.route.mainfragment.RouteFragment;
import com.bellelia.zhonghua.zhdj.view.fragment.MessageFragment;
import com.bellelia.zhonghua.zhdj.view.fragment.UserCenterFragment;

public class MainActivity extends BaseActivity implements View.OnClickListener, MessageFragment.OnUnreadChangeListener {

    private FragmentManager manager;
    /**
     * fragments and tabs share indices: 0 RouteFragment, 1 TatsuFragment, 2 MessageFragment, 3
     * UserCenterFragment.
     */
    private Fragment[] fragments;
    private View[] tabs;
    /**
     * -1 means no tab is selected yet, so selectTab has no previous tab to deselect.
     */
    private int currentTab = -1;
    private Fragment currentFragment = null;

    /**
     * Time of the last back press that showed the exit hint; starting at 0 makes the first press
     * always show it.
     */
    private long exitTime = 0;

    private TextView tvUnreadCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShareSDK.initSDK(this);

        // 创建个推实例对象
        PushManager.getInstance().initialize(this);
        fragments = new Fragment[4];

        manager = getSupportFragmentManager();

        // After a restore the FragmentManager already holds the fragments under their tags;
        // looking them up keeps a second copy of each from being added.
        if (savedInstanceState != null) {
            fragments[0] = manager.findFragmentByTag(RouteFragment.class.getName());
            fragments[1] = manager.findFragmentByTag(TatsuFragment.class.getName());
            fragments[2] = manager.findFragmentByTag(MessageFragment.class.getName());
            fragments[3] = manager.findFragmentByTag(UserCenterFragment.class.getName());
        }
        // Any fragment not found is created and added under its class name, the same tag looked up
        // above, and hidden, all in one commit.
        FragmentTransaction trans = manager.beginTransaction();
        if (fragments[0] == null) {
            fragments[0] = new RouteFragment();
            trans.add(R.id.main_fragment_container, fragments[0], fragments[0].getClass().getName());
            trans.hide(fragments[0]);
        }
        if (fragments[1] == null) {
            fragments[1] = new TatsuFragment();
            trans.add(R.id.main_fragment_container, fragments[1], fragments[1].getClass().getName());
            trans.hide(fragments[1]);
        }
        if (fragments[2] == null) {
            fragments[2] = new MessageFragment();
            trans.add(R.id.main_fragment_container, fragments[2], fragments[2].getClass().getName());
            trans.hide(fragments[2]);
        }
        if (fragments[3] == null) {
            fragments[3] = new UserCenterFragment();
            trans.add(R.id.main_fragment_container, fragments[3], fragments[3].getClass().getName());
            trans.hide(fragments[3]);
        }
        trans.commit();

        setContentView(R.layout.activity_main);
        tvUnreadCount = (TextView) findViewById(R.id.tv_main_tab_unread_count);
        tabs = new View[4];
        tabs[0] = findViewById(R.id.ll_main_tab_route);
        tabs[1] = findViewById(R.id.ll_main_tab_tatsu);
        tabs[2] = findViewById(R.id.ll_main_tab_message);
        tabs[3] = findViewById(R.id.ll_main_tab_user);
        for (View tab : tabs) {
            tab.setOnClickListener(this);
        }

        // 直接首次显示时 fragment 还未添加出来，所以使用handler来显示
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                selectTab(0);
            }
        });
    }

    private void selectTab(int index) {
        // Message and user tabs need a login: LoginActivity is opened with request code 101, and
        // currentTab and the shown fragment stay as they were.
        if ((index == 2 || index == 3) && !PreferManager.getInstance(this).getLoginStatus()) {

            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent, 101);
            return;
        }
        // Selecting the tab that is already current does nothing.
        if (currentTab == index) {
            return;
        }
        if (currentTab != -1) {
            tabs[currentTab].setSelected(false);
        }
        if (currentFragment != fragments[index]) {
            FragmentTransaction trans = manager.beginTransaction();
            if (currentFragment != null) {
                trans.hide(currentFragment);
            }
           // Every added fragment other than the target is hidden, not just currentFragment, so
           // only the target is left visible.
           for (int i = 0; i < fragments.length; i++) {
                if (index != i && fragments[i].isAdded()) {
                    trans.hide(fragments[i]);
                }
            }
            // Shows the target if it is already added, and adds it under its class-name tag
            // otherwise.
            if (fragments[index].isAdded()) {
                trans.show(fragments[index]);
            } else {

                trans.add(R.id.main_fragment_container, fragments[index], fragments[index].getClass().getName());
            }

            currentFragment = fragments[index];
            trans.commit();
        }
        currentTab = index;
        tabs[currentTab].setSelected(true);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabs.length; i++) {
            if (v == tabs[i]) {
                selectTab(i);
                break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the user tab (3) is checked; if the login was lost while it was showing, the view
        // falls back to tab 0 on a post, after the resume has finished.
        if (!PreferManager.getInstance(this).getLoginStatus() && currentTab == 3) {
            getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    selectTab(0);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ShareSDK.stopSDK(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        if(keyCode == KeyEvent.KEYCODE_BACK){
            // Example: a press at 10000 ms shows the hint and sets exitTime to 10000; a press at
            // 11500 (1500 ms later) finishes; a press at 12500 (2500 ms later) only shows the hint
            // again.
            if(System.currentTimeMillis()-exitTime >2000){
                Toast.makeText(getApplicationContext(),getResources().getString(R.string.exit_hint), Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            }else{
                finish();
            }
            // Returning true consumes the back key, so the default back handling never runs for
            // it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        // No presenter is used, so mPresenter is null here.
        return null;
    }

    @Override
    public void onUnreadChange(int unreadCount) {
        Log.w("MessageFragment", "MainActivity: set unread count to " + unreadCount);
        // INVISIBLE rather than GONE hides the badge at zero but keeps its space in the tab
        // layout.
        tvUnreadCount.setVisibility(unreadCount == 0 ? View.INVISIBLE : View.VISIBLE);
        tvUnreadCount.setText(String.valueOf(unreadCount));
    }
}
