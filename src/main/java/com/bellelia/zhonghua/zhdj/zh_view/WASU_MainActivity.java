/*
 * Hosts the app's main tabbed screen: five tab views in `tabs` map by index to five fragments in
 * `fragments`, which all live in one container and are switched by hiding and showing rather than
 * replacing. `onCreate` reuses fragments the FragmentManager restored by tag or creates the
 * missing ones hidden, wires the tabs, then posts `selectTab(0)`. It also makes two remote calls:
 * one can end the process when the server reports the system closed, the other can open an upgrade
 * dialog. `onResume` opens any pending goods detail and leaves tab 3 when the user is logged out,
 * and the back key needs two presses within two seconds to exit.
 */
package com.bellelia.zhonghua.zhdj.zh_view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.tencent.android.tpush.XGPushManager;
import com.bellelia.zhonghua.zhdj.JiaYouApp;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.api.Body;
import com.bellelia.zhonghua.zhdj.api.PreferManager;
import com.bellelia.zhonghua.zhdj.centeriron.fragment.Iron_HomePage_Fragment;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.utils.Util;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.zh.activity.ProganAndEducationDetailActivity;
import com.bellelia.zhonghua.zhdj.zh.fragment.DoPromptFragment;
import com.bellelia.zhonghua.zhdj.zh.fragment.TXLFragment;
import com.bellelia.zhonghua.zhdj.zh.fragment.TestFragment;
import com.bellelia.zhonghua.zhdj.zh_view.api.ConfirmApi;
import com.bellelia.zhonghua.zhdj.zh_view.api.VersionAPI;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.VersionBean;

