package com.bellelia.zhonghua.zhdj.jobs;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.cili.activity.MailEditActivity;
import com.bellelia.zhonghua.zhdj.cili.activity.NetDoActivity;
import com.bellelia.zhonghua.zhdj.cili.activity.ServiceMsgListActivity;
import com.bellelia.zhonghua.zhdj.cili.activity.SmallHeartListActivity;
import com.bellelia.zhonghua.zhdj.cili.activity.SmallWishActivity;
import com.bellelia.zhonghua.zhdj.cili.activity.WorkGuideListActivity;
import com.bellelia.zhonghua.zhdj.zh_view.NewsDetailActivity;
import com.bellelia.zhonghua.zhdj.zh_view.PlayVideoActivity;
import com.bellelia.zhonghua.zhdj.zh_view.WASU_ActivitiesActivity;
import com.bellelia.zhonghua.zhdj.zh_view.WASU_CollectionActivity;
import com.bellelia.zhonghua.zhdj.zh_view.WASU_CourseCenterActivity;
import com.bellelia.zhonghua.zhdj.zh_view.WASU_DFLZ_Activity;
import com.bellelia.zhonghua.zhdj.zh_view.WASU_DJXX_Activity;
import com.bellelia.zhonghua.zhdj.zh_view.WASU_ImgCourseActivity;
import com.bellelia.zhonghua.zhdj.zh_view.WASU_IndexActivity;
import com.bellelia.zhonghua.zhdj.zh_view.WASU_LiveActivity;
import com.bellelia.zhonghua.zhdj.zh_view.WASU_LiveChannelActivity;
import com.bellelia.zhonghua.zhdj.zh_view.WASU_StudyRecordActivity;
import com.bellelia.zhonghua.zhdj.zh_view.WASU_TvLiveActivity;
import com.bellelia.zhonghua.zhdj.zh_view.WASU_VideoCourseActivity;
import com.bellelia.zhonghua.zhdj.zh_view.WASU__EraPioneerActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Study and media jobs J51..J56: media home, video courses, live, news and courseware, records, study hub. */
public class MediaJobsTest extends MediaJobsSupport {

    private static String course(String id, String title) {
        return "{\"ID\":\"" + id + "\",\"TITLE\":\"" + title + "\",\"courseName\":\"" + title + "\",\"HOT\":5,\"hot\":5,\"PRAISE\":\"3\",\"type\":\"vod\"}";
    }

    private static String news(String id, String subject) {
        return "{\"id\":\"" + id + "\",\"subject\":\"" + subject + "\",\"img\":\"\"}";
    }

    /** vod/findByLatest and vod/findByHot: some screens read rows, others list, so both are sent. */
    private static String courses(String a, String b) {
        String items = course("v1", a) + "," + course("v2", b);
        return ok("{\"total\":2,\"rows\":[" + items + "],\"list\":[" + items + "]}");
    }

    private RecyclerView list(android.app.Activity activity, int id) {
        return (RecyclerView) activity.findViewById(id);
    }

