package com.bellelia.zhonghua.zhdj.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.view.SurfaceView;
import android.widget.ImageView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.centeriron.activity.AffairsComprehensiveActivity;
import com.bellelia.zhonghua.zhdj.centeriron.activity.AffairsMeetingDetailActivity;
import com.bellelia.zhonghua.zhdj.centeriron.activity.MeetingDetailActivity;
import com.bellelia.zhonghua.zhdj.libs.zxing.camera.CameraManager;
import com.bellelia.zhonghua.zhdj.centeriron.activity.Iron_ActivityDetailActivity;
import com.bellelia.zhonghua.zhdj.centeriron.activity.LabourUnionActivity;
import com.bellelia.zhonghua.zhdj.centeriron.activity.ReportedActiveDetailActivity;
import com.bellelia.zhonghua.zhdj.centeriron.activity.ThemeEducationDetailActivity;
import com.bellelia.zhonghua.zhdj.centeriron.bean.ThemeEducationBody;
import com.bellelia.zhonghua.zhdj.zh_view.ActivitiesDetailActivity;
import com.bellelia.zhonghua.zhdj.zh_view.MyActActivity;
import com.bellelia.zhonghua.zhdj.zh_view.WASU_IndexActivity;
import com.google.gson.Gson;
import com.bellelia.zhonghua.zhdj.view.activity.QRCodeScanActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in by QR: a presenter's detail screen draws the code, another member's scanner reads it and signs in. */
public class QrSignInJobsTest extends OrgJobsBase {

