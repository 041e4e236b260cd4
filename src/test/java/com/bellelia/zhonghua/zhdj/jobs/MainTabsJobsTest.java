package com.bellelia.zhonghua.zhdj.jobs;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.AppTestBase;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.PreferManager;
import com.bellelia.zhonghua.zhdj.centeriron.fragment.Iron_HomePage_Fragment;
import com.bellelia.zhonghua.zhdj.utils.PreferHelper;
import com.bellelia.zhonghua.zhdj.zh.activity.MyRequestActivity;
import com.bellelia.zhonghua.zhdj.zh.fragment.DoPromptFragment;
import com.bellelia.zhonghua.zhdj.zh.fragment.TXLFragment;
import com.bellelia.zhonghua.zhdj.zh.fragment.TestFragment;
import com.bellelia.zhonghua.zhdj.zh_view.WASU_MainActivity;
import com.bellelia.zhonghua.zhdj.zh_view.WASU_UserFragment;
import com.bellelia.zhonghua.zhdj.zh_view.ZH_LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J3 the main shell and each tab's first screen: J10 home, J22 directory, J33 to-do prompts, exams, Mine. */
public class MainTabsJobsTest extends AppTestBase {

    private static String ok(String data) {
        return "{\"flag\":1,\"message\":\"操作成功\",\"data\":" + data + "}";
    }

    private static String rows(String... items) {
        return ok("{\"total\":" + items.length + ",\"rows\":[" + String.join(",", items) + "]}");
    }

    private static String news(String id, String title, String img) {
        return "{\"id\":\"" + id + "\",\"title\":\"" + title + "\",\"utime\":\"2024-05-0" + id + "\",\"imgs\":["
                + (img == null ? "" : "{\"path\":\"" + img + "\"}") + "]}";
    }

    private static String org(String number, String parent, String name) {
        return "{\"id\":\"" + number + "\",\"ou\":\"" + name + "\",\"departmentnumber\":\"" + number
                + "\",\"cusupervisorydepartment\":\"" + parent + "\"}";
    }

    private static String item(String id, String title, String state) {
        return "{\"id\":\"" + id + "\",\"title\":\"" + title + "\",\"content\":\"说明" + id + "\",\"state\":\"" + state
                + "\",\"createTime\":\"2024-05-01\",\"stopTime\":\"2024-06-01\",\"endTime\":\"2024-06-01\"}";
    }

    private WASU_MainActivity main;

    @Before
    public void serverAnswers() {
        PreferManager.getInstance();
        PreferHelper.clear();
        replies.put("user/authorize", StartJobsTest.LOGIN_OK);
        replies.put("zhonghua.html", "{\"isclose\":\"0\"}");
        replies.put("softwareVersion/list", ok("{\"version\":\"v1.4.3\",\"url\":\"http://127.0.0.1:18080/app.apk\"}"));
        replies.put("newsInfo/list", rows(news("1", "七一表彰大会", "/img/b1.png"), news("2", "主题党日", "/img/b2.png"),
                news("3", "无图新闻", null)));
        replies.put("newsInfo/importantList", rows(news("4", "重要信息一", null), news("5", "重要信息二", null)));
        replies.put("org/list", rows(org("01", "0", "第一党委"), org("0101", "01", "第一党支部"), org("02", "0", "第二党委")));
        replies.put("user/findTelsByDepartmentnumber", ok("{\"tels\":[{\"id\":\"7\",\"name\":\"李四\",\"workPost\":\"书记\","
                + "\"mobieTel\":\"13800000001\"},{\"id\":\"8\",\"name\":\"王五\",\"workPost\":\"委员\",\"mobieTel\":\"13800000002\"}]}"));
        replies.put("todos/selectCountAll", ok("{\"rcbgdb\":\"3\",\"tzyqdb\":\"0\",\"kstz\":\"2\"}"));
        replies.put("paper/listPaper", rows(item("11", "党章知识考试", "未完成"), item("12", "党史知识考试", "已完成")));
        replies.put("vote/list", rows(item("21", "优秀党员评选", "N"), item("22", "支部书记评议", "Y")));
    }

