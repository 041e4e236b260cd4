package com.bellelia.zhonghua.zhdj.jobs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.cili.activity.AddCheckMatterActivity;
import com.bellelia.zhonghua.zhdj.cili.activity.CheckMatterDetailActivity;
import com.bellelia.zhonghua.zhdj.cili.activity.CheckMatterListActivity;
import com.bellelia.zhonghua.zhdj.cili.activity.MailDetailActivity;
import com.bellelia.zhonghua.zhdj.cili.activity.MailEditActivity;
import com.bellelia.zhonghua.zhdj.cili.activity.NetDoActivity;
import com.bellelia.zhonghua.zhdj.cili.activity.ServiceMsgListActivity;
import com.bellelia.zhonghua.zhdj.cili.activity.SmallHeartDetailActivity;
import com.bellelia.zhonghua.zhdj.cili.activity.SmallHeartListActivity;
import com.bellelia.zhonghua.zhdj.cili.activity.SmallWishActivity;
import com.bellelia.zhonghua.zhdj.cili.activity.SmallWishDetailActivity;
import com.bellelia.zhonghua.zhdj.cili.activity.SmallWishSignUpActivity;
import com.bellelia.zhonghua.zhdj.cili.activity.WorkGuideDetailActivity;
import com.bellelia.zhonghua.zhdj.cili.activity.WorkGuideListActivity;
import com.bellelia.zhonghua.zhdj.zh_view.MailListActivity;
import com.bellelia.zhonghua.zhdj.zh_view.MailResponseActivity;
import com.bellelia.zhonghua.zhdj.zh_view.WASU_ActivitiesActivity;
import com.bellelia.zhonghua.zhdj.zh_view.WriteMailActivity;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Community service jobs J57..J63: two secretary mailboxes, small wishes, experiences, guides, contacts, supervision. */
public class CommunityJobsTest extends MediaJobsSupport {

    private static final String FUTURE = "2099-12-31 23:59:59";

    private static String item(String id, String title) {
        return "{\"id\":\"" + id + "\",\"title\":\"" + title + "\",\"content\":\"" + title + "正文\"}";
    }

    private static String wish(String id, String title, String type) {
        return "{\"id\":\"" + id + "\",\"title\":\"" + title + "\",\"type\":\"" + type + "\",\"price\":\"20\","
                + "\"content\":\"需要书包\",\"userName\":\"李四\",\"endTime\":\"" + FUTURE + "\"}";
    }

    private static String org(String id, String name) {
        return "{\"id\":\"" + id + "\",\"name\":\"" + name + "\",\"ou\":\"" + name + "\",\"orgType\":\"1\","
                + "\"departmentnumber\":\"D" + id + "\",\"cusupervisorydepartment\":\"D0\"}";
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private RecyclerView rlv(Activity screen) {
        return (RecyclerView) screen.findViewById(R.id.rlv);
    }

    @Test
    public void j57MailToTheSecretaryIsCheckedSentAndAnsweredBySecretaries() throws Exception {
        replies.put("mail/findAllMail", rows("{\"id\":\"m1\",\"content\":\"来信一\"}", "{\"id\":\"m2\",\"content\":\"来信二\"}"));
        replies.put("mail/addMail", ok("null"));
        replies.put("mail/findById", ok("{\"rows\":{\"id\":\"m2\",\"depertment\":\"财务部\",\"phone\":\"13800000000\","
                + "\"content\":\"来信二\",\"rcontent\":\"\"}}"));
        replies.put("mail/mailedit", ok("null"));
        MailListActivity mails = start(MailListActivity.class);
        waitForItems((RecyclerView) mails.findViewById(R.id.rlv_wasu_news), 2);

        mails.findViewById(R.id.tv_common_right_text).performClick();
        WriteMailActivity write = follow(WriteMailActivity.class);
        type(write, R.id.office_wasu_mailBox, "财务部");
        type(write, R.id.name_wasu_mailBox, "张三");
        type(write, R.id.phoneNum_wasu_mailBox, "13800000000");
        type(write, R.id.content_wasu_mailBox, "建议增加学习时间");
        write.findViewById(R.id.commit_wasu_mailBox).performClick();
        waitForToast("请完善信息");
        type(write, R.id.mailTheme_wasu_mailBox, "学习建议");
        write.findViewById(R.id.commit_wasu_mailBox).performClick();
        waitForToast("提交成功！");
        assertTrue(write.isFinishing());
        String sent = bodyOf("mail/addMail");
        assertTrue(sent, sent.contains("\"title\":\"学习建议\"") && sent.contains("\"content\":\"建议增加学习时间\""));

        login("2");
        item((RecyclerView) mails.findViewById(R.id.rlv_wasu_news), 1).performClick();
        MailResponseActivity answer = follow(MailResponseActivity.class);
        waitForText(answer.findViewById(R.id.content_wasu_mailResponse), "来信二");
        assertEquals("财务部", ((TextView) answer.findViewById(R.id.place)).getText().toString());
        answer.findViewById(R.id.toResponse).performClick();
        waitForToast("请输入回复内容");
        type(answer, R.id.content_wasu_mail, "已收到，谢谢");
        answer.findViewById(R.id.toResponse).performClick();
        waitForToast("回复成功！");
        assertTrue(bodyOf("mail/mailedit").contains("\"rcontent\":\"已收到，谢谢\""));
    }

    @Test
    public void mailReplyIsOnlyOfferedToTheSecretaryRole() throws Exception {
        replies.put("mail/findById", ok("{\"rows\":{\"id\":\"m1\",\"content\":\"来信一\",\"rcontent\":\"已处理\"}}"));
        MailResponseActivity answer = start(MailResponseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MailResponseActivity.class).putExtra("id", "m1"));
        waitForText(answer.findViewById(R.id.content_wasu_mail), "已处理");
        assertEquals(View.GONE, answer.findViewById(R.id.toResponse).getVisibility());
        assertTrue(!answer.findViewById(R.id.content_wasu_mail).isEnabled());
    }

