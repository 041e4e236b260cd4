package com.bellelia.zhonghua.zhdj.api;

import android.content.Intent;

import com.bellelia.zhonghua.zhdj.AppTestBase;
import com.bellelia.zhonghua.zhdj.utils.Util;
import com.bellelia.zhonghua.zhdj.zh_view.ZH_LoginActivity;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_UserApi;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_UserLoginResult;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.concurrent.Callable;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** WASU_UserApi.login through APIUtils, MyGsonConverterFactory and Body against MockWebServer. */
public class ApiCoreTest extends AppTestBase {

    private final String[] outcome = new String[2];
    private WASU_UserLoginResult result;

    private void login() throws Exception {
        WASU_UserApi.login("zhang", "secret").subscribe(new APIUtils.Result<WASU_UserLoginResult>() {
            @Override
            public void success(WASU_UserLoginResult data) {
                result = data;
                outcome[0] = "success";
            }

            @Override
            public void error(String message) {
                outcome[0] = "error";
                outcome[1] = message;
            }
        });
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return outcome[0] != null;
            }
        });
    }

    @Test
    public void successReachesSuccessWithTheParsedUser() throws Exception {
        replies.put("user/authorize", "{\"flag\":1,\"message\":\"操作成功\",\"data\":{\"userId\":\"7\",\"accessToken\":\"tok-7\","
                + "\"departmentnumber\":\"D1\",\"userInfo\":{\"name\":\"张三\"}}}");
        login();
        assertEquals("success", outcome[0]);
        assertEquals("tok-7", result.getAccessToken());
        assertEquals("D1", result.getDepartmentnumber());
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertTrue(request.getBody().readUtf8().contains("\"loginName\":\"zhang\""));
    }

    @Test
    public void failureFlagReachesErrorWithTheServersMessage() throws Exception {
        replies.put("user/authorize", "{\"flag\":0,\"message\":\"用户名或密码错误\"}");
        login();
        assertEquals("error", outcome[0]);
        assertEquals("用户名或密码错误", outcome[1]);
        assertNull(result);
    }

    @Test
    public void replyThatIsNotJsonOpensTheLoginScreen() throws Exception {
        replies.put("user/authorize", "<html>session expired</html>");
        login();
        assertEquals("error", outcome[0]);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ZH_LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void signIsTheMd5OfTimeTokenAndBody() {
        HashMap<String, String> body = new HashMap<>();
        body.put("a", "1");
        assertEquals(Util.md5("123tok{\"a\":\"1\"}"), APIUtils.getSign("123", "tok", body));
        assertEquals("202cb962ac59075b964b07152d234b70", Util.md5("123"));
        assertEquals(Util.md5("123tok"), APIUtils.getSign("123", "tok", null));
    }
}
