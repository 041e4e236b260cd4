package com.bellelia.zhonghua.zhdj.jobs;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.centeriron.activity.InspectionActivity;
import com.bellelia.zhonghua.zhdj.centeriron.activity.Iron_NetReportBeginActivity;
import com.lzy.imagepicker.bean.ImageItem;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J17-J20: reporting hotline, inspection work, online report, discipline database. */
public class InspectionJobsTest extends NewsTestSupport {

    static final String ORGS = rows("{\"id\":\"O1\",\"ou\":\"一公司\",\"departmentnumber\":\"D1\"}",
            "{\"id\":\"O2\",\"ou\":\"二公司\",\"departmentnumber\":\"D2\"}");

    @Test
    public void j17HotlineOfTheChosenCompanyAndItsAttachment() throws Exception {
        login("Y");
        replies.put("org/list", ORGS);
        replies.put("hotline/setDefaultHotline", ok("{\"hotline\":{\"linkman\":\"赵六\",\"tel\":\"010-1234\",\"phone\":\"13900000000\","
                + "\"email\":\"jw@example.com\",\"address\":\"北京路1号\",\"postalcode\":\"100000\",\"hotlineFile\":{\"id\":\"H1\"}}}"));
        Activity pick = clickOpen(home(), R.id.home_repotrLayout);
        assertEquals("选择公司", text(pick, R.id.tv_common_title));
        RecyclerView orgs = rowsOf(pick, R.id.rlv, 2);
        assertShown("二公司|", texts(orgs));
        orgs.getChildAt(1).performClick();
        Activity hotline = clickOpen(pick, R.id.tv_common_right_text);
        idleUntil(() -> text(hotline, R.id.connectPeople).contains("赵六"));
        assertShown("\"departmentnumber\":\"D2\"", body("hotline/setDefaultHotline"));
        String shown = texts(hotline.getWindow().getDecorView());
        assertShown("联系人：赵六|", shown);
        assertShown("电话：010-1234|", shown);
        assertShown("邮编：100000|", shown);
        hotline.findViewById(R.id.fileii).performClick();
        assertEquals("http://127.0.0.1:18080/portal/file/ashtml/H1", nextIntent().getStringExtra("content"));
    }

    @Test
    public void j18InspectionWorkShowsMyReportsAndTheGuideChannels() throws Exception {
        login("N");
        replies.put("report/ownerList", rows("{\"id\":\"R1\",\"title\":\"一季度报告\",\"progress\":\"办理中\"}",
                "{\"id\":\"R2\",\"title\":\"二季度报告\",\"progress\":\"已办结\"}"));
        replies.put("newsInfo/list", rows(news("G1", "指南一"), news("G2", "指南二")));
        Activity work = clickOpen(home(), R.id.home_inspectionLayout);
        assertEquals("纪检工作", text(work, R.id.tv_common_title));
        RecyclerView list = rowsOf(work, R.id.cntentRlv_iron_activity_righlist, 2);
        assertShown("二季度报告|", texts(list));
        list.getChildAt(1).performClick();
        Intent report = nextIntent();
        assertEquals("myReport", report.getStringExtra("type"));
        assertEquals("R2", report.getStringExtra("id"));
        // business guide: five fixed categories, one not yet open
        rowsOf(work, R.id.titleRlv_iron_activity_orgList, 4).getChildAt(2).performClick();
        list = rowsOf(work, R.id.cntentRlv_iron_activity_righlist, 5);
        list.getChildAt(2).performClick();
        assertEquals("该功能暂未开放~", ShadowToast.getTextOfLatestToast());
        Activity channel = clickRow(list, 4);
        assertEquals("案例指导", text(channel, R.id.tv_common_title));
        rowsOf(channel, R.id.rlv, 2).getChildAt(0).performClick();
        assertEquals("businessGuide", nextIntent().getStringExtra("type"));
        assertShown("\"type\":\"15\"", body("newsInfo/list"));
    }

    @Test
    public void j18InspectionEntryIsHiddenUnlessTheRoleIsN() throws Exception {
        login("Y");
        assertTrue(home().findViewById(R.id.home_inspectionLayout).getVisibility() != android.view.View.VISIBLE);
    }