public class WASU_MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Indexes match `fragments`, so clicking `tabs[i]` shows `fragments[i]`; both arrays must stay
     * the same length and order.
     */
    private View[] tabs;
    /**
     * -1 means no tab has been selected yet, which `selectTab` checks before deselecting the
     * previous tab view.
     */
    private int currentTab = -1;
    private Fragment[] fragments;
    /**
     * Null until the first selection; `selectTab` compares against it to skip a transaction when
     * the target is already showing.
     */
    private Fragment currentFragment = null;
    private FragmentManager manager;
    /**
     * Time in ms of the last back press that showed the exit hint; starting at 0 makes the first
     * press always show the hint.
     */
    private long exitTime=0;
    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShareSDK.initSDK(this);

        fragments = new Fragment[5];
        manager = getSupportFragmentManager();
        // After recreation the FragmentManager has already re-added the fragments under their
        // class-name tags, so they are looked up instead of created twice; any not found stay null
        // and are created below.
        if (savedInstanceState != null) {
            fragments[0] = manager.findFragmentByTag(Iron_HomePage_Fragment.class.getName());
            fragments[1] = manager.findFragmentByTag(TXLFragment.class.getName());
            fragments[2] = manager.findFragmentByTag(DoPromptFragment.class.getName());
            fragments[3] = manager.findFragmentByTag(TestFragment.class.getName());
            fragments[4] = manager.findFragmentByTag(WASU_UserFragment.class.getName());
        }
        // A single transaction adds every missing fragment hidden, tagged with its class name so
        // the lookups above find it on the next recreation.
        FragmentTransaction transaction = manager.beginTransaction();
        if (fragments[0] == null) {
            fragments[0] = new Iron_HomePage_Fragment();
            transaction.add(R.id.main_fragment_container, fragments[0], fragments[0].getClass().getName());
            transaction.hide(fragments[0]);
        }
        if (fragments[1] == null) {
            fragments[1] = new TXLFragment();
            transaction.add(R.id.main_fragment_container, fragments[1], fragments[1].getClass().getName());
            transaction.hide(fragments[1]);
        }
        if (fragments[2] == null) {
            fragments[2] = new DoPromptFragment();
            transaction.add(R.id.main_fragment_container, fragments[2], fragments[2].getClass().getName());
            transaction.hide(fragments[2]);
        }
        if (fragments[3] == null) {
            fragments[3] = new TestFragment();
            transaction.add(R.id.main_fragment_container, fragments[3], fragments[3].getClass().getName());
            transaction.hide(fragments[3]);
        }
        if (fragments[4] == null) {
            fragments[4] = new WASU_UserFragment();
            transaction.add(R.id.main_fragment_container, fragments[4], fragments[4].getClass().getName());
            transaction.hide(fragments[4]);
        }
        transaction.commit();

        // `commit()` only schedules the transaction, so the layout holding
        // `main_fragment_container` is in place by the time the fragments are attached.
        setContentView(R.layout.activity_main);
        tabs = new View[5];
        tabs[0] = findViewById(R.id.ll_main_tab_route);
        tabs[1] = findViewById(R.id.ll_main_tab_tatsu);
        tabs[2] = findViewById(R.id.ll_main_tab_message);
        tabs[3]=findViewById(R.id.ll_main_tab_test);
        tabs[4] = findViewById(R.id.ll_main_tab_user);


        for (View tab : tabs) {
            tab.setOnClickListener(this);
        }
        // Posting defers the first selection until after `onCreate`, so it runs after the
        // transaction committed above has been scheduled on the main thread.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                selectTab(0);
            }
        });
        //判断是否关闭系统
        ConfirmApi.getVersionBody().subscribe(new APIUtils.Result<VersionBean>() {
            @Override
            public void success(VersionBean body) {
                // Only the value "1" shuts down: the message is shown and `System.exit(0)` ends
                // the process at once; any other value or an error response leaves the app
                // running.
                if (body.getIsclose().equals("1")){
                    showErrorMessage("系统维护中");
                    System.exit(0);
                }
            }

            @Override
            public void error(String msg) {

            }
        });
        VersionAPI.getVersionBody().subscribe(new APIUtils.Result<Body<VersionBean>>() {
            @Override
            public void success(final Body<VersionBean> body) {
                // The dialog appears only when `Util.isVersionUpdated` reports the server version
                // as newer than the built-in "v1.4.3".
                if (Util.isVersionUpdated("v1.4.3",body.getData().getVersion())){
                    // An `isUpgrade` of "Y" makes the upgrade mandatory: the dialog cannot be
                    // cancelled, and both buttons finish this activity; otherwise Cancel just
                    // dismisses.
                    final boolean upgradeImm= "Y".equals(body.getData().getIsUpgrade());
                    AlertDialog.Builder builder = new AlertDialog.Builder(WASU_MainActivity.this)
                            .setCancelable(false)
                            .setTitle("发现新版本")
                            .setMessage("下载新版本")
                            .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Opens the server-supplied download URL with any
                                    // `ACTION_VIEW` handler, then finishes only when the upgrade
                                    // is mandatory.
                                    Uri uri= Uri.parse(body.getData().getUrl());
                                    Intent intent=new Intent(Intent.ACTION_VIEW,uri);
                                    startActivity(intent);
                                    if(upgradeImm)
                                        finish();
                                }
                            });
                    builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if(!upgradeImm)
                                dialog.dismiss();
                            else
                                finish();
                        }
                    });
                    builder.create().show();
                }
            }

            @Override
            public void error(String msg) {

            }
        });
        // Registers for push under the MD5 of the stored user's id; the user bean and its info are
        // dereferenced unchecked, so a stored logged-in user is required here.
        XGPushManager.registerPush(this,Util.md5(PreferManager.getInstance().getUserBean().getUserInfo().getId()));
    }

    /**
     * Does nothing if `index` is already current; otherwise it moves the selected state between
     * tab views and shows the matching fragment. For example, going from 0 to 2 hides 0 and any
     * other added fragment, shows 2 and sets `currentTab` to 2.
     */
    public void selectTab(int index) {
        if (currentTab == index)
            return;
        if (currentTab != -1) {
            tabs[currentTab].setSelected(false);
        }
        if (currentFragment != fragments[index]) {
            FragmentTransaction transaction = manager.beginTransaction();
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            for (int i = 0; i < fragments.length; i++) {
                // Hiding every other added fragment, not only `currentFragment`, covers fragments
                // restored visible after recreation while `currentFragment` is still null.
                if (index != i && fragments[i].isAdded()) {
                    transaction.hide(fragments[i]);
                }
            }
            if (fragments[index].isAdded()) {
                transaction.show(fragments[index]);
            } else {
                // A fragment not yet attached is added here under its class-name tag rather than
                // shown.
                transaction.add(R.id.main_fragment_container, fragments[index], fragments[index].getClass().getName());
            }
            currentFragment = fragments[index];
            transaction.commit();
        }
        currentTab = index;
        tabs[currentTab].setSelected(true);
    }

    /**
     * Works like `selectTab`, then forwards `testTabPosition` to the `TestFragment` at index 3.
     * Because of the early return, nothing is forwarded when `tabPosition` is already current.
     */
    public void selectTestTab(int tabPosition,int testTabPosition){
        if (currentTab == tabPosition)
            return;
        if (currentTab != -1) {
            tabs[currentTab].setSelected(false);
        }
        if (currentFragment != fragments[tabPosition]) {
            FragmentTransaction transaction = manager.beginTransaction();
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            for (int i = 0; i < fragments.length; i++) {
                if (tabPosition != i && fragments[i].isAdded()) {
                    transaction.hide(fragments[i]);
                }
            }
            if (fragments[tabPosition].isAdded()) {
                transaction.show(fragments[tabPosition]);
            } else {
                transaction.add(R.id.main_fragment_container, fragments[tabPosition], fragments[tabPosition].getClass().getName());
            }
            currentFragment = fragments[tabPosition];
            transaction.commit();
        }
        currentTab = tabPosition;
        tabs[currentTab].setSelected(true);
        ((TestFragment)fragments[3]).select(testTabPosition);
    }

    @Override
    public void onClick(View v) {
        // Maps the clicked view to its tab index by identity; clicks from views outside `tabs` are
        // ignored.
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
        Log.e("zhzhzh","name: "+ JiaYouApp.goodsId);
        // `JiaYouApp.goodsId` holds a pending id; it is cleared after opening the detail screen so
        // the screen opens only once per id.
        if (!TextUtils.isEmpty(JiaYouApp.goodsId)) {
            ProganAndEducationDetailActivity.open(this, "24", JiaYouApp.goodsId);
            JiaYouApp.goodsId="";
        }

        // A logged-out user left on tab 3 is sent back to tab 0; the switch is posted to the decor
        // view so it runs after resume completes.
        if(!PreferManager.getInstance(this).getLoginStatus()&&currentTab==3) {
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
        // Stops the ShareSDK instance initialised in `onCreate`.
        ShareSDK.stopSDK(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A first press, or one more than 2000 ms after the last hint, shows the hint and
            // records the time. A press within 2000 ms finishes: a hint at t=10000 followed by a
            // press at 11500 gives 1500 ≤ 2000, so it exits.
            if (System.currentTimeMillis() - exitTime > 2000) {
                Toast t = Toast.makeText(getApplicationContext(),
                        getResources().getString(R.string.exit_hint),
                        Toast.LENGTH_SHORT);
                t.show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Returning true consumes the back key, so the default back handling never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

}
