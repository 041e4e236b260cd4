package com.bellelia.zhonghua.zhdj.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.PreferManager;
import com.bellelia.zhonghua.zhdj.main.fund.income.IncomeActivity;
import com.bellelia.zhonghua.zhdj.main.note.notedetail.NoteDetailActivity;
import com.bellelia.zhonghua.zhdj.main.usercenter.order.OrderListActivity;
import com.bellelia.zhonghua.zhdj.model.ProductType;
import com.bellelia.zhonghua.zhdj.utils.GeTuiPushReceiver;
import com.bellelia.zhonghua.zhdj.utils.PreferHelper;
import com.bellelia.zhonghua.zhdj.view.activity.AchievementManagementActivity;
import com.bellelia.zhonghua.zhdj.view.activity.ClientDetailActivity;
import com.bellelia.zhonghua.zhdj.view.activity.ClientManagementActivity;
import com.bellelia.zhonghua.zhdj.view.activity.EaseChatContactListActivity;
import com.bellelia.zhonghua.zhdj.view.activity.EditClientRemarkNameActivity;
import com.bellelia.zhonghua.zhdj.view.activity.FeedbackActivity;
import com.bellelia.zhonghua.zhdj.view.activity.LoginActivity;
import com.bellelia.zhonghua.zhdj.view.activity.MainActivity;
import com.bellelia.zhonghua.zhdj.view.activity.MessageAlertSettingActivity;
import com.bellelia.zhonghua.zhdj.view.activity.MessageCenterActivity;
import com.bellelia.zhonghua.zhdj.view.activity.MessageDetailActivity;
import com.bellelia.zhonghua.zhdj.view.activity.MyFavoriteActivity;
import com.bellelia.zhonghua.zhdj.view.activity.MyIncomeActivity;
import com.bellelia.zhonghua.zhdj.view.activity.MyQRCodeActivity;
import com.bellelia.zhonghua.zhdj.view.activity.OrderDetailActivity;
import com.bellelia.zhonghua.zhdj.view.activity.ProductDetailActivity;
import com.bellelia.zhonghua.zhdj.view.activity.RegisterActivity;
import com.bellelia.zhonghua.zhdj.view.activity.SetPasswordAcitivy;
import com.bellelia.zhonghua.zhdj.view.activity.SettingActivity;
import com.bellelia.zhonghua.zhdj.view.activity.SplashActivity;
import com.bellelia.zhonghua.zhdj.view.activity.WXEntryActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.charset.Charset;
import java.util.List;
import java.util.concurrent.Callable;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs J72..J76 and J78..J80 of the legacy booking part, the push receiver and the share callback. */
public class AccountJobsTest extends AccountJobsSupport {

    private final Context app = RuntimeEnvironment.getApplication();

    // ---------------------------------------------------------------- J72 login, register, reset

    @Test
    public void loginSendsPhonePasswordAndPushIdThenOpensTheBookingMain() throws Exception {
        // the push SDK hands the client id to the receiver; login sends it as the device id
        Intent cid = new Intent().putExtra("action", 10002).putExtra("clientid", "cid-9");
        new GeTuiPushReceiver().onReceive(app, cid);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        replies.put("login/login", ok(String.format(USER_7, "DB")));
        LoginActivity login = open(LoginActivity.class, null).get();

        type(login, R.id.et_activity_login_cell_num, "13800000000");
        click(login, R.id.layout_activity_login_login);
        assertEquals("密码不能为空", toast());
        assertFalse(requested("login/login"));

        type(login, R.id.et_activity_login_password, "secret88");
        click(login, R.id.layout_activity_login_login);
        String sent = body("login/login");
        assertTrue(sent, sent.contains("\"phoneNo\":\"13800000000\"") && sent.contains("\"password\":\"secret88\"")
                && sent.contains("\"deviceId\":\"cid-9\""));
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("李四", PreferManager.getInstance().getDefaultUserBean().getUserName());
        assertEquals("tok-7", PreferManager.getInstance().getToken());
        assertTrue(PreferManager.getInstance().getLoginStatus());
    }

