/*
 * Signs a user in with a login name and password through the user API. On success it stores the
 * returned user data, the access token and both credentials in PreferManager, then opens the main
 * activity. onCreate pre-fills both fields from the saved values. If the launching intent carries
 * any extras, onCreate overwrites the fields with the "name" and "pw" extras and presses the login
 * button at once. onClick checks that neither field is empty before goLogin sends the request.
 */
package com.bellelia.zhonghua.zhdj.zh_view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.api.PreferManager;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_UserApi;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_UserLoginResult;

public class ZH_LoginActivity extends BaseActivity implements View.OnClickListener {

    private EditText loginName,password;
    private Button toLogin;

    public static void open(Context context) {
        context.startActivity(new Intent(context, ZH_LoginActivity.class));
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wasu_activity_login);
        ((TextView)findViewById(R.id.tv_common_title)).setText("登录");
        ((ImageView)findViewById(R.id.iv_common_left)).setVisibility(View.GONE);

        loginName=(EditText)findViewById(R.id.loginName_wasu_login);
        password=(EditText)findViewById(R.id.loginPassword_wasu_login);

        toLogin=(Button)findViewById(R.id.toLogin_wasu_login);
        toLogin.setOnClickListener(this);

        // These are the values saved by the last successful login, so a returning user finds the
        // form already filled in.
        loginName.setText(PreferManager.getInstance().getLoginName());
        password.setText(PreferManager.getInstance().getPW());

        Bundle  extras=getIntent().getExtras();
        // Any extras bundle starts an automatic login. A missing key gives null, which leaves that
        // field empty, and onClick's checks then stop the attempt.
        if(extras!=null){
            String name=extras.getString("name");
            loginName.setText(name);
            String pw=extras.getString("pw");
            password.setText(pw);
            // performClick runs onClick at once, so the checks run and the request is sent before
            // the message below is shown.
            toLogin.performClick();
            showErrorMessage("登录中...");
        }
    }

    @Override
    public void onClick(View v) {
        // Only the login button is registered with this listener.
        if(v.getId()==R.id.toLogin_wasu_login){
            if(TextUtils.isEmpty(loginName.getText())){
                showErrorMessage("请填写用户名!");
                return;
            }
            if(TextUtils.isEmpty(password.getText())){
                showErrorMessage("请输入密码");
                return;
            }

            goLogin();
        }
    }

    public void goLogin(){
        // Sends the text currently in the fields, not the saved preferences.
        WASU_UserApi.login(loginName.getText().toString(),password.getText().toString()).subscribe(new APIUtils.Result<WASU_UserLoginResult>() {
            @Override
            public void error(String message) {
                message.equals("操作成功");
                showErrorMessage(message);
            }

            @Override
            public void success(WASU_UserLoginResult data) {
                showErrorMessage("登录成功!");
                // The user data and token are stored before the main activity starts, so that
                // screen finds them already saved.
                PreferManager.getInstance().setUserBean(data);
                PreferManager.getInstance().setToken(data.getAccessToken());
                PreferManager.getInstance().setLoginName(loginName.getText().toString());
                PreferManager.getInstance().setPW(password.getText().toString());
                // With FLAG_ACTIVITY_CLEAR_TOP, an existing main activity instance in the task has
                // everything above it cleared; finish also removes this login screen.
                startActivity(new Intent(ZH_LoginActivity.this,WASU_MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
            }
        });
    }

}
