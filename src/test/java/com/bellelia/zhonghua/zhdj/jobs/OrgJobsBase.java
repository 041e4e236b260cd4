package com.bellelia.zhonghua.zhdj.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.AppTestBase;
import com.google.gson.Gson;
import com.bellelia.zhonghua.zhdj.api.PreferManager;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_UserLoginResult;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import static org.robolectric.Shadows.shadowOf;

/** Helpers shared by the organisation-work job tests: a logged-in user, screens by Intent, texts, requests. */
public abstract class OrgJobsBase extends AppTestBase {

    /** The envelope around a payload. */
    static String ok(String data) {
        return "{\"flag\":1,\"message\":\"操作成功\",\"data\":" + data + "}";
    }

    static String fail(String message) {
        return "{\"flag\":0,\"message\":\"" + message + "\"}";
    }

    /** A paged list {"total":n,"rows":[...]}. */
    static String rows(String... items) {
        return ok("{\"total\":" + items.length + ",\"rows\":[" + join(items) + "]}");
    }

    static String join(String... items) {
        StringBuilder b = new StringBuilder();
        for (String item : items) {
            b.append(b.length() == 0 ? "" : ",").append(item);
        }
        return b.toString();
    }

    @Before
    public void logIn() {
        PreferManager.getInstance().setUserBean(new Gson().fromJson(
                "{\"userId\":\"1001\",\"accessToken\":\"tok\",\"userInfo\":{\"name\":\"张三\",\"orgName\":\"第一党支部\",\"organId\":\"o1\"},\"org\":{\"id\":\"o1\"}}", WASU_UserLoginResult.class));
        PreferManager.getInstance().setToken("tok");
    }

    static Intent intent(Class<? extends Activity> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i + 1 < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return intent;
    }

    static <T extends Activity> T open(Class<T> screen, String... extras) {
        return open(screen, intent(screen, extras));
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Every text shown under the view, joined by "|". */
    static String texts(View view) {
        StringBuilder b = new StringBuilder();
        collect(view, b);
        return b.toString();
    }

    private static void collect(View view, StringBuilder b) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            b.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), b);
            }
        }
    }

    static String screen(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int count(Activity activity, int id) {
        RecyclerView.Adapter adapter = ((RecyclerView) activity.findViewById(id)).getAdapter();
        return adapter == null ? -1 : adapter.getItemCount();
    }

    /** Runs the looper until the list holds n rows. */
    void waitRows(final Activity activity, final int id, final int n) throws Exception {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return count(activity, id) == n;
            }
        });
        layout(activity);
    }

    void waitText(final Activity activity, final String part) throws Exception {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                layout(activity);
                return screen(activity).contains(part);
            }
        });
    }

    void waitToast(final String text) throws Exception {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.showedToast(text);
            }
        });
    }

    static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 4000);
    }

    /** The row's view, scrolled into sight (each row may fill the screen). */
    static View row(Activity activity, int listId, int pos) {
        RecyclerView list = (RecyclerView) activity.findViewById(listId);
        layout(activity);
        list.scrollToPosition(pos);
        layout(activity);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    static String rowText(Activity activity, int listId, int pos) {
        return texts(row(activity, listId, pos));
    }

    /** Taps row pos of the list (its item view). */
    static void clickRow(Activity activity, int listId, int pos) {
        row(activity, listId, pos).performClick();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** Turns the wheels of the open picker dialog to the given positions and taps 确定. */
    static void pick(int... positions) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        java.util.List<View> all = new java.util.ArrayList<>();
        flatten(dialog.getWindow().getDecorView(), all);
        int wheel = 0;
        View submit = null;
        for (View v : all) {
            if (v instanceof android.widget.NumberPicker && wheel < positions.length) {
                android.widget.NumberPicker wheelView = (android.widget.NumberPicker) v;
                org.robolectric.util.ReflectionHelpers.callInstanceMethod(wheelView, "setValueInternal",
                        org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, wheelView.getMinValue() + positions[wheel++]),
                        org.robolectric.util.ReflectionHelpers.ClassParameter.from(boolean.class, true));
            } else if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) {
                submit = v;
            }
        }
        submit.performClick();
    }

    /** Runs the looper until every wheel of the open picker dialog has options (a picker fed by a request). */
    void waitPickerOptions() throws Exception {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                java.util.List<View> all = new java.util.ArrayList<>();
                flatten(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), all);
                boolean wheels = false;
                for (View v : all) {
                    if (v instanceof android.widget.NumberPicker && v.getVisibility() == View.VISIBLE) {
                        wheels = true;
                        if (!v.isEnabled()) {
                            return false;
                        }
                    }
                }
                return wheels;
            }
        });
    }

    private static void flatten(View view, java.util.List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                flatten(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Types into a field. */
    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The texts of the last dialog shown. */
    static String dialogText() {
        View root = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 480, root.getMeasuredHeight());
        return texts(root);
    }

    /** Drags the screen's list up past its footer and lets go, as a finger does at the list's end. */
    static void pullUp(Activity activity) {
        View layout = activity.findViewById(com.bellelia.zhonghua.zhdj.R.id.refreshLayout);
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() - 10;
        long t = android.os.SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_MOVE, x, y - 60 * i, 0));
        }
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, x, y - 600, 0));
    }

    /** Lets the main looper's clock run on (the refresh headers close after two seconds). */
    static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** The next screen the app started, or null. */
    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The first request whose path ends with the ending, running the main looper up to ten seconds for it. */
    RecordedRequest request(String ending) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            RecordedRequest r = server.takeRequest(50, TimeUnit.MILLISECONDS);
            if (r == null) {
                shadowOf(Looper.getMainLooper()).idle();
            } else if (r.getPath().split("\\?")[0].endsWith(ending)) {
                return r;
            }
        }
        throw new AssertionError("no request to " + ending);
    }

    /** The body of the first request to the ending that holds the part. */
    String body(String ending, String part) throws Exception {
        while (true) {
            String body = body(ending);
            if (body.contains(part)) {
                return body;
            }
        }
    }

    String body(String ending) throws Exception {
        return request(ending).getBody().readUtf8();
    }
}
