/*
 * Lets the user pick a date and quantities for a route or ticket product, then hands the order to
 * AddMemberActivity. onCreate binds views and calls initView, which builds the Order from the
 * launching intent, sets up the calendar fragment and the cost popup, and requests stock for the
 * visible range. fillCalendar receives per-date data. showOrderItem resets the counts and rebuilds
 * the editable item list and the read-only cost list. Count changes recompute the total and the
 * order's counts, and onSubmitButtonClicked checks these before starting the next screen.
 */
package com.bellelia.zhonghua.zhdj.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.adapter.OrderDetailAdapter;
import com.bellelia.zhonghua.zhdj.contract.OrderContract;
import com.bellelia.zhonghua.zhdj.model.DateItem;
import com.bellelia.zhonghua.zhdj.model.Notice;
import com.bellelia.zhonghua.zhdj.model.Order;
import com.bellelia.zhonghua.zhdj.model.RouteDateItem;
import com.bellelia.zhonghua.zhdj.model.RouteOrder;
import com.bellelia.zhonghua.zhdj.model.TicketsOrder;
import com.bellelia.zhonghua.zhdj.presenters.OrderPresenter;
import com.bellelia.zhonghua.zhdj.utils.ConfirmDialogHelper;
import com.bellelia.zhonghua.zhdj.utils.Util;
import com.bellelia.zhonghua.zhdj.view.widgets.CustomIndicator;
import com.bellelia.zhonghua.zhdj.view.widgets.DividerDecoration;
import com.bellelia.zhonghua.zhdj.view.widgets.caldroid.caldroid.CaldroidFragment;
import com.bellelia.zhonghua.zhdj.view.widgets.caldroid.caldroid.CaldroidListener;
import com.bellelia.zhonghua.zhdj.view.widgets.caldroid.caldroid.CalendarHelper;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The order field is the shared state. initializeOrder creates it as a RouteOrder or a
 * TicketsOrder, and later code casts it according to getOrderType, so the concrete class and the
 * stored type must agree.
 */
