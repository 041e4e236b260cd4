/*
 * Shows a screen titled "消息". The layout's toolbar becomes the action bar, with a back indicator
 * and its own title text view in place of the built-in title.
 */
package com.bellelia.zhonghua.zhdj.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;

public class EaseChatContactListActivity extends BaseActivity {
    private EaseChatContactListActivity mContext;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    private Fragment[] fragments;

    private String title = "消息";
    private TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ease_chat_contact_list);
        // Fills mToolbar through the generated binder, so it must follow setContentView and come
        // before initView reads the field.
        ButterKnife.bind(this);
        initView();
    }


    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        // The screen runs without a presenter.
        return null;
    }

    void initView() {
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayShowTitleEnabled(false);

          // The title text is set only when an action bar is present.
          tv_title = (TextView)findViewById(R.id.tv_title);
          tv_title.setText(title);
        }
        mContext = this;
    }
}
