package com.bellelia.zhonghua.zhdj.jobs;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.AppTestBase;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.api.PreferManager;
import com.bellelia.zhonghua.zhdj.main.h5.H5ACTIVITY;
import com.bellelia.zhonghua.zhdj.main.route.promotiondetail.PromotionListActivity;
import com.bellelia.zhonghua.zhdj.main.usercenter.order.OrderListActivity;
import com.bellelia.zhonghua.zhdj.model.Order;
import com.bellelia.zhonghua.zhdj.model.ProductType;
import com.bellelia.zhonghua.zhdj.model.RouteListFilter;
import com.bellelia.zhonghua.zhdj.model.RouteOrder;
import com.bellelia.zhonghua.zhdj.model.User;
import com.bellelia.zhonghua.zhdj.utils.GsonUtil;
import com.bellelia.zhonghua.zhdj.view.activity.AddMemberActivity;
import com.bellelia.zhonghua.zhdj.view.activity.AddNewContactActivity;
import com.bellelia.zhonghua.zhdj.view.activity.ChooseContactActivity;
import com.bellelia.zhonghua.zhdj.view.activity.MainActivity;
import com.bellelia.zhonghua.zhdj.view.activity.MapActivity;
import com.bellelia.zhonghua.zhdj.view.activity.OrderDetailActivity;
import com.bellelia.zhonghua.zhdj.view.activity.PaymentActivity;
import com.bellelia.zhonghua.zhdj.view.activity.PlacingOrderActivity;
import com.bellelia.zhonghua.zhdj.view.activity.ProductDetailActivity;
import com.bellelia.zhonghua.zhdj.view.activity.SearchActivity;
import com.bellelia.zhonghua.zhdj.view.activity.SearchResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The legacy booking part (J64..J69), entered through the legacy MainActivity after the legacy login. */
public class BookingJobsTest extends AppTestBase {

    static String ok(String data) {
        return "{\"flag\":1,\"message\":\"操作成功\",\"data\":" + data + "}";
    }

    static final String ROUTES = ok("[{\"routeId\":11,\"routeName\":\"厦门三日游\",\"price\":1200,\"deptPortName\":\"福州\"},"
            + "{\"routeId\":12,\"routeName\":\"武夷山两日游\",\"price\":800,\"deptPortName\":\"厦门\"}]");
    static final String ORDERS = ok("[{\"orderId\":31,\"orderNo\":\"A31\",\"productName\":\"厦门三日游\",\"status\":\"1\",\"amt\":2400,\"adultNum\":2,\"childrenNum\":0},"
            + "{\"orderId\":32,\"orderNo\":\"A32\",\"productName\":\"武夷山两日游\",\"status\":\"2\",\"amt\":800,\"adultNum\":1,\"childrenNum\":0}]");

    /** Stores a logged-in legacy user the way LoginActivity.loginSuccess does. */
    static void legacyLogin(String userType) {
        User user = GsonUtil.getBean("{\"userId\":\"5\",\"userName\":\"李四\",\"userType\":\"" + userType + "\",\"token\":\"tok-5\"}", User.class);
        PreferManager.getInstance(RuntimeEnvironment.getApplication()).setDefaultUserBean(user);
        APIUtils.setToken(user.getToken());
    }

    @Before
    public void login() {
        legacyLogin("C");
    }

