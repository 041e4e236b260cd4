package com.bellelia.zhonghua.zhdj.jobs;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.centeriron.activity.ActivityRecordActivity;
import com.bellelia.zhonghua.zhdj.centeriron.activity.AffairsComprehensiveActivity;
import com.bellelia.zhonghua.zhdj.centeriron.activity.MySealApplyRecord;
import com.bellelia.zhonghua.zhdj.centeriron.activity.ActivityReportedHistory;
import com.bellelia.zhonghua.zhdj.centeriron.activity.InspectionActivity;
import com.bellelia.zhonghua.zhdj.centeriron.activity.Iron_ActivityDetailActivity;
import com.bellelia.zhonghua.zhdj.centeriron.activity.LabourUnionActivity;
import com.bellelia.zhonghua.zhdj.centeriron.activity.MeetingRecordActivity;
import com.bellelia.zhonghua.zhdj.centeriron.activity.PropagandaActivity;
import com.bellelia.zhonghua.zhdj.centeriron.activity.ReportedActiveDetailActivity;
import com.bellelia.zhonghua.zhdj.centeriron.activity.StuAndSearchDetailActivity;
import com.bellelia.zhonghua.zhdj.centeriron.activity.ThemeEducationDetailActivity;
import com.bellelia.zhonghua.zhdj.centeriron.activity.UnionDetailActivity;
import com.bellelia.zhonghua.zhdj.centeriron.activity.YouthLeagueActivity;
import com.bellelia.zhonghua.zhdj.zh_view.ActivitiesDetailActivity;
import com.bellelia.zhonghua.zhdj.zh_view.MyActActivity;
import com.bellelia.zhonghua.zhdj.zh_view.WASU_MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J45..J50: seal applications, union and league work, propaganda, attendance and sign-up records, theme education, my activities. */
public class OrgActivitiesJobsTest extends OrgJobsBase {

    static final String BODIES = rows("{\"id\":\"U1\",\"name\":\"机关分会\",\"chairman\":\"赵一\"}",
            "{\"id\":\"U2\",\"name\":\"车间分会\",\"chairman\":\"钱二\"}");
    static final String PEOPLE = rows("{\"name\":\"李四\",\"workPost\":\"主席\",\"mobieTel\":\"13800000001\",\"jobNumber\":\"J1\"}",
            "{\"name\":\"王芳\",\"workPost\":\"委员\",\"mobieTel\":\"13800000002\",\"jobNumber\":\"J2\"}");

    /** An activity row of activity/activityList; the presenter id decides who shows the code. */
    static String activity(String id, String motif, String presenterId) {
        return "{\"id\":\"" + id + "\",\"motif\":\"" + motif + "\",\"begin\":\"2019-07-01\",\"introduce\":\"" + motif + "介绍\","
                + "\"inactivity\":\"N\",\"presenterid\":\"" + presenterId + "\",\"presenter\":{\"name\":\"赵一\"},"
                + "\"activity\":{\"motif\":\"" + motif + "\",\"createTime\":\"2019-06-20\",\"presenter\":{\"name\":\"赵一\"}}}";
    }

    static final String ACTIVITIES = rows(activity("A1", "义务植树", "2002"), activity("A2", "职工运动会", "1001"));
    static final String RECORDS = rows("{\"id\":\"R1\",\"subject\":\"植树活动\",\"username\":\"赵一\",\"start_time\":\"09:00\",\"end_time\":\"11:00\"}",
            "{\"id\":\"R2\",\"subject\":\"读书活动\",\"username\":\"钱二\",\"start_time\":\"14:00\",\"end_time\":\"16:00\"}");
    static final String REPORTED = rows("{\"name\":\"赵一\",\"startTime\":\"09:00\",\"endTime\":\"11:00\",\"content\":\"植树造林\",\"presenter\":\"2002,3003\"}");

    static final String SEALS = rows("{\"id\":\"S1\",\"name\":\"党委公章\",\"type\":\"公章\",\"status\":\"1\",\"apply\":\"赵一\",\"createTime\":\"2019-07-01\"}",
            "{\"id\":\"S2\",\"name\":\"财务专用章\",\"type\":\"专用章\",\"status\":\"0\",\"apply\":\"钱二\",\"createTime\":\"2019-07-02\"}");

