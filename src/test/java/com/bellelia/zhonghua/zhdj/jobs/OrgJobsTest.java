package com.bellelia.zhonghua.zhdj.jobs;

import android.app.Activity;
import android.content.Intent;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.centeriron.activity.BaseListActivity;
import com.bellelia.zhonghua.zhdj.centeriron.activity.CourseDetailActivity;
import com.bellelia.zhonghua.zhdj.centeriron.activity.Iron_JoinOrganizationApplyActivity;
import com.bellelia.zhonghua.zhdj.centeriron.activity.Iron_MeetingListActivity;
import com.bellelia.zhonghua.zhdj.centeriron.activity.Iron_NewStyleActivity;
import com.bellelia.zhonghua.zhdj.centeriron.activity.Iron_OrgListActivity;
import com.bellelia.zhonghua.zhdj.centeriron.activity.MeetingAllPeopleActivity;
import com.bellelia.zhonghua.zhdj.centeriron.activity.MeetingDetailActivity;
import com.bellelia.zhonghua.zhdj.centeriron.activity.OrganizationalWorkActivity;

import com.bellelia.zhonghua.zhdj.centeriron.activity.CadreDetailActivity;
import com.bellelia.zhonghua.zhdj.centeriron.activity.CadreListActivity;
import com.bellelia.zhonghua.zhdj.centeriron.activity.Iron_AdministrationActivity;
import com.bellelia.zhonghua.zhdj.centeriron.activity.Iron_MemberArchivesActivity;
import com.bellelia.zhonghua.zhdj.centeriron.activity.Iron_MemberShowDetailActivity;
import com.bellelia.zhonghua.zhdj.centeriron.activity.Iron_MemberStyleActivity;
import com.bellelia.zhonghua.zhdj.centeriron.activity.TaskManagerActivty;
import com.bellelia.zhonghua.zhdj.centeriron.activity.VanguardModelListActivity;
import com.bellelia.zhonghua.zhdj.zh_view.WASU_IndexActivity;
import com.bellelia.zhonghua.zhdj.zh_view.WASU_TaskCenterActivity;
import com.lzy.imagepicker.bean.ImageItem;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J35..J41: the organisation-work menu and the screens it opens. */
public class OrgJobsTest extends OrgJobsBase {

    static final String MEETINGS = rows(
            "{\"id\":\"m1\",\"subject\":\"七月党员大会\",\"starttime\":\"2019-07-01\",\"content\":\"学习党章\"}",
            "{\"id\":\"m2\",\"subject\":\"八月党员大会\",\"starttime\":\"2019-08-01\",\"content\":\"民主评议\"}");
    static final String COURSES = rows(
            "{\"id\":\"c1\",\"title\":\"党课一\",\"createtime\":\"2019-07-02\"}",
            "{\"id\":\"c2\",\"title\":\"党课二\",\"createtime\":\"2019-07-03\"}",
            "{\"id\":\"c3\",\"title\":\"党课三\",\"createtime\":\"2019-07-04\"}");
    static final String MEETING_DETAIL = ok("{\"rows\":{\"ID\":\"m1\",\"SUBJECT\":\"七月党员大会\",\"START_TIME\":\"2019-07-01\","
            + "\"CONTENT\":\"学习党章\",\"PRESENTER\":\"2002\",\"date\":["
            + "{\"id\":\"u1\",\"name\":\"李四\",\"workPost\":\"书记\",\"mobieTel\":\"13800000001\"},"
            + "{\"id\":\"u2\",\"name\":\"王五\",\"workPost\":\"委员\",\"mobieTel\":\"13800000002\"}]}}");

    @Test
    public void j35MenuOpensEachEntry() {
        OrganizationalWorkActivity menu = open(OrganizationalWorkActivity.class);
        assertEquals("组织工作", text(menu, R.id.tv_common_title));
        int[] ids = {R.id.threeCourse, R.id.memberStyle, R.id.administration, R.id.archives, R.id.development, R.id.relationship};
        Class<?>[] screens = {Iron_MeetingListActivity.class, Iron_NewStyleActivity.class, Iron_OrgListActivity.class,
                Iron_OrgListActivity.class, Iron_JoinOrganizationApplyActivity.class, BaseListActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(menu, ids[i]);
            assertEquals(screens[i].getName(), started().getComponent().getClassName());
        }
    }

