package com.bellelia.zhonghua.zhdj.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.AppTestBase;
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.api.PreferManager;
import com.bellelia.zhonghua.zhdj.model.User;
import com.bellelia.zhonghua.zhdj.utils.GsonUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the booking part's account and fund job tests: login state, replies, screens, requests. */
public abstract class AccountJobsSupport extends AppTestBase {

    static final String USER_7 = "{\"userId\":\"7\",\"userName\":\"李四\",\"userType\":\"%s\","
            + "\"companyName\":\"佳游旅行社\",\"token\":\"tok-7\"}";

    /** The envelope of a successful answer around data (JSON text, or null for none). */
    static String ok(String data) {
        return "{\"flag\":1,\"message\":\"操作成功\",\"data\":" + data + "}";
    }

    static String fail(String message) {
        return "{\"flag\":0,\"message\":\"" + message + "\"}";
    }

    /** Stores the legacy user of type (DB, DS, DI, C) as LoginActivity does after a login. */
    static void loginAs(String type) {
        User user = GsonUtil.getBean(String.format(USER_7, type), User.class);
        PreferManager.getInstance(RuntimeEnvironment.getApplication()).setDefaultUserBean(user);
        APIUtils.setToken(user.getToken());
    }

    static <T extends Activity> ActivityController<T> open(Class<T> screen, Intent intent) {
        if (intent == null) {
            intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        }
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** Opens the screen that an earlier step started, with the intent it was started with. */
    static <T extends Activity> T follow(Intent started, Class<T> screen) {
        if (started == null || !screen.getName().equals(started.getComponent().getClassName())) {
            throw new AssertionError("expected " + screen.getSimpleName() + " to start, got " + started);
        }
        return open(screen, started).get();
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void clearStarted() {
        while (nextStarted() != null) {
            // drop what earlier steps started
        }
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** The rows of a list, without its load-more footer. */
    static Adapter rows(ListView list) {
        Adapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** The visible texts of one row as the adapter draws it, joined by "|". */
    static String rowText(ListView list, int position) {
        StringBuilder sb = new StringBuilder();
        texts(rows(list).getView(position, null, list), sb);
        return sb.toString();
    }

    static void texts(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).length() > 0) {
            sb.append(sb.length() > 0 ? "|" : "").append(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /** Runs the main looper until the latest toast reads text. */
    void untilToast(final String text) throws Exception {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(toast());
            }
        });
    }

    void untilText(final Activity a, final int id, final String text) throws Exception {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(text(a, id));
            }
        });
    }

    void untilRows(final ListView list, final int count) throws Exception {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(list).getCount() == count;
            }
        });
    }

    /** The body of the next request to a path ending in path (earlier requests to other paths are skipped). */
    String body(String path) throws Exception {
        RecordedRequest request;
        while ((request = server.takeRequest(10, TimeUnit.SECONDS)) != null) {
            if (request.getPath().split("\\?")[0].endsWith(path)) {
                return request.getBody().readUtf8();
            }
        }
        throw new AssertionError("no request to " + path);
    }

    /** Whether any request so far went to a path ending in path (consumes the recorded requests). */
    boolean requested(String path) throws Exception {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecordedRequest request;
        while ((request = server.takeRequest(300, TimeUnit.MILLISECONDS)) != null) {
            if (request.getPath().split("\\?")[0].endsWith(path)) {
                return true;
            }
        }
        return false;
    }
}