    @Test
    public void j45ApplyForASealChecksTheFormThenListsMyApplications() throws Exception {
        replies.put("meetManage/meetList", rows("{\"id\":\"mm1\",\"subject\":\"组织生活会\",\"userid\":\"1001\"}",
                "{\"id\":\"mm2\",\"subject\":\"民主评议会\",\"userid\":\"2002\"}"));
        replies.put("signetApply/signetList", SEALS);
        replies.put("signetApply/signetAdd", ok("null"));
        replies.put("signetApply/mySignetList", rows("{\"id\":\"A1\",\"name\":\"党委公章\",\"status\":\"1\"}",
                "{\"id\":\"A2\",\"name\":\"档案章\",\"status\":\"2\"}"));
        AffairsComprehensiveActivity affairs = open(AffairsComprehensiveActivity.class);
        waitRows(affairs, R.id.rlv_wasu_news, 2);
        click(affairs, R.id.cultureLayout);
        idleUntil(() -> count(affairs, R.id.rlv_wasu_news) == 2 && rowText(affairs, R.id.rlv_wasu_news, 0).contains("党委公章"));
        assertTrue(rowText(affairs, R.id.rlv_wasu_news, 0).contains("申请|赵一|党委公章|"));
        clickRow(affairs, R.id.rlv_wasu_news, 1);
        assertNull(org.robolectric.shadows.ShadowDialog.getLatestDialog());
        clickRow(affairs, R.id.rlv_wasu_news, 0);
        android.app.Dialog form = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialogText(), dialogText().contains("赵一|") && dialogText().contains("公章|"));
        form.findViewById(R.id.sure).performClick();
        waitToast("请输入姓名");
        ((android.widget.TextView) form.findViewById(R.id.sealName)).setText("张三");
        form.findViewById(R.id.sure).performClick();
        waitToast("请选择使用时间");
        form.findViewById(R.id.sealUseTime).performClick();
        pick(0, 0, 0);
        String time = ((android.widget.TextView) form.findViewById(R.id.sealUseTime)).getText().toString();
        form.findViewById(R.id.sure).performClick();
        waitToast("请填写用途");
        ((android.widget.TextView) form.findViewById(R.id.sealUseFor)).setText("盖章");
        form.findViewById(R.id.sure).performClick();
        String sent = body("signetApply/signetAdd");
        assertTrue(sent, sent.contains("\"name\":\"张三\"") && sent.contains("\"nameId\":\"1001\"") && sent.contains("\"passName\":\"赵一\"")
                && sent.contains("\"signetId\":\"S1\"") && sent.contains("\"time\":\"" + time + "\"") && sent.contains("\"purpose\":\"盖章\""));
        waitToast("申请已提交！");
        assertFalse(form.isShowing());