    @Test
    public void j58LetterIsCheckedSentAndListedWithItsDetail() throws Exception {
        replies.put("message/add", ok("null"));
        replies.put("message/list", rows(item("s1", "信件一"), item("s2", "信件二")));
        replies.put("message/detail", ok("{\"rows\":" + item("s2", "信件二") + "}"));
        NetDoActivity hub = start(NetDoActivity.class);
        hub.findViewById(R.id.threeCourse).performClick();
        MailEditActivity edit = follow(MailEditActivity.class);
        type(edit, R.id.contentEdit, "关于学习安排");
        edit.findViewById(R.id.commit).performClick();
        waitForToast("请输入标题!");
        type(edit, R.id.contentTitle, "学习安排");
        edit.findViewById(R.id.commit).performClick();
        waitForToast("提交成功!");
        String sent = bodyOf("message/add");
        assertTrue(sent, sent.contains("\"title\":\"学习安排\"") && sent.contains("\"createId\":\"u7\""));

        edit.findViewById(R.id.tv_common_right_text).performClick();
        com.bellelia.zhonghua.zhdj.cili.activity.MailListActivity sentList = follow(com.bellelia.zhonghua.zhdj.cili.activity.MailListActivity.class);
        waitForText(rlv(sentList), "信件二");
        item(rlv(sentList), 1).performClick();
        MailDetailActivity detail = follow(MailDetailActivity.class);
        waitForText(detail.findViewById(R.id.content), "信件二正文");
        assertEquals("信件二", ((TextView) detail.findViewById(R.id.tv_common_title)).getText().toString());
    }

