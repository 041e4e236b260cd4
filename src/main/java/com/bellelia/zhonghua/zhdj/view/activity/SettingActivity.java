/*
 * Settings screen: it wires the shared title bar and a list of rows, each of which opens another
 * screen or runs a local action. onCreate inflates the layout, and initViews looks up every view
 * into fields before initViewsEvent attaches listeners, because those listeners read the fields.
 * The rows open basic info, change password and the user agreement, clear the image and app caches
 * after a confirmation, or log out to the login screen. createPresenter supplies a
 * SettingPresenter for this screen.
 */
package com.bellelia.zhonghua.zhdj.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.contract.SettingContract;
import com.bellelia.zhonghua.zhdj.presenters.SettingPresenter;
import com.bellelia.zhonghua.zhdj.utils.Util;
import com.bellelia.zhonghua.zhdj.zh_view.WASU_ChangePasswordActivity;
import com.bellelia.zhonghua.zhdj.zh_view.ZH_LoginActivity;

public class SettingActivity extends BaseActivity<SettingContract.Presenter> implements SettingContract.View {
    private ImageView iv_back;
    private ImageView iv_consult;
    private TextView tv_title;

    private String title = "设置";
    private RelativeLayout layout_basicInfo, layout_changePassword, layout_msgAlert, layout_userContract, layout_clearCache;
    private Button btn_logout;

    /**
     * Builds an explicit intent without FLAG_ACTIVITY_NEW_TASK, so callers should pass an Activity
     * context rather than an application context.
     */
    public static void open(Context context) {
        Intent i = new Intent(context, SettingActivity.class);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Must run before initViewsEvent, which dereferences every field set here.
        initViews();
        ((TextView) findViewById(R.id.tv_common_title)).setText("设置");
        ((ImageView) findViewById(R.id.iv_common_left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initViewsEvent();
    }

    /**
     * Each cast assumes the view type in activity_setting; an id missing from the layout leaves a
     * null field and fails later in initViewsEvent.
     */
    private void initViews() {
        iv_back = (ImageView) findViewById(R.id.iv_common_left);
        iv_consult = (ImageView) findViewById(R.id.iv_common_right);
        tv_title = (TextView) findViewById(R.id.tv_common_title);
        layout_basicInfo = (RelativeLayout) findViewById(R.id.layout_activity_setting_basic_info);
        layout_changePassword = (RelativeLayout) findViewById(R.id.layout_activity_setting_change_password);
        layout_msgAlert = (RelativeLayout) findViewById(R.id.layout_activity_setting_msg_alert);
        layout_userContract = (RelativeLayout) findViewById(R.id.layout_activity_setting_user_contract);
        layout_clearCache = (RelativeLayout) findViewById(R.id.layout_activity_setting_clear_cache);
        btn_logout = (Button) findViewById(R.id.btn_activity_setting_logout);
    }

    private void initViewsEvent() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // This screen has no right-hand action, so the shared title bar's right icon is removed
        // from layout rather than just hidden.
        iv_consult.setVisibility(View.GONE);
        tv_title.setText(title);
        layout_basicInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this, BasicInfoActivity.class);
                // Selects BasicInfoActivity.TYPE_self under the "type" key; the key and constant
                // have to match what BasicInfoActivity expects.
                intent.putExtra("type", BasicInfoActivity.TYPE_self);
                startActivity(intent);
            }
        });
        layout_changePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WASU_ChangePasswordActivity.open(SettingActivity.this);
            }
        });
        layout_msgAlert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        layout_userContract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingActivity.this, UserAgreementActivity.class));
            }
        });
        layout_clearCache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is cleared unless the positive button is pressed; the negative button
                // has a null listener, which only dismisses the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this, AlertDialog.THEME_HOLO_LIGHT);
                builder.setTitle("清除缓存?");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clears the image loader's disk cache first, then the app cache through
                        // Util.trimCache, which gets the application context so the activity
                        // itself is not passed on.
                        ImageLoader.getInstance().clearDiskCache();
                        Util.trimCache(getApplicationContext());
                        // The completion notice reuses the base class's showErrorMessage display.
                        showErrorMessage("缓存清理完成");
                    }
                });
                builder.setNegativeButton("取消", null);
                builder.create().show();
            }
        });
        btn_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this, ZH_LoginActivity.class);
                // NEW_TASK together with CLEAR_TASK starts login in a fresh task and removes every
                // activity already in it, so Back from login cannot return to settings or earlier
                // screens.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    protected SettingContract.Presenter createPresenter() {
        return new SettingPresenter();
    }

    @Override
    public void logoutSuccess() {

    }
}