    @Test
    public void registerSendsTheSmsCodeChecksItAndRegistersWithMatchingPasswords() throws Exception {
        replies.put("user/sendValidateCode", ok(null));
        replies.put("user/checkValidateCode", ok(null));
        replies.put("user/register", ok(null));
        LoginActivity login = open(LoginActivity.class, null).get();
        click(login, R.id.layout_activity_login_register);
        RegisterActivity register = follow(nextStarted(), RegisterActivity.class);

        type(register, R.id.et_activity_register_cell_num, "13800000001");
        click(register, R.id.tv_activity_register_request_code);
        untilToast("验证码已发送");
        assertTrue(body("user/sendValidateCode").contains("\"phoneNo\":\"13800000001\""));
        assertTrue(text(register, R.id.tv_activity_register_request_code).endsWith("秒后可重发"));

        click(register, R.id.layout_activity_register_next);
        assertEquals("请输入验证码", toast());
        type(register, R.id.et_activity_register_code, "6688");
        click(register, R.id.layout_activity_register_next);
        assertTrue(body("user/checkValidateCode").contains("\"validateCode\":\"6688\""));
        idleUntil(startedSomething());
        SetPasswordAcitivy setPassword = follow(nextStarted(), SetPasswordAcitivy.class);

        type(setPassword, R.id.et_activity_set_password_password, "secret88");
        type(setPassword, R.id.et_activity_set_password_password_again, "secret89");
        click(setPassword, R.id.layout_activity_set_password_submit);
        assertEquals("两次输入的密码不一致", toast());
        type(setPassword, R.id.et_activity_set_password_password_again, "secret88");
        click(setPassword, R.id.layout_activity_set_password_submit);
        String sent = body("user/register");
        assertTrue(sent, sent.contains("\"phoneNo\":\"13800000001\"") && sent.contains("\"validateCode\":\"6688\"")
                && sent.contains("\"password\":\"secret88\"") && sent.contains("default_portrait.png"));
        untilToast("注册成功，请登录");
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void forgottenPasswordResetsThroughTheSameCodeStep() throws Exception {
        replies.put("user/sendValidateCode", ok(null));
        replies.put("user/checkValidateCode", ok(null));
        replies.put("user/resetPassword", ok(null));
        LoginActivity login = open(LoginActivity.class, null).get();
        click(login, R.id.layout_activity_login_password_forgotten);
        RegisterActivity register = follow(nextStarted(), RegisterActivity.class);
        assertEquals("请输入您的手机号", ((android.widget.EditText) register.findViewById(R.id.et_activity_register_cell_num)).getHint());
        assertEquals(View.INVISIBLE, register.findViewById(R.id.layout_user_contract).getVisibility());

        type(register, R.id.et_activity_register_cell_num, "13800000002");
        click(register, R.id.tv_activity_register_request_code);
        untilToast("验证码已发送");
        type(register, R.id.et_activity_register_code, "1234");
        click(register, R.id.layout_activity_register_next);
        idleUntil(startedSomething());
        SetPasswordAcitivy setPassword = follow(nextStarted(), SetPasswordAcitivy.class);
        assertEquals(View.GONE, setPassword.findViewById(R.id.iv_activity_set_password_portrait).getVisibility());

        type(setPassword, R.id.et_activity_set_password_password, "short");
        type(setPassword, R.id.et_activity_set_password_password_again, "short");
        click(setPassword, R.id.layout_activity_set_password_submit);
        assertEquals("密码至少8位，请重新输入", toast());
        type(setPassword, R.id.et_activity_set_password_password, "newpass99");
        type(setPassword, R.id.et_activity_set_password_password_again, "newpass99");
        click(setPassword, R.id.layout_activity_set_password_submit);
        String sent = body("user/resetPassword");
        assertTrue(sent, sent.contains("\"phoneNo\":\"13800000002\"") && sent.contains("\"password\":\"newpass99\""));
        untilToast("重置成功，请登录");
    }

    @Test
    public void aWrongSmsCodeShowsTheServersMessageAndStaysOnTheCodeStep() throws Exception {
        replies.put("user/checkValidateCode", fail("验证码错误"));
        Intent intent = new Intent(app, RegisterActivity.class).putExtra("type", (short) 0);
        RegisterActivity register = open(RegisterActivity.class, intent).get();
        type(register, R.id.et_activity_register_code, "0000");
        click(register, R.id.layout_activity_register_next);
        untilToast("验证码错误");
        assertNull(nextStarted());
    }

    // ---------------------------------------------------------------- J73 messages

    @Test
    public void messageTabShowsUnreadCountsAndOpensItsScreens() throws Exception {
        loginAs("DB");
        PreferManager.getInstance().setChatCount(2);
        PreferManager.getInstance().setConsultCount(3);
        replies.put("message/getUnreadNum", ok("{\"num\":4}"));
        MainActivity main = open(MainActivity.class, null).get();
        click(main, R.id.ll_main_tab_message);
        idleUntil(shown(main, R.id.rl_message_system));
        untilText(main, R.id.tv_message_system_count, "4");
        assertEquals("2", text(main, R.id.tv_message_chat_count));
        assertEquals("3", text(main, R.id.tv_message_consult_count));
        untilText(main, R.id.tv_main_tab_unread_count, "9");
        assertTrue(main.findViewById(R.id.rl_message_chat).isShown());

        clearStarted();
        click(main, R.id.rl_message_system);
        assertEquals(MessageCenterActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(main, R.id.rl_message_consult);
        EaseChatContactListActivity chat = follow(nextStarted(), EaseChatContactListActivity.class);
        assertEquals("消息", text(chat, R.id.tv_title));
        click(main, R.id.iv_message_setting);
        MessageAlertSettingActivity setting = follow(nextStarted(), MessageAlertSettingActivity.class);
        Switch alert = (Switch) setting.findViewById(R.id.switch_activity_message_alert_setting);
        assertTrue(alert.isChecked());
        alert.performClick();
        assertFalse(PreferHelper.getInstance(app).getPrefs().getBoolean("key_msg_alert", true));
    }

    private static final String MESSAGES = "[{\"msgId\":11,\"msgType\":1,\"msgName\":\"订单消息\",\"title\":\"您的订单已确认\",\"readFlag\":0},"
            + "{\"msgId\":12,\"msgType\":3,\"msgName\":\"系统消息\",\"title\":\"系统维护通知\",\"readFlag\":1}]";

    @Test
    public void messageCenterListsOpensAndMarksAllRead() throws Exception {
        loginAs("C");
        replies.put("message/list", ok(MESSAGES));
        replies.put("message/markAllReaded", ok(null));
        replies.put("message/view", ok("{\"msgType\":1,\"msgName\":\"订单消息\",\"createTime\":\"2024-05-01 10:00\","
                + "\"content\":\"您的订单 A001 已确认\",\"busId\":301}"));
        MessageCenterActivity center = open(MessageCenterActivity.class, null).get();
        ListView list = (ListView) center.findViewById(R.id.lv_activity_message_center);
        untilRows(list, 2);
        assertTrue(body("message/list").contains("\"userId\":7"));
        assertEquals("您的订单已确认|订单消息", rowText(list, 0));
        assertEquals("系统维护通知|系统消息", rowText(list, 1));
        assertEquals(View.VISIBLE, unreadMark(list, 0));
        assertEquals(View.INVISIBLE, unreadMark(list, 1));

        click(center, R.id.tv_common_right);
        assertTrue(body("message/markAllReaded").contains("\"userId\":7"));
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return unreadMark(list, 0) == View.INVISIBLE;
            }
        });