public class PlacingOrderActivity extends BaseActivity<OrderContract.OrderPresenterInterface> implements OrderContract.OrderView {
    private static final String TAG = "PlacingOrderActivity";
    /**
     * Bound fields are package-private because the binder in this package assigns them directly.
     * They are null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.indicator_calendar)
    CustomIndicator indicatorCalendar;
    @BindView(R.id.lv_calender_layout)
    LinearLayout lv_calendar;
    @BindView(R.id.indicator_category)
    CustomIndicator indicatorCategory;
    @BindView(R.id.rv_order_detail)
    RecyclerView orderDetailRecyclerView;
    @BindView(R.id.tv_order_notice)
    TextView tvChangeRule;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.rl_date_title)
    RelativeLayout relativeLayoutDateTitle;
    @BindView(R.id.rl_category_title)
    RelativeLayout relativeLayoutCategoryTitle;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_tickets_remain)
    TextView tvTicketsRemain;
    @BindView(R.id.tv_trip_head_count_detail)
    TextView tvTripHeadCountDetail;
    @BindView(R.id.rl_content_placing_order_root)
    RelativeLayout rlRootView;
    @BindView(R.id.ll_cashier_register_bottom)
    LinearLayout llCashierRegisterBottom;
    @BindView(R.id.detail_popup)//订单详情
            TextView tvDetailPop;
    private CaldroidFragment caldroidFragment;
    private Context mContext;
    /**
     * True until the first fillCalendar call, which is the only call that selects defaultDate.
     */
    private boolean firstTime = true;
    private TextView tv_title;
    private String title = "订单";
    private OrderDetailAdapter mOrderDetailAdapter;
    private View popLayout;
    private View popupTop;
    private TextView tvPopupAmount;
    private OrderDetailAdapter mCostDetailAdapter;
    /**
     * Set only by the count-change listener, so it stays null until the user changes a count.
     * onSubmitButtonClicked checks stock against it and forwards it.
     */
    private DateItem selectedDateItem;
    RecyclerView costDetailRecyclerView;
    DividerDecoration decorationCostRecycler;
    private int bottomHeight;
    private Order order;
    /**
     * Head-count cap from the intent; 0, which is also the value when the extra is absent,
     * disables the check.
     */
    private int orderMax;
    private Date defaultDate;
    /**
     * 0 when the intent has no promotion. Route stock queries always pass it; submission forwards
     * it only when it is non-zero.
     */
    private long promotionId;
    DividerDecoration decoration;                   //右侧详情的分割线

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_placing_order);
        // Must run before initView, which reads the bound views and writes tvChangeRule.
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.tv_common_title)).setText("订单");
        findViewById(R.id.iv_common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((ImageView) findViewById(R.id.iv_common_right)).setVisibility(View.GONE);

        initView();
    }

    @Override
    protected OrderContract.OrderPresenterInterface createPresenter() {
        return new OrderPresenter();
    }


    void initView() {

        mContext = this;
        // Expanding an indicator hides its section and collapsing shows it again: the calendar for
        // this one, the item list for the next.
        indicatorCalendar.setIndicatorExpandListener(new CustomIndicator.
        CustomIndicatorExpandListener() {
            @Override
            public void onCustomIndicatorExpanded() {
                lv_calendar.setVisibility(View.GONE);
            }

            @Override
            public void onCustomIndicatorCollapsed() {
                lv_calendar.setVisibility(View.VISIBLE);
            }
        });
        indicatorCategory.setIndicatorExpandListener(new CustomIndicator.
        CustomIndicatorExpandListener() {
            @Override
            public void onCustomIndicatorExpanded() {
                orderDetailRecyclerView.setVisibility(View.GONE);
            }

            @Override
            public void onCustomIndicatorCollapsed() {
                orderDetailRecyclerView.setVisibility(View.VISIBLE);
            }
        });
        // Posted so it runs after layout, when getHitRect reports real bounds. The touch area
        // grows by 100 pixels to the right and downward; for example, a hit rect (10,10)-(50,50)
        // becomes (10,10)-(150,150). The delegate is installed on the parent view, which is where
        // TouchDelegate takes effect.
        relativeLayoutCategoryTitle.post(new Runnable() {
            @Override
            public void run() {
                Rect titleLeftButtonDelegate = new Rect();
                indicatorCalendar.getHitRect(titleLeftButtonDelegate);
                titleLeftButtonDelegate.right += 100;
                titleLeftButtonDelegate.bottom += 100;
                TouchDelegate touchDelegate = new TouchDelegate(titleLeftButtonDelegate, indicatorCalendar);
                if (View.class.isInstance(indicatorCalendar.getParent())) {
                    ((View) indicatorCalendar.getParent()).setTouchDelegate(touchDelegate);
                }

            }
        });
        // Must run before the calendar setup below, because it sets defaultDate, which cal.setTime
        // reads.
        initializeOrder();
        final CaldroidListener listener = new CaldroidListener() {
            @Override
            public void onSelectDate(Date date, View view) {
                //取消选择前一天
                List selectedDates = (List) caldroidFragment.getCaldroidData().get("selectedDates");
                // Selection is kept to a single date by emptying the fragment's list and re-adding
                // only the tapped date.
                selectedDates.clear();
                selectedDates.add(CalendarHelper.convertDateToDateTime(date));
                caldroidFragment.getMonth();
                caldroidFragment.refreshView();
                int year;
                int month;
                int day;
                // 取得日历对象并设置相应时间

                Calendar calendar = Calendar.getInstance();
                // 清空日期，时分秒毫秒等都变为0
                calendar.clear();
                calendar.setTime(date);
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH) + 1;
                day = calendar.get(Calendar.DAY_OF_MONTH);
                // 此处一定要加1，不加会出现少一个月的现象
                Calendar today = Calendar.getInstance();
                // today is truncated to midnight, so only earlier days are rejected. A tap on
                // today passes, because its time is not before today's midnight.
                today.set(Calendar.HOUR_OF_DAY, 0);
                today.set(Calendar.MINUTE, 0);
                today.set(Calendar.SECOND, 0);
                today.set(Calendar.MILLISECOND, 0);
                if (calendar.before(today)) {
                    Toast.makeText(mContext, "日期已过", Toast.LENGTH_SHORT).show();
                    return;
                }
                Log.d(TAG, "onSelectDate() called with: date = [" + date + "], month = [" + calendar.get(Calendar.MONTH) + "]");
                // Pages the visible calendar one month when the selected date lies in the next or
                // previous month, including across a year boundary.
                while (caldroidFragment.getMonth() % 12 + 1 == month) {
                    caldroidFragment.nextMonth();
                }
                // (getMonth()+10)%12+1 gives the month before the shown one: a shown 3 gives 2,
                // and a shown 1 gives 12. The forward test above likewise maps a shown 12 to month
                // 1.
                while ((caldroidFragment.getMonth() + 10) % 12 + 1 == month) {
                    caldroidFragment.prevMonth();
                }
                // The order stores the day as a formatted string, and that day's items are
                // requested from the presenter for the current order type.
                PlacingOrderActivity.this.order.setDayDate(Util.getYYYYMMDD(date));
                PlacingOrderActivity.this.getmPresenter().getOrderItemByDate(calendar, PlacingOrderActivity.this.order.getOrderType());
                // Both totals are cleared at once so the previous date's amount does not stay on
                // screen.
                tvPopupAmount.setText("总额：¥0");
                tvAmount.setText("");
            }
        };
        // Setup Caldroid
        caldroidFragment = new CaldroidFragment();
        caldroidFragment.setCaldroidListener(listener);
        Bundle args = new Bundle();
        Calendar cal = Calendar.getInstance();
        cal.setTime(defaultDate);
        // Calendar.MONTH is zero-based, so 1 is added; a defaultDate in March passes month 3.
        args.putInt("month", cal.get(Calendar.MONTH) + 1);
        args.putInt("year", cal.get(Calendar.YEAR));
        caldroidFragment.setArguments(args);
        Map<String, Object> extraData = new HashMap<String, Object>();
        extraData.put("show_extra_data", true);
        caldroidFragment.setExtraData(extraData);

        // Attach to the activity
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        // The fragment goes into the lv_calendar container. commit schedules the add rather than
        // running it at once.
        t.add(R.id.lv_calender_layout, caldroidFragment);
        t.commit();
        // Each calendar page change requests stock for the new page's range. Route queries also
        // carry promotionId; ticket queries do not; any other type requests nothing.
        caldroidFragment.setCalendarPageSelectedListener(new CaldroidFragment.CalendarPageSelectedListener() {
            @Override
            public void onCalendarPageSelected(int position, Date startDate, Date endDate) {
                if (getIntent().getSerializableExtra("type").equals(Order.OrderType.ROUTE)) {
                    getmPresenter().getAllOrderItemsMonthly(Calendar.getInstance(), startDate, endDate, order.getProductId(), Order.OrderType.ROUTE, promotionId);
                }
                if (getIntent().getSerializableExtra("type").equals(Order.OrderType.TICKETS)) {
                    getmPresenter().getAllOrderItemsMonthly(Calendar.getInstance(), startDate, endDate, order.getProductId(), Order.OrderType.TICKETS);
                }
            }
        });
        initDetailPopUpWindow();
    }

    void initializeOrder() {
        // The type, id and month extras are required, and a missing one throws at once. Here any
        // type other than ROUTE builds a TicketsOrder.
        if (!getIntent().hasExtra("type")) {
            throw new UnsupportedOperationException("PlacingOrderActivity get intent " +
                    "needs String \"type\"," +
                    "and it should be instance of Order.OrderType ");
        }
        if (getIntent().getSerializableExtra("type").equals(Order.OrderType.ROUTE)) {
            order = new RouteOrder();
            order.setOrderType(Order.OrderType.ROUTE);
            order.setProductType("1");//旅游
        } else {
            order = new TicketsOrder();
            order.setOrderType(Order.OrderType.TICKETS);
            order.setProductType("2");//门票
        }
        if (getIntent().hasExtra("promotion_id")) {
            promotionId = getIntent().getLongExtra("promotion_id", 0);
        }
        if (getIntent().hasExtra("order_max")) {

            orderMax = getIntent().getIntExtra("order_max", 0);

        }
        // saleNotice goes straight to the on-screen notice, with a fixed default text. orderNotice
        // and changeRule are kept on the order, and a non-null changeRule makes submit show a
        // confirmation dialog.
        if (getIntent().hasExtra("saleNotice")) {
            tvChangeRule.setText(getIntent().getStringExtra("saleNotice"));
        } else {
            tvChangeRule.setText("用房说明：如您的订单产生单房并不接受拼房，将会产生房差费用；儿童占床，团费与大人同价；儿童不占床条件详见预订须知\n\n具体标准以预订须知为准或咨询客服");
        }
        if (getIntent().hasExtra("orderNotice")) {
            order.setOrderNotice("预定须知：" + getIntent().getStringExtra("orderNotice"));
        }
        if (getIntent().hasExtra("changeRule")) {
            order.setChangeRule(getIntent().getStringExtra("changeRule"));
        }
        if (!getIntent().hasExtra("id")) {
            throw new UnsupportedOperationException("PlacingOrderActivity get intent needs int \"id\" ");
        }
        // For tickets, the same id also serves as the ticket id.
        order.setProductId(getIntent().getLongExtra("id", -1));
        if (getIntent().getSerializableExtra("type").equals(Order.OrderType.TICKETS)) {
            ((TicketsOrder)order).setTicketId(getIntent().getLongExtra("id", -1));
        }
        if (!getIntent().hasExtra("month")) {
            throw new UnsupportedOperationException("PlacingOrderActivity get intent needs int \"id\" ");
        }
        // month holds a Date. Its year and month choose the calendar's first page, and
        // fillCalendar selects the date itself on the first load.
        defaultDate = (Date) getIntent().getSerializableExtra("month");
        Calendar cal = Calendar.getInstance();
        cal.setTime(defaultDate);

        // Posted because caldroidFragment is created later in initView. By the time this runs it
        // exists, and getStartDate and getEndDate can give the range for the first stock query.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                Date startDate = getStartDate();
                Date endDate = getEndDate();
                if (getIntent().getSerializableExtra("type").equals(Order.OrderType.ROUTE)) {
                    getmPresenter().getAllOrderItemsMonthly(Calendar.getInstance(), startDate, endDate, order.getProductId(), Order.OrderType.ROUTE, promotionId);
                }
                if (getIntent().getSerializableExtra("type").equals(Order.OrderType.TICKETS)) {
                    getmPresenter().getAllOrderItemsMonthly(Calendar.getInstance(), startDate, endDate, order.getProductId(), Order.OrderType.TICKETS);
                }
            }
        });
    }

    //初始化选择订单recycler的adapter
    private void initOrderDetailAdapter(DateItem dateItem) {

        // Runs for every loaded date. The layout manager and adapter are replaced each time, but
        // the divider is added only once and afterwards just invalidated, so dividers do not stack
        // up.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        orderDetailRecyclerView.setLayoutManager(manager);
        orderDetailRecyclerView.setHasFixedSize(true);
        //分割线
        if (decoration == null) {
            decoration = new DividerDecoration(mContext, LinearLayoutManager.VERTICAL);
            decoration.setStartOffSet(getResources()
                    .getDimensionPixelOffset(R.dimen.item_padding)
            );
            decoration.setEndOffSet(
                    getResources().getDimensionPixelOffset(R.dimen.item_padding)
            );
            orderDetailRecyclerView.addItemDecoration(decoration);
        } else {
            orderDetailRecyclerView.invalidateItemDecorations();

        }
        boolean hasTitle = false;
        if (order.getOrderType().equals(Order.OrderType.TICKETS)) {
            hasTitle = true;
        }
        mOrderDetailAdapter = new OrderDetailAdapter(dateItem, OrderDetailAdapter.EDITABLE_ITEM,
                hasTitle,
                new OrderDetailAdapter.OnItemCountChangeListener() {
                    @Override//当人数有变化时调用
                    public void onItemCountChange(DateItem.OrderItem orderItem, DateItem selectedDateItem) {
                        // The total is recomputed from every item on each change rather than
                        // adjusted by the changed one; for example, 2 items at 100 plus 1 at 50
                        // give 250.00.
                        double totalPrice = 0;
                        int adultNum = 0;
                        int childNum = 0;
                        int roomNum = 0;
                        for (DateItem.OrderItem orderItem1 : selectedDateItem.getOrderItems()) {

                            totalPrice += orderItem1.getNum() * orderItem1.getPrice();
                            // For routes, the counts come from the items whose type names match
                            // the three fixed labels. Each count is assigned, not added, so a
                            // later item with the same label replaces an earlier one. The
                            // head-count text and the order's counts are rewritten on every pass.
                            if (PlacingOrderActivity.this.order.getOrderType().equals(Order.OrderType.ROUTE)) {
                                if (orderItem1.getTypeName().equals("成人")) {
                                    adultNum = orderItem1.getNum();
                                }
                                if (orderItem1.getTypeName().equals("儿童")) {
                                    childNum = orderItem1.getNum();
                                }
                                if (orderItem1.getTypeName().equals("单房差")) {
                                    roomNum = orderItem1.getNum();
                                }
                                tvTripHeadCountDetail.setText(getString(R.string.trip_head_count_detail, adultNum, childNum));
                                ((RouteOrder)order).setAdultNum(adultNum);
                                ((RouteOrder)order).setChildrenNum(childNum);
                                ((RouteOrder)order).setRoomNum(roomNum);
                            }



                        }
                        // Ticket orders keep the live item list, which submit sums to require at
                        // least one ticket.
                        if (PlacingOrderActivity.this.order.getOrderType().equals(Order.OrderType.TICKETS)) {
                            ((TicketsOrder)order).setOrderItems(selectedDateItem.getOrderItems());
                        }
                        tvAmount.setText(String.format(Locale.getDefault(), "￥%.2f", totalPrice));
                        PlacingOrderActivity.this.order.setPrice(totalPrice);
                        tvPopupAmount.setText(String.format(Locale.getDefault(), "总额：¥%.2f", totalPrice));
                        // The read-only cost list is redrawn so it shows the new counts, or it is
                        // built if it does not exist yet.
                        if (mCostDetailAdapter != null) {
                            mCostDetailAdapter.notifyDataSetChanged();
                        } else {
                            initCostAdapter(selectedDateItem);
                        }
                        // Remembered for the stock check and to be passed on at submit.
                        PlacingOrderActivity.this.selectedDateItem = selectedDateItem;

                    }
                }, this);
        orderDetailRecyclerView.setAdapter(mOrderDetailAdapter);
    }


    @OnClick(R.id.submit_btn)
    public void onSubmitButtonClicked() {
        // Declared final so the dialog's confirm listener can fill and start it later.
        final Intent intent = new Intent(this, AddMemberActivity.class);

        if (order.getOrderType().equals(Order.OrderType.ROUTE)) {
            // dateId stays 0 until showOrderItem loads a non-null route date item, so 0 means no
            // usable date was chosen.
            if (((RouteOrder)order).getDateId() == 0) {
                Toast.makeText(mContext, "请选择一个班期", Toast.LENGTH_SHORT).show();
                return;
            }
            Log.d(TAG, "onSubmitButtonClicked() called with: getDateId()" + ((RouteOrder)order).getDateId());
            if (((RouteOrder)order).getAdultNum() == 0 && ((RouteOrder)order).getChildrenNum() == 0) {
                Toast.makeText(mContext, "人数不能为0", Toast.LENGTH_SHORT).show();

                return;
            }
            // Both limit checks are skipped while selectedDateItem is null, and an orderMax of 0
            // means no cap. For example, 3 adults and 2 children against a stock of 4 is rejected.
            if (selectedDateItem != null && (order.getAdultNum() + order.getChildrenNum() > selectedDateItem.getStockNum())) {
                Toast.makeText(mContext, "出行人数超过当天剩余票量", Toast.LENGTH_SHORT).show();

                return;
            }
            if (selectedDateItem != null && (orderMax != 0 && (order.getAdultNum() + order.getChildrenNum() > orderMax))) {
                Toast.makeText(mContext, "出行人数超过订购限额，至多可订" + orderMax + "人", Toast.LENGTH_SHORT).show();

                return;
            }

        } else if (order.getOrderType().equals(Order.OrderType.TICKETS)) {//门票

            // A null list means no date with items has loaded. Otherwise the ticket counts are
            // summed, and a total of 0 is rejected.
            if (((TicketsOrder) order).getOrderItems() == null) {
                Toast.makeText(mContext, "请选择一个班期", Toast.LENGTH_SHORT).show();

                return;
            } else {
                int ticketNum = 0;
                for (DateItem.OrderItem orderItem : ((TicketsOrder)order).getOrderItems()) {
                       ticketNum += orderItem.getNum();
                }
                if(ticketNum==0) {
                    Toast.makeText(mContext, "票数不能为0", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }

        if (promotionId != 0) {
            intent.putExtra("promotion_id", promotionId);
        }
        // When a change rule exists, the user must confirm it in a dialog before the next screen
        // opens; cancelling only dismisses the dialog.
        if (order.getChangeRule()!=null) {

            ConfirmDialogHelper.createDialog(mContext, "" + (order
                    .getChangeRule() == null ? "" : order.getChangeRule()), "温馨提醒",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            intent.putExtra("order", PlacingOrderActivity.this.order);
                            intent.putExtra("dateItem", selectedDateItem);
                            startActivity(intent);
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

        } else {
            intent.putExtra("order", order);
            intent.putExtra("dateItem", selectedDateItem);
            startActivity(intent);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void showOrders(List<Order> orders) {

    }

    @Override
    public void showOrder(Order order) {

    }

    @Override
    public void onSaveOrder(Order order) {

    }

    @Override
    public void onCancelOrder(Order order) {

    }

    @Override
    public void showOrderItem(Calendar calendar, DateItem dateItem, Order.OrderType type) {

        // The freshly loaded items have their counts zeroed so each date starts empty, matching
        // the reset of the order's counts and price below.
        if (dateItem != null && dateItem.getOrderItems() != null) {
            for (DateItem.OrderItem orderItem : dateItem.getOrderItems()) {
                orderItem.setNum(0);
            }
        }
        if (this.order.getOrderType().equals(Order.OrderType.ROUTE)) {
            ((RouteOrder)this.order).setDateId(0);
            tvTripHeadCountDetail.setText(getString(R.string.trip_head_count_detail, 0, 0));
            ((RouteOrder)this.order).setAdultNum(0);
            ((RouteOrder)this.order).setChildrenNum(0);
            ((RouteOrder)this.order).setRoomNum(0);
            ((RouteOrder)this.order).setPrice(0);

            // dateId was reset above and is set again only here, so a date without stock leaves it
            // at 0 and submit refuses. For route orders the item must be a RouteDateItem, or this
            // cast fails.
            if (dateItem != null) {
                tvTicketsRemain.setText(getString(R.string.tickets_remain, dateItem.getStockNum()));
                ((RouteOrder)this.order).setDateId(((RouteDateItem) dateItem).getDateId());
                Log.d(TAG, "showOrderItem() called with: calendar = [" + calendar + "], dateItem = [" + dateItem + "], type = [" + type + "]" + "dateId = [" + ((RouteDateItem) dateItem).getDateId() + "]");
            } else {
                tvTicketsRemain.setText(getString(R.string.no_stock));
            }
            Log.d(TAG, "showOrderItem: dateItem" + dateItem);
        } else if (this.order.getOrderType().equals(Order.OrderType.TICKETS)) {
            tvTripHeadCountDetail.setText("票种");
            ((TicketsOrder)this.order).setOrderItems(null);
            // Because the list was cleared just above, a date without items leaves it null, which
            // submit reads as no date chosen.
            if (dateItem != null) {
                ((TicketsOrder)this.order).setOrderItems(dateItem.getOrderItems());
            } else {
                tvTicketsRemain.setText(getString(R.string.no_stock));
            }
        }
        // Calendar.MONTH is zero-based, hence the +1 for display.
        tvDate.setText(getString(R.string.current_date, calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)));
        // Both lists are rebuilt for the new item. initCostAdapter also resets the popup total,
        // which is 0 here because every count was just zeroed.
        initOrderDetailAdapter(dateItem);
        initCostAdapter(dateItem);
    }

    @Override
    public void noticeReceived(Notice content) {

    }

    @Override
    public void fillCalendar(ArrayMap<String, DateItem> data, Order.OrderType orderType) {
        // The per-date data goes straight to the calendar on every call, including page changes.
        caldroidFragment.setRemaining(data);
        Log.d(TAG, "fillCalendar() called with: dateString = [" + data.size() + "], type = [" + orderType + "]");

        // Only the first load selects defaultDate, so later pages do not move the selection back
        // to it.
        if (firstTime) {
            if (defaultDate != null) {
                caldroidFragment.setSelectedDate(defaultDate);
            }
            firstTime = false;
        }

    }

    /**
     * Both dates come from the calendar fragment's visible range, so they are usable only after
     * caldroidFragment has been created.
     */
    public Date getStartDate() {
        return caldroidFragment.getStartDate();
    }

    public Date getEndDate() {
        return caldroidFragment.getEndDate();
    }

    public void initDetailPopUpWindow() {
        // The popup is part of the activity layout and starts hidden. Its parts are looked up once
        // here and reused by initCostAdapter and by the toggle.
        popLayout = (RelativeLayout) findViewById(R.id.popup_element);
        popLayout.setVisibility(View.GONE);
        popupTop = popLayout.findViewById(R.id.v_popup_top);
        costDetailRecyclerView = (RecyclerView) popLayout.findViewById
                (R.id.rv_cost_detail);
        tvPopupAmount = (TextView) popLayout.findViewById(R.id.tv_popup_amount);


        // Read in a posted task because getHeight returns 0 before the first layout pass.
        llCashierRegisterBottom.post(new Runnable() {
            @Override
            public void run() {
                bottomHeight = llCashierRegisterBottom.getHeight();
                Log.d(TAG, "run() called with: bottomHeight" + bottomHeight);
            }
        });
    }

    private void initCostAdapter(DateItem dateItem) {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        costDetailRecyclerView.setLayoutManager(manager);
        costDetailRecyclerView.setHasFixedSize(true);
        //分割线

        if (decorationCostRecycler == null) {
            decorationCostRecycler = new DividerDecoration(mContext, LinearLayoutManager.VERTICAL);
            decorationCostRecycler.setStartOffSet(getResources()
                    .getDimensionPixelOffset(R.dimen.item_padding)
            );
            decorationCostRecycler.setEndOffSet(
                    getResources().getDimensionPixelOffset(R.dimen.item_padding)
            );
            costDetailRecyclerView.addItemDecoration(decorationCostRecycler);
        } else {
            costDetailRecyclerView.invalidateItemDecorations();

        }
        // The cost list shows the same items read-only with no count listener, so it reflects new
        // counts only when it is redrawn.
        mCostDetailAdapter = new OrderDetailAdapter(dateItem,
                OrderDetailAdapter.DISPLAY_ITEM,
                false,
                null, this);
        costDetailRecyclerView.setAdapter(mCostDetailAdapter);
        // The popup total is summed into an int and shown without decimals, unlike the two-decimal
        // text written by the count listener.
        int price = 0;
        if (dateItem != null) {
            for (DateItem.OrderItem orderItem : dateItem.getOrderItems()) {
                price += orderItem.getNum() * orderItem.getPrice();
            }
        }
        tvPopupAmount.setText("总额: ￥" + price);
    }

    @OnClick(R.id.detail_popup)
    void onDetailPopUpClicked() {
        // The popup toggles, and the selected state of tvDetailPop mirrors whether the popup is
        // visible.
        if (popLayout.getVisibility() == View.VISIBLE) {
            popLayout.setVisibility(View.GONE);
            tvDetailPop.setSelected(false);
        } else {
            // A tap on the top strip also closes the popup. The listener is reinstalled on every
            // opening.
            View.OnClickListener listener =
                    new View.OnClickListener() {
                        @Override
                        public void onClick(final View view) {
                            if (view.equals(popupTop)) {
                                if (popLayout.getVisibility() == View.VISIBLE) {
                                    popLayout.setVisibility(View.GONE);
                                    tvDetailPop.setSelected(false);

                                }
                            }
                        }
                    };
            popupTop.setOnClickListener(listener);
            // The cost list is redrawn before showing so it matches the current counts.
            if (mCostDetailAdapter != null)
                mCostDetailAdapter.notifyDataSetChanged();
            popLayout.setVisibility(View.VISIBLE);
            tvDetailPop.setSelected(true);
        }
    }
}
