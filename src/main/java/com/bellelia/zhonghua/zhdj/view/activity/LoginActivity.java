/*
 * Lets the user log in with a phone number and password, or open the registration or
 * password-reset screen. The login button checks both fields, keeps them in fields, then goes
 * through the READ_PHONE_STATE check in requestIMEIToLogin. The presenter is asked to log in, with
 * the stored getGetuiCid value, only once that permission is held: either at once or in the
 * permission callback for request code 1. On loginSuccess the credentials and user are saved
 * through PreferManager and the token is set for later API calls. RESULT_OK is then set and
 * MainActivity is started before this screen finishes.
 */
package com.bellelia.zhonghua.zhdj.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.api.PreferManager;
import com.bellelia.zhonghua.zhdj.contract.LoginContract;
import com.bellelia.zhonghua.zhdj.model.User;
import com.bellelia.zhonghua.zhdj.presenters.LoginPresenter;

public class LoginActivity extends BaseActivity<LoginContract.Presenter>
        implements LoginContract.View {

    private static final String TAG = "LoginActivity";

    private ImageView iv_back;
    private EditText et_cellNum, et_password;
    private LinearLayout layout_login, layout_register, layout_password_forgotten;
    /**
     * cellNum and password are filled by the login click handler and read again by loginSuccess
     * and onRequestPermissionsResult, so they hold the values from the last login click; deviceId
     * is assigned only in loginSuccess.
     */
    private String cellNum, password,deviceId;


    @Override
    protected LoginContract.Presenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initViews();
        initViewsEvent();
    }

    /**
     * 初始化控件。
     */
    private void initViews() {
        iv_back = (ImageView) findViewById(R.id.iv_activity_login_back);
        et_cellNum = (EditText) findViewById(R.id.et_activity_login_cell_num);
        et_password = (EditText) findViewById(R.id.et_activity_login_password);
        layout_login = (LinearLayout) findViewById(R.id.layout_activity_login_login);
        layout_register = (LinearLayout) findViewById(R.id.layout_activity_login_register);
        layout_password_forgotten = (LinearLayout) findViewById(R.id.layout_activity_login_password_forgotten);
    }

    /**
     * 控件事件处理。
     */
    private void initViewsEvent() {
        //登陆界面返回按钮事件处理
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RESULT_CANCELED lets a caller that used startActivityForResult tell that no
                // login happened.
                setResult(Activity.RESULT_CANCELED);
                LoginActivity.this.finish();
            }
        });

        //登陆按钮事件处理
        layout_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                cellNum = et_cellNum.getText().toString();
                // trim is used only for the check; the untrimmed text is what gets sent, so "   "
                // is rejected but " 138 " is passed on with its spaces.
                if (cellNum.trim().length() <= 0) {
                    Toast.makeText(LoginActivity.this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                password = et_password.getText().toString();
                if (password.trim().length() <= 0) {
                    Toast.makeText(LoginActivity.this, "密码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The argument is cast to Activity inside requestIMEIToLogin, so it must be an
                // Activity.
                requestIMEIToLogin(LoginActivity.this);
            }
        });

        //注册按钮事件处理
        layout_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                // Register and forgotten password open the same RegisterActivity; only the "type"
                // extra tells it which mode to use.
                intent.putExtra("type", RegisterActivity.TYPE_register);
                startActivity(intent);
            }
        });

        //忘记密码控件事件处理
        layout_password_forgotten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                intent.putExtra("type", RegisterActivity.TYPE_forgotten);
                startActivity(intent);
            }
        });
    }

    @Override
    public void loginSuccess(User user) {
        // 保存登陆信息，以便自动登陆
        User.LoginBody logBody = new User.LoginBody();
        // The saved body holds exactly the phone and password typed for this login, not trimmed.
        logBody.setPhoneNo(cellNum);
        logBody.setPassword(password);
        // The device id is read again from preferences here rather than taken from the value used
        // for the request.
        deviceId = PreferManager.getInstance(LoginActivity.this).getGetuiCid();
        logBody.setDeviceId(deviceId);
        PreferManager.getInstance(LoginActivity.this).setDefaultLoginBody(logBody);
        // 保存用户信息
        PreferManager.getInstance(LoginActivity.this).setDefaultUserBean(user);
        // 设置Token，后续接口调用时使用
        APIUtils.setToken(user.getToken());

        setResult(Activity.RESULT_OK);
        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, an existing MainActivity in the task is brought forward
        // and the activities above it are cleared; finish() removes this screen in any case.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode){
            // Code 1 is the request code used in requestIMEIToLogin; any other code is left to the
            // superclass.
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {

                    String getuiCid = PreferManager.getInstance(this).getGetuiCid();
                    // Runs the same login call as the already-granted branch of
                    // requestIMEIToLogin, using the values from the last click.
                    mPresenter.login(cellNum, password, getuiCid);

                } else {
                    Toast.makeText(this, "need permission READ_PHONE_STATE to login", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Logs in at once if READ_PHONE_STATE is already granted; otherwise it only requests it with
     * code 1 and leaves the login to onRequestPermissionsResult. Both request branches make the
     * same request; the rationale branch only shows a toast first.
     */
    void requestIMEIToLogin(Context mContext) {
        Log.d(TAG, "requestIMEIToLogin() called with: context = [" + mContext + "]");

        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {

            Log.d(TAG, "requestIMEIToLogin() called with: permission granted");

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) mContext, Manifest.permission.READ_PHONE_STATE)) {

                Toast.makeText(this, "need permission READ_PHONE_STATE to login", Toast.LENGTH_SHORT).show();

                Log.d(TAG, "requestIMEIToLogin() called with: need permission READ_PHONE_STATE to login");

                ActivityCompat.requestPermissions((Activity) mContext,
                        new String[]{Manifest.permission.READ_PHONE_STATE},
                        1);

            } else {

                // No explanation needed, we can request the permission.

                ActivityCompat.requestPermissions((Activity) mContext,
                        new String[]{Manifest.permission.READ_PHONE_STATE},
                        1);

                Log.d(TAG, "requestIMEIToLogin() permission denied");
            }

        } else {

            String getuiCid = PreferManager.getInstance(this).getGetuiCid();
            mPresenter.login(cellNum, password, getuiCid);
        }
    }
}