    /** Logs in through the login screen and opens the shell it starts. */
    private void openShell() throws Exception {
        final ZH_LoginActivity login = Robolectric.buildActivity(ZH_LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.loginName_wasu_login)).setText("zhangsan");
        ((EditText) login.findViewById(R.id.loginPassword_wasu_login)).setText("secret");
        login.findViewById(R.id.toLogin_wasu_login).performClick();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        Intent next = shadowOf(login).getNextStartedActivity();
        main = Robolectric.buildActivity(WASU_MainActivity.class, next).setup().get();
    }

    private Fragment shown() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    private void waitFor(final View root, final int listId, final int count) throws Exception {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView list = (RecyclerView) root.findViewById(listId);
                return list.getAdapter() != null && list.getAdapter().getItemCount() == count;
            }
        });
    }

    private final java.util.List<RecordedRequest> taken = new java.util.ArrayList<>();

    /** The first not yet examined request to a path ending so, in any order of arrival. */
    private RecordedRequest requestTo(String ending) throws InterruptedException {
        for (int i = 0; ; i++) {
            if (i == taken.size()) {
                RecordedRequest r = server.takeRequest(10, TimeUnit.SECONDS);
                assertNotNull(ending, r);
                taken.add(r);
            }
            if (taken.get(i).getPath().split("\\?")[0].endsWith(ending)) {
                return taken.remove(i);
            }
        }
    }

    private static String textOf(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void shellOpensOnHomeAndSwitchesTabs() throws Exception {
        openShell();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof Iron_HomePage_Fragment);
        main.findViewById(R.id.ll_main_tab_tatsu).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof TXLFragment);
        assertTrue(main.findViewById(R.id.ll_main_tab_tatsu).isSelected());
        assertFalse(main.findViewById(R.id.ll_main_tab_route).isSelected());
        main.findViewById(R.id.ll_main_tab_message).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof DoPromptFragment);
        main.findViewById(R.id.ll_main_tab_test).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof TestFragment);
        main.findViewById(R.id.ll_main_tab_user).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof WASU_UserFragment);
        // kill switch asked (GET) and the version list (POST type=apk); neither closes or offers anything here
        assertEquals("GET", requestTo("zhonghua.html").getMethod());
        assertTrue(requestTo("service/softwareVersion/list").getBody().readUtf8().contains("\"type\":\"apk\""));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(main.isFinishing());
    }

    /** Opens the shell with a newer version on the server; returns the dialog that offers it. */
    private AlertDialog versionOffer(String isUpgrade) throws Exception {
        replies.put("softwareVersion/list", ok("{\"version\":\"v1.5.0\",\"isUpgrade\":\"" + isUpgrade + "\",\"url\":\"http://127.0.0.1:18080/app.apk\"}"));
        openShell();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowAlertDialog.getLatestAlertDialog() != null;
            }
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void newerVersionIsOfferedAndAcceptingOpensTheDownload() throws Exception {
        AlertDialog offer = versionOffer("N");
        assertEquals("发现新版本", shadowOf(offer).getTitle().toString());
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent browse = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals("http://127.0.0.1:18080/app.apk", browse.getDataString());
        // an upgrade that is not forced leaves the app running
        assertFalse(main.isFinishing());
    }

    @Test
    public void aForcedUpgradeThatIsDeclinedClosesTheApp() throws Exception {
        versionOffer("Y").getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeShowsBannerTickerAndImportantInformation() throws Exception {
        replies.put("information/list", rows("{\"id\":\"n1\",\"title\":\"召开党员大会的通知\"}", "{\"id\":\"n2\",\"title\":\"缴纳党费的通知\"}"));
        View home = openTab(R.id.ll_main_tab_route);
        waitFor(home, R.id.rlv_wasu_videoCourse, 2);
        RecyclerView important = (RecyclerView) home.findViewById(R.id.rlv_wasu_videoCourse);
        assertEquals("重要信息一", textOf(row(important, 0), R.id.title));
        assertEquals("重要信息二", textOf(row(important, 1), R.id.title));
        // the banner keeps the two items that have a picture
        final ViewPager pager = findPager(home.findViewById(R.id.banner));
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pager.getAdapter().getCount() == 2;
            }
        });
        assertTrue(StartJobsTest.texts(home.findViewById(R.id.banner)).contains("七一表彰大会"));
        // the entry grid; the inspection entry shows for the default role "N"
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_inspectionLayout).getVisibility());
        int[] entries = {R.id.DJBO, R.id.tv_live, R.id.DFLZ, R.id.companySystem};
        String[] screens = {"BroAndProActivity", "AskAndAnswerActivity", "CenterSpiritActivity", "Iron_OrgListActivity"};
        for (int i = 0; i < entries.length; i++) {
            home.findViewById(entries[i]).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().endsWith("." + screens[i]));
        }
        // the notice ticker under the banner shows the notices' titles; a tap opens the notice list
        final android.widget.TextSwitcher ticker = (android.widget.TextSwitcher) home.findViewById(R.id.indexRecommend);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "召开党员大会的通知".equals(((TextView) ticker.getCurrentView()).getText().toString());
            }
        });
        ticker.performClick();
        Intent notices = shadowOf(main).getNextStartedActivity();
        assertTrue(notices.getComponent().getClassName().endsWith(".Iron_NewsListActivity"));
        assertEquals("通知公告", notices.getStringExtra("title"));
        assertEquals("tzgg", notices.getStringExtra("type"));
        row(important, 1).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertTrue(detail.getComponent().getClassName().endsWith(".ProganAndEducationDetailActivity"));
        assertEquals("zyxx", detail.getStringExtra("type"));
        assertEquals("5", detail.getStringExtra("id"));
    }

    private static ViewPager findPager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager found = findPager(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private View openTab(int tabId) throws Exception {
        openShell();
        idle();
        main.findViewById(tabId).performClick();
        idle();
        return shown().getView();
    }

    private static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 4000);
        return list.getChildAt(position);
    }

    @Test
    public void directoryShowsOrganisationsAndAMembersList() throws Exception {
        final View tab = openTab(R.id.ll_main_tab_tatsu);
        assertEquals("通讯录", textOf(tab, R.id.tv_common_title));
        waitFor(tab, R.id.rv, 2);
        RecyclerView orgs = (RecyclerView) tab.findViewById(R.id.rv);
        assertEquals("第一党委", textOf(row(orgs, 0), R.id.title));
        assertEquals("第二党委", textOf(row(orgs, 1), R.id.title));
        // the first organisation opens on its branch, the branch on its members
        row(orgs, 0).findViewById(R.id.parent).performClick();
        assertEquals(3, orgs.getAdapter().getItemCount());
        assertEquals("第一党支部", textOf(row(orgs, 1), R.id.title));
        row(orgs, 1).findViewById(R.id.parent).performClick();
        final RecyclerView members = (RecyclerView) row(orgs, 1).findViewById(R.id.connectRlv);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return members.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(2, members.getAdapter().getItemCount());
        assertEquals("李四", textOf(row(members, 0), R.id.name));
        assertEquals("13800000002", textOf(row(members, 1), R.id.phone));
        // closing the first organisation hides its branch again
        row(orgs, 0).findViewById(R.id.parent).performClick();
        assertEquals(2, orgs.getAdapter().getItemCount());
        String body = requestTo("user/findTelsByDepartmentnumber").getBody().readUtf8();
        assertTrue(body, body.contains("\"departmentnumber\":\"0101\""));
    }

    @Test
    public void toDoPromptsShowCountsAndOpenTheirLists() throws Exception {
        final View tab = openTab(R.id.ll_main_tab_message);
        assertEquals("待办提示", textOf(tab, R.id.tv_common_title));
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "3".equals(textOf(tab, R.id.todo_daily_msg));
            }
        });
        assertEquals(View.VISIBLE, tab.findViewById(R.id.todo_daily_msg).getVisibility());
        assertEquals("2", textOf(tab, R.id.todo_test_msg));
        assertEquals(View.INVISIBLE, tab.findViewById(R.id.todo_bro_msg).getVisibility());
        assertEquals(View.INVISIBLE, tab.findViewById(R.id.todo_vote_msg).getVisibility());
        tab.findViewById(R.id.todo_dayly).performClick();
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(MyRequestActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(99, list.getIntExtra("type", 0));
        assertEquals("日常报告", list.getStringExtra("title"));
        // exams are handled in the exams tab
        tab.findViewById(R.id.todo_test).performClick();
        idle();
        assertTrue(shown() instanceof TestFragment);
    }

    @Test
    public void examsTabListsExamsVotesAndSurveys() throws Exception {
        final View tab = openTab(R.id.ll_main_tab_test);
        assertEquals("考试", textOf(tab, R.id.tv_common_title));
        waitFor(tab, R.id.rlv, 2);
        RecyclerView list = (RecyclerView) tab.findViewById(R.id.rlv);
        assertEquals("党章知识考试", textOf(row(list, 0), R.id.title));
        assertEquals("考试截止日期：2024-06-01", textOf(row(list, 0), R.id.time));
        assertEquals("已完成", textOf(row(list, 1), R.id.state));
        RecyclerView subTabs = (RecyclerView) tab.findViewById(R.id.titleRlv_iron_activity_orgList);
        assertEquals("调查问卷", textOf(row(subTabs, 2), R.id.wasuNews_wasu_news));
        row(subTabs, 1).performClick();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView l = (RecyclerView) tab.findViewById(R.id.rlv);
                return l.getAdapter().getItemCount() == 2 && "优秀党员评选".equals(textOf(row(l, 0), R.id.title));
            }
        });
        assertEquals("截止日期：2024-06-01", textOf(row(list, 0), R.id.time));
        assertTrue(requestTo("vote/list").getBody().readUtf8().contains("\"type\":\"1\""));
        replies.put("vote/list", rows(item("31", "党员学习情况调查", "N"), item("32", "支部活动满意度调查", "N")));
        row(subTabs, 2).performClick();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView l = (RecyclerView) tab.findViewById(R.id.rlv);
                return l.getAdapter().getItemCount() == 2 && "支部活动满意度调查".equals(textOf(row(l, 1), R.id.title));
            }
        });
        assertTrue(requestTo("vote/list").getBody().readUtf8().contains("\"type\":\"2\""));
    }

    @Test
    public void mineShowsTheUserAndOpensItsEntries() throws Exception {
        View tab = openTab(R.id.ll_main_tab_user);
        assertEquals("张三", textOf(tab, R.id.name));
        assertEquals("第一党支部", textOf(tab, R.id.userLevel));
        assertEquals("版本号: v1.4.3", textOf(tab, R.id.versionCode));
        int[] entries = {R.id.seeting, R.id.about, R.id.iron_taskCenter, R.id.scoremanager};
        String[] screens = {"SettingActivity", "AboutUsActivity", "MyRequestActivity", "ZHScoreActivity"};
        for (int i = 0; i < entries.length; i++) {
            tab.findViewById(entries[i]).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().endsWith("." + screens[i]));
        }
    }

    @Test
    public void listsThatFailShowTheServersMessage() throws Exception {
        replies.put("paper/listPaper", "{\"flag\":0,\"message\":\"试卷加载失败\"}");
        replies.put("org/list", "{\"flag\":0,\"message\":\"组织加载失败\"}");
        openShell();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.showedToast("试卷加载失败") && ShadowToast.showedToast("组织加载失败");
            }
        });
        main.findViewById(R.id.ll_main_tab_tatsu).performClick();
        idle();
        assertEquals(0, ((RecyclerView) shown().getView().findViewById(R.id.rv)).getAdapter().getItemCount());
    }
}