        click(affairs, R.id.cultureLayout);
        pickFromPopup(affairs, 1);
        idleUntil(() -> count(affairs, R.id.rlv_wasu_news) == 2 && rowText(affairs, R.id.rlv_wasu_news, 1).contains("档案章"));
        assertTrue(body("signetApply/mySignetList").contains("\"id\":\"1001\""));
    }

    @Test
    public void j45MySealApplicationsFromMine() throws Exception {
        replies.put("signetApply/mySignetList", rows("{\"id\":\"A1\",\"name\":\"党委公章\",\"status\":\"1\",\"createTime\":\"2019-07-01\"}",
                "{\"id\":\"A2\",\"name\":\"档案章\",\"status\":\"2\",\"createTime\":\"2019-07-02\"}"));
        WASU_MainActivity main = Robolectric.buildActivity(WASU_MainActivity.class).setup().get();
        click(main, R.id.ll_main_tab_user);
        later();
        click(main, R.id.myYZ_applyRecord);
        MySealApplyRecord records = open(MySealApplyRecord.class, started());
        assertEquals("印章申请记录", text(records, R.id.tv_common_title));
        waitRows(records, R.id.rlv_wasu_news, 2);
        assertTrue(rowText(records, R.id.rlv_wasu_news, 1).contains("印章名称：档案章|申请时间：2019-07-02|"));
        assertTrue(body("signetApply/mySignetList").contains("\"id\":\"1001\""));
    }

    @Test
    public void j46UnionBodiesMembersActivitiesAndSignUp() throws Exception {
        replies.put("union/list", BODIES);
        replies.put("union/getMain", ok("{\"secretary\":{\"name\":\"李四\",\"workPost\":\"主席\"},\"committeeMember\":{\"name\":\"王芳\",\"workPost\":\"委员\"}}"));
        replies.put("union/getMember", PEOPLE);
        replies.put("activity/activityList", ACTIVITIES);
        replies.put("activity/apply", ok("null"));
        LabourUnionActivity union = open(LabourUnionActivity.class);
        assertEquals("工会工作", text(union, R.id.tv_common_title));
        waitRows(union, R.id.rlv_wasu_news, 2);
        assertTrue(rowText(union, R.id.rlv_wasu_news, 1).contains("车间分会|负责人钱二|组织花名册|主要成员|"));

        row(union, R.id.rlv_wasu_news, 1).findViewById(R.id.mainPeople).performClick();
        UnionDetailActivity main = open(UnionDetailActivity.class, started());
        idleUntil(() -> screen(main).contains("王芳|委员|"));
        assertEquals("主要成员", text(main, R.id.tv_common_title));
        assertEquals("车间分会", text(main, R.id.unionName));
        assertTrue(body("union/getMain").contains("\"id\":\"U2\""));
        row(union, R.id.rlv_wasu_news, 0).findViewById(R.id.allPeople).performClick();
        UnionDetailActivity all = open(UnionDetailActivity.class, started());
        waitRows(all, R.id.rlv_wasu_news, 2);
        assertTrue(rowText(all, R.id.rlv_wasu_news, 1).contains("王芳|委员|13800000002|"));

        click(union, R.id.cultureLayout);
        idleUntil(() -> count(union, R.id.rlv_wasu_news) == 2 && rowText(union, R.id.rlv_wasu_news, 1).contains("职工运动会"));
        String sent = body("activity/activityList");
        assertTrue(sent, sent.contains("\"cate\":\"1\"") && sent.contains("\"type\":\"1\""));
        clickRow(union, R.id.rlv_wasu_news, 0);
        Iron_ActivityDetailActivity detail = open(Iron_ActivityDetailActivity.class, started());
        assertEquals("义务植树", text(detail, R.id.title_iron_meetingDetail));
        assertEquals("义务植树介绍", text(detail, R.id.content_iron_meetingDetail));
        click(detail, R.id.people_iron_meetingDetail);
        waitToast("报名成功!");
        assertTrue(body("activity/apply").contains("\"id\":\"A1\""));
    }

    @Test
    public void j46AFailedListEndsItsSpinnerAndAFailedPageIsAskedForAgain() throws Exception {
        replies.put("union/list", fail("网络繁忙"));
        replies.put("activity/activityList", ACTIVITIES);
        LabourUnionActivity union = open(LabourUnionActivity.class);
        waitToast("网络繁忙");
        // the failed first load ended its header, so the next tab can load
        click(union, R.id.cultureLayout);
        idleUntil(() -> count(union, R.id.rlv_wasu_news) == 2);
        replies.put("activity/activityList", fail("第二页失败"));
        pullUp(union);
        waitToast("第二页失败");
        replies.put("activity/activityList", ACTIVITIES);
        pullUp(union);
        idleUntil(() -> count(union, R.id.rlv_wasu_news) == 4);
        assertTrue(body("activity/activityList").contains("\"pageNumber\":1"));
        assertTrue(body("activity/activityList").contains("\"pageNumber\":2"));
        String again = body("activity/activityList");
        assertTrue(again, again.contains("\"pageNumber\":2"));
    }

    @Test
    public void j46LeagueUsesTheLeagueEndpointsAndShowsARefusedSignUp() throws Exception {
        replies.put("league/list", BODIES);
        replies.put("league/getMember", PEOPLE);
        replies.put("activity/activityList", ACTIVITIES);
        replies.put("activity/apply", fail("报名已截止"));
        YouthLeagueActivity league = open(YouthLeagueActivity.class);
        assertEquals("共青团工作", text(league, R.id.tv_common_title));
        waitRows(league, R.id.rlv_wasu_news, 2);
        row(league, R.id.rlv_wasu_news, 0).findViewById(R.id.allPeople).performClick();
        UnionDetailActivity all = open(UnionDetailActivity.class, started());
        waitRows(all, R.id.rlv_wasu_news, 2);
        assertEquals("组织花名册", text(all, R.id.tv_common_title));
        assertTrue(body("league/getMember").contains("\"id\":\"U1\""));

        click(league, R.id.cultureLayout);
        idleUntil(() -> count(league, R.id.rlv_wasu_news) == 2 && rowText(league, R.id.rlv_wasu_news, 0).contains("义务植树"));
        assertTrue(body("activity/activityList", "\"cate\":\"2\"").contains("\"type\":\"1\""));
        clickRow(league, R.id.rlv_wasu_news, 1);
        Iron_ActivityDetailActivity detail = open(Iron_ActivityDetailActivity.class, started());
        assertEquals("2", detail.getIntent().getStringExtra("type"));
        assertTrue(detail.getIntent().getBooleanExtra("isPresenter", false));
        click(detail, R.id.people_iron_meetingDetail);
        waitToast("报名已截止");
    }

    /** Taps row pos of the tab's drop-down list. */
    static void pickFromPopup(Activity activity, int pos) {
        PopupWindow popup = ReflectionHelpers.getField(activity, "popupWindow");
        assertTrue(popup.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        View content = popup.getContentView().getRootView();
        content.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, 480, content.getMeasuredHeight());
        ((RecyclerView) content.findViewById(R.id.popRlv)).findViewHolderForAdapterPosition(pos).itemView.performClick();
    }

    @Test
    public void j47PropagandaMeetingsPlansTopicsAndCultureHasNoData() throws Exception {
        replies.put("stumeeting/list", rows("{\"title\":\"学习十九大\",\"presenter\":\"赵一\",\"createTime\":\"2019-07-01\",\"content\":\"精神要点\"}",
                "{\"title\":\"学习党章\",\"presenter\":\"钱二\",\"createTime\":\"2019-07-02\",\"content\":\"党章条文\"}"));
        replies.put("stuplan/list", rows("{\"sid\":\"S1\",\"contentplan\":\"理论学习\",\"studytime\":\"周一\",\"leader\":\"赵一\"}",
                "{\"sid\":\"S2\",\"contentplan\":\"业务学习\",\"studytime\":\"周三\",\"leader\":\"钱二\"}"));
        replies.put("stuplan/people", PEOPLE);
        replies.put("sreachtopic/getlist", rows("{\"id\":\"T1\",\"topic\":\"基层调研\",\"publishers\":\"孙三\"}",
                "{\"id\":\"T2\",\"topic\":\"作风调研\",\"publishers\":\"周四\"}"));
        PropagandaActivity work = open(PropagandaActivity.class);
        assertEquals("宣传工作", text(work, R.id.tv_common_title));
        click(work, R.id.centerStudyLayout);
        pickFromPopup(work, 0);
        waitRows(work, R.id.rlv_wasu_news, 2);
        assertTrue(rowText(work, R.id.rlv_wasu_news, 1).contains("学习党章"));
        clickRow(work, R.id.rlv_wasu_news, 1);
        StuAndSearchDetailActivity article = open(StuAndSearchDetailActivity.class, started());
        assertEquals("学习党章", text(article, R.id.articleTitle));
        assertEquals("钱二", text(article, R.id.releaseName));
        assertEquals("党章条文", text(article, R.id.content));

        click(work, R.id.centerStudyLayout);
        pickFromPopup(work, 1);
        idleUntil(() -> count(work, R.id.rlv_wasu_news) == 2 && rowText(work, R.id.rlv_wasu_news, 1).contains("业务学习"));
        clickRow(work, R.id.rlv_wasu_news, 1);
        idleUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        assertTrue(dialogText().contains("王芳|J2|"));
        assertTrue(body("stuplan/people").contains("\"sid\":\"S2\""));

        click(work, R.id.centerStudyLayout);
        pickFromPopup(work, 2);
        idleUntil(() -> count(work, R.id.rlv_wasu_news) == 2 && rowText(work, R.id.rlv_wasu_news, 0).contains("基层调研"));

        click(work, R.id.cultureLayout);
        pickFromPopup(work, 1);
        waitToast("暂无数据");
    }

    /** Waits for the first tab's load, then taps tab pos; returns the body of the request it sends. */
    String switchTab(Activity screen, int pos, String ending, String part) throws Exception {
        waitRows(screen, R.id.rlv_wasu_news, 2);
        assertTrue(body(ending).contains("\"pageNumber\":1"));
        clickRow(screen, R.id.activityChannel, pos);
        return body(ending, part);
    }

    @Test
    public void j48SignUpRecordsFromMineOpenADetailThatCanBeSignedIn() throws Exception {
        replies.put("actapply/list", RECORDS);
        replies.put("actapply/findmeetact", REPORTED);
        WASU_MainActivity main = Robolectric.buildActivity(WASU_MainActivity.class).setup().get();
        click(main, R.id.ll_main_tab_user);
        later();
        click(main, R.id.myActivities);
        ActivityReportedHistory records = open(ActivityReportedHistory.class, started());
        assertEquals("活动报名记录", text(records, R.id.tv_common_title));
        switchTab(records, 1, "actapply/list", "\"cate\":\"5\"");
        waitRows(records, R.id.rlv_wasu_news, 2);
        assertTrue(rowText(records, R.id.rlv_wasu_news, 1).contains("读书活动|钱二|14:00-16:00|"));
        clickRow(records, R.id.rlv_wasu_news, 1);
        ReportedActiveDetailActivity detail = open(ReportedActiveDetailActivity.class, started());
        waitText(detail, "植树造林");
        assertEquals("活动负责人赵一", text(detail, R.id.title_iron_meetingDetail));
        assertEquals("活动时间09:00-11:00", text(detail, R.id.time_iron_meetingDetail));
        String sent = body("actapply/findmeetact");
        assertTrue(sent, sent.contains("\"ids\":\"R2\"") && sent.contains("\"cate\":\"5\""));
        click(detail, R.id.signIn_iron_meetingDetail);
        assertEquals("2", started().getStringExtra("type"));
    }

    @Test
    public void j48AttendanceRecordsOpenDetailsThatAreAlreadySigned() throws Exception {
        replies.put("sign/list", RECORDS);
        replies.put("actapply/findmeetact", REPORTED);
        ActivityRecordActivity activities = open(ActivityRecordActivity.class);
        assertEquals("活动记录", text(activities, R.id.tv_common_title));
        switchTab(activities, 2, "sign/list", "\"cate\":\"6\"");
        clickRow(activities, R.id.rlv_wasu_news, 0);
        ReportedActiveDetailActivity detail = open(ReportedActiveDetailActivity.class, started());
        assertEquals("6", detail.getIntent().getStringExtra("type"));
        waitText(detail, "植树造林");
        assertEquals("已签到", text(detail, R.id.signIn_iron_meetingDetail));
        click(detail, R.id.signIn_iron_meetingDetail);
        assertNull(started());

        MeetingRecordActivity meetings = open(MeetingRecordActivity.class);
        assertEquals("参会记录", text(meetings, R.id.tv_common_title));
        switchTab(meetings, 1, "sign/list", "\"cate\":\"3\"");
        clickRow(meetings, R.id.rlv_wasu_news, 1);
        assertEquals("3", started().getStringExtra("type"));
    }

    @Test
    public void j49ThemeEducationSignUpFromTheDisciplineDatabase() throws Exception {
        replies.put("educationActivities/query2", rows(
                "{\"id\":\"E1\",\"activityTheme\":\"廉洁教育月\",\"activityTime\":\"2019-07-01\",\"chargePerson\":\"赵一\",\"chargePersonId\":\"2002\"}",
                "{\"id\":\"E2\",\"activityTheme\":\"警示教育周\",\"activityTime\":\"2019-08-01\",\"introduction\":\"观看警示片\",\"chargePerson\":\"钱二\",\"chargePersonId\":\"2002\"}"));
        replies.put("educationActivities/apply", ok("null"));
        InspectionActivity db = open(InspectionActivity.class);
        waitRows(db, R.id.titleRlv_iron_activity, 6);
        ((RecyclerView) db.findViewById(R.id.titleRlv_iron_activity)).getChildAt(0).performClick();
        waitRows(db, R.id.rlv_wasu_news, 2);
        clickRow(db, R.id.rlv_wasu_news, 1);
        ThemeEducationDetailActivity detail = open(ThemeEducationDetailActivity.class, started());
        assertEquals("警示教育周", text(detail, R.id.title_iron_meetingDetail));
        assertEquals("观看警示片", text(detail, R.id.content_iron_meetingDetail));
        assertEquals("钱二", text(detail, R.id.personName_iron_meetingDetail));
        click(detail, R.id.people_iron_meetingDetail);
        waitToast("报名成功!");
        assertTrue(body("educationActivities/apply").contains("\"id\":\"E2\""));
        click(detail, R.id.signIn_iron_meetingDetail);
        assertEquals("E2", started().getStringExtra("id"));
    }

    static String myActivity(String subject, String presenter) {
        return ok("{\"activity\":{\"id\":\"A1\",\"subject\":\"" + subject + "\",\"startTime\":\"2019-07-01\",\"place\":\"礼堂\",\"presenter\":[" + presenter + "]}}");
    }

    @Test
    public void j50MyActivitiesTabsAndDetail() throws Exception {
        replies.put("activity/myActivityList", ok("{\"list\":[{\"id\":\"A1\",\"subject\":\"党史讲座\",\"startTime\":\"2019-07-01\"},"
                + "{\"id\":\"A2\",\"subject\":\"红色观影\",\"startTime\":\"2019-07-02\"}]}"));
        replies.put("activity/activityDetail", myActivity("党史讲座", ""));
        MyActActivity mine = open(MyActActivity.class);
        waitRows(mine, R.id.rlv_wasu_news, 2);
        assertEquals("未签到", text(mine, R.id.wasuNews_wasu_news));
        assertTrue(rowText(mine, R.id.rlv_wasu_news, 1).contains("红色观影"));
        assertTrue(body("activity/myActivityList").contains("\"type\":1"));
        clickRow(mine, R.id.rlv_wasu_news, 0);
        ActivitiesDetailActivity detail = open(ActivitiesDetailActivity.class, started());
        waitText(detail, "党史讲座");
        assertEquals("礼堂", text(detail, R.id.publishPlace_wasu_activityDetail));
        assertEquals("签到", text(detail, R.id.signIn_wasu_activityDetail));

        // a row of the signed tab, once that tab's list has arrived, opens as signed
        replies.put("activity/myActivityList", ok("{\"list\":[{\"id\":\"A2\",\"subject\":\"红色观影\",\"startTime\":\"2019-07-02\"}]}"));
        click(mine, R.id.notificationLayout_wasu_news);
        assertTrue(body("activity/myActivityList", "\"type\":0").contains("\"uId\":\"1001\""));
        waitRows(mine, R.id.rlv_wasu_news, 1);
        clickRow(mine, R.id.rlv_wasu_news, 0);
        ActivitiesDetailActivity signed = open(ActivitiesDetailActivity.class, started());
        waitText(signed, "党史讲座");
        assertEquals("已签到", text(signed, R.id.signIn_wasu_activityDetail));
        click(signed, R.id.signIn_wasu_activityDetail);
        assertEquals("您已经签到过了!", ShadowToast.getTextOfLatestToast());
        assertFalse(signed.isFinishing());
    }
}