    @Test
    public void j51MediaHomeShowsEverySectionAndOpensTheTappedVideo() throws Exception {
        replies.put("news/findNewsImg", rows(news("b1", "轮播一"), news("b2", "轮播二")));
        replies.put("recommended/listAll", ok("{\"rows\":" + news("r1", "今日推荐") + "}"));
        replies.put("courseware/newsCourseList", rows(news("n1", "课件一"), news("n2", "课件二")));
        replies.put("vod/listAll", rows(course("11", "视频一"), course("12", "视频二")));
        replies.put("vod/findByLatest", courses("纪实一", "纪实二"));
        replies.put("activity/activityList", ok("{\"list\":[{\"id\":\"a1\",\"subject\":\"活动一\"},{\"id\":\"a2\",\"subject\":\"活动二\"}]}"));
        WASU_IndexActivity home = start(WASU_IndexActivity.class);
        waitForText(home.getWindow().getDecorView(), "今日推荐");
        waitForItems(list(home, R.id.rlv_wasu_videoCourse), 2);
        waitForItems(list(home, R.id.rlv_wasu_imgCourse), 2);
        waitForItems(list(home, R.id.rlv_wasu_recentlyCourse), 2);
        waitForItems(list(home, R.id.rlv_wasu_activeImg), 2);
        assertTrue(texts(home.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("视频二", "课件二", "纪实二")));
        item(list(home, R.id.rlv_wasu_videoCourse), 1).performClick();
        assertEquals("12", nextStarted().getStringExtra("playId"));
        // a work record opens its own video, not the video course at the same place
        item(list(home, R.id.rlv_wasu_recentlyCourse), 0).performClick();
        assertEquals("v1", nextStarted().getStringExtra("playId"));
        home.findViewById(R.id.djxi).performClick();
        assertEquals(WASU_DJXX_Activity.class.getName(), nextStarted().getComponent().getClassName());
        // outside the shell the activities tile opens the activities screen
        home.findViewById(R.id.activeLayout).performClick();
        assertEquals(WASU_ActivitiesActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void j52VideoCoursesOpenThePlayerWhichLoadsTheVideoAndSendsTheLike() throws Exception {
        replies.put("vod/listAll", rows(course("11", "视频一"), course("12", "视频二")));
        replies.put("vod/findById", ok("{\"list\":{\"ID\":\"12\",\"TITLE\":\"视频二\",\"SUMMARY\":\"简介\",\"PRAISE\":\"3\","
                + "\"data\":[{\"list_id\":\"e1\",\"list_title\":\"第一集\"},{\"list_id\":\"e2\",\"list_title\":\"第二集\"}]}}"));
        replies.put("vod/praise", ok("null"));
        WASU_VideoCourseActivity courses = start(WASU_VideoCourseActivity.class);
        RecyclerView rows = list(courses, R.id.rlv_fragment_findguides_guidesList);
        waitForItems(rows, 2);
        assertTrue(texts(rows).contains("视频二"));
        item(rows, 1).performClick();
        PlayVideoActivity player = follow(PlayVideoActivity.class);
        waitForText(player.findViewById(R.id.liveTitle_wasu_live), "视频二");
        waitForItems((RecyclerView) player.findViewById(R.id.sonList), 2);
        assertEquals("3", ((TextView) player.findViewById(R.id.likeCount_wasu_live)).getText().toString());
        player.findViewById(R.id.parseImg).performClick();
        waitForToast("点赞成功!");
        assertTrue(bodyOf("vod/praise").contains("\"vodid\":\"12\""));
    }

    @Test
    public void j52ChannelListSwitchesToHottestAndLikesARow() throws Exception {
        replies.put("vod/findByLatest", courses("最新一", "最新二"));
        replies.put("vod/findByHot", courses("最热一", "最热二"));
        replies.put("vod/praise", ok("null"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WASU_LiveChannelActivity.class)
                .putExtra("title", "党建播报").putExtra("channelId", "24").putExtra("type", "kc");
        WASU_LiveChannelActivity channel = start(WASU_LiveChannelActivity.class, intent);
        RecyclerView rows = list(channel, R.id.rlv_fragment_findguides_guidesList);
        waitForText(rows, "最新二");
        channel.findViewById(R.id.hotest_wasu_news).performClick();
        waitForText(rows, "最热二");
        assertTrue(bodyOf("vod/findByHot").contains("\"cate\":\"党建播报\""));
        item(rows, 0).findViewById(R.id.parseImg).performClick();
        waitForToast("点赞成功!");
        item(rows, 1).performClick();
        assertEquals("v2", nextStarted().getStringExtra("playId"));
    }

    @Test
    public void j52CourseCentreListsItsCategoriesAndTheTappedOnesCourses() throws Exception {
        replies.put("appResource/get/XX", ok("{\"list\":[{\"id\":\"c1\",\"name\":\"理论\",\"parentId\":\"1\"},"
                + "{\"id\":\"c2\",\"name\":\"党史\",\"parentId\":\"1\"},{\"id\":\"c3\",\"name\":\"其他\",\"parentId\":\"9\"}]}"));
        replies.put("vod/findByLatest", courses("理论课一", "理论课二"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WASU_CourseCenterActivity.class)
                .putExtra("title", "课程中心").putExtra("fatherId", "1");
        WASU_CourseCenterActivity centre = start(WASU_CourseCenterActivity.class, intent);
        RecyclerView titles = list(centre, R.id.title_wasu_scrollTitle);
        waitForItems(titles, 2);
        assertEquals(2, titles.getAdapter().getItemCount());
        item(titles, 0).performClick();
        RecyclerView rows = list(centre, R.id.rlv_wasu_news);
        waitForText(rows, "理论课二");
        assertTrue(bodyOf("vod/findByLatest").contains("\"cate\":\"理论\""));

        Intent era = new Intent(RuntimeEnvironment.getApplication(), WASU__EraPioneerActivity.class)
                .putExtra("title", "党建好声音").putExtra("channelId", "14");
        WASU__EraPioneerActivity voices = start(WASU__EraPioneerActivity.class, era);
        waitForItems(list(voices, R.id.rlv_fragment_findguides_guidesList), 2);
    }

    @Test
    public void j53LiveShowsTheChosenStreamAndListsTheOthers() throws Exception {
        replies.put("live/list", rows("{\"live_id\":\"L1\",\"live_name\":\"频道一\",\"live_updatetime\":\"2024-01-02 10:00:00\"}",
                "{\"live_id\":\"L2\",\"live_name\":\"频道二\",\"live_updatetime\":\"2024-01-02 10:00:00\"}",
                "{\"live_id\":\"L3\",\"live_name\":\"频道三\",\"live_updatetime\":\"2024-01-02 10:00:00\"}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WASU_LiveActivity.class).putExtra("playId", "L2");
        WASU_LiveActivity live = start(WASU_LiveActivity.class, intent);
        waitForText(live.findViewById(R.id.liveTitle_wasu_live), "频道二");
        RecyclerView others = list(live, R.id.relevantRecommend_wasu_live);
        waitForItems(others, 2);
        assertEquals(2, others.getAdapter().getItemCount());

        WASU_TvLiveActivity tv = start(WASU_TvLiveActivity.class);
        assertTrue(texts(tv.findViewById(R.id.videoPlay_wasu_tvLive)).contains("标题"));
    }

    @Test
    public void j54PartyNewsAndCoursewareListOpenTheirDetail() throws Exception {
        replies.put("news/findByLatest", rows(news("n1", "最新党建"), news("n2", "支部动态二")));
        replies.put("news/findByHot", rows(news("h1", "最热党建"), news("h2", "热点二")));
        replies.put("courseware/newsCourseList", rows(news("k1", "图文一"), news("k2", "图文二")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WASU_DJXX_Activity.class).putExtra("resource_code", "DJXX");
        WASU_DJXX_Activity djxx = start(WASU_DJXX_Activity.class, intent);
        RecyclerView rows = list(djxx, R.id.rlv_wasu_news);
        waitForText(rows, "支部动态二");
        djxx.findViewById(R.id.hotest_wasu_news).performClick();
        waitForText(rows, "热点二");
        item(rows, 1).performClick();
        Intent detail = nextStarted();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("h2", detail.getStringExtra("id"));

        WASU_DFLZ_Activity dflz = start(WASU_DFLZ_Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), WASU_DFLZ_Activity.class).putExtra("resource_code", "DFLZ"));
        waitForText(list(dflz, R.id.rlv_wasu_news), "最新党建");
        WASU_ImgCourseActivity img = start(WASU_ImgCourseActivity.class);
        waitForText(list(img, R.id.rlv_wasu_news), "图文二");
        item(list(img, R.id.rlv_wasu_news), 0).performClick();
        assertEquals("kj", nextStarted().getStringExtra("type"));
    }

    private void assertDetailShows(String html) throws Exception {
        final WebView web = (WebView) follow(NewsDetailActivity.class).findViewById(R.id.webView);
        idleUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertEquals(html, shadowOf(web).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void j54NewsCoursewareAndRecommendedItemOpenTheirContent() throws Exception {
        replies.put("news/findNewsImg", rows(news("b1", "轮播一")));
        replies.put("news/findById", ok("{\"rows\":{\"id\":\"b1\",\"content\":\"<p>新闻正文</p>\"}}"));
        replies.put("recommended/listAll", ok("{\"rows\":" + news("r1", "今日推荐") + "}"));
        replies.put("recommended/findById", ok("{\"rows\":{\"id\":\"r1\",\"content\":\"<p>推荐正文</p>\"}}"));
        replies.put("courseware/newsCourseList", rows(news("k1", "课件一"), news("k2", "课件二")));
        replies.put("courseware/courseDetail", rows("{\"id\":\"k2\",\"content\":\"<p>课件正文</p>\"}"));
        WASU_IndexActivity home = start(WASU_IndexActivity.class);
        waitForText(home.getWindow().getDecorView(), "今日推荐");
        home.findViewById(R.id.indexRecommend).performClick();
        assertDetailShows("<p>推荐正文</p>");
        waitForItems(list(home, R.id.rlv_wasu_imgCourse), 2);
        item(list(home, R.id.rlv_wasu_imgCourse), 1).performClick();
        assertDetailShows("<p>课件正文</p>");
        final ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        idleUntil(() -> banner.getAdapter().getCount() == 1);
        layout(banner);
        banner.getChildAt(0).performClick();
        assertDetailShows("<p>新闻正文</p>");
    }

    @Test
    public void j55StudyHistoryAndCollectionDeleteSelectedRowsAndSelectAll() throws Exception {
        for (Class<? extends android.app.Activity> type : java.util.Arrays.asList(WASU_StudyRecordActivity.class, WASU_CollectionActivity.class)) {
            android.app.Activity screen = start(type);
            RecyclerView rows = list(screen, R.id.rlv_wasu_studyRecord);
            waitForItems(rows, 12);
            TextView edit = (TextView) screen.findViewById(R.id.tv_common_right);
            assertEquals("编辑", edit.getText().toString());
            edit.performClick();
            TextView delete = (TextView) screen.findViewById(R.id.deleteAll_wasu_studyRecord);
            assertEquals("删除(0)", delete.getText().toString());
            rows.getChildAt(0).findViewById(R.id.select_wasu_adapter_studyRecord).performClick();
            rows.getChildAt(1).findViewById(R.id.select_wasu_adapter_studyRecord).performClick();
            assertEquals("删除(2)", delete.getText().toString());
            delete.performClick();
            assertEquals(10, rows.getAdapter().getItemCount());
            assertEquals("删除(0)", delete.getText().toString());
            screen.findViewById(R.id.selectAll_wasu_studyRecord).performClick();
            assertEquals("删除(10)", delete.getText().toString());
            edit.performClick();
            assertEquals(View.GONE, screen.findViewById(R.id.deleteLayout_wasu_studyRecord).getVisibility());
        }
    }

    @Test
    public void j56StudyHubOpensEachService() throws Exception {
        NetDoActivity hub = start(NetDoActivity.class);
        assertTrue(texts(hub.getWindow().getDecorView()).contains("学习"));
        int[] tiles = {R.id.administration, R.id.development, R.id.relationship, R.id.archives, R.id.threeCourse};
        Class<?>[] screens = {SmallWishActivity.class, WorkGuideListActivity.class, ServiceMsgListActivity.class,
                SmallHeartListActivity.class, MailEditActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            hub.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void serverErrorOnAListShowsItsMessage() throws Exception {
        replies.put("vod/listAll", "{\"flag\":0,\"message\":\"暂无权限\"}");
        start(WASU_VideoCourseActivity.class);
        waitForToast("暂无权限");
    }
}
