/*
 * Screen that fetches the user agreement through its presenter and shows it as text. onCreate sets
 * up the title bar, shows the loading view and then asks mPresenter for the agreement; the
 * presenter answers through userAgreementReceived, which stops the loading view and fills the text
 * view.
 */
package com.bellelia.zhonghua.zhdj.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.contract.UserAgreementContract;
import com.bellelia.zhonghua.zhdj.model.UserAgreement;
import com.bellelia.zhonghua.zhdj.presenters.UserAgreementPresenter;

public class UserAgreementActivity extends BaseActivity<UserAgreementContract.Presenter> implements UserAgreementContract.View {
    private ImageView iv_back;
    private ImageView iv_consult;
    private TextView tv_title;

    private String title = "用户协议";
    private TextView tv_userAgreement;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);
        initViews();
        initViewsEvent();
        // Shown before the request starts so that stopLoadingView in userAgreementReceived ends
        // it.
        showLoadingView();
        // Comes after super.onCreate and initViews, so the callback always finds tv_userAgreement
        // assigned.
        mPresenter.getUserAgreement();
    }

    @Override
    protected UserAgreementContract.Presenter createPresenter() {
        return new UserAgreementPresenter();
    }

    private void initViews() {
        iv_back = (ImageView) findViewById(R.id.iv_common_left);
        iv_consult = (ImageView) findViewById(R.id.iv_common_right);
        tv_title = (TextView) findViewById(R.id.tv_common_title);
        tv_userAgreement = (TextView) findViewById(R.id.tv_user_agreement);
    }

    private void initViewsEvent() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        iv_consult.setVisibility(View.GONE);
        tv_title.setText(title);
    }

    @Override
    public void userAgreementReceived(UserAgreement result) {
        stopLoadingView();
        tv_userAgreement.setText(result.getContent());
    }
}