    @Test
    public void j59WishesAreClaimedFromGridAndDetailAndANewOneIsPublished() throws Exception {
        replies.put("smallwish/list", rows(wish("w1", "新书包", "待认领"), wish("w2", "旧衣物", "已认领")));
        replies.put("smallwish/edit", ok("null"));
        replies.put("smallwish/detail", ok("{\"rows\":" + wish("w1", "新书包", "待认领") + "}"));
        replies.put("smallwish/add", ok("null"));
        NetDoActivity hub = start(NetDoActivity.class);
        hub.findViewById(R.id.administration).performClick();
        SmallWishActivity wishes = follow(SmallWishActivity.class);
        waitForText(rlv(wishes), "旧衣物");
        assertTrue(texts(rlv(wishes)).contains("已认领"));
        item(rlv(wishes), 0).findViewById(R.id.receiveWish).performClick();
        waitForToast("认领成功！");
        String claim = bodyOf("smallwish/edit");
        assertTrue(claim, claim.contains("\"id\":\"w1\"") && claim.contains("\"claimuserId\":\"u7\""));

        item(rlv(wishes), 0).performClick();
        SmallWishDetailActivity detail = follow(SmallWishDetailActivity.class);
        waitForText(detail.findViewById(R.id.wishContent), "需要书包");
        assertEquals("¥20", ((TextView) detail.findViewById(R.id.wishPrice)).getText().toString());

        wishes.findViewById(R.id.tv_common_right_text).performClick();
        SmallWishSignUpActivity publish = follow(SmallWishSignUpActivity.class);
        type(publish, R.id.wishContent, "需要台灯");
        publish.findViewById(R.id.submit).performClick();
        waitForToast("请输入心愿名称");
        type(publish, R.id.wishName, "台灯");
        ((TextView) publish.findViewById(R.id.wishEndTime)).setText(FUTURE);
        publish.findViewById(R.id.submit).performClick();
        waitForToast("发布成功！");
        String added = bodyOf("smallwish/add");
        assertTrue(added, added.contains("\"title\":\"台灯\"") && added.contains("\"endTime\":\"" + FUTURE + "\""));
    }

    @Test
    public void j60ExperiencesListAndOpen() throws Exception {
        replies.put("smallexperience/list", rows(item("e1", "心得一"), item("e2", "心得二")));
        replies.put("smallexperience/detail", ok("{\"rows\":{\"id\":\"e2\",\"title\":\"心得二\",\"content\":\"学习体会\",\"originatorName\":\"王五\"}}"));
        start(NetDoActivity.class).findViewById(R.id.archives).performClick();
        SmallHeartListActivity list = follow(SmallHeartListActivity.class);
        waitForText(rlv(list), "心得二");
        assertTrue(bodyOf("smallexperience/list").contains("\"approval\":\"2\""));
        item(rlv(list), 1).performClick();
        SmallHeartDetailActivity detail = follow(SmallHeartDetailActivity.class);
        waitForText(detail.getWindow().getDecorView(), "学习体会");
        assertTrue(texts(detail.getWindow().getDecorView()).contains("王五"));
    }

    @Test
    public void j61WorkGuidesListAndOpen() throws Exception {
        replies.put("conductguide/list", rows(item("g1", "党员转接"), item("g2", "入党申请")));
        replies.put("conductguide/detail", ok("{\"rows\":{\"id\":\"g2\",\"title\":\"入党申请\",\"content\":\"提交申请书\"}}"));
        start(NetDoActivity.class).findViewById(R.id.development).performClick();
        WorkGuideListActivity list = follow(WorkGuideListActivity.class);
        waitForText(rlv(list), "入党申请");
        item(rlv(list), 1).performClick();
        WorkGuideDetailActivity detail = follow(WorkGuideDetailActivity.class);
        waitForText(detail.findViewById(R.id.content), "提交申请书");
        assertTrue(bodyOf("conductguide/detail").contains("\"id\":\"g2\""));
    }

    @Test
    public void j62ServiceContactsListAndDial() throws Exception {
        replies.put("servicemessage/list", rows("{\"title\":\"社区服务站\",\"phone\":\"0571-1234\"}", "{\"title\":\"党群中心\",\"phone\":\"0571-5678\"}"));
        start(NetDoActivity.class).findViewById(R.id.relationship).performClick();
        ServiceMsgListActivity list = follow(ServiceMsgListActivity.class);
        waitForText(rlv(list), "党群中心");
        item(rlv(list), 1).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0571-5678", dial.getDataString());
    }

