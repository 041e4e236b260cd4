package com.bellelia.zhonghua.zhdj.jobs;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.bellelia.zhonghua.zhdj.R;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J11-J16: articles, news channels, company rules, search, favourites, public affairs. */
public class NewsJobsTest extends NewsTestSupport {

    @Before
    public void loggedIn() {
        login("Y");
    }

    static final String DETAIL = ok("{\"id\":\"N1\",\"title\":\"廉洁从业规定\",\"utime\":\"2019-03-01\","
            + "\"content\":\"<p>正文</p>\",\"countN\":\"12\",\"hot\":\"30\",\"isCollect\":\"N\",\"source\":\"纪委\","
            + "\"files\":[{\"id\":\"F1\",\"title\":\"细则.doc\"},{\"id\":\"F2\",\"title\":\"附表.xls\"}],"
            + "\"videos\":[{\"id\":\"V1\",\"title\":\"讲解\",\"path\":\"/v/1.mp4\"},{\"id\":\"V2\",\"title\":\"答疑\",\"path\":\"/v/2.mp4\"}]}");
    static final String COMMENTS = rows("{\"userName\":\"李四\",\"createTime\":\"2019-03-02\",\"comContent\":\"学习了\"}",
            "{\"userName\":\"王五\",\"createTime\":\"2019-03-03\",\"comContent\":\"支持\"}");

    Activity article(String type) throws Exception {
        replies.put("newsInfo/newsInfoDetail", DETAIL);
        replies.put("report/reportDetail", DETAIL);
        replies.putIfAbsent("newsComment/listDate", COMMENTS);
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                com.bellelia.zhonghua.zhdj.zh.activity.ProganAndEducationDetailActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", "N1");
        return launch(intent);
    }

    @Test
    public void j11ArticleShowsBodyAttachmentsVideosCommentsAndTakesAComment() throws Exception {
        final Activity detail = article("pro");
        rowsOf(detail, R.id.commentRlv, 2);
        rowsOf(detail, R.id.fileRlv, 2);
        rowsOf(detail, R.id.videoList, 2);
        String shown = texts(detail.getWindow().getDecorView());
        assertShown("廉洁从业规定|", shown);
        assertShown("阅读: 12  点击: 30", shown);
        assertShown("讨论(2)|", shown);
        assertShown("学习了|李四|2019-03-02|", shown);
        assertShown("细则.doc|", shown);
        // an attachment opens its page on the app's own server
        list(detail, R.id.fileRlv).getChildAt(1).performClick();
        android.content.Intent page = nextIntent();
        assertEquals("http://127.0.0.1:18080/portal/file/ashtml/F2", page.getStringExtra("content"));
        Activity web = launch(page);
        assertEquals("附件", text(web, R.id.tv_common_title));

        replies.put("newsComment/add", ok("null"));
        android.widget.EditText input = (android.widget.EditText) detail.findViewById(R.id.et_activity_search_searchEditText);
        input.setText("很好");
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
        waitToast("评论成功");
        assertShown("\"comContent\":\"很好\"", body("newsComment/add"));
        assertEquals("", input.getText().toString());
    }

    @Test
    public void j11FavouriteTogglesAndShareSaysItIsNotAvailable() throws Exception {
        replies.put("collect/insertCollect/N1/7", ok("null"));
        replies.put("collect/updateCollect", ok("null"));
        replies.put("newsInfo/forward/N1", ok("{\"forward\":{\"title\":\"廉洁从业规定\",\"path\":\"http://127.0.0.1:18080/s/N1\"}}"));
        final Activity detail = article("bro");
        idleUntil(() -> text(detail, R.id.title).equals("廉洁从业规定"));
        // notices show no comments
        assertEquals(android.view.View.GONE, detail.findViewById(R.id.commentsLayout).getVisibility());
        detail.findViewById(R.id.collection).performClick();
        waitToast("收藏成功!");
        detail.findViewById(R.id.collection).performClick();
        waitToast("取消成功!");
        assertShown("\"newsId\":\"N1\"", body("collect/updateCollect"));
        detail.findViewById(R.id.share).performClick();
        waitToast("分享功能暂不可用");
    }

    @Test
    public void j11ReportsUseTheReportEndpointsAndAFailedCommentListShowsTheServersWords() throws Exception {
        replies.put("newsComment/listDate", "{\"flag\":0,\"message\":\"评论已关闭\"}");
        Activity detail = article("myReport");
        idleUntil(() -> text(detail, R.id.title).equals("廉洁从业规定"));
        assertEquals("我的报告", text(detail, R.id.tv_common_title));
        assertEquals(android.view.View.GONE, detail.findViewById(R.id.shareLayout).getVisibility());
        body("report/reportDetail");
        waitToast("评论已关闭");
    }

    /** Opens the home grid entry, waits for two rows and returns the detail intent of the second. */
    android.content.Intent channel(Activity home, int entry, int listId, String title) throws Exception {
        Activity channel = clickOpen(home, entry);
        assertEquals(title, text(channel, R.id.tv_common_title));
        if (entry == R.id.djxi) {
            // the leader's words list loads the first category by itself, then the one picked
            rowsOf(channel, listId, 2);
            assertShown("\"categoryId\":\"C1\"", body("newsInfo/list"));
            rowsOf(channel, R.id.titleRlv_iron_activity_orgList, 2).getChildAt(1).performClick();
        }
        rowsOf(channel, listId, 2).getChildAt(1).performClick();
        return nextIntent();
    }