    @Before
    public void backCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = 90;
        ShadowCamera.addCameraInfo(0, info);
    }

    /** Taps sign-in on a screen where the user presents: the QR code the dialog shows. */
    static Bitmap shownQr(Activity detail, int signInId) {
        click(detail, signInId);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.qrIv)).getDrawable()).getBitmap();
    }

    /** The camera frame (NV21) of the preview size with the code in the middle of the scan square. */
    static byte[] frame(Bitmap qr, int width, int height) {
        byte[] data = new byte[width * height * 3 / 2];
        java.util.Arrays.fill(data, (byte) 128);
        int side = Math.min(width, height) / 2;
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int luma = 255;
                if (x >= left && x < left + side && y >= top && y < top + side) {
                    int pixel = qr.getPixel((x - left) * qr.getWidth() / side, (y - top) * qr.getHeight() / side);
                    luma = Color.red(pixel) < 128 ? 0 : 255;
                }
                data[y * width + x] = (byte) luma;
            }
        }
        return data;
    }

    /**
     * Runs the scanner the detail screen started: the surface comes up, the camera previews a frame holding
     * the code, and the decoded text goes out as a sign-in. Returns the body of that request.
     */
    String scan(Intent scanner, Bitmap qr, String signPath) throws Exception {
        assertEquals(QRCodeScanActivity.class.getName(), scanner.getComponent().getClassName());
        ActivityController<QRCodeScanActivity> controller = Robolectric.buildActivity(QRCodeScanActivity.class, scanner).setup();
        final QRCodeScanActivity scan = controller.get();
        SurfaceView preview = (SurfaceView) scan.findViewById(R.id.preview_view);
        scan.surfaceCreated(preview.getHolder());
        Camera camera = ReflectionHelpers.getField(CameraManager.get(), "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(frame(qr, size.width, size.height));
        String body = body(signPath);
        waitToast("签到成功!");
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return scan.isFinishing();
            }
        });
        controller.pause().stop().destroy();
        return body;
    }

    static final String MEETING = "{\"rows\":{\"ID\":\"m1\",\"SUBJECT\":\"七月党员大会\",\"CONTENT\":\"学习党章\",\"PRESENTER\":\"%s\"}}";

    @Test
    public void j36MeetingSignInReadsTheCodeThePresenterShows() throws Exception {
        replies.put("meeting/listBymeetingDetail", ok(String.format(MEETING, "1001,1002")));
        replies.put("meeting/meetingSign", ok("null"));
        MeetingDetailActivity presenter = open(MeetingDetailActivity.class, "id", "m1", "title", "支部党员大会");
        waitText(presenter, "学习党章");
        Bitmap qr = shownQr(presenter, R.id.signIn_iron_meetingDetail);

        replies.put("meeting/listBymeetingDetail", ok(String.format(MEETING, "2002")));
        MeetingDetailActivity member = open(MeetingDetailActivity.class, "id", "m1", "title", "支部党员大会");
        waitText(member, "学习党章");
        click(member, R.id.signIn_iron_meetingDetail);
        Intent scanner = started();
        assertEquals("4", scanner.getStringExtra("type"));
        String body = scan(scanner, qr, "meeting/meetingSign");
        assertTrue(body, body.contains("\"id\":\"m1\"") && body.contains("\"cate\":\"1\"") && body.contains("\"userId\":\"1001\""));
    }

    @Test
    public void j45MeetingManagementSignInFromTheAffairsList() throws Exception {
        replies.put("meetManage/meetList", rows(
                "{\"id\":\"mm1\",\"subject\":\"组织生活会\",\"username\":\"张三\",\"userid\":\"1001\",\"start_time\":\"09:00\"}",
                "{\"id\":\"mm2\",\"subject\":\"民主评议会\",\"username\":\"李四\",\"userid\":\"2002\",\"start_time\":\"10:00\"}"));
        replies.put("back/meetManage/stuObjec", USERS_PAGE);
        replies.put("meetManage/sign", ok("null"));
        AffairsComprehensiveActivity affairs = open(AffairsComprehensiveActivity.class);
        waitRows(affairs, R.id.rlv_wasu_news, 2);
        clickRow(affairs, R.id.rlv_wasu_news, 0);
        AffairsMeetingDetailActivity presenter = open(AffairsMeetingDetailActivity.class, started());
        waitRows(presenter, R.id.recycleview, 2);
        assertTrue(screen(presenter).contains("组织生活会"));
        Bitmap qr = shownQr(presenter, R.id.signIn_iron_meetingDetail);

        clickRow(affairs, R.id.rlv_wasu_news, 1);
        AffairsMeetingDetailActivity member = open(AffairsMeetingDetailActivity.class, started());
        click(member, R.id.signUp_iron_meetingDetail);
        Intent scanner = started();
        assertEquals("3", scanner.getStringExtra("type"));
        String body = scan(scanner, qr, "meetManage/sign");
        assertTrue(body, body.contains("\"id\":\"mm1\"") && body.contains("\"cate\":\"3\""));
    }

    @Test
    public void j46UnionActivitySignInReadsTheCodeThePresenterShows() throws Exception {
        replies.put("union/list", OrgActivitiesJobsTest.BODIES);
        replies.put("activity/activityList", OrgActivitiesJobsTest.ACTIVITIES);
        replies.put("activity/sign", ok("null"));
        LabourUnionActivity union = open(LabourUnionActivity.class);
        waitRows(union, R.id.rlv_wasu_news, 2);
        click(union, R.id.cultureLayout);
        // the tab swaps in the (still empty) activity list at once; its rows come with activity/activityList
        idleUntil(() -> count(union, R.id.rlv_wasu_news) == 2 && rowText(union, R.id.rlv_wasu_news, 0).contains("义务植树"));
        clickRow(union, R.id.rlv_wasu_news, 1);
        Bitmap qr = shownQr(open(Iron_ActivityDetailActivity.class, started()), R.id.signIn_iron_meetingDetail);
        clickRow(union, R.id.rlv_wasu_news, 0);
        click(open(Iron_ActivityDetailActivity.class, started()), R.id.signIn_iron_meetingDetail);
        Intent scanner = started();
        assertEquals("1", scanner.getStringExtra("type"));
        String body = scan(scanner, qr, "activity/sign");
        assertTrue(body, body.contains("\"id\":\"A2\"") && body.contains("\"cate\":\"4\"") && body.contains("\"userId\":\"1001\""));
    }

    static Intent reported(String type) {
        return intent(ReportedActiveDetailActivity.class, "id", "R2", "type", type).putExtra("canSign", true);
    }

    @Test
    public void j48ReportedActivitySignInReadsThePresentersCode() throws Exception {
        replies.put("actapply/findmeetact", rows("{\"name\":\"赵一\",\"content\":\"读书分享\",\"presenter\":\"2002,1001\"}"));
        replies.put("activity/sign", ok("null"));
        ReportedActiveDetailActivity presenter = open(ReportedActiveDetailActivity.class, reported("5"));
        waitText(presenter, "读书分享");
        Bitmap qr = shownQr(presenter, R.id.signIn_iron_meetingDetail);

        replies.put("actapply/findmeetact", rows("{\"name\":\"赵一\",\"content\":\"读书分享\",\"presenter\":\"2002\"}"));
        ReportedActiveDetailActivity member = open(ReportedActiveDetailActivity.class, reported("5"));
        waitText(member, "读书分享");
        click(member, R.id.signIn_iron_meetingDetail);
        Intent scanner = started();
        assertEquals("2", scanner.getStringExtra("type"));
        String body = scan(scanner, qr, "activity/sign");
        assertTrue(body, body.contains("\"id\":\"R2\"") && body.contains("\"cate\":\"4\""));
    }

    static ThemeEducationDetailActivity theme(String chargePersonId) {
        ThemeEducationDetailActivity.open(Robolectric.setupActivity(Activity.class), new Gson().fromJson(
                "{\"id\":\"E2\",\"activityTheme\":\"警示教育周\",\"chargePersonId\":\"" + chargePersonId + "\"}", ThemeEducationBody.class));
        return open(ThemeEducationDetailActivity.class, started());
    }

    @Test
    public void j49ThemeEducationSignInCarriesTheActivityOfTheCode() throws Exception {
        replies.put("educationActivities/sign", ok("null"));
        Bitmap qr = shownQr(theme("2002,1001"), R.id.signIn_iron_meetingDetail);
        click(theme("2002"), R.id.signIn_iron_meetingDetail);
        Intent scanner = started();
        assertEquals("6", scanner.getStringExtra("type"));
        String body = scan(scanner, qr, "educationActivities/sign");
        assertTrue(body, body.contains("\"id\":\"E2\"") && body.contains("\"cate\":\"6\""));
    }

    /**
     * Opens row 0 of the list twice: as a member, who is shown a QR code, then as the presenter, who taps sign-in and
     * scans that code with the scanner of type "1"; the sign-in names the member.
     */
    private void presenterScansMembersCode(Activity list, int listId, String status) throws Exception {
        replies.put("activity/activityDetail", OrgActivitiesJobsTest.myActivity("党史讲座", "\"2002\""));
        replies.put("activity/sign", ok("null"));
        clickRow(list, listId, 0);
        ActivitiesDetailActivity member = open(ActivitiesDetailActivity.class, started());
        assertEquals(status, member.getIntent().getStringExtra("status"));
        waitText(member, "党史讲座");
        Bitmap qr = shownQr(member, R.id.signIn_wasu_activityDetail);

        replies.put("activity/activityDetail", OrgActivitiesJobsTest.myActivity("党史讲座", "\"2002\",\"1001\""));
        clickRow(list, listId, 0);
        ActivitiesDetailActivity presenter = open(ActivitiesDetailActivity.class, started());
        waitText(presenter, "党史讲座");
        click(presenter, R.id.signIn_wasu_activityDetail);
        Intent scanner = started();
        assertEquals("1", scanner.getStringExtra("type"));
        String body = scan(scanner, qr, "activity/sign");
        assertTrue(body, body.contains("\"id\":\"1001\"") && body.contains("\"cate\":\"4\""));
    }

    @Test
    public void j50MyActivityPresenterScansTheMembersCode() throws Exception {
        replies.put("activity/myActivityList", ok("{\"list\":[{\"id\":\"A1\",\"subject\":\"党史讲座\"},{\"id\":\"A2\",\"subject\":\"红色观影\"}]}"));
        MyActActivity mine = open(MyActActivity.class);
        waitRows(mine, R.id.rlv_wasu_news, 2);
        presenterScansMembersCode(mine, R.id.rlv_wasu_news, "signIn");
    }

    @Test
    public void j51MediaHomeActivityInTimePresenterScansTheMembersCode() throws Exception {
        replies.put("activity/activityList", ok("{\"list\":[{\"id\":\"A1\",\"subject\":\"党史讲座\"}]}"));
        WASU_IndexActivity home = open(WASU_IndexActivity.class);
        waitRows(home, R.id.rlv_wasu_activeImg, 1);
        presenterScansMembersCode(home, R.id.rlv_wasu_activeImg, "inTime");
    }

    static final String USERS_PAGE = rows("{\"id\":\"u1\",\"name\":\"李四\"}", "{\"id\":\"u2\",\"name\":\"王芳\"}");
}
