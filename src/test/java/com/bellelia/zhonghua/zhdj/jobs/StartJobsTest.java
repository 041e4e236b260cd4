package com.bellelia.zhonghua.zhdj.jobs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.AppTestBase;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.PreferManager;
import com.bellelia.zhonghua.zhdj.utils.PreferHelper;
import com.bellelia.zhonghua.zhdj.view.activity.SplashActivity;
import com.bellelia.zhonghua.zhdj.zh_view.WASU_MainActivity;
import com.bellelia.zhonghua.zhdj.zh_view.ZH_LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1 start (splash, permissions, retry), J2 log in. */
public class StartJobsTest extends AppTestBase {

    static final String LOGIN_OK = "{\"flag\":1,\"message\":\"操作成功\",\"data\":{\"userId\":\"1001\",\"accessToken\":\"tok-1\","
            + "\"departmentnumber\":\"01\",\"userInfo\":{\"id\":\"1001\",\"name\":\"张三\",\"ou\":\"第一党支部\",\"roleDefault\":\"N\"},"
            + "\"org\":{\"name\":\"第一党支部\",\"departmentnumber\":\"01\"}}}";

    @Before
    public void clearPrefs() {
        PreferManager.getInstance();
        PreferHelper.clear();
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The next activity the screen started, past the system's permission dialogs. */
    private static Intent nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void splashAsksPermissionsOffersRetryOnRefusalThenOpensLogin() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        int code = shadowOf(splash).getLastRequestedPermission().requestCode;
        assertEquals(6, asked.length);
        // the user refuses: the screen offers only "retry"
        splash.onRequestPermissionsResult(code, asked, new int[]{PackageManager.PERMISSION_DENIED, 0, 0, 0, 0, 0});
        AlertDialog retry = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("初始化失败,请同意应用申请权限", shadowOf(retry).getMessage().toString());
        assertTrue(retry.isShowing());
        Object first = shadowOf(splash).getLastRequestedPermission();
        retry.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(retry.isShowing());
        assertNotSame(first, shadowOf(splash).getLastRequestedPermission());
        // the phone-state permission granted this time (only it decides): login follows after the splash delay
        splash.onRequestPermissionsResult(code, asked, new int[]{PackageManager.PERMISSION_GRANTED, -1, -1, -1, -1, -1});
        assertNull(nextScreen(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(ZH_LoginActivity.class.getName(), nextScreen(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    private ZH_LoginActivity loginWith(String name, String password) {
        ZH_LoginActivity login = Robolectric.buildActivity(ZH_LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.loginName_wasu_login)).setText(name);
        ((EditText) login.findViewById(R.id.loginPassword_wasu_login)).setText(password);
        login.findViewById(R.id.toLogin_wasu_login).performClick();
        return login;
    }

    @Test
    public void loginOpensTheShellAndRemembersTheName() throws Exception {
        replies.put("user/authorize", LOGIN_OK);
        final ZH_LoginActivity login = loginWith("zhangsan", "secret");
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(WASU_MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("登录成功!", ShadowToast.getTextOfLatestToast());
        RecordedRequest request = server.takeRequest();
        assertTrue(request.getBody().readUtf8().contains("\"loginName\":\"zhangsan\""));
        // the next visit to the login screen is pre-filled
        ZH_LoginActivity again = Robolectric.buildActivity(ZH_LoginActivity.class).setup().get();
        assertEquals("zhangsan", ((EditText) again.findViewById(R.id.loginName_wasu_login)).getText().toString());
        assertEquals("tok-1", PreferManager.getInstance().getToken());
    }

    @Test
    public void loginRefusesEmptyFieldsAndShowsTheServersMessage() throws Exception {
        loginWith("", "secret");
        assertEquals("请填写用户名!", ShadowToast.getTextOfLatestToast());
        loginWith("zhangsan", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.getRequestCount());
        replies.put("user/authorize", "{\"flag\":0,\"message\":\"用户名或密码错误\"}");
        final ZH_LoginActivity login = loginWith("zhangsan", "wrong");
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", PreferManager.getInstance().getLoginName());
    }

    @Test
    public void loginGivenNameAndPasswordSubmitsAtOnce() throws Exception {
        replies.put("user/authorize", LOGIN_OK);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZH_LoginActivity.class)
                .putExtra("name", "lisi").putExtra("pw", "new-pass");
        final ZH_LoginActivity login = Robolectric.buildActivity(ZH_LoginActivity.class, intent).setup().get();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        String body = server.takeRequest().getBody().readUtf8();
        assertTrue(body, body.contains("\"loginName\":\"lisi\""));
        assertEquals("lisi", PreferManager.getInstance().getLoginName());
        assertEquals(WASU_MainActivity.class.getName(), nextScreen(login).getComponent().getClassName());
    }
}