    @Test
    public void j63SupervisionPicksAnOrgOpensAMatterAndSubmitsARecordWithAPhoto() throws Exception {
        replies.put("org/list", rows(org("o2", "第二支部"), org("o3", "第三支部")));
        replies.put("inspectionmatters/list", rows("{\"id\":\"t1\",\"name\":\"三会一课\",\"hasDetail\":\"1\"}", "{\"id\":\"t2\",\"name\":\"主题党日\",\"hasDetail\":\"1\"}"));
        replies.put("inspectionmatters/childrenMatters", rows());
        replies.put("supervision/listdetail", ok("{\"rows\":[[{\"fieldLabel\":\"会议名称\",\"fieldType\":\"input\",\"content\":\"支委会\"}],"
                + "[{\"fieldLabel\":\"会议名称\",\"fieldType\":\"input\",\"content\":\"党员大会\"}]]}"));
        replies.put("inspectionmattersdetail/list", rows("{\"id\":\"f1\",\"fieldLabel\":\"会议名称\",\"fieldType\":\"input\",\"isMust\":\"Y\"}",
                "{\"id\":\"f2\",\"fieldLabel\":\"现场照片\",\"fieldType\":\"image\",\"isMust\":\"N\"}"));
        replies.put("file/upload", ok("{\"rows\":{\"id\":\"55\",\"path\":\"/img/55.jpg\"}}"));
        replies.put("supervision/add", ok("null"));

        WASU_ActivitiesActivity host = start(WASU_ActivitiesActivity.class);
        assertEquals("第一支部", ((TextView) host.findViewById(R.id.tv_common_title)).getText().toString());
        // the user's own organisation shows its matters before any pick
        RecyclerView matters = (RecyclerView) host.findViewById(R.id.rlv_wasu_news);
        waitForText(matters, "主题党日");
        assertTrue(bodyOf("inspectionmatters/list").contains("\"organId\":\"o1\""));
        // the fragment's own left icon opens the drawer; the host's one above it goes back
        host.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.iv_common_left).performClick();
        // the drawer slides open as frames are drawn; nothing draws here, so each step draws one
        DrawerLayout drawer = (DrawerLayout) host.findViewById(R.id.drawerLayout);
        View root = host.getWindow().getDecorView();
        for (int i = 0; i < 20 && !drawer.isDrawerOpen(Gravity.LEFT); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        }
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
        // the organisations load as the drawer first opens, without a pull
        RecyclerView orgs = (RecyclerView) host.findViewById(R.id.left_rlv);
        waitForText(orgs, "第三支部");
        item(orgs, 1).performClick();
        assertTrue(bodyOf("inspectionmatters/list").contains("\"organId\":\"o3\""));
        waitForText(matters, "主题党日");
        assertEquals("第三支部", ((TextView) host.findViewById(R.id.tv_common_title)).getText().toString());
        item(matters, 1).performClick();
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        CheckMatterDetailActivity records = follow(CheckMatterDetailActivity.class);
        assertEquals("o3", records.getIntent().getStringExtra("orgId"));
        waitForItems(rlv(records), 2);
        assertTrue(texts(rlv(records)).contains("党员大会"));

        records.findViewById(R.id.tv_common_right_text).performClick();
        AddCheckMatterActivity add = follow(AddCheckMatterActivity.class);
        waitForItems(rlv(add), 2);
        add.findViewById(R.id.commit).performClick();
        waitForToast("会议名称不能为空");
        item(rlv(add), 1).findViewById(R.id.fieldType).performClick();
        File photo = File.createTempFile("photo", ".jpg");
        ImageItem picked = new ImageItem();
        picked.path = photo.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(picked);
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        waitForToast("图片上传成功!");
        ((EditText) item(rlv(add), 0).findViewById(R.id.edittext)).setText("支部大会");
        add.findViewById(R.id.commit).performClick();
        waitForToast("上传成功！");
        String record = bodyOf("supervision/add");
        assertTrue(record, record.contains("\"content\":\"支部大会\"") && record.contains("\"content\":\"55\"")
                && record.contains("\"orgId\":\"o3\"") && record.contains("\"mattersId\":\"t2\""));
    }

    @Test
    public void matterWithChildrenOpensTheirListAndAMatterWithoutDetailOpensNothing() throws Exception {
        replies.put("inspectionmatters/childrenMatters", rows("{\"id\":\"c1\",\"name\":\"子事项一\",\"hasDetail\":\"0\"}",
                "{\"id\":\"c2\",\"name\":\"子事项二\",\"hasDetail\":\"0\"}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckMatterListActivity.class)
                .putExtra("id", "t1").putExtra("title", "三会一课").putExtra("orgId", "o3");
        CheckMatterListActivity list = start(CheckMatterListActivity.class, intent);
        waitForText(rlv(list), "子事项二");
        replies.put("inspectionmatters/childrenMatters", rows());
        item(rlv(list), 1).performClick();
        waitForToast("暂时不可以添加相关内容");
    }
}
