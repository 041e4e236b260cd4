package com.bellelia.zhonghua.zhdj.jobs;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.AppTestBase;
import com.bellelia.zhonghua.zhdj.api.PreferManager;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_UserLoginResult;
import com.google.gson.Gson;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Login, screen start-up and view reading shared by the study/media and community job tests. */
public abstract class MediaJobsSupport extends AppTestBase {

    @Before
    public void logIn() {
        login("1");
    }

    /** Stores a logged-in user of the given role (role "2" may answer secretary mails). */
    protected void login(String roleId) {
        PreferManager.getInstance().setUserBean(new Gson().fromJson("{\"userId\":\"u7\",\"accessToken\":\"tok\","
                + "\"userInfo\":{\"id\":\"u7\",\"name\":\"张三\",\"isAdmin\":\"Y\",\"roleId\":\"" + roleId + "\"},"
                + "\"org\":{\"id\":\"o1\",\"name\":\"第一支部\"}}", WASU_UserLoginResult.class));
        PreferManager.getInstance().setToken("tok");
    }

    /** The envelope around a payload. */
    protected static String ok(String data) {
        return "{\"flag\":1,\"message\":\"操作成功\",\"data\":" + data + "}";
    }

    protected static String rows(String... items) {
        return ok("{\"total\":" + items.length + ",\"rows\":[" + String.join(",", items) + "]}");
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Starts the activity the app last asked for, checking its class. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow(Class<T> type) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was opened", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return start(type, next);
    }

    protected Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected void waitForItems(final RecyclerView list, final int count) throws Exception {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() >= count;
            }
        });
        layout(list);
    }

    protected void waitForText(final View root, final String text) throws Exception {
        try {
            waitForText0(root, text);
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" not in " + texts(root));
        }
    }

    private void waitForText0(final View root, final String text) throws Exception {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                if (root instanceof RecyclerView) {
                    layout(root);
                }
                return texts(root).contains(text);
            }
        });
    }

    protected void waitForToast(final String text) throws Exception {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Lays the list out so that every row shows, even rows whose layout asks to fill the parent. */
    protected static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, 20000);
    }

    protected static View item(RecyclerView list, int position) {
        layout(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row " + position + " of " + list.getAdapter().getItemCount() + " children "
                    + list.getChildCount() + " size " + list.getWidth() + "x" + list.getHeight() + " " + texts(list));
        }
        return holder.itemView;
    }

    /** Every text shown under root, in order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof RecyclerView) {
            layout(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The body of the first request whose path ends with the given text (others are skipped). */
    protected String bodyOf(String pathEnd) throws Exception {
        for (RecordedRequest r = server.takeRequest(5, java.util.concurrent.TimeUnit.SECONDS); r != null;
             r = server.takeRequest(5, java.util.concurrent.TimeUnit.SECONDS)) {
            if (r.getPath().split("\\?")[0].endsWith(pathEnd)) {
                return r.getBody().readUtf8();
            }
        }
        throw new AssertionError("no request to " + pathEnd);
    }
}