    @Test
    public void j36MeetingsLecturesDetailAndAttendees() throws Exception {
        replies.put("meeting/listAll", MEETINGS);
        replies.put("courses/listAll", COURSES);
        replies.put("meeting/listBymeetingDetail", MEETING_DETAIL);
        replies.put("courses/listById", ok("{\"rows\":{\"id\":\"c2\",\"title\":\"党课二\",\"content\":\"讲党史\",\"hot\":\"12\","
                + "\"originatorname\":\"赵六\",\"fileUrl\":\"http://127.0.0.1:18080/v.mp4\"}}"));
        Iron_MeetingListActivity list = open(Iron_MeetingListActivity.class, "subject", "三会一课");
        waitRows(list, R.id.rlv_wasu_news, 2);
        assertTrue(rowText(list, R.id.rlv_wasu_news, 0).contains("七月党员大会"));
        assertTrue(body("meeting/listAll").contains("\"resourceCode\":\"dzb\""));
        clickRow(list, R.id.rlv_wasu_news, 1);
        Intent detail = started();
        assertEquals("m2", detail.getStringExtra("id"));
        assertEquals("支部党员大会", detail.getStringExtra("title"));

        MeetingDetailActivity meeting = open(MeetingDetailActivity.class, detail);
        waitText(meeting, "学习党章");
        click(meeting, R.id.people_iron_meetingDetail);
        MeetingAllPeopleActivity people = open(MeetingAllPeopleActivity.class, started());
        waitRows(people, R.id.rlv_wasu_news, 2);
        assertTrue(rowText(people, R.id.rlv_wasu_news, 1).contains("王五"));

        later();
        clickRow(list, R.id.scrollTitleRlv, 3);
        waitRows(list, R.id.rlv_wasu_news, 3);
        clickRow(list, R.id.rlv_wasu_news, 1);
        CourseDetailActivity course = open(CourseDetailActivity.class, started());
        waitText(course, "讲党史");
        assertTrue(screen(course).contains("赵六"));
    }

    static final String USERS = rows(
            "{\"id\":\"u1\",\"name\":\"李四\",\"sex\":\"男\",\"nation\":\"汉族\",\"workPost\":\"书记\",\"mobieTel\":\"13800000001\",\"school\":\"北京大学\"}",
            "{\"id\":\"u2\",\"name\":\"王芳\",\"sex\":\"女\",\"nation\":\"回族\",\"workPost\":\"委员\",\"mobieTel\":\"13800000002\",\"school\":\"南开大学\"}");

    @Test
    public void j37ApplyForMembershipWithPortraitAndProgress() throws Exception {
        replies.put("user/education", ok("{\"educations\":[{\"id\":\"e1\",\"text\":\"大专\"},{\"id\":\"e2\",\"text\":\"本科\"}]}"));
        replies.put("applyStatus/id", ok("{\"rows\":1}"));
        replies.put("file/upload", ok("{\"rows\":{\"id\":\"f1\",\"path\":\"/img/p1.png\"}}"));
        replies.put("user/edit", ok("null"));
        Iron_JoinOrganizationApplyActivity form = open(Iron_JoinOrganizationApplyActivity.class);
        assertTrue(request("applyStatus/id").getPath().contains("id=1001"));
        waitText(form, "点击查看入党申请");
        click(form, R.id.fill_btn);
        assertTrue(!screen(form).contains("点击查看入党申请"));

        click(form, R.id.commit_iron_apply);
        waitToast("请填写姓名!");

        File portrait = new File(form.getFilesDir(), "p1.png");
        FileOutputStream png = new FileOutputStream(portrait);
        android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        png.close();
        ImageItem item = new ImageItem();
        item.path = portrait.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        final android.widget.ImageView head = (android.widget.ImageView) form.findViewById(R.id.headImg_iron_apply);
        final android.graphics.drawable.Drawable placeholder = head.getDrawable();
        click(form, R.id.headImg_iron_apply);
        Intent picker = started();
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("extra_result_items", items));
        waitToast("上传成功!");
        idleUntil(() -> head.getDrawable() != null && head.getDrawable() != placeholder); // the picked picture shows

