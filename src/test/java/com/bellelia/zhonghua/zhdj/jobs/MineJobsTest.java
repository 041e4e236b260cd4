package com.bellelia.zhonghua.zhdj.jobs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.AppTestBase;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.model.City;
import com.bellelia.zhonghua.zhdj.view.activity.BasicInfoActivity;
import com.bellelia.zhonghua.zhdj.view.activity.CityListActivity;
import com.bellelia.zhonghua.zhdj.view.activity.ProvincesListActivity;
import com.bellelia.zhonghua.zhdj.view.activity.SettingActivity;
import com.bellelia.zhonghua.zhdj.view.activity.SplashActivity;
import com.bellelia.zhonghua.zhdj.zh.activity.ProganAndEducationDetailActivity;
import com.bellelia.zhonghua.zhdj.zh_view.WASU_MainActivity;
import com.bellelia.zhonghua.zhdj.zh_view.ZH_LoginActivity;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs J4..J9: the "Mine" settings and the shared link, driven from the launcher. */
public class MineJobsTest extends AppTestBase {

    private static final String LOGIN = "{\"flag\":1,\"message\":\"操作成功\",\"data\":{\"userId\":\"7\",\"accessToken\":\"tok-7\","
            + "\"departmentnumber\":\"D1\",\"userInfo\":{\"id\":\"7\",\"name\":\"张三\",\"ou\":\"第一党支部\"}}}";

    /** Splash (granting its permissions) -> login -> main shell; returns the shell. */
    private WASU_MainActivity launch(Intent start) throws Exception {
        replies.put("user/authorize", LOGIN);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, start).setup().get();
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        splash.onRequestPermissionsResult(shadowOf(splash).getLastRequestedPermission().requestCode, asked, new int[asked.length]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        final ZH_LoginActivity login = (ZH_LoginActivity) next(splash);
        ((EditText) login.findViewById(R.id.loginName_wasu_login)).setText("zhang");
        ((EditText) login.findViewById(R.id.loginPassword_wasu_login)).setText("secret");
        login.findViewById(R.id.toLogin_wasu_login).performClick();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        return (WASU_MainActivity) next(login);
    }

    private Activity next(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The launcher path to the "Mine" tab: returns the shell with the tab shown. */
    private WASU_MainActivity mine() throws Exception {
        WASU_MainActivity main = launch(new Intent(Intent.ACTION_MAIN));
        main.findViewById(R.id.ll_main_tab_user).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Mine › 设置 › the row with the given id; returns the screen the row opens. */
    private Activity settingRow(int row) throws Exception {
        WASU_MainActivity main = mine();
        main.findViewById(R.id.seeting).performClick();
        SettingActivity setting = (SettingActivity) next(main);
        setting.findViewById(row).performClick();
        return next(setting);
    }

    private static String ok(String data) {
        return "{\"flag\":1,\"message\":\"操作成功\",\"data\":" + data + "}";
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void idleUntilToast(final String toast) throws Exception {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return toast.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    private final List<RecordedRequest> taken = new ArrayList<>();

    /** The body of the request the app last sent to a path ending so. */
    private String sent(String ending) throws Exception {
        for (RecordedRequest r; (r = server.takeRequest(100, TimeUnit.MILLISECONDS)) != null; ) {
            taken.add(r);
        }
        for (int i = taken.size() - 1; i >= 0; i--) {
            if (taken.get(i).getPath().split("\\?")[0].endsWith(ending)) {
                return taken.get(i).getBody().clone().readUtf8();
            }
        }
        throw new AssertionError("no request to " + ending);
    }

    @Test
    public void sharedLinkOpensTheArticleAfterLogin() throws Exception {
        replies.put("newsInfo/newsInfoDetail", ok("{\"title\":\"两学一做\",\"utime\":\"2019-05-01\",\"content\":\"<p>正文</p>\","
                + "\"files\":[],\"isCollect\":\"N\",\"countN\":\"3\",\"hot\":\"5\",\"source\":\"党建网\"}"));
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://example.org/share?id=42"))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(link, 0);
        assertEquals(SplashActivity.class.getName(), found.get(0).activityInfo.name);
        WASU_MainActivity main = launch(link);
        final ProganAndEducationDetailActivity detail = (ProganAndEducationDetailActivity) next(main);
        assertEquals("24", detail.getIntent().getStringExtra("type"));
        assertEquals("42", detail.getIntent().getStringExtra("id"));
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "两学一做".equals(text(detail, R.id.title));
            }
        });
        // Opened once: coming back to the shell does not open it again.
        Robolectric.buildActivity(WASU_MainActivity.class).setup();
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertNotEquals(ProganAndEducationDetailActivity.class.getName(), started.getComponent() == null ? "" : started.getComponent().getClassName());
        }
    }

