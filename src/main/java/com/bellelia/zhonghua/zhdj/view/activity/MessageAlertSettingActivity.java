/*
 * Shows one switch that stores whether message alerts are on under "key_msg_alert" in the
 * SharedPreferences from PreferHelper. The switch starts from the stored value, or true if none is
 * stored, and each toggle writes the new value back with apply.
 */
package com.bellelia.zhonghua.zhdj.view.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.utils.PreferHelper;

public class MessageAlertSettingActivity extends BaseActivity {

    /**
     * Assigned in onCreate only after the listener is set; the listener reads it only when the
     * switch changes.
     */
    SharedPreferences sp;

    private ImageView iv_back, iv_consult;
    private TextView tv_title;
    private Switch sbutton;
    private String title = "消息提醒设置";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_alert_setting);
        initViews();
        initViewsEvent();

        sp = PreferHelper.getInstance(this).getPrefs();
        // The listener is already attached, so if the stored value differs from the switch's
        // current state it fires and writes back the value just read.
        sbutton.setChecked(sp.getBoolean("key_msg_alert",true));
    }

    private void initViews() {
        iv_back = (ImageView) findViewById(R.id.iv_common_left);
        iv_consult = (ImageView)findViewById(R.id.iv_common_right);
        tv_title = (TextView) findViewById(R.id.tv_common_title);
        sbutton = (Switch) findViewById(R.id.switch_activity_message_alert_setting);
    }

    private void initViewsEvent() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The right header icon is unused on this screen and is removed from the layout.
        iv_consult.setVisibility(View.GONE);
        tv_title.setText(title);

        sbutton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor edit = sp.edit();
                edit.putBoolean("key_msg_alert",isChecked);
                // apply() writes the change in the background and reports no success or failure.
                edit.apply();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        // No presenter is used on this screen.
        return null;
    }
}
