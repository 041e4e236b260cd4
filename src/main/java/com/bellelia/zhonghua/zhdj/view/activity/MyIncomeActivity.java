/*
 * Shows the signed-in user's income in three categories plus their total, and a paged list of that
 * user's orders. onCreate reads the user id from preferences and works out how wide each figure
 * may be. It then asks the presenter for the income and for page 1, and the presenter answers
 * through showMyIncome and showOrders. Pull-to-refresh empties the list, resets the page counter
 * and repeats both requests. Scrolling to the end asks for the next page. Each income figure is
 * drawn at the largest font size that fits its share of the screen width.
 */
package com.bellelia.zhonghua.zhdj.view.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.adapter.MyIncomeOrderListAdapter;
import com.bellelia.zhonghua.zhdj.api.PreferManager;
import com.bellelia.zhonghua.zhdj.contract.MyIncomeContract;
import com.bellelia.zhonghua.zhdj.model.Order;
import com.bellelia.zhonghua.zhdj.presenters.MyIncomePresenter;
import com.bellelia.zhonghua.zhdj.utils.ScreenUtil;
import com.bellelia.zhonghua.zhdj.utils.Util;
import com.bellelia.zhonghua.zhdj.view.widgets.EndlessRecyclerView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class MyIncomeActivity extends BaseActivity<MyIncomeContract.Presenter>
    implements MyIncomeContract.View {
  private String title = "我的收入";

  private ImageView iv_back;
  private ImageView iv_consult;
  private TextView tv_title;

  private TextView tv_unit;
  private TextView tv_myOrder;
  private TextView tv_salesmanOrder;
  private TextView tv_introOrder;
  private TextView tv_total;

  /**
   * Starting size for the income figures; setText_SelfAdaptiveTextSize steps down from here one sp
   * at a time.
   */
  private float defaultTextSize_sp = 32;
  private float defaultTextSize_px;
  /**
   * Widest a single income figure may be drawn: the screen width minus 50 dp, split three ways,
   * minus 10 dp.
   */
  private float singleTVWidth_px;

  private SwipeRefreshLayout mSwipeRefreshLayout;
  private EndlessRecyclerView orderDetailRecyclerView;
  private MyIncomeOrderListAdapter mAdapter;
  /**
   * Backing list shared with the adapter; it is cleared and appended in place, so each change
   * needs notifyDataSetChanged.
   */
  private ArrayList<Order> objects;

  /**
   * One-based page index, advanced before each load-more request and reset to 1 on refresh;
   * showOrders compares it to 1 to detect the first page.
   */
  private int pageNum = 1;
  private int pageSize = 10;

  private long userid;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_income);
    // Long.valueOf throws NumberFormatException if the stored user id is not a decimal number.
    userid =
        Long.valueOf(PreferManager.getInstance(this).getDefaultUserBean().getUserId());

    initViews();
    initViewsEvent();

    // Both sizes must be set before the requests below, because showMyIncome measures text against
    // them.
    defaultTextSize_px = sp2px(defaultTextSize_sp);
    // For example, a 1080 px screen where 50 dp is 150 px and 10 dp is 30 px gives (1080 - 150) /
    // 3 - 30 = 280 px.
    singleTVWidth_px = (ScreenUtil.getScreenWidth(this) - Util.dp2px(50, this))/3 - Util.dp2px(10, this);

    mPresenter.getMyIncome(userid); //先获取收入
    mPresenter.getMyIncomeOrderList(userid, pageNum, pageSize);
  }

  private void initViews() {
    iv_back = (ImageView) findViewById(R.id.iv_common_left);
    iv_consult = (ImageView) findViewById(R.id.iv_common_right);
    tv_title = (TextView) findViewById(R.id.tv_common_title);

    tv_unit = (TextView) findViewById(R.id.tv_activity_my_income_unit);
    tv_myOrder = (TextView) findViewById(R.id.tv_activity_my_income_my_order);
    tv_salesmanOrder = (TextView) findViewById(R.id.tv_activity_my_income_saleman_order);
    tv_introOrder = (TextView) findViewById(R.id.tv_activity_my_income_intro_order);
    tv_total = (TextView) findViewById(R.id.tv_activity_my_income_total);

    mSwipeRefreshLayout =
        (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_my_income);

    orderDetailRecyclerView = (EndlessRecyclerView) findViewById(R.id.rv_order);
    objects = new ArrayList<>();
    mAdapter = new MyIncomeOrderListAdapter(objects,
        new MyIncomeOrderListAdapter.OnOrderItemClickListener() {
          @Override public void onSalesManPhoneClick(Order order) {
            // A null phone becomes an empty number, so the dialer still opens, just with nothing
            // filled in.
            Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.fromParts("tel", order.getSalesManPhone() == null ? "" : order.getSalesManPhone(), null));
            MyIncomeActivity.this.startActivity(intent);
          }

          @Override public void onContactClick(Order order) {
            Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.fromParts("tel", order.getContactPhone() == null ? "" : order.getContactPhone(), null));
            MyIncomeActivity.this.startActivity(intent);
          }

          @Override public void onOrderClick(Order order) {
            // Product type "1" maps to ROUTE and "2" to TICKETS, and any other value leaves the
            // order type as it was; a null product type throws here.
            if (order.getProductTpe().equals("1")) {
              order.setOrderType(Order.OrderType.ROUTE);
            } else if (order.getProductTpe().equals("2")) {
              order.setOrderType(Order.OrderType.TICKETS);
            }

            Intent intent = new Intent(MyIncomeActivity.this, OrderDetailActivity.class);
            intent.putExtra("order", order);
            startActivity(intent);
          }
        });
    // The footer is on from the start and stays until a short or null page turns it off.
    mAdapter.setHasFooter(true);
    initRecyclerView();
  }

  private void initRecyclerView() {
    LinearLayoutManager manager = new LinearLayoutManager(this);
    orderDetailRecyclerView.setLayoutManager(manager);
    orderDetailRecyclerView.setHasFixedSize(true);
    orderDetailRecyclerView.setAdapter(mAdapter);

    orderDetailRecyclerView.setOnLoadMoreListener(
        new EndlessRecyclerView.OnLoadMoreListener() {
          @Override public void onLoadMore() {
            // Pre-increment: after page 1 this asks for page 2. The counter is not rolled back if
            // the request fails.
            mPresenter.getMyIncomeOrderList(userid, ++pageNum, pageSize);
          }
        });
  }

  private void initViewsEvent() {
    iv_back.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
    iv_consult.setVisibility(View.GONE);
    tv_title.setText(title);

    // The distance is in pixels.
    mSwipeRefreshLayout.setDistanceToTriggerSync(230);
    mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        // The footer and load-more are re-enabled because a previous short page may have switched
        // them off.
        objects.clear();
        mAdapter.setHasFooter(true);
        orderDetailRecyclerView.setLoadMore(true);
        mAdapter.notifyDataSetChanged();
        pageNum = 1;
        mPresenter.getMyIncome(userid); //先获取收入
        mPresenter.getMyIncomeOrderList(userid, pageNum, pageSize);
      }
    });
  }

  @Override protected MyIncomeContract.Presenter createPresenter() {
    return new MyIncomePresenter();
  }

  @Override public void showOrders(List<Order> orders) {
    // Both callbacks stop the spinner, since either answer may arrive first.
    if (mSwipeRefreshLayout.isRefreshing()) {
      mSwipeRefreshLayout.setRefreshing(false);
    }
    stopLoadingView();
    if (orders != null) {
      // Orders are appended before the checks, so an empty first page then clears the list and
      // reports no orders.
      objects.addAll(orders);
      if (orders.size() == 0 && pageNum == 1) {
        objects.clear();
        mAdapter.notifyDataSetChanged();
        Toast.makeText(MyIncomeActivity.this, "没有订单", Toast.LENGTH_SHORT).show();
      } else if (orders.size() < 10) {
        Toast.makeText(MyIncomeActivity.this, "没有更多结果了", Toast.LENGTH_SHORT).show();
        mAdapter.setHasFooter(false);
        orderDetailRecyclerView.setLoadMore(false);
      }
      orderDetailRecyclerView.setLoading(false);
      mAdapter.notifyDataSetChanged();
    } else {
      // A null result clears the list only on the first page, but on any page it ends further
      // loading.
      if (pageNum == 1) {
        objects.clear();
        mAdapter.notifyDataSetChanged();
        Toast.makeText(MyIncomeActivity.this, "没有订单", Toast.LENGTH_SHORT).show();
      }
      orderDetailRecyclerView.setLoading(false);
      mAdapter.setHasFooter(false);
      orderDetailRecyclerView.setLoadMore(false);
    }
  }

  @Override public void showMyIncome(Double myOrderIncome, Double salesmanOrderIncome,
      Double introOrderIncome) {
    if (mSwipeRefreshLayout.isRefreshing()) {
      mSwipeRefreshLayout.setRefreshing(false);
    }
    stopLoadingView();

    // A missing amount counts as zero.
    myOrderIncome = myOrderIncome == null ? 0 : myOrderIncome;
    salesmanOrderIncome = salesmanOrderIncome == null ? 0 : salesmanOrderIncome;
    introOrderIncome = introOrderIncome == null ? 0 : introOrderIncome;

    String unit = "元";
    // Uses the default locale's separators and shows at most one fraction digit. For example,
    // 1234.56 shows as "1,234.6" in an English locale.
    DecimalFormat decimalFormat =
        (DecimalFormat) NumberFormat.getInstance();
    decimalFormat.setMaximumFractionDigits(1);
    String f1 = decimalFormat.format(myOrderIncome);
    String f2 = decimalFormat.format(salesmanOrderIncome);
    String f3 = decimalFormat.format(introOrderIncome);
    String f = decimalFormat.format(myOrderIncome + salesmanOrderIncome
        + introOrderIncome);

    // Switches to 万 only when every amount is zero or above 10000. For example, 25000, 0 and 13000
    // switch, while 25000, 500 and 0 stay in 元. Three zeros also switch, showing 0万.
    if ((myOrderIncome == 0 || myOrderIncome / 10000 > 1) && (salesmanOrderIncome == 0
        || salesmanOrderIncome / 10000 > 1) && (introOrderIncome == 0
        || introOrderIncome / 10000 > 1)) {
      unit = "万";
      f1 = decimalFormat.format(myOrderIncome / 10000);
      f2 = decimalFormat.format(salesmanOrderIncome / 10000);
      f3 = decimalFormat.format(introOrderIncome / 10000);
      // The total is summed from the same values rounded to one digit, so it always equals the sum
      // of the three shown figures. For example, 25000, 0 and 13000 show 2.5, 0 and 1.3, and the
      // total is 3.8.
      f = decimalFormat.format(
          new BigDecimal(myOrderIncome / 10000).setScale(1, RoundingMode.HALF_EVEN)
              .add(new BigDecimal(salesmanOrderIncome / 10000).setScale(1, RoundingMode.HALF_EVEN))
              .add(new BigDecimal(introOrderIncome / 10000).setScale(1, RoundingMode.HALF_EVEN)));
    }

    tv_unit.setText(unit);
    setText_SelfAdaptiveTextSize(tv_myOrder, f1);
    setText_SelfAdaptiveTextSize(tv_salesmanOrder, f2);
    setText_SelfAdaptiveTextSize(tv_introOrder, f3);
    tv_total.setText(f + unit);
  }

  private void setText_SelfAdaptiveTextSize(TextView tv, String text) {
    float textWidth = getTextWidth(text, defaultTextSize_px);
    float newTextSize_sp = defaultTextSize_sp;
    // No lower bound: the size keeps falling until the measured width fits.
    while (textWidth > singleTVWidth_px) {
      newTextSize_sp--;
      textWidth = getTextWidth(text, sp2px(newTextSize_sp));
    }
    // The size is applied in sp, the same unit sp2px converted for measuring.
    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, newTextSize_sp);
    tv.setText(text);
  }

  private float sp2px(float sp) {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
        getResources().getDisplayMetrics());
  }

  private float getTextWidth(String text, float textSize_px) {
    // A fresh TextPaint applies only the size, not the TextView's typeface or style, and
    // getTextBounds returns the drawn glyphs' bounding box.
    TextPaint textPaint = new TextPaint();
    textPaint.setTextSize(textSize_px);
    Rect bounds = new Rect();
    textPaint.getTextBounds(text, 0, text.length(), bounds);
    return bounds.width();
  }
}