    private static final String PROFILE = ok("{\"headImg\":null,\"alias\":\"小张\",\"sex\":\"M\",\"signature\":\"为人民服务\","
            + "\"birthday\":\"1990-1-2\",\"proCode\":\"330000\",\"cityCode\":\"330100\",\"wxin\":\"wx7\",\"qq\":\"10007\","
            + "\"mobile\":\"13800000007\",\"email\":\"z@example.org\"}");

    private BasicInfoActivity profile() throws Exception {
        replies.put("personal/getUserInfo", PROFILE);
        final BasicInfoActivity basic = (BasicInfoActivity) settingRow(R.id.layout_activity_setting_basic_info);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(basic, R.id.et_activity_basic_info_nickname).length() > 0;
            }
        });
        return basic;
    }

    @Test
    public void profileShowsAndSavesCityPortraitAndFields() throws Exception {
        replies.put("personal/saveUserInfo", ok("{}"));
        final BasicInfoActivity basic = profile();
        assertEquals("浙江省 杭州市", text(basic, R.id.tv_activity_basic_info_city));
        assertTrue(basic.findViewById(R.id.layout_activity_basic_info_city).getHeight() > 0);
        assertEquals("男", text(basic, R.id.tv_activity_basic_info_gender));
        assertEquals("13800000007", text(basic, R.id.et_activity_basic_info_cellnum));
        assertTrue(sent("personal/getUserInfo").contains("\"userId\":7"));

        // City: province list (location row + 3 provinces), 浙江省, then 宁波市 (row 0 is the province itself).
        basic.findViewById(R.id.layout_activity_basic_info_city).performClick();
        Intent toProvinces = shadowOf(basic).getNextStartedActivityForResult().intent;
        ProvincesListActivity provinces = Robolectric.buildActivity(ProvincesListActivity.class, toProvinces).setup().get();
        ListView list = provinces.findViewById(R.id.lv_activity_provinces_list);
        assertEquals(4, list.getAdapter().getCount());
        shadowOf(list).performItemClick(2);
        Intent toCities = shadowOf(provinces).getNextStartedActivityForResult().intent;
        CityListActivity cities = Robolectric.buildActivity(CityListActivity.class, toCities).setup().get();
        list = cities.findViewById(R.id.lv_activity_city_list);
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("浙江省", ((City) list.getAdapter().getItem(0)).getName());
        shadowOf(list).performItemClick(0);
        assertFalse(cities.isFinishing());
        shadowOf(list).performItemClick(2);
        shadowOf(provinces).receiveResult(toCities, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        shadowOf(basic).receiveResult(toProvinces, Activity.RESULT_OK, shadowOf(provinces).getResultIntent());
        assertEquals("浙江省 宁波市", text(basic, R.id.tv_activity_basic_info_city));

        // Portrait: the picker answers one image, the upload stores it and reports its path.
        basic.findViewById(R.id.layout_activity_basic_info_portrait).performClick();
        Intent toPicker = shadowOf(basic).getNextStartedActivityForResult().intent;
        assertEquals(ImageGridActivity.class.getName(), toPicker.getComponent().getClassName());
        File picked = new File(basic.getCacheDir(), "me.jpg");
        new FileOutputStream(picked).close();
        ImageItem item = new ImageItem();
        item.path = picked.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        shadowOf(basic).receiveResult(toPicker, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));

        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String shown = ImageLoader.getInstance().getLoadingUriForView((ImageView) basic.findViewById(R.id.iv_activity_basic_info_portrait));
                return shown != null && shown.startsWith("/jiayou/");
            }
        });

        // Back saves the edits.
        ((EditText) basic.findViewById(R.id.et_activity_basic_info_nickname)).setText("张同志");
        basic.findViewById(R.id.iv_common_left).performClick();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return basic.isFinishing();
            }
        });
        String saved = sent("personal/saveUserInfo");
        assertTrue(saved, saved.contains("\"alias\":\"张同志\"") && saved.contains("\"cityCode\":\"330200\"")
                && saved.contains("\"proCode\":\"330000\"") && saved.contains("\"sex\":\"M\"") && saved.contains("\"userId\":\"7\""));
        assertTrue(saved, saved.matches(".*\"headImg\":\"/jiayou/\\d{8}/\\w+\\.jpg\".*"));
        assertEquals("基本信息保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changePasswordChecksTheNewOnesThenSendsAndReturnsToLogin() throws Exception {
        replies.put("user/modifyPassword", ok("null"));
        Activity change = settingRow(R.id.layout_activity_setting_change_password);
        assertEquals("修改密码", text(change, R.id.tv_common_title));
        ((EditText) change.findViewById(R.id.oldPassword_wasu_changePW)).setText("secret");
        ((EditText) change.findViewById(R.id.newPassword_wasu_changePW)).setText("n3w-pass");
        ((EditText) change.findViewById(R.id.newPasswordConfirm_wasu_changePW)).setText("n3w-pas");
        int before = server.getRequestCount();
        change.findViewById(R.id.complete_wasu_changePW).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请填写一致的新密码!", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.getRequestCount());

        ((EditText) change.findViewById(R.id.newPasswordConfirm_wasu_changePW)).setText("n3w-pass");
        change.findViewById(R.id.complete_wasu_changePW).performClick();
        idleUntilToast("修改成功！");
        String body = sent("user/modifyPassword");
        assertTrue(body, body.contains("\"oldPassword\":\"secret\"") && body.contains("\"newPassword\":\"n3w-pass\"") && body.contains("\"uId\":\"7\""));
        assertTrue(change.isFinishing());
        assertEquals(ZH_LoginActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void userAgreementShowsTheServersText() throws Exception {
        replies.put("setting/getUserAgreement", ok("{\"content\":\"第一条 遵守党章。\\n第二条 保守秘密。\"}"));
        final Activity agreement = settingRow(R.id.layout_activity_setting_user_contract);
        assertEquals("用户协议", text(agreement, R.id.tv_common_title));
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(agreement, R.id.tv_user_agreement).startsWith("第一条");
            }
        });
        assertEquals("第一条 遵守党章。\n第二条 保守秘密。", text(agreement, R.id.tv_user_agreement));
    }

    @Test
    public void clearCacheAsksFirstAndLogoutGoesBackToLogin() throws Exception {
        WASU_MainActivity main = mine();
        main.findViewById(R.id.seeting).performClick();
        SettingActivity setting = (SettingActivity) next(main);
        assertEquals("设置", text(setting, R.id.tv_common_title));
        assertTrue(setting.findViewById(R.id.layout_activity_setting_clear_cache).getHeight() > 0);
        File cached = new File(setting.getCacheDir(), "img.tmp");
        new FileOutputStream(cached).close();

        setting.findViewById(R.id.layout_activity_setting_clear_cache).performClick();
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(cached.exists());
        setting.findViewById(R.id.layout_activity_setting_clear_cache).performClick();
        ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("清除缓存?", shadowOf(ask).getTitle().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(cached.exists());
        assertEquals("缓存清理完成", ShadowToast.getTextOfLatestToast());

        setting.findViewById(R.id.btn_activity_setting_logout).performClick();
        Intent login = shadowOf(setting).getNextStartedActivity();
        assertEquals(ZH_LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertTrue(setting.isFinishing());
    }

    @Test
    public void aboutUsOpensFromMine() throws Exception {
        WASU_MainActivity main = mine();
        main.findViewById(R.id.about).performClick();
        Activity about = next(main);
        assertEquals("关于我们", text(about, R.id.tv_common_title));
        about.findViewById(R.id.iv_common_left).performClick();
        assertTrue(about.isFinishing());
    }

    // ---- rules and error paths the jobs rest on ----

    @Test
    public void linkWithoutIdOpensNoArticle() throws Exception {
        WASU_MainActivity main = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/share")));
        for (Intent started; (started = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertNotEquals(ProganAndEducationDetailActivity.class.getName(), started.getComponent() == null ? "" : started.getComponent().getClassName());
        }
    }

    @Test
    public void profileUnchangedCitySendsTheLoadedCodesAndAFailedLoadSavesNothing() throws Exception {
        replies.put("personal/saveUserInfo", ok("{}"));
        final BasicInfoActivity basic = profile();
        basic.findViewById(R.id.iv_common_left).performClick();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return basic.isFinishing();
            }
        });
        String saved = sent("personal/saveUserInfo");
        assertTrue(saved, saved.contains("\"proCode\":\"330000\"") && saved.contains("\"cityCode\":\"330100\"")
                && saved.contains("\"birthday\":\"1990-1-2\"") && saved.contains("\"qq\":\"10007\""));

        // A failed load shows the server's message; a picked image that is gone is refused; back then leaves unsaved.
        replies.put("personal/getUserInfo", "{\"flag\":0,\"message\":\"用户不存在\"}");
        final BasicInfoActivity failed = (BasicInfoActivity) Robolectric.buildActivity(BasicInfoActivity.class,
                basic.getIntent()).setup().get();
        idleUntilToast("用户不存在");
        failed.findViewById(R.id.layout_activity_basic_info_portrait).performClick();
        ImageItem gone = new ImageItem();
        gone.path = new File(failed.getCacheDir(), "gone.jpg").getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(gone);
        shadowOf(failed).receiveResult(shadowOf(failed).getNextStartedActivityForResult().intent, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        assertEquals("图片获取失败", ShadowToast.getTextOfLatestToast());
        int before = server.getRequestCount();
        failed.findViewById(R.id.iv_common_left).performClick();
        assertTrue(failed.isFinishing());
        assertEquals(before, server.getRequestCount());
    }

    @Test
    public void changePasswordRefusesEmptyFieldsAndShowsTheServersRefusal() throws Exception {
        replies.put("user/modifyPassword", "{\"flag\":0,\"message\":\"密码不符合要求\"}");
        Activity change = settingRow(R.id.layout_activity_setting_change_password);
        change.findViewById(R.id.complete_wasu_changePW).performClick();
        assertEquals("请填写旧密码", ShadowToast.getTextOfLatestToast());
        ((EditText) change.findViewById(R.id.oldPassword_wasu_changePW)).setText("secret");
        change.findViewById(R.id.complete_wasu_changePW).performClick();
        assertEquals("请填写新密码", ShadowToast.getTextOfLatestToast());
        ((EditText) change.findViewById(R.id.newPassword_wasu_changePW)).setText("123");
        change.findViewById(R.id.complete_wasu_changePW).performClick();
        assertEquals("请确认新密码", ShadowToast.getTextOfLatestToast());
        ((EditText) change.findViewById(R.id.newPasswordConfirm_wasu_changePW)).setText("123");
        change.findViewById(R.id.complete_wasu_changePW).performClick();
        idleUntilToast("密码不符合要求");
        assertFalse(change.isFinishing());
    }

    @Test
    public void userAgreementFailureShowsTheMessageAndNoText() throws Exception {
        replies.put("setting/getUserAgreement", "{\"flag\":0,\"message\":\"协议暂未发布\"}");
        Activity agreement = settingRow(R.id.layout_activity_setting_user_contract);
        idleUntilToast("协议暂未发布");
        assertEquals("", text(agreement, R.id.tv_user_agreement));
    }
}