        type(form, R.id.name_iron_apply, "赵六");
        click(form, R.id.sex_iron_apply);
        pick(1);
        type(form, R.id.post_iron_apply, "汉族");
        click(form, R.id.birthday_iron_apply);
        pick(0, 0, 0);
        for (int id : new int[]{R.id.workPlace_iron_apply, R.id.cardNum_iron_apply, R.id.graduated_iron_apply, R.id.telephone_iron_apply,
                R.id.mobilePhone_iron_apply, R.id.homeAddress_iron_apply, R.id.personalIntroduction_iron_apply,
                R.id.achievement_iron_apply, R.id.otherExplain_iron_apply}) {
            type(form, id, "填写" + id);
        }
        click(form, R.id.highestEducation_iron_apply);
        pick(1);
        click(form, R.id.applyDate_iron_apply);
        pick(0, 0, 0);
        click(form, R.id.commit_iron_apply);
        String body = body("user/edit");
        assertTrue(body, body.contains("\"name\":\"赵六\"") && body.contains("\"sex\":\"女\"") && body.contains("\"education\":\"e2\"")
                && body.contains("\"id\":\"1001\"") && body.contains("fileService/img/p1.png") && body.contains("\"birthday\":\"1900-")
                && body.contains("\"achievement\":\"填写" + R.id.achievement_iron_apply + "\"")
                && body.contains("\"otherExplain\":\"填写" + R.id.otherExplain_iron_apply + "\""));
        waitToast("提交成功！");
    }

    @Test
    public void j38ExcellentMembersVanguardAndStaffShowWithPraiseAndComment() throws Exception {
        replies.put("excellent/list", rows("{\"name\":\"李四\",\"title\":\"优秀党员\",\"introduce\":\"扎根基层\",\"story\":\"十年如一日\"}",
                "{\"name\":\"王芳\",\"title\":\"先锋\",\"introduce\":\"技术能手\",\"story\":\"攻坚克难\",\"phoneNumber\":\"13900000000\",\"orgname\":\"一支部\"}"));
        replies.put("show/showList", rows("{\"show\":{\"id\":\"s1\",\"opusName\":\"书法\"}}", "{\"show\":{\"id\":\"s2\",\"opusName\":\"摄影\"}}"));
        replies.put("show/toshowView", ok("{\"show\":{\"opusName\":\"摄影作品\",\"createTime\":\"2019-07-01\",\"praiseNum\":\"5\",\"user\":{\"name\":\"李四\"}},"
                + "\"commentList\":[{\"comment\":\"好\"},{\"comment\":\"赞\"}],\"imagePathList\":[\"a.png\",\"b.png\"]}"));
        replies.put("show/praise", ok("null"));
        replies.put("show/comment", ok("null"));

        Iron_NewStyleActivity excellent = open(Iron_NewStyleActivity.class, "subject", "党员风采");
        waitRows(excellent, R.id.rlv_wasu_news, 2);
        clickRow(excellent, R.id.rlv_wasu_news, 0);
        assertTrue(dialogText().contains("十年如一日"));

        VanguardModelListActivity vanguard = open(VanguardModelListActivity.class, intent(VanguardModelListActivity.class));
        waitRows(vanguard, R.id.rlv_wasu_news, 2);
        clickRow(vanguard, R.id.rlv_wasu_news, 1);
        assertTrue(dialogText().contains("一支部"));

        Iron_MemberStyleActivity shows = open(Iron_MemberStyleActivity.class);
        waitRows(shows, R.id.rlv_iron_content, 2);
        clickRow(shows, R.id.rlv_iron_content, 1);
        Intent detailIntent = started();
        assertEquals("s2", detailIntent.getStringExtra("id"));
        Iron_MemberShowDetailActivity detail = open(Iron_MemberShowDetailActivity.class, detailIntent);
        waitText(detail, "摄影作品");
        assertEquals("2", text(detail, R.id.commentCount_iron));
        assertEquals(2, count(detail, R.id.rlv_iron_showDetail));
        click(detail, R.id.sendMsg);
        click(detail, R.id.praiseImg);
        assertTrue(body("show/praise").contains("\"showId\":\"s2\""));
        waitToast("点赞成功!");
        type(detail, R.id.content, "支持");
        click(detail, R.id.sendMsg);
        String comment = body("show/comment");
        assertTrue(comment, comment.contains("\"comment\":\"支持\"") && comment.contains("\"showId\":\"s2\""));
    }

    @Test
    public void j39ArchivesOrganisationMembersAndCadres() throws Exception {
        replies.put("user/list", USERS);
        replies.put("cadre/list", USERS);
        replies.put("org/view/o1", ok("{\"rows\":[{\"id\":\"u1\",\"name\":\"李四\"},{\"id\":\"u2\",\"name\":\"王芳\"}],"
                + "\"org\":{\"condite\":\"一支部简介\"},\"secretary\":{\"name\":\"李四\"},\"linkman\":{\"name\":\"王芳\"}}"));
        Iron_MemberArchivesActivity archives = open(Iron_MemberArchivesActivity.class, "id", "o1");
        waitRows(archives, R.id.rlv_iron_content, 2);
        clickRow(archives, R.id.rlv_iron_content, 1);
        assertTrue(dialogText().contains("回族"));

        Iron_AdministrationActivity org = open(Iron_AdministrationActivity.class, "subject", "第一党支部", "id", "o1");
        waitText(org, "一支部简介");
        assertTrue(screen(org).contains("第一党支部"));

        CadreListActivity cadres = open(CadreListActivity.class);
        waitRows(cadres, R.id.rlv_wasu_news, 2);
        assertTrue(body("cadre/list").contains("\"rank\":\"1\""));
        clickRow(cadres, R.id.rlv_wasu_news, 1);
        CadreDetailActivity cadre = open(CadreDetailActivity.class, started());
        assertTrue(screen(cadre).contains("王芳,女,回族"));
        later();
        clickRow(cadres, R.id.activityChannel, 1);
        assertTrue(body("cadre/list").contains("\"rank\":\"2\""));
    }

    @Test
    public void j40RelationshipTransferShowsTheEmptyPlaceholder() {
        BaseListActivity list = open(BaseListActivity.class, intent(BaseListActivity.class, "subject", "关系转接").putExtra("isEmpty", true));
        assertEquals("关系转接", text(list, R.id.tv_common_title));
        assertTrue(screen(list).contains("暂无内容"));
    }

    @Test
    public void j41TaskCentreListsTasks() throws Exception {
        replies.put("taskManagement/queryTask", rows("{\"taskName\":\"学习党章\",\"taskIntroduction\":\"通读\",\"creationTime\":\"2019-07-01\"}",
                "{\"taskName\":\"重温誓词\",\"taskIntroduction\":\"集体\",\"creationTime\":\"2019-07-02\"}"));
        TaskManagerActivty tasks = open(TaskManagerActivty.class);
        waitRows(tasks, R.id.rlv_wasu_news, 2);
        assertTrue(rowText(tasks, R.id.rlv_wasu_news, 1).contains("重温誓词"));
    }

    static String mission(String score, String rank, String logins) {
        return "{\"totalIntegral\":\"" + score + "\",\"rank\":\"" + rank + "\",\"currentLoginTime\":\"" + logins + "\",\"loginTime\":\"10\","
                + "\"currentDuration\":\"120\",\"duration\":\"300\"}";
    }

    @Test
    public void j41StudyMissionsFromTheMediaHomeShowLastThenThisMonth() throws Exception {
        replies.put("activity/lastMonthMission", ok(mission("86.5", "3", "8")));
        replies.put("activity/thisMonthMission", ok("{\"total\":2,\"list\":[" + mission("12.0", "7", "2") + "," + mission("99.0", "1", "9") + "]}"));
        WASU_IndexActivity home = open(WASU_IndexActivity.class);
        click(home, R.id.taskCenter);
        WASU_TaskCenterActivity tasks = open(WASU_TaskCenterActivity.class, started());
        waitText(tasks, "86.5");
        assertEquals("任务中心", text(tasks, R.id.tv_common_title));
        assertEquals("8/10次", text(tasks, R.id.loginTimes_wasu_taskCenter));
        assertEquals("120/300分", text(tasks, R.id.studyTime_wasu_taskCenter));
        assertTrue(body("activity/lastMonthMission").contains("\"uId\":\"1001\""));
        click(tasks, R.id.wasuNewsLayout_wasu_news);
        waitText(tasks, "12.0");
        assertEquals("7", text(tasks, R.id.range_taskCenter));
        assertEquals("2/10次", text(tasks, R.id.loginTimes_wasu_taskCenter));
        assertTrue(body("activity/thisMonthMission").contains("\"uId\":\"1001\""));
    }
}
