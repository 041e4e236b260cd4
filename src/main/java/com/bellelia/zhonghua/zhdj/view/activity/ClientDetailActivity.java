/*
 * Shows one client's profile and a paged list of that client's orders, which it fetches through
 * the order presenter. onCreate reads the Client from the launching intent and fills the header
 * views by hand. It then binds the list views with ButterKnife before initView builds the adapter
 * and requests page 1. Pull-to-refresh and order cancellation restart from page 1, and scrolling
 * to the end asks for the next page. showOrders appends each page and turns off loading more once
 * a page comes back short. Editing the remark name returns through onActivityResult, which updates
 * the header and sets a result for this screen's caller.
 */
package com.bellelia.zhonghua.zhdj.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.adapter.OrderItemAdapter;
import com.bellelia.zhonghua.zhdj.api.PreferManager;
import com.bellelia.zhonghua.zhdj.contract.OrderContract;
import com.bellelia.zhonghua.zhdj.model.Client;
import com.bellelia.zhonghua.zhdj.model.DateItem;
import com.bellelia.zhonghua.zhdj.model.Notice;
import com.bellelia.zhonghua.zhdj.model.Order;
import com.bellelia.zhonghua.zhdj.presenters.OrderPresenter;
import com.bellelia.zhonghua.zhdj.utils.CityDBManager;
import com.bellelia.zhonghua.zhdj.utils.ConfirmDialogHelper;
import com.bellelia.zhonghua.zhdj.utils.Util;
import com.bellelia.zhonghua.zhdj.view.widgets.EndlessRecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ClientDetailActivity extends BaseActivity<OrderContract.OrderPresenterInterface> implements OrderContract.OrderView {

    private static final String TAG = ClientDetailActivity.class.getSimpleName();

    /**
     * Extras the caller can read when this screen finishes with RESULT_CLIENT_EDITED.
     */
    public static final String EXTRA_RESULT_EDITED_CLIENT_ID = "edited_client_id";
    public static final String EXTRA_RESULT_EDITED_CLIENT_REMARK_NAME = "edited_client_remark_name";
    private static final String KEY_CLIENT = "client";

    /**
     * Request code for the remark-name editor, matched again in onActivityResult.
     */
    private static final int REQUEST_EDIT_USER_REMARK_NAME = 0x51;
    public static final int RESULT_CLIENT_EDITED = 0x65;

    private Client client;
    private TextView tv_title, tv_location, tv_name, tv_remarkName, tv_cellNum, tv_email;
    private ImageView iv_back, iv_portrait, iv_call, iv_titleConsult, iv_consult;

    private String title = "客户管理";


    /**
     * Stores the client under KEY_CLIENT, which onCreate reads back, so a launch that skips this
     * method must supply the same extra.
     */
    public static void startForResult(final Activity activity,
                                      final int requestCode,
                                      final Client client) {
        Intent intent = new Intent(activity, ClientDetailActivity.class);
        intent.putExtra(KEY_CLIENT, client);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_detail);
        // getExtras() returns null when the intent carries no extras, so a launch without the
        // client fails here.
        client = (Client) getIntent().getExtras().get(KEY_CLIENT);
        initViews();
        initViewsEvent();
        initClientData(client);
        // Binding has to happen before initView, which uses the bound refresh layout and recycler
        // view. The findViewById lookups above don't depend on it.
        ButterKnife.bind(this);
        initView();
    }

    private void initViews() {
        iv_back = (ImageView) findViewById(R.id.iv_common_left);
        iv_titleConsult = (ImageView) findViewById(R.id.iv_common_right);
        tv_title = (TextView) findViewById(R.id.tv_common_title);
        iv_portrait = (ImageView) findViewById(R.id.iv_activity_client_detail_portrait);
        tv_location = (TextView) findViewById(R.id.tv_activity_client_detail_location);
        tv_name = (TextView) findViewById(R.id.tv_activity_client_detail_name);
        tv_remarkName = (TextView) findViewById(R.id.tv_activity_client_detail_edit_remark_name);
        tv_cellNum = (TextView) findViewById(R.id.tv_activity_client_detail_cellnum);
        tv_email = (TextView) findViewById(R.id.tv_activity_client_detail_email);
        iv_call = (ImageView) findViewById(R.id.iv_activity_client_detail_call);
        iv_consult = (ImageView) findViewById(R.id.iv_activity_client_detail_consult);
    }

    private void initViewsEvent() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        iv_titleConsult.setVisibility(View.GONE);

        tv_title.setText(title);

        tv_remarkName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The customer id is held as a string and is parsed here with 0L passed as the
                // default.
                EditClientRemarkNameActivity.startForResult(ClientDetailActivity.this,
                        Util.parseLongWithDefault(client.getCustomerId(), 0L),
                        client.getRemarkName(), client.getMobile(), REQUEST_EDIT_USER_REMARK_NAME);
            }
        });

        iv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in; it does not place
                // the call.
                Uri uri = Uri.parse("tel:" + client.getMobile());
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(intent);
            }
        });

        iv_consult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Called again after a remark-name edit, so every header view is rewritten from the client
     * each time. Missing values get placeholder texts.
     */
    private void initClientData(Client client) {
        // With no head image URL, the default portrait path is shown instead.
        ImageLoader.getInstance().displayImage(client.getHeadImgUrl() == null
                ? "/user_portrait/default_portrait.png"
                : client.getHeadImgUrl(), iv_portrait);

        // Location needs both codes; if either is null, only the placeholder is shown.
        if (client.getProCode() == null || client.getCityCode() == null) {
            tv_location.setText("未填写");
        } else
            tv_location.setText(CityDBManager.getProName(this, client.getProCode())
                    + " " + CityDBManager.getCityName(this, client.getCityCode()));
        tv_name.setText(client.getName() == null ? "未填写" : client.getName());
        tv_remarkName.setText(client.getRemarkName() == null ? "无备注" : client.getRemarkName());
        tv_cellNum.setText("联系电话：" + client.getMobile());
        // A null or empty email both show the placeholder.
        tv_email.setText("邮箱：" + (client.getEmail() == null || client.getEmail().length() <= 0 ? "未填写" : client.getEmail()));

    }


    @Override
    protected OrderContract.OrderPresenterInterface createPresenter() {
        return new OrderPresenter();
    }

    /**
     * Backing list shared with the adapter; every change to it is followed by
     * notifyDataSetChanged.
     */
    ArrayList<Order> objects;
    OrderItemAdapter mOrderDetailAdapter;
    @BindView(R.id.swipe_refresh_order_list)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv_order)
    EndlessRecyclerView orderDetailRecyclerView;

    Context mContext;

    /**
     * Page being requested. It starts at 1, is raised by load-more and is reset to 1 by
     * reloadFirstPage. showOrders checks it to tell the first page from later ones.
     */
    private Integer pageNumber = 1;
    /**
     * One query reused for every request. Only pageNumber is rewritten, because addProperty
     * replaces an existing member; pageSize and customerId keep the values set in initView.
     */
    private JsonObject queryObject;
    /**
     * Page size sent to the server; a page shorter than this is taken as the last one.
     */
    private final static Integer COUNT_PER_PAGE = 10;

    /**
     * initOrderItemAdapter runs before the first request so that objects and the adapter exist
     * when showOrders is called back.
     */
    void initView() {
        mContext = this;
        initOrderItemAdapter();
        queryObject = new JsonObject();
        queryObject.addProperty("pageNumber", pageNumber);
        queryObject.addProperty("pageSize", COUNT_PER_PAGE);
        queryObject.addProperty("customerId", client.getCustomerId());
        mPresenter.getOrderList(queryObject);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadFirstPage();
            }
        });
    }

    /**
     * Empties the list and re-enables load-more before asking for page 1. This way the new page is
     * appended to an empty list, and an end-of-list state left by an earlier short page is lifted.
     */
    private void reloadFirstPage() {
        objects.clear();
        orderDetailRecyclerView.setLoadMore(true);
        mOrderDetailAdapter.notifyDataSetChanged();
        pageNumber = 1;
        ClientDetailActivity.this.queryObject.addProperty("pageNumber", pageNumber);
        mPresenter.getOrderList(ClientDetailActivity.this.queryObject);
    }

    private void initOrderItemAdapter() {
        objects = new ArrayList<>();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        orderDetailRecyclerView.setLayoutManager(mLayoutManager);
        orderDetailRecyclerView.setHasFixedSize(true);
        // The adapter shows objects directly, so the list must not be replaced, only cleared or
        // appended to.
        mOrderDetailAdapter = new OrderItemAdapter(objects,
                new OrderItemAdapter.OnOrderItemClickListener() {
                    @Override
                    public void onCancelClick(final Order order) {
                        // Cancelling asks for confirmation first. Only the positive button calls
                        // the presenter, and success comes back through onCancelOrder.
                        ConfirmDialogHelper.createDialog(mContext, getString(R.string.confirm_cancel),
                                null, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int which) {
                                        if (order != null) {
                                            getmPresenter().cancelOrder(order);
                                        }
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int which) {
                                        dialogInterface.dismiss();
                                    }
                                });
                    }

                    @Override
                    public void onPayClick(Order order) {
                        Intent intent = new Intent(ClientDetailActivity.this, PaymentActivity.class);
                        intent.putExtra("order", order);
                        startActivity(intent);
                    }

                    @Override
                    public void onSalesManPhoneClick(Order order) {
                        // A null salesman phone becomes an empty string, so the dialer opens with
                        // no number.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", order.getSalesManPhone
                                () == null ? "" : order.getSalesManPhone(), null));
                        startActivity(intent);
                    }

                    @Override
                    public void onContactClick(Order order) {
                        // Same null handling as the salesman phone: an empty number rather than a
                        // failure.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", order.getContactPhone
                                () == null ? "" : order.getContactPhone(), null));
                        startActivity(intent);
                    }

                    @Override
                    public void onOrderClick(Order order) {
                        // product type "1" is a route, "2" is tickets
                        if (order.getProductTpe().equals("1")) {
                            order.setOrderType(Order.OrderType.ROUTE);
                        } else if (order.getProductTpe().equals("2")) {
                            order.setOrderType(Order.OrderType.TICKETS);
                        }
                        // Only product types "1" and "2" set the order type above; any other value
                        // leaves it as it was.
                        Intent i = new Intent(ClientDetailActivity.this, OrderDetailActivity.class);
                        i.putExtra("order", order);
                        startActivity(i);
                    }

                    @Override
                    public void onCustomerServiceClick(Order order) {
                    }
                }, PreferManager.getInstance().getDefaultUserBean().getUserType(), true);
        orderDetailRecyclerView.setAdapter(mOrderDetailAdapter);
        orderDetailRecyclerView.setOnLoadMoreListener(new EndlessRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Pre-increment: after page 1, the first load-more requests page 2 with the same
                // query.
                queryObject.addProperty("pageNumber", ++pageNumber);
                getmPresenter().getOrderList(queryObject);
            }
        });
    }

    /**
     * Empty: this screen has no use for single-order, notice, save or calendar callbacks.
     */
    @Override
    public void showOrderItem(Calendar calendar, DateItem item, Order.OrderType type) {

    }

    @Override
    public void showOrder(Order order) {

    }

    /**
     * Appends each returned page to objects. Example with COUNT_PER_PAGE 10: page 1 with 10 orders
     * keeps load-more on. A page 2 with 4 orders is appended, and then 4 < 10 hides the footer and
     * stops load-more. An empty list shows the no-more-results toast. A null list is treated as
     * the end.
     */
    @Override
    public void showOrders(final List<Order> orderList) {
        // Any result, including an empty or null one, ends the pull-to-refresh spinner.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (orderList != null) {
            objects.addAll(orderList);
            // An empty page 1 clears anything still shown. An empty later page keeps the earlier
            // pages and only shows the toast.
            if (orderList.size() == 0) {
                if (pageNumber == 1) {
                    objects.clear();
                    mOrderDetailAdapter.notifyDataSetChanged();
                }
                Toast.makeText(mContext, "没有更多结果了", Toast.LENGTH_SHORT).show();
            }
            // Reset for every non-null result, the empty one included, before deciding whether
            // more pages exist.
            orderDetailRecyclerView.setLoading(false);
            mOrderDetailAdapter.notifyDataSetChanged();
            if (orderList.size() < COUNT_PER_PAGE) {
                mOrderDetailAdapter.setHasFooter(false);
                orderDetailRecyclerView.setLoadMore(false);
            }
        } else {
            // A null result on page 1 clears the list. On later pages the list already shown is
            // kept, and only paging is ended.
            if (pageNumber == 1) {
                objects.clear();
                mOrderDetailAdapter.notifyDataSetChanged();
                Toast.makeText(mContext, "没有更多结果了", Toast.LENGTH_SHORT).show();
            }
            orderDetailRecyclerView.setLoading(false);
            mOrderDetailAdapter.setHasFooter(false);
            orderDetailRecyclerView.setLoadMore(false);
        }
    }

    @Override
    public void stopLoadingView() {
        super.stopLoadingView();
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_EDIT_USER_REMARK_NAME && resultCode == RESULT_OK) {
            String newName = data.getStringExtra("new_remark_name");
            client.setRemarkName(newName);
            initClientData(client);
            Intent resultData = new Intent();
            resultData.putExtra(EXTRA_RESULT_EDITED_CLIENT_ID, client.getCustomerId())
                    .putExtra(EXTRA_RESULT_EDITED_CLIENT_REMARK_NAME, newName);
            setResult(RESULT_CLIENT_EDITED, resultData);
        }
    }

    @Override
    public void noticeReceived(Notice notice) {

    }

    @Override
    public void onCancelOrder(Order order) {
        showErrorMessage("订单取消成功");
        reloadFirstPage();
    }

    @Override
    public void onSaveOrder(Order order) {

    }

    @Override
    public void fillCalendar(ArrayMap<String, DateItem> timeMap, Order.OrderType orderType) {

    }
}