    static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    static int rows(ListView list) {
        return list.getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() : list.getAdapter().getCount();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static RouteOrder routeOrder() {
        RouteOrder order = GsonUtil.getBean("{\"orderId\":31,\"orderNo\":\"A31\",\"productId\":11,\"productName\":\"厦门三日游\","
                + "\"adultNum\":2,\"childrenNum\":0,\"price\":2400,\"amt\":2400,\"dateId\":7}", RouteOrder.class);
        order.setOrderType(Order.OrderType.ROUTE);
        return order;
    }

    @Test
    public void j64TravelHomeShowsRoutesAndIdxSetAndOpensItsPages() throws Exception {
        replies.put("prod/getRouteList", ROUTES);
        replies.put("setting/getIdxSet", ok("{\"carouselSet\":[{\"id\":1,\"title\":\"海岛\",\"redirectType\":\"3\",\"productType\":\"1\"},"
                + "{\"id\":2,\"title\":\"古城\",\"redirectType\":\"7\",\"productType\":\"1\"}],"
                + "\"iconSet\":[{\"id\":3,\"name\":\"活动\",\"urlH5\":\"http://127.0.0.1:18080/h5/a\"},{\"id\":4,\"name\":\"门票\",\"redirectType\":\"5\",\"productType\":\"2\"}],"
                + "\"busSet\":[{\"id\":5,\"title\":\"巴士\",\"redirectType\":\"3\",\"productType\":\"1\"},{\"id\":6,\"title\":\"邮轮\",\"redirectType\":\"2\",\"productType\":\"1\"}]}"));
        final MainActivity main = launch(MainActivity.class, null);
        final ListView list = (ListView) main.findViewById(R.id.lv_route_with_header);
        final RecyclerView icons = (RecyclerView) main.findViewById(R.id.rv_route_iconSet);
        idleUntil(() -> rows(list) == 2 && icons.getAdapter().getItemCount() == 2);
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.rv_route_header_busSet)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.rv_route_header)).getAdapter().getItemCount());
        // a route row opens its detail
        list.performItemClick(null, 1, 0);
        Intent detail = next(main);
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(11, ((ProductType) detail.getParcelableExtra("key_product_type")).getId());
        // an icon with an H5 address opens the web page, a bus item of redirect type 3 the flash sales
        icons.measure(0, 0);
        icons.layout(0, 0, 1000, 1000);
        icons.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent h5 = next(main);
        assertEquals(H5ACTIVITY.class.getName(), h5.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18080/h5/a", h5.getStringExtra("h5Url"));

        replies.put("prod/getSeckillList", ok("[{\"promotionId\":41,\"routeId\":11,\"routeName\":\"秒杀厦门\",\"price\":99,\"status\":\"1\"},"
                + "{\"promotionId\":42,\"routeId\":12,\"routeName\":\"秒杀武夷山\",\"price\":88,\"status\":\"1\"}]"));
        org.robolectric.android.controller.ActivityController<PromotionListActivity> promotions =
                Robolectric.buildActivity(PromotionListActivity.class, intent(PromotionListActivity.class)).setup();
        final RecyclerView promotionList = (RecyclerView) promotions.get().findViewById(R.id.rv_promotions);
        idleUntil(() -> promotionList.getAdapter().getItemCount() == 2);
        promotions.pause().stop().destroy();
    }

    @Test
    public void j64TicketListOpensATicketsDetail() throws Exception {
        replies.put("prod/getTicketList", ok("[{\"ticketId\":51,\"ticketName\":\"鼓浪屿门票\",\"price\":35},{\"ticketId\":52,\"ticketName\":\"土楼门票\",\"price\":90}]"));
        final com.bellelia.zhonghua.zhdj.main.route.ticketlist.TicketListActivity tickets = launch(
                com.bellelia.zhonghua.zhdj.main.route.ticketlist.TicketListActivity.class,
                intent(com.bellelia.zhonghua.zhdj.main.route.ticketlist.TicketListActivity.class));
        final ListView list = (ListView) tickets.findViewById(R.id.lv_ticket);
        idleUntil(() -> rows(list) == 2);
        View row = list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list);
        assertEquals("土楼门票", ((TextView) row.findViewById(R.id.tv_activity_my_favorite_ticket_item_name)).getText().toString());
        list.performItemClick(row, list.getHeaderViewsCount() + 1, 0);
        Intent open = next(tickets);
        assertEquals(ProductDetailActivity.class.getName(), open.getComponent().getClassName());

        replies.put("prod/getTicketDetail", ok("{\"ticketId\":52,\"ticketName\":\"土楼门票\",\"ticketCode\":\"TL2\",\"addr\":\"永定\"}"));
        replies.put("prod/getTicketDatesN", ok("[{\"dayDate\":\"2099-01-02\",\"stockNum\":9,\"dateProp\":\"1\"},{\"dayDate\":\"2099-01-03\",\"stockNum\":4,\"dateProp\":\"0\"}]"));
        final ProductDetailActivity detail = launch(ProductDetailActivity.class, open);
        idleUntil(() -> "土楼门票".equals(text(detail, R.id.tv_product_detail_title)));
        assertEquals("TL2", text(detail, R.id.tv_product_detail_id_mid));
        assertTrue(takeRequestEnding("prod/getTicketDetail").getBody().readUtf8().contains("52"));
    }

    @Test
    public void j65SearchKeepsHistoryAndListsSortedResults() throws Exception {
        RouteListFilter empty = new RouteListFilter();
        Intent in = intent(SearchActivity.class).putExtra("key_route_list_filter", GsonUtil.toJsonString(empty));
        SearchActivity search = launch(SearchActivity.class, in);
        EditText key = (EditText) search.findViewById(R.id.et_activity_search);
        key.setText("厦 门");
        key.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        Intent result = next(search);
        assertEquals(SearchResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("厦门", GsonUtil.getBean(result.getStringExtra("key_route_list_filter"), RouteListFilter.class).getDestnAddr());
        // the keyword is now in the history of the next search
        SearchActivity again = launch(SearchActivity.class, in);
        assertEquals(1, rows((ListView) again.findViewById(R.id.lv_activity_search)));

        replies.put("prod/getRouteList", ROUTES);
        final SearchResultActivity results = launch(SearchResultActivity.class, result);
        final ListView list = (ListView) results.findViewById(R.id.lv_activity_search_result);
        idleUntil(() -> rows(list) == 2);
        assertEquals("厦门", text(results, R.id.tv_activity_search_result));
        RecordedRequest first = server.takeRequest();
        assertTrue(first.getBody().readUtf8().contains("\"destnAddr\":\"厦门\""));
        results.findViewById(R.id.fl_activity_search_result_price).performClick();
        RecordedRequest byPrice = server.takeRequest();
        assertTrue(byPrice.getBody().readUtf8().contains("\"priceOrder\":1"));

        // options opens the route filter for a customer; 往返天数 5 comes back into the next search
        results.findViewById(R.id.iv_activity_search_result_options).performClick();
        Intent filter = next(results);
        replies.put("prod/getDeptPort", ok("[{\"code\":\"FZ\",\"name\":\"福州\"},{\"code\":\"XM\",\"name\":\"厦门\"}]"));
        final com.bellelia.zhonghua.zhdj.main.route.routefilter.RouteFilterActivity filterScreen =
                launch(com.bellelia.zhonghua.zhdj.main.route.routefilter.RouteFilterActivity.class, filter);
        final android.view.ViewGroup days = (android.view.ViewGroup) filterScreen.findViewById(R.id.sst_route_filter_days);
        idleUntil(() -> filterScreen.findViewById(R.id.ci_route_filter_days).isClickable()); // unlocked once the ports arrive
        filterScreen.findViewById(R.id.ci_route_filter_days).performClick();
        assertEquals(View.VISIBLE, days.getVisibility());
        // row 1, column 0 of the 4-column table is "5"
        TextView five = (TextView) ((android.view.ViewGroup) ((android.view.ViewGroup) days.getChildAt(1)).getChildAt(0)).getChildAt(0);
        assertEquals("5", five.getText().toString());
        five.performClick();
        assertEquals("5", text(filterScreen, R.id.tv_route_filter_days));
        filterScreen.findViewById(R.id.tv_common_right).performClick();
        assertTrue(filterScreen.isFinishing());
        shadowOf(results).receiveResult(filter, Activity.RESULT_OK, shadowOf(filterScreen).getResultIntent());
        String filtered = takeRequestEnding("prod/getRouteList").getBody().readUtf8();
        assertTrue(filtered, filtered.contains("\"tripDaysStart\":5") && filtered.contains("\"destnAddr\":\"厦门\""));
        assertTrue(filtered, filtered.contains("\"saleOrder\":2")); // the 销量 arrow's sort is sent again
    }

    @Test
    public void j66RouteDetailThenBookingNeedsAContactAndSavesTheOrder() throws Exception {
        replies.put("prod/getRouteDetail", ok("{\"routeId\":11,\"routeName\":\"厦门三日游\",\"tag\":\"1\",\"routeCode\":\"XM3\",\"price\":1200,\"supplierShortName\":\"海峡旅行社\"}"));
        replies.put("prod/getRouteDatesN", ok("[{\"dayDate\":\"2099-01-02\",\"stockNum\":5},{\"dayDate\":\"2099-01-03\",\"stockNum\":0}]"));
        replies.put("prod/getRouteDates", ok("[{\"dayDate\":\"2099-01-02\",\"stockNum\":5},{\"dayDate\":\"2099-01-03\",\"stockNum\":0}]"));
        ProductType type = new ProductType();
        type.setId(11);
        type.setType(ProductType.Type.ROUTE);
        final ProductDetailActivity detail = launch(ProductDetailActivity.class,
                intent(ProductDetailActivity.class).putExtra("key_product_type", type));
        idleUntil(() -> "厦门三日游".equals(text(detail, R.id.tv_product_detail_title)));

        // booking: the contact name is the first thing checked
        final AddMemberActivity member = launch(AddMemberActivity.class,
                intent(AddMemberActivity.class).putExtra("order", routeOrder()));
        assertEquals("￥2400.00", text(member, R.id.tv_amount));
        member.findViewById(R.id.submit_btn).performClick();
        assertEquals("联系人姓名不能为空", ShadowToast.getTextOfLatestToast());

        replies.put("order/saveOrder", ok("{\"orderId\":31,\"orderNo\":\"A31\",\"amt\":2400}"));
        ((EditText) member.findViewById(R.id.et_contacts_name)).setText("王五");
        ((EditText) member.findViewById(R.id.et_contacts_phone_number)).setText("13912345678");
        ((EditText) member.findViewById(R.id.et_contacts_email)).setText("w@example.com");
        ((android.widget.CheckBox) member.findViewById(R.id.checkbox_agreement)).setChecked(true);
        ShadowToast.reset();
        shadowOf(android.os.Looper.getMainLooper()).idle(); // ButterKnife takes one click per looper pass
        member.findViewById(R.id.submit_btn).performClick();
        idleUntil(() -> {
            assertEquals(null, ShadowToast.getTextOfLatestToast());
            return shadowOf(member).peekNextStartedActivity() != null;
        });
        Intent saved = next(member);
        assertEquals(OrderDetailActivity.class.getName(), saved.getComponent().getClassName());
        assertEquals(31, (int) ((Order) saved.getSerializableExtra("order")).getOrderId());
        String body = takeRequestEnding("order/saveOrder").getBody().readUtf8();
        assertTrue(body, body.contains("\"contacter\":\"王五\"") && body.contains("\"adultNum\":2"));
    }

    /** The first view under root whose tag is the given day (calendar cells carry their Date). */
    static View dayCell(View root, String day) {
        if (root.getTag() instanceof java.util.Date && day.equals(com.bellelia.zhonghua.zhdj.utils.Util.getYYYYMMDD((java.util.Date) root.getTag()))) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = dayCell(((android.view.ViewGroup) root).getChildAt(i), day);
                if (found != null) return found;
            }
        }
        return null;
    }

    static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void j66BookFromDetailWithDateCountsAndANewTraveller() throws Exception {
        replies.put("prod/getRouteDetail", ok("{\"routeId\":11,\"routeName\":\"厦门三日游\",\"tag\":\"1\",\"routeCode\":\"XM3\",\"price\":1200}"));
        replies.put("prod/getRouteDatesN", ok("[{\"dayDate\":\"2099-01-02\",\"stockNum\":5},{\"dayDate\":\"2099-01-03\",\"stockNum\":3}]"));
        replies.put("prod/getRouteDates", ok("[{\"dateId\":7,\"dayDate\":\"2099-01-02\",\"stockNum\":5,\"adultPrice\":1200,\"childrenPrice\":600},"
                + "{\"dateId\":8,\"dayDate\":\"2099-01-03\",\"stockNum\":3,\"adultPrice\":1100,\"childrenPrice\":500}]"));
        ProductType type = new ProductType();
        type.setId(11);
        type.setType(ProductType.Type.ROUTE);
        final ProductDetailActivity detail = launch(ProductDetailActivity.class,
                intent(ProductDetailActivity.class).putExtra("key_product_type", type));
        final android.webkit.WebView page = (android.webkit.WebView) ((android.view.ViewGroup) detail.findViewById(R.id.fl_product_detail_container)).getChildAt(0);
        idleUntil(() -> "厦门三日游".equals(text(detail, R.id.tv_product_detail_title)));
        idleUntil(() -> shadowOf(page).getWebViewClient() != null);
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl()); // the day's H5 page loaded
        detail.findViewById(R.id.tv_product_detail_booking).performClick();
        Intent placing = next(detail);
        assertEquals(PlacingOrderActivity.class.getName(), placing.getComponent().getClassName());

        // the calendar day, then 2 adults and 1 child
        final PlacingOrderActivity order = launch(PlacingOrderActivity.class, placing);
        final View calendar = order.findViewById(R.id.lv_calender_layout);
        calendar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0);
        calendar.layout(0, 0, 1000, 2000);
        idleUntil(() -> takeRequestEnding("prod/getRouteDates") != null);
        // the dates have arrived once the day's cell shows its stock
        idleUntil(() -> dayCell(calendar, "2099-01-02") != null
                && "余5".equals(((TextView) ((android.view.ViewGroup) dayCell(calendar, "2099-01-02")).getChildAt(1)).getText().toString()));
        dayCell(calendar, "2099-01-02").performClick();
        RecyclerView items = (RecyclerView) order.findViewById(R.id.rv_order_detail);
        assertEquals(3, items.getAdapter().getItemCount());
        View adultPlus = ((android.view.ViewGroup) row(items, 0).findViewById(R.id.item_counter)).getChildAt(2);
        adultPlus.performClick();
        adultPlus.performClick();
        ((android.view.ViewGroup) row(items, 1).findViewById(R.id.item_counter)).getChildAt(2).performClick();
        assertEquals("￥3000.00", text(order, R.id.tv_amount));
        order.findViewById(R.id.submit_btn).performClick();
        Intent members = next(order);
        assertEquals(AddMemberActivity.class.getName(), members.getComponent().getClassName());

        // the first traveller slot: add a new contact, then choose it
        final AddMemberActivity member = launch(AddMemberActivity.class, members);
        RecyclerView slots = (RecyclerView) member.findViewById(R.id.rv_passenger);
        assertEquals(3, slots.getAdapter().getItemCount());
        row(slots, 0).performClick();
        Intent choose = next(member);
        replies.put("myComsumer/list", ok("[{\"id\":21,\"name\":\"赵六\",\"isChildren\":\"0\"},{\"id\":22,\"name\":\"钱七\",\"isChildren\":\"0\"}]"));
        final ChooseContactActivity contacts = launch(ChooseContactActivity.class, choose);
        final RecyclerView people = (RecyclerView) contacts.findViewById(R.id.rv_passenger);
        idleUntil(() -> people.getAdapter() != null && people.getAdapter().getItemCount() == 2);
        contacts.findViewById(R.id.iv_common_right).performClick();
        replies.put("myComsumer/save", ok("{}"));
        final AddNewContactActivity add = launch(AddNewContactActivity.class, next(contacts));
        ((EditText) add.findViewById(R.id.et_new_contact_name)).setText("孙八");
        add.findViewById(R.id.tv_common_right_text).performClick();
        idleUntil(() -> add.isFinishing());
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(takeRequestEnding("myComsumer/save").getBody().readUtf8().contains("\"name\":\"孙八\""));
        row(people, 0).findViewById(R.id.radioButton).performClick();
        assertTrue(contacts.isFinishing());
        shadowOf(member).receiveResult(choose, Activity.RESULT_OK, shadowOf(contacts).getResultIntent());

        replies.put("order/saveOrder", ok("{\"orderId\":33,\"orderNo\":\"A33\",\"amt\":3000}"));
        ((EditText) member.findViewById(R.id.et_contacts_name)).setText("王五");
        ((EditText) member.findViewById(R.id.et_contacts_phone_number)).setText("13912345678");
        ((EditText) member.findViewById(R.id.et_contacts_email)).setText("w@example.com");
        ((android.widget.CheckBox) member.findViewById(R.id.checkbox_agreement)).setChecked(true);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        member.findViewById(R.id.submit_btn).performClick();
        idleUntil(() -> shadowOf(member).peekNextStartedActivity() != null);
        String body = takeRequestEnding("order/saveOrder").getBody().readUtf8();
        assertTrue(body, body.contains("\"adultNum\":2") && body.contains("\"childrenNum\":1")
                && body.contains("\"dateId\":7") && body.contains("\"comsumerId\":\"21,0,0\""));
    }

    RecordedRequest takeRequestEnding(String path) throws Exception {
        for (int i = 0; i < 20; i++) {
            RecordedRequest r = server.takeRequest(5, java.util.concurrent.TimeUnit.SECONDS);
            assertNotNull("no request to " + path, r);
            if (r.getPath().split("\\?")[0].endsWith(path)) return r;
        }
        throw new AssertionError("no request to " + path);
    }

    @Test
    public void j67PaymentStandInAnswersUnpaidAndOfflinePayOpensMyOrders() throws Exception {
        legacyLogin("DB");
        RouteOrder order = routeOrder();
        replies.put("order/payOrder", ok("{\"invoke\":\"alipay-order\"}"));
        final PaymentActivity pay = launch(PaymentActivity.class, intent(PaymentActivity.class).putExtra("order", order));
        assertEquals("厦门三日游", text(pay, R.id.tv_order_title));
        pay.findViewById(R.id.rl_ali_pay).performClick();
        idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(takeRequestEnding("order/payOrder").getBody().readUtf8().contains("\"payMethod\":\"1\""));

        assertEquals(View.VISIBLE, pay.findViewById(R.id.rl_offline).getVisibility());
        pay.findViewById(R.id.rl_offline).performClick();
        idleUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);
        assertEquals(OrderListActivity.class.getName(), next(pay).getComponent().getClassName());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j68MyOrdersListsAndFiltersByStatus() throws Exception {
        replies.put("order/getMyOrderList", ORDERS);
        final OrderListActivity orders = launch(OrderListActivity.class, intent(OrderListActivity.class));
        final ListView list = (ListView) orders.findViewById(R.id.lv_order_list);
        idleUntil(() -> rows(list) == 2);
        takeRequestEnding("order/getMyOrderList");
        android.support.design.widget.TabLayout tabs = (android.support.design.widget.TabLayout) orders.findViewById(R.id.activity_order_list_tl_comp_status);
        tabs.getTabAt(1).select();
        String body = takeRequestEnding("order/getMyOrderList").getBody().readUtf8();
        assertTrue(body, body.contains("\"compStatus\":\"1\""));
    }

    @Test
    public void j68MyOrdersPayCancelFileCallAndFilterScreen() throws Exception {
        replies.put("order/getMyOrderList", ok("[{\"orderId\":31,\"orderNo\":\"A31\",\"productName\":\"厦门三日游\",\"orderStateName\":\"待付款\",\"userType\":\"C\","
                + "\"amt\":2400,\"adultNum\":2,\"salesManName\":\"周九\",\"salesManPhone\":\"13800000009\"},"
                + "{\"orderId\":32,\"orderNo\":\"A32\",\"productName\":\"武夷山两日游\",\"orderStateName\":\"未出行\",\"userType\":\"C\","
                + "\"amt\":800,\"adultNum\":1,\"noticeFilePath\":\"http://127.0.0.1:18080/files/notice-32.pdf\"}]"));
        final OrderListActivity orders = launch(OrderListActivity.class, intent(OrderListActivity.class));
        final ListView list = (ListView) orders.findViewById(R.id.lv_order_list);
        idleUntil(() -> rows(list) == 2);
        View first = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        View second = list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list);
        assertEquals(View.GONE, first.findViewById(R.id.item_order_list_tv_view_file).getVisibility());
        first.findViewById(R.id.item_order_list_tv_pay).performClick();
        Intent pay = next(orders);
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(31, (int) ((Order) pay.getSerializableExtra("order")).getOrderId());
        first.findViewById(R.id.item_order_list_fl_salesman_name).performClick();
        assertEquals("tel:13800000009", next(orders).getData().toString());
        second.findViewById(R.id.item_order_list_tv_view_file).performClick();
        Intent file = next(orders);
        assertEquals(Intent.ACTION_VIEW, file.getAction());
        assertEquals("http://127.0.0.1:18080/files/notice-32.pdf", file.getData().toString());

        // cancel asks first, then reloads the list
        replies.put("order/cancelOrder", ok("null"));
        first.findViewById(R.id.item_order_list_tv_cancel).performClick();
        android.support.v7.app.AlertDialog ask = (android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("您确定取消订单吗？", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> "订单取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(takeRequestEnding("order/cancelOrder").getBody().readUtf8().contains("\"orderId\":31"));
        takeRequestEnding("order/getMyOrderList");

        // the filter screen's choice reaches the next list request
        orders.findViewById(R.id.tv_common_right_text).performClick();
        Intent filter = next(orders);
        com.bellelia.zhonghua.zhdj.view.activity.OrderFilterActivity filterScreen =
                launch(com.bellelia.zhonghua.zhdj.view.activity.OrderFilterActivity.class, filter);
        filterScreen.findViewById(R.id.rb_order_filter_type_route).performClick(); // the button a user taps
        assertEquals(R.id.rb_order_filter_type_route,
                ((android.widget.RadioGroup) filterScreen.findViewById(R.id.rg_order_filter_product_type)).getCheckedRadioButtonId());
        filterScreen.findViewById(R.id.btn_order_filter_confirm).performClick();
        assertTrue(filterScreen.isFinishing());
        shadowOf(orders).receiveResult(filter, Activity.RESULT_OK, shadowOf(filterScreen).getResultIntent());
        String body = takeRequestEnding("order/getMyOrderList").getBody().readUtf8();
        assertTrue(body, body.contains("\"productType\":\"1\""));
    }

    @Test
    public void j69MapShowsTheRouteAndADayTabPerSchedule() throws Exception {
        ProductType type = new ProductType();
        type.setId(11);
        type.setType(ProductType.Type.ROUTE);
        java.util.ArrayList<com.bellelia.zhonghua.zhdj.model.Route.Schedule> days = new java.util.ArrayList<>();
        for (int day = 2; day >= 1; day--) {
            com.bellelia.zhonghua.zhdj.model.Route.Schedule s = new com.bellelia.zhonghua.zhdj.model.Route.Schedule();
            s.setDay(day);
            s.setCityName(day == 1 ? "福州" : "厦门");
            days.add(s);
        }
        MapActivity map = launch(MapActivity.class, intent(MapActivity.class).putExtra("key_product_type", type)
                .putParcelableArrayListExtra("key_map_info", days)
                .putExtra("key_map_info_detail", "{\"routeId\":11,\"routeName\":\"厦门三日游\",\"tag\":\"2\",\"supplierShortName\":\"海峡旅行社\"}"));
        assertEquals("厦门三日游", text(map, R.id.tv_map_title));
        assertEquals("海峡旅行社", text(map, R.id.tv_map_company));
        assertEquals(View.VISIBLE, map.findViewById(R.id.hssl_map).getVisibility());
    }
}