        list.performItemClick(null, 0, 0);
        MessageDetailActivity detail = follow(nextStarted(), MessageDetailActivity.class);
        assertTrue(body("message/view").contains("\"msgId\":11"));
        untilText(detail, R.id.tv_activity_message_detail_content, "您的订单 A001 已确认");
        assertEquals("2024-05-01 10:00", text(detail, R.id.tv_activity_message_detail_time));
        click(detail, R.id.tv_activity_message_detail_order_detail);
        assertEquals(OrderDetailActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    private static int unreadMark(ListView list, int position) {
        return rows(list).getView(position, null, list)
                .findViewById(R.id.tv_activity_message_center_list_view_item_unread).getVisibility();
    }

    // ---------------------------------------------------------------- J74 favourites

    @Test
    public void favouritesListEachKindAndOpenTheirDetail() throws Exception {
        loginAs("C");
        replies.put("myFavorites/list", ok("[{\"mastertId\":501,\"routeName\":\"三亚五日游\",\"price\":2999},"
                + "{\"mastertId\":502,\"routeName\":\"桂林四日游\",\"price\":1999}]"));
        MyFavoriteActivity favorites = open(MyFavoriteActivity.class, null).get();
        ListView list = (ListView) favorites.findViewById(R.id.lv_activity_my_favorite);
        untilRows(list, 2);
        assertTrue(body("myFavorites/list").contains("\"type\":1"));
        assertTrue(rowText(list, 1), rowText(list, 1).contains("桂林四日游"));
        list.performItemClick(null, 0, 0);
        Intent route = nextStarted();
        assertEquals(ProductDetailActivity.class.getName(), route.getComponent().getClassName());
        assertEquals(501, ((ProductType) route.getParcelableExtra("key_product_type")).getId());

        replies.put("myFavorites/list", ok("[{\"noteId\":1,\"mastertId\":601,\"title\":\"厦门美食攻略\",\"talentAlias\":\"小王\"},"
                + "{\"noteId\":2,\"mastertId\":602,\"title\":\"成都三日\",\"talentAlias\":\"小李\"}]"));
        click(favorites, R.id.tv_activity_my_favorite_note);
        assertTrue(body("myFavorites/list").contains("\"type\":4"));
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rowText(list, 1).contains("成都三日");
            }
        });
        list.performItemClick(null, 1, 1);
        assertEquals(602L, nextStarted().getLongExtra("note_id", 0));

        replies.put("myFavorites/list", ok("[{\"mastertId\":701,\"name\":\"鼓浪屿门票\",\"price\":100},"
                + "{\"mastertId\":702,\"name\":\"都江堰门票\",\"price\":80}]"));
        click(favorites, R.id.tv_activity_my_favorite_ticket);
        assertTrue(body("myFavorites/list").contains("\"type\":3"));
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rowText(list, 0).contains("鼓浪屿门票");
            }
        });
        list.performItemClick(null, 0, 0);
        ProductType ticket = (ProductType) nextStarted().getParcelableExtra("key_product_type");
        assertEquals(701, ticket.getId());
        assertEquals(ProductType.Type.TICKETS, ticket.getType());

        replies.put("myFavorites/list", ok("[]"));
        click(favorites, R.id.tv_activity_my_favorite_recommendation);
        untilRows(list, 0);
        assertEquals("暂无数据", text(favorites, R.id.empty_text));
    }

    // ---------------------------------------------------------------- J75 customers

    private static final String CLIENTS = "[{\"customerId\":\"42\",\"name\":\"王五\",\"mobile\":\"13800000042\"},"
            + "{\"customerId\":\"43\",\"name\":\"赵六\",\"remarkName\":\"老赵\",\"mobile\":\"13800000043\"}]";
    private static final String ORDERS = "[{\"orderId\":301,\"orderNo\":\"A001\",\"productName\":\"三亚五日游\",\"productTpe\":\"1\","
            + "\"orderStateName\":\"已确认\",\"amt\":5998,\"orderTime\":\"2024-05-01 10:00:00\",\"outDate\":\"2024-06-01\"},{\"orderId\":302,\"orderNo\":\"A002\",\"productName\":\"鼓浪屿门票\","
            + "\"productTpe\":\"2\",\"orderStateName\":\"待支付\",\"amt\":100,\"orderTime\":\"2024-05-02 11:00:00\",\"outDate\":\"2024-06-02\"}]";

    @Test
    public void customersAreListedSearchedAndRenamedThroughTheirDetail() throws Exception {
        loginAs("DB");
        replies.put("getMyCustomerList", ok(CLIENTS));
        replies.put("order/getMyOrderList", ok(ORDERS));
        replies.put("xtUserRemark/save", ok(null));
        ActivityController<ClientManagementActivity> controller = open(ClientManagementActivity.class, null);
        ClientManagementActivity clients = controller.get();
        ListView list = (ListView) clients.findViewById(R.id.lv_activity_client_management);
        untilRows(list, 2);
        assertTrue(rowText(list, 0).contains("王五"));
        assertTrue(rowText(list, 1).contains("老赵"));
        body("getMyCustomerList");

        type(clients, R.id.et_activity_client_management_search_content, "王");
        click(clients, R.id.tv_activity_client_management_search_submit);
        String search = body("getMyCustomerList");
        assertTrue(search, search.contains("\"searchKey\":\"王\"") && search.contains("\"pageNumber\":1"));
        untilRows(list, 2);

        list.performItemClick(null, 0, 0);
        Intent toDetail = nextStarted();
        ClientDetailActivity detail = follow(toDetail, ClientDetailActivity.class);
        assertEquals("王五", text(detail, R.id.tv_activity_client_detail_name));
        assertEquals("无备注", text(detail, R.id.tv_activity_client_detail_edit_remark_name));
        assertEquals("联系电话：13800000042", text(detail, R.id.tv_activity_client_detail_cellnum));
        assertTrue(body("order/getMyOrderList").contains("\"customerId\":\"42\""));
        final android.support.v7.widget.RecyclerView orders =
                (android.support.v7.widget.RecyclerView) detail.findViewById(R.id.rv_order);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return orders.getAdapter().getItemCount() >= 2;
            }
        });
        // cancelling the unpaid order asks first, then says so and reloads the client's orders from page 1
        replies.put("order/cancelOrder", ok(null));
        orders.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        orders.layout(0, 0, 480, 4000);
        orders.getChildAt(1).findViewById(R.id.btn_cancel).performClick();
        ((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        untilToast("订单取消成功");
        assertTrue(body("order/cancelOrder").contains("\"orderId\":302"));
        String reload = body("order/getMyOrderList");
        assertTrue(reload, reload.contains("\"pageNumber\":1") && reload.contains("\"customerId\":\"42\""));

        click(detail, R.id.iv_activity_client_detail_call);
        assertEquals("tel:13800000042", nextStarted().getDataString());
        click(detail, R.id.tv_activity_client_detail_edit_remark_name);
        Intent toEdit = nextStarted();
        EditClientRemarkNameActivity edit = follow(toEdit, EditClientRemarkNameActivity.class);
        type(edit, R.id.et_activity_edit_client_remark_name_new_remark, "王总");
        click(edit, R.id.tv_common_right);
        String save = body("xtUserRemark/save");
        assertTrue(save, save.contains("\"relationId\":\"42\"") && save.contains("\"remarkName\":\"王总\""));
        untilToast("备注已经保存");
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

        shadowOf(detail).receiveResult(toEdit, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        assertEquals("王总", text(detail, R.id.tv_activity_client_detail_edit_remark_name));
        assertEquals(ClientDetailActivity.RESULT_CLIENT_EDITED, shadowOf(detail).getResultCode());
        shadowOf(clients).receiveResult(toDetail, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertTrue(rowText(list, 0), rowText(list, 0).contains("王总"));
    }

    // ---------------------------------------------------------------- J76 achievement and income

    @Test
    public void achievementShowsTheFiguresOfTheChosenPeriod() throws Exception {
        loginAs("DB");
        replies.put("statistics/getMyAchievement", ok("{\"orderNum\":12,\"salesAmt\":125000,\"custermerNum\":8,"
                + "\"agentAmt\":3000,\"intorductorNum\":2,\"salesManNum\":3}"));
        AchievementManagementActivity achievement = open(AchievementManagementActivity.class, null).get();
        assertTrue(body("getMyAchievement").contains("\"dateType\":\"3\""));
        GridView grid = (GridView) achievement.findViewById(R.id.gv_activity_achievement_management);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.getAdapter().getCount() == 6;
            }
        });
        StringBuilder sales = new StringBuilder();
        texts(grid.getAdapter().getView(1, null, grid), sales);
        assertEquals("销售额|万|12.5", sales.toString());
        StringBuilder agent = new StringBuilder();
        texts(grid.getAdapter().getView(3, null, grid), agent);
        assertEquals("代理费|元|3,000", agent.toString());

        click(achievement, R.id.tv_activity_achievement_management_day);
        assertTrue(body("getMyAchievement").contains("\"dateType\":\"1\""));
    }

    @Test
    public void myIncomeTotalsAmountsWrittenWithThousandsSeparators() throws Exception {
        loginAs("DS");
        replies.put("statistics/getMyIncome", ok("{\"myOrders\":12345000,\"salOrders\":0,\"intOrders\":13000}"));
        replies.put("order/getMyOrderList", ok(ORDERS));
        MyIncomeActivity income = open(MyIncomeActivity.class, null).get();
        untilText(income, R.id.tv_activity_my_income_total, "1,235.8万");
        assertEquals("1,234.5", text(income, R.id.tv_activity_my_income_my_order));
    }

    @Test
    public void myIncomeShowsTheThreeIncomesAndTheirOrders() throws Exception {
        loginAs("DS");
        replies.put("statistics/getMyIncome", ok("{\"myOrders\":25000,\"salOrders\":0,\"intOrders\":13000}"));
        replies.put("order/getMyOrderList", ok(ORDERS));
        MyIncomeActivity income = open(MyIncomeActivity.class, null).get();
        untilText(income, R.id.tv_activity_my_income_total, "3.8万");
        assertEquals("2.5", text(income, R.id.tv_activity_my_income_my_order));
        assertEquals("1.3", text(income, R.id.tv_activity_my_income_intro_order));
        final android.support.v7.widget.RecyclerView orders =
                (android.support.v7.widget.RecyclerView) income.findViewById(R.id.rv_order);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return orders.getAdapter().getItemCount() >= 2;
            }
        });
        String sent = body("order/getMyOrderList");
        assertTrue(sent, sent.contains("\"incomeFlag\":1") && sent.contains("\"userId\":7"));
    }

    // ---------------------------------------------------------------- J78 QR invite

    @Test
    public void qrCodeEncodesTheRegistrationLinkOfTheUser() throws Exception {
        Intent intent = new Intent(app, MyQRCodeActivity.class).putExtra("type", MyQRCodeActivity.TYPE_salesman)
                .putExtra("userid", "7");
        ActivityController<MyQRCodeActivity> controller = open(MyQRCodeActivity.class, intent);
        controller.windowFocusChanged(true);
        MyQRCodeActivity qr = controller.get();
        assertEquals("邀请业务员", text(qr, R.id.tv_common_title));
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_activity_my_qrcode_qrcode)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // a quiet zone around the code, as a scanner needs
        int w = bitmap.getWidth() + 8;
        int[] framed = new int[w * w];
        java.util.Arrays.fill(framed, 0xFFFFFFFF);
        for (int y = 0; y < bitmap.getHeight(); y++) {
            System.arraycopy(pixels, y * bitmap.getWidth(), framed, (y + 4) * w + 4, bitmap.getWidth());
        }
        String url = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, w, framed)))).getText();
        assertTrue(url, url.endsWith("goRegister?userId=7&userType=DS"));
    }

    // ---------------------------------------------------------------- J79 feedback

    @Test
    public void feedbackIsSentAndTheAnswerShownInADialog() throws Exception {
        loginAs("C");
        replies.put("mySuggestion/save", ok(null));
        FeedbackActivity feedback = open(FeedbackActivity.class, null).get();
        click(feedback, R.id.tv_common_right);
        assertFalse(requested("mySuggestion/save"));

        type(feedback, R.id.et_feedback, "希望增加更多线路");
        click(feedback, R.id.tv_common_right);
        String sent = body("mySuggestion/save");
        assertTrue(sent, sent.contains("\"userId\":7") && sent.contains("\"content\":\"希望增加更多线路\""));
        idleUntil(dialogShown());
        assertEquals("提交成功，感谢您的反馈", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void refusedFeedbackShowsTheServersMessageAndKeepsTheScreen() throws Exception {
        loginAs("C");
        replies.put("mySuggestion/save", fail("内容包含敏感词"));
        FeedbackActivity feedback = open(FeedbackActivity.class, null).get();
        type(feedback, R.id.et_feedback, "测试");
        click(feedback, R.id.tv_common_right);
        idleUntil(dialogShown());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("内容包含敏感词", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(feedback.isFinishing());
    }

    // ---------------------------------------------------------------- J80 user centre

    @Test
    public void userCentreShowsTheAgentsFiguresAndOpensEachEntry() throws Exception {
        loginAs("DB");
        replies.put("personal/getUserInfo", ok("{\"alias\":\"李经理\"}"));
        replies.put("statistics/getMyAchievement", ok("{\"orderNum\":5,\"salesAmt\":850,\"custermerNum\":3}"));
        replies.put("fund/getMyIncome", ok("{\"curMonthAmt\":25000}"));
        MainActivity main = open(MainActivity.class, null).get();
        click(main, R.id.ll_main_tab_user);
        idleUntil(shown(main, R.id.rl_user_center_info));
        untilText(main, R.id.tv_user_center_name, "李经理");
        assertEquals("佳游旅行社", text(main, R.id.tv_user_center_company));
        untilText(main, R.id.tv_user_center_today_sales, "850元");
        assertEquals("5", text(main, R.id.tv_user_center_today_order));
        assertEquals("3", text(main, R.id.tv_user_center_today_customer));
        untilText(main, R.id.tv_user_center_month_income, "2.5万");
        assertTrue(main.findViewById(R.id.rl_user_center_clients).isShown());

        int[] rows = {R.id.ll_user_center_today, R.id.ll_user_center_income, R.id.rl_user_center_orders,
                R.id.rl_user_center_favorite, R.id.rl_user_center_clients, R.id.rl_user_center_my_income,
                R.id.rl_user_center_qrcode, R.id.rl_user_center_messages, R.id.rl_user_center_feedback,
                R.id.rl_user_center_setting};
        Class<?>[] screens = {AchievementManagementActivity.class, IncomeActivity.class, OrderListActivity.class,
                MyFavoriteActivity.class, ClientManagementActivity.class, MyIncomeActivity.class,
                MyQRCodeActivity.class, MessageCenterActivity.class, FeedbackActivity.class, SettingActivity.class};
        clearStarted();
        for (int i = 0; i < rows.length; i++) {
            click(main, rows[i]);
            Intent started = nextStarted();
            assertNotNull(screens[i].getSimpleName(), started);
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            if (screens[i] == MyQRCodeActivity.class) {
                assertEquals("7", started.getStringExtra("userid"));
            }
        }
    }

    @Test
    public void userCentreHidesTheAgentEntriesFromACustomer() throws Exception {
        loginAs("C");
        replies.put("personal/getUserInfo", ok("{\"alias\":\"小李\"}"));
        MainActivity main = open(MainActivity.class, null).get();
        click(main, R.id.ll_main_tab_user);
        idleUntil(shown(main, R.id.rl_user_center_info));
        untilText(main, R.id.tv_user_center_name, "小李");
        assertFalse(main.findViewById(R.id.ll_user_center_agent).isShown());
        assertFalse(main.findViewById(R.id.rl_user_center_qrcode).isShown());
        assertTrue(main.findViewById(R.id.rl_user_center_favorite).isShown());
        assertFalse(requested("statistics/getMyAchievement"));
    }

    @Test
    public void theAccountTabsAskForALoginFirst() throws Exception {
        MainActivity main = open(MainActivity.class, null).get();
        clearStarted();
        click(main, R.id.ll_main_tab_user);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(main, R.id.ll_main_tab_message);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    // ---------------------------------------------------------------- push and share callbacks

    private Intent push(String json) {
        return new Intent().putExtra("action", 10001).putExtra("payload", json.getBytes(Charset.forName("UTF-8")));
    }

    private Intent notifiedIntent() {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification(100);
        if (n == null) {
            return null;
        }
        List<Intent> saved = shadowOf(n.contentIntent).getSavedIntents() == null ? null
                : java.util.Arrays.asList(shadowOf(n.contentIntent).getSavedIntents());
        return saved.get(saved.size() - 1);
    }

    @Test
    public void pushNotificationOpensTheNoteOrTheProduct() {
        GeTuiPushReceiver receiver = new GeTuiPushReceiver();
        receiver.onReceive(app, push("{\"busId\":\"88\",\"busType\":\"3\",\"title\":\"新游记\"}"));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("新游记", shadowOf(nm).getNotification(100).extras.getString(Notification.EXTRA_TEXT));
        Intent note = notifiedIntent();
        assertEquals(NoteDetailActivity.class.getName(), note.getComponent().getClassName());
        assertEquals(88L, note.getLongExtra("note_id", 0));

        receiver.onReceive(app, push("{\"busId\":\"501\",\"busType\":\"1\",\"title\":\"新线路\"}"));
        Intent route = notifiedIntent();
        assertEquals(ProductDetailActivity.class.getName(), route.getComponent().getClassName());
        ProductType type = (ProductType) route.getParcelableExtra("key_product_type");
        assertEquals(501, type.getId());
        assertEquals(ProductType.Type.ROUTE, type.getType());
    }

    @Test
    public void pushOfAnUnknownKindPostsNothing() {
        new GeTuiPushReceiver().onReceive(app, push("{\"busId\":\"5\",\"busType\":\"9\",\"title\":\"?\"}"));
        assertNull(notifiedIntent());
    }

    @Test
    public void shareCallbackOpensTheAppOrShowsTheExtInfo() {
        WXEntryActivity entry = open(WXEntryActivity.class, null).get();
        clearStarted();
        entry.onGetMessageFromWXReq(new WXMediaMessage());
        assertEquals(SplashActivity.class.getName(), nextStarted().getComponent().getClassName());
        WXMediaMessage message = new WXMediaMessage();
        WXAppExtendObject ext = new WXAppExtendObject();
        ext.extInfo = "邀请码 123";
        message.mediaObject = ext;
        entry.onShowMessageFromWXReq(message);
        assertEquals("邀请码 123", toast());
    }

    private static Callable<Boolean> startedSomething() {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
            }
        };
    }

    private static Callable<Boolean> shown(final Activity a, final int id) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.findViewById(id).isShown();
            }
        };
    }

    private static Callable<Boolean> dialogShown() {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowAlertDialog.getLatestAlertDialog() != null;
            }
        };
    }
}
