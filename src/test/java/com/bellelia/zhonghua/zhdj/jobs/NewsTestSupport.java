package com.bellelia.zhonghua.zhdj.jobs;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.AppTestBase;
import com.bellelia.zhonghua.zhdj.api.PreferManager;
import com.bellelia.zhonghua.zhdj.zh_view.WASU_MainActivity;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_UserLoginResult;
import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the news, inspection and Q&A job tests: a logged-in user, the home screen, screens opened from it. */
public abstract class NewsTestSupport extends AppTestBase {

    static String ok(String data) {
        return "{\"flag\":1,\"message\":\"操作成功\",\"data\":" + data + "}";
    }

    static String rows(String... items) {
        return ok("{\"total\":" + items.length + ",\"rows\":[" + join(items) + "]}");
    }

    static String join(String... items) {
        StringBuilder sb = new StringBuilder();
        for (String item : items) {
            sb.append(sb.length() > 0 ? "," : "").append(item);
        }
        return sb.toString();
    }

    static String news(String id, String title) {
        return "{\"id\":\"" + id + "\",\"title\":\"" + title + "\",\"utime\":\"2019-03-0" + id.length() + "\",\"typeId\":\"t" + id + "\"}";
    }

    /** Stores the user of a login, as ZH_LoginActivity does. */
    void login(String roleDefault) {
        PreferManager.getInstance().setUserBean(new Gson().fromJson("{\"userId\":\"7\",\"accessToken\":\"tok-7\","
                + "\"departmentnumber\":\"D1\",\"userInfo\":{\"id\":\"7\",\"name\":\"张三\",\"roleDefault\":\"" + roleDefault
                + "\"},\"org\":{\"id\":\"O1\",\"name\":\"一公司\",\"departmentnumber\":\"D1\"}}", WASU_UserLoginResult.class));
    }

    /** The main shell after login, home tab shown. */
    Activity home() throws Exception {
        return Robolectric.buildActivity(WASU_MainActivity.class).setup().get();
    }

    /** Clicks the view and starts the activity the click asked for. */
    Activity clickOpen(Activity from, int id) throws Exception {
        View view = from.findViewById(id);
        assertNotNull("no view " + id, view);
        view.performClick();
        return next();
    }

    Activity next() throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        return launch(intent);
    }

    @SuppressWarnings("unchecked")
    Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The next started activity's class and extras. */
    Intent nextIntent() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        return intent;
    }

    RecyclerView list(Activity activity, int id) {
        return (RecyclerView) activity.findViewById(id);
    }

    /** Waits until the list shows count rows (laid out). */
    RecyclerView rowsOf(final Activity activity, int id, final int count) throws Exception {
        final RecyclerView list = list(activity, id);
        waitFor("rows of " + activity.getClass().getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
                list.layout(0, 0, 4000, 4000);
                shownRows[0] = (list.getAdapter() == null ? "none" : list.getAdapter().getItemCount()) + "/" + list.getChildCount();
                return list.getAdapter() != null && list.getAdapter().getItemCount() == count && list.getChildCount() == count;
            }
        });
        return list;
    }

    /** Clicks row index of the list and starts what it opens. */
    Activity clickRow(RecyclerView list, int index) throws Exception {
        list.getChildAt(index).performClick();
        return next();
    }

    /** All texts shown under the view, separated by "|". */
    static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    void waitToast(final String text) throws Exception {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    private final java.util.List<RecordedRequest> seen = new java.util.ArrayList<>();
    private final java.util.Map<RecordedRequest, String> bodies = new java.util.HashMap<>();

    /** The body of the last request whose path ends so. */
    String body(String pathEnd) throws Exception {
        java.util.List<String> all = bodies(pathEnd);
        if (all.isEmpty()) {
            throw new AssertionError("no request to " + pathEnd);
        }
        return all.get(all.size() - 1);
    }

    /** The bodies of every request whose path ends so, in the order they came. */
    java.util.List<String> bodies(String pathEnd) throws Exception {
        RecordedRequest r;
        while ((r = server.takeRequest(0, java.util.concurrent.TimeUnit.MILLISECONDS)) != null) {
            seen.add(r);
            bodies.put(r, r.getBody().readUtf8());
        }
        java.util.List<String> out = new java.util.ArrayList<>();
        for (RecordedRequest request : seen) {
            if (request.getPath().split("\\?")[0].endsWith(pathEnd)) {
                out.add(bodies.get(request));
            }
        }
        return out;
    }

    private final String[] shownRows = new String[1];

    void waitFor(String what, Callable<Boolean> condition) throws Exception {
        try {
            idleUntil(condition);
        } catch (AssertionError e) {
            throw new AssertionError("timed out waiting for " + what + " " + shownRows[0]);
        }
    }

    static void assertShown(String expected, String shown) {
        if (!shown.contains(expected)) {
            assertEquals(expected, shown);
        }
    }
}
