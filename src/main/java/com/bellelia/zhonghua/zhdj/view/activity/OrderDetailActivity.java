/*
 * Shows the details of one order and lets the user go on to payment or cancel it. onCreate binds
 * the views, hides the bottom bar, disables its buttons, and hands the order from the "order"
 * extra to the presenter. The presenter answers through showOrder, which stores the order, fills
 * in the texts, builds the cost list for route or ticket orders, and sets the bottom controls from
 * the order status. The submit and cancel handlers read that stored order, so they depend on
 * showOrder having run. Leaving by the left header icon, the home item or the back key returns to
 * MainActivity with CLEAR_TOP when the intent has a "parentActivity" extra; a successful
 * cancellation also returns there.
 */
package com.bellelia.zhonghua.zhdj.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.adapter.OrderDetailAdapter;
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.api.PreferManager;
import com.bellelia.zhonghua.zhdj.contract.OrderContract;
import com.bellelia.zhonghua.zhdj.model.DateItem;
import com.bellelia.zhonghua.zhdj.model.Notice;
import com.bellelia.zhonghua.zhdj.model.Order;
import com.bellelia.zhonghua.zhdj.model.RouteDateItem;
import com.bellelia.zhonghua.zhdj.model.RouteOrder;
import com.bellelia.zhonghua.zhdj.model.TicketsOrder;
import com.bellelia.zhonghua.zhdj.model.User;
import com.bellelia.zhonghua.zhdj.presenters.OrderPresenter;
import com.bellelia.zhonghua.zhdj.utils.ConfirmDialogHelper;
import com.bellelia.zhonghua.zhdj.utils.ScreenUtil;
import com.bellelia.zhonghua.zhdj.utils.Util;
import com.bellelia.zhonghua.zhdj.view.widgets.DividerDecoration;
import com.bellelia.zhonghua.zhdj.view.widgets.ObservableScrollView;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class OrderDetailActivity
		extends BaseActivity<OrderContract.OrderPresenterInterface>
		implements OrderContract.OrderView {
	
	private static final String TAG = "OrderDetailActivity";
	
    @BindView(R.id.scroll_view)
	ObservableScrollView scrollView;
	@BindView(R.id.rv_cost_detail)
	RecyclerView costDetailRecyclerView;
	@BindView(R.id.tv_order_title)
	TextView tvOrderTitle;
	@BindView(R.id.iv_common_right)
	ImageView ivCommonRightButton;
	@BindView(R.id.tv_order_service_provider)
	TextView tvOrderServiceProvider;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.card_view_people_count_and_date)
    CardView cardViewPeopleCountAndDate;
    @BindView(R.id.tv_people_count_and_date)
	TextView tvPeopleCountAndDate;
	@BindView(R.id.tv_order_status)
	TextView tvOrderStatus;
	@BindView(R.id.tv_amount)
	TextView tvAmount;
	@BindView(R.id.order_remark_card_view)
	CardView cardRemark;
	@BindView(R.id.tv_order_remark)
	TextView tvRemark;
	@BindView(R.id.route_schedule_detail_card_view)
    CardView route_schedule_detail_card_view;
	@BindView(R.id.webView)
    WebView webView;
	@BindView(R.id.submit_btn)
	Button btnSubmit;
	@BindView(R.id.cancel_order)
	TextView tvCancelOrder;
	@BindView(R.id.ll_bottom_register)
	LinearLayout llBottomBar;
	
	@BindView(R.id.fab_button)
	ImageButton upToTop;
	
	private String title = "订单详情";
	
	private Context mContext;
	
	private OrderDetailAdapter mCostDetailAdapter;
	/**
	 * With the "parentActivity" extra, MainActivity is started with FLAG_ACTIVITY_CLEAR_TOP. If an
	 * instance is already in the task, it is brought forward and the activities above it are
	 * finished. This screen is finished in either case.
	 */
	private View.OnClickListener backListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			if (getIntent().hasExtra("parentActivity")) {
				Intent i = new Intent(OrderDetailActivity.this, MainActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			}
			finish();

		}
	};
	/**
	 * Assigned only in showOrder, so it stays null until the presenter delivers the order.
	 */
	Order order;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_order_detail);
		ButterKnife.bind(this);
		initView();
		// The order read from the intent is only passed on to the presenter. What is shown comes
		// from the order the presenter returns to showOrder.
		getmPresenter().getOrder((Order)getIntent().getSerializableExtra("order"));
	}

	protected OrderContract.OrderPresenterInterface createPresenter() {
		return new OrderPresenter();
	}
	
	/**
	 * The buttons start disabled and the bottom bar hidden, so the click handlers cannot reach the
	 * still-null order before showOrder runs.
	 */
	void initView() {
		findViewById(R.id.iv_common_left).setOnClickListener(backListener);
		 TextView tvCommontitle = (TextView) findViewById(R.id.tv_common_title);
		tvCommontitle.setText(title);
		ivCommonRightButton.setVisibility(View.GONE);
		mContext = this;
		// 订单加载前禁用按钮
		btnSubmit.setEnabled(false);
		tvCancelOrder.setEnabled(false);
		llBottomBar.setVisibility(View.GONE);
		scrollView.setObservableScrollChangedListener(new ObservableScrollView.ObservableScrollChangedListener() {
			@Override
			public void onScrollChanged(ObservableScrollView view, int l, int t, int oldl, int oldt) {
				// The scroll-to-top button appears only once the content is scrolled more than
				// 100dp down. At exactly dp2px(100) it is still hidden, and scrolling back within
				// that distance hides it again.
				if (t <= ScreenUtil.dp2px(100)) {
					upToTop.setVisibility(View.GONE);
				} else {
					upToTop.setVisibility(View.VISIBLE);
				}
			}
		});
	}
	
	/**
	 * Sets up a vertical list of the given DateItem's order items with dividers inset by
	 * item_padding at both ends. The adapter is built in DISPLAY_ITEM mode.
	 */
	private void initCostAdapter(DateItem date) {
		LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
		costDetailRecyclerView.setLayoutManager(layoutManager);
		costDetailRecyclerView.setHasFixedSize(true);
		DividerDecoration spaceDecoration = new DividerDecoration(mContext, LinearLayoutManager.VERTICAL);
		spaceDecoration.setStartOffSet(getResources().getDimensionPixelOffset(R.dimen.item_padding));
		spaceDecoration.setEndOffSet(getResources().getDimensionPixelOffset(R.dimen.item_padding));
		costDetailRecyclerView.addItemDecoration(spaceDecoration);
		
		mCostDetailAdapter =
				new OrderDetailAdapter(date.getOrderItems(), OrderDetailAdapter.DISPLAY_ITEM, false, this);
		costDetailRecyclerView.setAdapter(mCostDetailAdapter);
	}
	
	@OnClick(R.id.fab_button)
	void onFabClicked() {
		scrollView.smoothScrollTo(0, 0);
	}
	
	@OnClick(R.id.submit_btn)
	public void onSubmitButtonClicked() {
		// The status string is parsed to an int. Status 1 shows a dialog whose confirm button
		// returns to MainActivity; statuses 2 to 5 each open PaymentActivity with the current
		// order. showOrder enables this button only when the status parses to 2.
		switch (Integer.parseInt(order.getStatus ())){
			case 1:
				new AlertDialog.Builder(this)
						.setMessage(R.string.dialog_message_dqr)
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int whichButton) {
										Intent i = new Intent(OrderDetailActivity.this, MainActivity.class);
										i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
										startActivity(i);
									}
								})
						.show();
				break;
			case 2:
				Intent intent1=new Intent(this,PaymentActivity.class);
				intent1.putExtra("order",order);
				startActivity(intent1);
				break;
			case 3:
				Intent intent=new Intent(this,PaymentActivity.class);
				intent.putExtra("order",order);
				startActivity(intent);
				break;
			case 4:
				Intent intent2=new Intent(this,PaymentActivity.class);
				intent2.putExtra("order",order);
				startActivity(intent2);
				break;
			case 5:
				Intent intent3=new Intent(this,PaymentActivity.class);
				intent3.putExtra("order",order);
				startActivity(intent3);
				break;
		}
	}
	
	@OnClick(R.id.cancel_order)
	public void onCancelClicked() {
		// The wording depends on the status string: "2" gives confirm_cancel and any other value
		// gives confirm_cancel_loss.
		String message = getString("2".equals(order.getStatus()) ? R.string.confirm_cancel : R.string.confirm_cancel_loss);
		// The first listener asks the presenter to cancel the stored order, and the result comes
		// back through onCancelOrder. The second listener only dismisses the dialog.
		ConfirmDialogHelper.createDialog(mContext, message, null, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// 确认取消
				if (order != null) {
					getmPresenter().cancelOrder(order);
				}
			}
		}, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		
		
	}
	
	/**
	 * Called by the presenter with the loaded order. It fills the shared header fields first, then
	 * the type-specific section, and sets the bottom controls from the status last.
	 */
	@Override public void showOrder(Order order) {
		this.order = order;
		// 显示订单详情前先启用提交按钮
		btnSubmit.setEnabled(true);
		tvCancelOrder.setEnabled(true);
		
		tvOrderTitle.setText(order.getProductName());
		// The provider's short name is shown only to users of type C or DI. For anyone else the
		// row is made INVISIBLE, which keeps its space in the layout.
		if (PreferManager.getInstance().getDefaultUserBean().getUserType().equals(User.UserType.C)
				||PreferManager.getInstance().getDefaultUserBean().getUserType().equals(User.UserType.DI)) {
			tvOrderServiceProvider.setText(order.getSupplierShortName());
		} else {
			tvOrderServiceProvider.setVisibility(View.INVISIBLE);
		}
		
		tvOrderNumber.setText("订单号： " + order.getOrderNo());
		tvAmount.setText("￥" + order.getTotalPrice() + "元");
		tvRemark.setText("备注：" + order.getRemark());
		// TextUtils.isEmpty counts null as empty, so a missing remark and a blank one both hide
		// the remark card.
		cardRemark.setVisibility(TextUtils.isEmpty(order.getRemark()) ? View.GONE : View.VISIBLE);
		
		Log.d("TV_AMT", order.getAmt() + ":" + order.getTotalPrice());
		// Route orders are cast to RouteOrder. Their room, children and adult counts and prices
		// are copied into a RouteDateItem, and setOrderItemsWithRouteItem is called on it before
		// initCostAdapter reads its order items.
		if (order.getOrderType().equals(Order.OrderType.ROUTE)){
			RouteOrder routeOrder = (RouteOrder) order;
			String str =
					getString(R.string.people_count_and_date, routeOrder.getAdultNum(),
							routeOrder.getChildrenNum(), routeOrder.getOutDate());
			tvPeopleCountAndDate.setText(str);
			RouteDateItem dateItem=new RouteDateItem();
			dateItem.setRoomNum(routeOrder.getExtrabedNum());
			dateItem.setChildrenNum(routeOrder.getChildrenNum());
			dateItem.setAdultNum(routeOrder.getAdultNum());
			dateItem.setBedPrice(routeOrder.getBedPrice());
			dateItem.setChildrenPrice(routeOrder.getChildrenPrice());
			dateItem.setAdultPrice(routeOrder.getAdultPrice());
			dateItem.setOrderItemsWithRouteItem();
			initCostAdapter(dateItem);
			// This replaces the amount text set above with getAmt formatted to two decimals. For
			// example, 1234.5 shows as "总额￥1234.50元".
			tvAmount.setText("总额" + String.format("￥%.2f元", routeOrder.getAmt()));

			String html = null;
			// The detail page URL is built from the server base URL and the order's routeId, and
			// only when routeId is non-null.
			if(order.getRouteId() != null){
				html = APIUtils.getServerUrl() + "app/service/prod/html/getOrderRouteDetail?routeId="+order.getRouteId();
			}
			// JavaScript and DOM storage are turned on before loadUrl so they apply to the page
			// being loaded.
			WebSettings webSettings = webView.getSettings();
			//让WebView能够执行javaScript
			webSettings.setJavaScriptEnabled(true);
			Log.d("testOrder", "ORDERdETAILaCTIVITY");
			//设置WebView支持DomStorage
			webSettings.setDomStorageEnabled(true);
			webView.loadUrl(html);
			webView.setVisibility(View.VISIBLE);


		}else if(order.getOrderType().equals(Order.OrderType.TICKETS)){
			// Ticket orders hide the people-and-date card and the route schedule card, because
			// both belong to route orders.
			cardViewPeopleCountAndDate.setVisibility(View.GONE);
			route_schedule_detail_card_view.setVisibility(View.GONE);

			String string=APIUtils.getServerUrl() + "app/service/prod/html/getTicketDetailUrl?ticketId="+order.getProductId()+ "&dayDate=" + order.getDayDate();
			// The ticket total is parsed from the totalPrice string with Double.valueOf and
			// formatted to two decimals in the default locale. For example, "88" shows as
			// "总额¥88.00元".
			tvAmount.setText(String.format(Locale.getDefault(), "总额¥%.2f元", Double.valueOf(order.getTotalPrice())));
			// The cast order's getOrderDetail list becomes the items of a fresh DateItem that
			// feeds the cost list.
			TicketsOrder ticketsOrder=(TicketsOrder)order;

			DateItem dateItem = new DateItem();
			dateItem.setOrderItems(ticketsOrder.getOrderDetail());
			initCostAdapter(dateItem);

		}

		
		// 根据订单状态显示底部按钮
		int orderStatus = Util.parseIntWithDefault(order.getStatus(), -1);
		// parseIntWithDefault yields -1 for a status it cannot parse. Statuses 1 to 3 show the
		// bottom bar and enable cancel, and only 2 enables submit. For example, status "4" leaves
		// the bar hidden and both controls disabled.
		if (orderStatus == 1 || orderStatus == 2 || orderStatus == 3) {
			llBottomBar.setVisibility(View.VISIBLE);
		}
		btnSubmit.setEnabled(orderStatus == 2);
		tvCancelOrder.setEnabled((orderStatus == 1 || orderStatus == 2 || orderStatus == 3));
		tvOrderStatus.setText(order.getOrderStateName());
		
	}

	/**
	 * These interface callbacks have empty bodies, so nothing on this screen reacts to them.
	 */
	@Override
	public void fillCalendar(ArrayMap<String, DateItem> orderMap, Order.OrderType orderType) {
		
	}
	
	@Override
	public void showOrderItem(Calendar calendar, DateItem orderItems, Order.OrderType orderType) {
		
	}
	
	/**
	 * This screen finishes after MainActivity is started with CLEAR_TOP, so the cancelled order's
	 * detail is not left in the back stack.
	 */
	@Override
	public void onCancelOrder(Order order) {
		// 订单取消成功后返回主页
		Toast.makeText(mContext, "订单取消成功", Toast.LENGTH_SHORT).show();
		Intent i = new Intent(this, MainActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		finish();
	}
	
	@Override
	public void onSaveOrder(Order order) {
		
	}
	
	@Override
	public void noticeReceived(Notice notice) {
		
	}
	
	@Override
	public void showOrders(List<Order> order) {
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	
	/**
	 * action_share is consumed without doing anything. Home mirrors the back key: it restarts
	 * MainActivity with CLEAR_TOP when the "parentActivity" extra is present, and finishes in both
	 * cases. All other items go to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()){
			case R.id.action_share:
				return true;
			case android.R.id.home:
				if (getIntent().hasExtra("parentActivity")) {
					Log.d(TAG, "onOptionsItemSelected: ");
					Intent i = new Intent(this, MainActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
					finish();
					return true;
				}
				finish();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * super.onBackPressed is not called, so finish() is what closes the screen. The
	 * "parentActivity" check first brings MainActivity back, the same way backListener does.
	 */
	@Override public void onBackPressed() {
		if (getIntent().hasExtra("parentActivity")) {
			Intent i = new Intent(this, MainActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
		}
		finish();
	}
}
