/*
 * Shows a static screen with no data loading. open() starts it from any Context, and onCreate
 * inflates the layout, sets the shared title bar text and makes the left title-bar icon close the
 * screen.
 */
package com.bellelia.zhonghua.zhdj.centeriron.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;

public class AboutUsActivity extends BaseActivity {

    public static void open(Context context) {
        context.startActivity(new Intent(context, AboutUsActivity.class));
    }

    /**
     * No presenter is built, because this screen requests nothing and only shows its layout.
     */
    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iron_activity_aboutus);
        TextView tvCommonTitle = findViewById(R.id.tv_common_title);
        tvCommonTitle.setText("关于我们");
        // The back icon finishes the activity, which returns to whichever screen called open().
        findViewById(R.id.iv_common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
