package com.bellelia.zhonghua.zhdj.jobs;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.AppTestBase;
import com.bellelia.zhonghua.zhdj.api.PreferManager;
import com.bellelia.zhonghua.zhdj.zh_view.WASU_MainActivity;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_UserLoginResult;
import com.google.gson.Gson;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the exam, vote, score and approval job tests: a logged-in user, screens, lists, requests. */
public abstract class ExamsTestSupport extends AppTestBase {

    static String ok(String data) {
        return "{\"flag\":1,\"message\":\"操作成功\",\"data\":" + data + "}";
    }

    static String rows(String... items) {
        return ok("{\"total\":" + items.length + ",\"rows\":[" + String.join(",", items) + "]}");
    }

    /** Stores the user of a login, as ZH_LoginActivity does. */
    @Before
    public void login() {
        PreferManager.getInstance().setUserBean(new Gson().fromJson("{\"userId\":\"7\",\"accessToken\":\"tok-7\","
                + "\"departmentnumber\":\"D1\",\"userInfo\":{\"id\":\"7\",\"name\":\"张三\",\"cn\":\"张三\",\"ou\":\"党员\"},"
                + "\"org\":{\"id\":\"O1\",\"name\":\"一支部\"}}", WASU_UserLoginResult.class));
        PreferManager.getInstance().setToken("tok-7");
    }

    /** The main shell with the tab of the given id selected; returns the fragment shown. */
    Fragment tab(int tabId, Class<? extends Fragment> type) throws Exception {
        AppCompatActivity main = Robolectric.buildActivity(WASU_MainActivity.class).setup().get();
        idle();
        main.findViewById(tabId).performClick();
        idle();
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(type.getName());
        assertNotNull(fragment);
        return fragment;
    }

    void idle() throws Exception {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return true;
            }
        });
    }

    Activity next() throws Exception {
        return launch(nextIntent());
    }

    Intent nextIntent() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        return intent;
    }

    @SuppressWarnings("unchecked")
    <T extends Activity> T launch(Intent intent) throws Exception {
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    <T extends Activity> T start(Class<T> cls, Intent intent) throws Exception {
        return Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    /** Waits until the list under root shows count rows (laid out). */
    RecyclerView rowsOf(View root, int id, final int count) throws Exception {
        final RecyclerView list = (RecyclerView) root.findViewById(id);
        assertNotNull("no list " + id, list);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
                list.layout(0, 0, 1080, 20000);
                return list.getAdapter() != null && list.getAdapter().getItemCount() == count && list.getChildCount() == count;
            }
        });
        // a second pass lays out lists nested in the rows
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    RecyclerView rowsOf(Activity activity, int id, int count) throws Exception {
        return rowsOf(activity.getWindow().getDecorView(), id, count);
    }

    /** Waits until the view under root with this id shows the text. */
    void waitText(final View root, final int id, final String text) throws Exception {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(((TextView) root.findViewById(id)).getText().toString());
            }
        });
    }

    void waitText(Activity activity, int id, String text) throws Exception {
        waitText(activity.getWindow().getDecorView(), id, text);
    }

    private final List<RecordedRequest> taken = new ArrayList<>();

    /** Waits until a request to the path ending arrived, and returns (and uses up) the first such. */
    RecordedRequest request(final String ending) throws Exception {
        final RecordedRequest[] found = new RecordedRequest[1];
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                found[0] = find(ending);
                return found[0] != null;
            }
        });
        taken.remove(found[0]);
        return found[0];
    }

    /** The number of requests to the path ending received so far and not used up. */
    int count(String ending) throws Exception {
        idle();
        int n = 0;
        find("");
        for (RecordedRequest r : taken) {
            n += r.getPath().split("\\?")[0].endsWith(ending) ? 1 : 0;
        }
        return n;
    }

    private RecordedRequest find(String ending) throws InterruptedException {
        RecordedRequest r;
        while ((r = server.takeRequest(0, TimeUnit.MILLISECONDS)) != null) {
            taken.add(r);
        }
        for (RecordedRequest t : taken) {
            if (t.getPath().split("\\?")[0].endsWith(ending)) {
                return t;
            }
        }
        return null;
    }

    /** Waits until the last toast shows the text. */
    void waitToast(final String text) throws Exception {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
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
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }
}