    @Test
    public void j19OnlineReportUploadsThePhotosThenPostsTheReport() throws Exception {
        login("Y");
        replies.put("file/upload", ok("{\"rows\":{\"id\":\"P1\",\"path\":\"/img/p1.jpg\"}}"));
        replies.put("jubao/inform1", ok("null"));
        Activity begin = launch(new Intent(RuntimeEnvironment.getApplication(), Iron_NetReportBeginActivity.class));
        begin.findViewById(R.id.shuming).performClick();
        assertEquals("请阅读条款", ShadowToast.getTextOfLatestToast());
        begin.findViewById(R.id.selectJuBao).performClick();
        Activity form = clickOpen(begin, R.id.niming);
        assertEquals("网上举报", text(form, R.id.tv_common_title));
        form.findViewById(R.id.commit_iron_apply).performClick();
        assertEquals("请填写被举报人姓名!", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 2; i++) {
            form.findViewById(R.id.addPhotoTv).performClick();
            Intent picker = shadowOf(form).getNextStartedActivity();
            File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "p" + i + ".jpg");
            new FileOutputStream(photo).close();
            ImageItem item = new ImageItem();
            item.path = photo.getPath();
            ArrayList<ImageItem> items = new ArrayList<>();
            items.add(item);
            shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("extra_result_items", items));
        }
        assertEquals(2, list(form, R.id.photoRlv).getAdapter().getItemCount());
        ((EditText) form.findViewById(R.id.reportedName)).setText("钱七");
        ((EditText) form.findViewById(R.id.reportedCompany_iron_apply)).setText("三公司");
        ((EditText) form.findViewById(R.id.reportedWork_iron_apply)).setText("科长");
        ((EditText) form.findViewById(R.id.reportContent_iron_apply)).setText("收受礼品");
        form.findViewById(R.id.commit_iron_apply).performClick();
        waitToast("上传成功！");
        // each upload carries its own photo
        java.util.List<String> uploads = bodies("file/upload");
        assertEquals(2, uploads.size());
        assertShown("filename=\"p0.jpg\"", uploads.get(0) + uploads.get(1));
        assertShown("filename=\"p1.jpg\"", uploads.get(0) + uploads.get(1));
        String report = body("jubao/inform1");
        assertShown("\"imgurl\":\"P1,P1\"", report);
        assertShown("收受礼品", report);
        assertTrue(form.isFinishing());
    }

    @Test
    public void j19OnlineReportUploadsTheChosenVideoAndSendsItsId() throws Exception {
        login("Y");
        replies.put("file/upload", ok("{\"rows\":{\"id\":\"V1\",\"path\":\"/video/v1.mp4\"}}"));
        replies.put("jubao/inform1", ok("null"));
        Activity begin = launch(new Intent(RuntimeEnvironment.getApplication(), Iron_NetReportBeginActivity.class));
        begin.findViewById(R.id.selectJuBao).performClick();
        Activity form = clickOpen(begin, R.id.shuming);
        form.findViewById(R.id.addVideoTv).performClick();
        Intent chooser = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        assertEquals("video/*", chooser.getType());
        File video = new File(RuntimeEnvironment.getApplication().getFilesDir(), "v1.mp4");
        new FileOutputStream(video).close();
        shadowOf(form).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(video)));
        ((EditText) form.findViewById(R.id.reportName)).setText("周九");
        ((EditText) form.findViewById(R.id.reportedName)).setText("钱七");
        ((EditText) form.findViewById(R.id.reportedCompany_iron_apply)).setText("三公司");
        ((EditText) form.findViewById(R.id.reportedWork_iron_apply)).setText("科长");
        ((EditText) form.findViewById(R.id.reportContent_iron_apply)).setText("收受礼品");
        form.findViewById(R.id.commit_iron_apply).performClick();
        waitToast("上传成功！");
        assertTrue(ShadowToast.showedToast("视频上传成功！/video/v1.mp4"));
        String upload = body("file/upload");
        assertShown("filename=\"v1.mp4\"", upload);
        assertShown("Content-Type: video/*", upload);
        String report = body("jubao/inform1");
        assertShown("\"jbdata\":\"V1\"", report);
        assertShown("\"jbpeople\":\"周九\"", report);
        assertTrue(form.isFinishing());
    }

    @Test
    public void j20DisciplineDatabaseThemeEducationAndCaseWarnings() throws Exception {
        login("Y");
        replies.put("educationActivities/query2", rows("{\"id\":\"E1\",\"activityTheme\":\"廉洁月\"}", "{\"id\":\"E2\",\"activityTheme\":\"警示周\"}"));
        replies.put("warn/getList", rows("{\"id\":\"W1\",\"project\":\"挪用案\",\"publisher\":\"纪委\"}", "{\"id\":\"W2\",\"project\":\"受贿案\",\"publisher\":\"监察室\",\"intro\":\"案情\"}"));
        replies.put("warn/warnStudyObj", rows("{\"id\":\"U1\",\"name\":\"张三\"}", "{\"id\":\"U2\",\"name\":\"李四\"}"));
        Activity db = launch(new Intent(RuntimeEnvironment.getApplication(), InspectionActivity.class));
        RecyclerView tabs = rowsOf(db, R.id.titleRlv_iron_activity, 6);
        tabs.getChildAt(0).performClick();
        Activity theme = clickRow(rowsOf(db, R.id.rlv_wasu_news, 2), 1);
        assertShown("警示周|", texts(theme.getWindow().getDecorView()));
        tabs.getChildAt(4).performClick();
        idleUntil(() -> texts(rowsOf(db, R.id.rlv_wasu_news, 2)).contains("受贿案"));
        Activity warning = clickRow(list(db, R.id.rlv_wasu_news), 1);
        assertShown("受贿案|", texts(warning.getWindow().getDecorView()));
        Activity study = clickOpen(warning, R.id.studyObj_iron_adapter);
        assertShown("李四|", texts(rowsOf(study, R.id.rlv_wasu_news, 2)));
        assertShown("\"id\":\"W2\"", body("warn/warnStudyObj"));
    }

    @Test
    public void j20DisciplineDatabaseNoticesBadBehaviourAndDailyWork() throws Exception {
        login("Y");
        replies.put("caseinfo/list", rows("{\"id\":\"C1\",\"msgtime\":\"2019-03-01\",\"notifier\":\"纪委\",\"notified\":\"甲\"}",
                "{\"id\":\"C2\",\"msgtime\":\"2019-03-02\",\"notifier\":\"监察室\",\"notified\":\"乙\"}"));
        replies.put("caseinfo/details", ok("{\"rows\":{\"id\":\"C2\",\"notified\":\"乙\",\"caseinfo\":\"违规收礼\"}}"));
        replies.put("caseinfoimp/list", rows("{\"id\":\"I1\",\"notified\":\"丙\"}", "{\"id\":\"I2\",\"notified\":\"丁\"}"));
        replies.put("caseinfoimp/lookdetails", ok("{\"rows\":{\"id\":\"I2\",\"notified\":\"丁\",\"caseinfo\":\"公车私用\"}}"));
        replies.put("badAction/badActionList", rows("{\"id\":\"B1\",\"name\":\"违反纪律\"}", "{\"id\":\"B2\",\"name\":\"失职渎职\"}"));
        replies.put("badAction/list", rows("{\"userName\":\"孙八\",\"uduties\":\"科长\"}", "{\"userName\":\"周九\",\"uduties\":\"主任\"}"));
        replies.put("workList/queryWorkList", rows("{\"workBrief\":\"一月清单\",\"releaseDate\":\"2019-01-05\"}",
                "{\"workBrief\":\"二月清单\",\"releaseDate\":\"2019-02-05\",\"workContent\":\"廉政谈话\"}"));
        replies.put("educationActivities/query2", rows("{\"id\":\"E1\",\"activityTheme\":\"廉洁月\"}", "{\"id\":\"E2\",\"activityTheme\":\"警示周\"}"));
        Activity db = launch(new Intent(RuntimeEnvironment.getApplication(), InspectionActivity.class));
        RecyclerView tabs = rowsOf(db, R.id.titleRlv_iron_activity, 6);
        // the first tab's list has arrived, so its refresh no longer holds back the next tab's
        rowsOf(db, R.id.rlv_wasu_news, 2);
        String[][] notices = {{"1", "监察室", "caseinfo/details", "违规收礼"}, {"2", "丁", "caseinfoimp/lookdetails", "公车私用"}};
        for (String[] n : notices) {
            tabs.getChildAt(Integer.parseInt(n[0])).performClick();
            idleUntil(() -> texts(rowsOf(db, R.id.rlv_wasu_news, 2)).contains(n[1]));
            list(db, R.id.rlv_wasu_news).getChildAt(1).performClick();
            idleUntil(() -> ShadowDialog.getLatestDialog() != null
                    && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(n[3]));
            assertShown("\"id\":\"" + (n[0].equals("1") ? "C2" : "I2") + "\"", body(n[2]));
            ShadowDialog.getLatestDialog().dismiss();
        }
        tabs.getChildAt(3).performClick();
        idleUntil(() -> texts(rowsOf(db, R.id.rlv_wasu_news, 2)).contains("失职渎职"));
        Activity bad = clickRow(list(db, R.id.rlv_wasu_news), 1);
        assertEquals("失职渎职", text(bad, R.id.tv_common_title));
        assertShown("周九|主任|", texts(rowsOf(bad, R.id.rlv_wasu_news, 2)));
        tabs.getChildAt(5).performClick();
        idleUntil(() -> texts(rowsOf(db, R.id.rlv_wasu_news, 2)).contains("二月清单"));
        assertEquals("年份", text(db, R.id.colummn1_iron));
        list(db, R.id.rlv_wasu_news).getChildAt(1).performClick();
        assertShown("廉政谈话|", texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
    }
}