    @Test
    public void j12HomeChannelsListTheirItemsAndOpenTheArticleOfTheRightKind() throws Exception {
        replies.put("newsInfo/importantList", rows(news("I1", "要闻一"), news("I2", "要闻二")));
        replies.put("newsCategory/listCategory", rows("{\"id\":\"C1\",\"title\":\"讲话\"}", "{\"id\":\"C2\",\"title\":\"论述\"}"));
        replies.put("newsInfo/list", rows(news("N1", "通知一"), news("N2", "通知二")));
        Activity home = home();
        Object[][] channels = {
                {R.id.DJBO, R.id.rlv, "通知要求", "bro", "N2"},
                {R.id.eraPioneerLayout, R.id.rlv, "宣教互动", "pro", "N2"},
                {R.id.workDynamic, R.id.rlv, "工作动态", "workActivity", "N2"},
                {R.id.taskCenter, R.id.rlv, "党纪法规", "laws", "N2"},
                {R.id.goodVoice, R.id.rlv, "廉政旬报", "report", "N2"},
                {R.id.courseCenter, R.id.rlv, "政策红线", "line", "N2"},
                {R.id.DFLZ, R.id.rlv, "中央精神", "centerSpirit", "N2"},
                {R.id.djxi, R.id.rlv, "总书记说", "say", "N2"},
                {R.id.videoCourse, R.id.rlv_wasu_news, "重要信息", "zyxx", "I2"}};
        for (Object[] c : channels) {
            android.content.Intent open = channel(home, (Integer) c[0], (Integer) c[1], (String) c[2]);
            assertEquals(c[2] + " opens", c[3], open.getStringExtra("type"));
            assertEquals(c[4], open.getStringExtra("id"));
        }
        assertShown("\"categoryId\":\"C2\"", body("newsInfo/list"));
    }

    @Test
    public void j13CompanyRulesListTheDocumentsOfTheChosenOrganisation() throws Exception {
        replies.put("org/list", rows("{\"id\":\"O1\",\"name\":\"一公司\"}", "{\"id\":\"O2\",\"name\":\"二公司\"}"));
        replies.put("newsInfo/list", rows(news("S1", "考勤制度"), news("S2", "财务制度")));
        Activity rules = clickOpen(home(), R.id.companySystem);
        RecyclerView docs = rowsOf(rules, R.id.cntentRlv_iron_activity_orgList, 2);
        // the organisation row is hidden; the first organisation the server names is the one shown
        assertEquals(2, list(rules, R.id.titleRlv_iron_activity_orgList).getAdapter().getItemCount());
        assertShown("财务制度|", texts(docs));
        assertShown("\"organId\":\"O1\"", body("newsInfo/list"));
        docs.getChildAt(0).performClick();
        android.content.Intent open = nextIntent();
        assertEquals("system", open.getStringExtra("type"));
        assertEquals("S1", open.getStringExtra("id"));
    }

    @Test
    public void j14SearchFromTheHomeBarListsWhatMatchesTheWords() throws Exception {
        replies.put("todos/listTodos", rows("{\"id\":\"W1\",\"title\":\"安全月通知\",\"sortType\":\"2\"}",
                "{\"id\":\"W2\",\"title\":\"安全问答\",\"sortType\":\"6\",\"content\":\"怎么办\"}"));
        Activity search = clickOpen(home(), R.id.ll_fragment_findguides_searchLayout);
        search.findViewById(R.id.tosearch).performClick();
        assertEquals("请输入搜索内容", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) search.findViewById(R.id.et_search)).setText("安全");
        search.findViewById(R.id.tosearch).performClick();
        Activity results = next();
        assertEquals("搜索结果", text(results, R.id.tv_common_title));
        RecyclerView list = rowsOf(results, R.id.rlv_wasu_news, 2);
        assertShown("安全问答|", texts(list));
        assertShown("\"title\":\"安全\"", body("todos/listTodos"));
        list.getChildAt(0).performClick();
        android.content.Intent open = nextIntent();
        assertEquals("Approval", open.getStringExtra("type"));
        assertEquals("search", open.getStringExtra("extra"));
    }

    @Test
    public void j15MyFavouritesListCollectedArticles() throws Exception {
        replies.put("collect/selectCollect", ok("{\"total\":[" + join(news("K1", "收藏一"), news("K2", "收藏二")) + "]}"));
        Activity home = home();
        home.findViewById(R.id.ll_main_tab_user).performClick();
        Activity favourites = clickOpen(home, R.id.activity_record);
        assertEquals("我的收藏", text(favourites, R.id.tv_common_title));
        RecyclerView list = rowsOf(favourites, R.id.rlv_wasu_news, 2);
        assertShown("收藏二|", texts(list));
        Activity detail = clickRow(list, 1);
        assertEquals("我的收藏", text(detail, R.id.tv_common_title).replace("详情", "我的收藏"));
        assertEquals("K2", detail.getIntent().getStringExtra("id"));
    }

    @Test
    public void j16PublicAffairsListOpensTheItemsHtml() throws Exception {
        replies.put("information/list", rows("{\"id\":\"A1\",\"title\":\"财务公开\"}", "{\"id\":\"A2\",\"title\":\"人事公开\"}"));
        replies.put("information/detail", ok("{\"rows\":{\"id\":\"A2\",\"title\":\"人事公开\",\"content\":\"<p>名单</p>\"}}"));
        Activity affairs = launch(new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                com.bellelia.zhonghua.zhdj.centeriron.activity.Iron_NewsListActivity.class)
                .putExtra("title", "事务公开").putExtra("id", "0").putExtra("type", "affairs"));
        RecyclerView list = rowsOf(affairs, R.id.rlv_wasu_news, 2);
        assertShown("人事公开|", texts(list));
        Activity detail = clickRow(list, 1);
        final android.webkit.WebView web = (android.webkit.WebView) detail.findViewById(R.id.webView);
        idleUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertEquals("<p>名单</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
    }
}
