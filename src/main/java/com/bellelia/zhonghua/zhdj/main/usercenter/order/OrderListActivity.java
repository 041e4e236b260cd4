/*
 * Shows the user's orders and turns screen input into calls on an OrderListContract.Presenter: the
 * search box, swipe-to-refresh, load-more, the self-order switch, the status tabs and the filter
 * screen each either change a filter or request data. The presenter answers through the View
 * callbacks, which fill the OrderListAdapter, stop the loading indicators and push filter state
 * back into the switch, tabs and search box. Row taps reach this activity through
 * OrderItemClickListener and open payment, order detail, a document viewer or the dialer. When a
 * screen started for a result returns, onActivityResult applies the filter result or reloads the
 * list.
 */
package com.bellelia.zhonghua.zhdj.main.usercenter.order;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.SwitchCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.PreferManager;
import com.bellelia.zhonghua.zhdj.model.Order;
import com.bellelia.zhonghua.zhdj.model.User;
import com.bellelia.zhonghua.zhdj.utils.ConfirmDialogHelper;
import com.bellelia.zhonghua.zhdj.utils.KeyBoardUtils;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.view.activity.OrderDetailActivity;
import com.bellelia.zhonghua.zhdj.view.activity.OrderFilterActivity;
import com.bellelia.zhonghua.zhdj.view.activity.PaymentActivity;
import com.bellelia.zhonghua.zhdj.view.widgets.LoadDataListView;

import java.util.HashMap;
import java.util.List;

public final class OrderListActivity extends BaseActivity<OrderListContract.Presenter> implements OrderListContract.View, OrderListAdapter.OrderItemClickListener {

    /**
     * Request codes let onActivityResult tell the returning screens apart; codes 2 to 4 all lead
     * to the same first-page reload.
     */
    private static final int REQUEST_FILTER_ORDER = 1;
    private static final int REQUEST_PAY_ORDER = 2;
    private static final int REQUEST_CUSTOMER_SERVICE = 3;
    private static final int REQUEST_SHOW_ORDER_DETAIL = 4;

    public static void start(Context context) {
        Intent starter = new Intent(context, OrderListActivity.class);
        context.startActivity(starter);
    }

    LoadDataListView listView;
    SwipeRefreshLayout srl;
    EditText etSearch;
    SwitchCompat swOnlySelfOrder;
    TabLayout tlCompStatus;

    private OrderListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_order_list);

        ((TextView) findViewById(R.id.tv_common_right_text)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderListActivity.this, OrderFilterActivity.class);
                startActivityForResult(intent, REQUEST_FILTER_ORDER);

            }
        });

        ((ImageView) findViewById(R.id.iv_common_left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        etSearch = (EditText) findViewById(R.id.et_search);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed. Any other action returns false so
                // the default handling still runs. The keyboard is hidden and focus cleared once
                // the keyword is handed to the presenter.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyBoardUtils.hideKeyboard(OrderListActivity.this);
                    getmPresenter().updateFilterSearchKeyword(etSearch.getText().toString());
                    etSearch.clearFocus();
                    return true;
                }
                return false;
            }
        });

        srl = (SwipeRefreshLayout) findViewById(R.id.srl_order_list);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe reloads from the first page (true), unlike load-more which passes false
                // to append.
                getmPresenter().requestOrderData(true, false);
            }
        });

        // The user type is read once here and fixed in the adapter, which decides per row which
        // contacts, fees and buttons appear.
        User.UserType userType = PreferManager.getInstance(this).getUserType();
        adapter = new OrderListAdapter(this, userType, this);
        listView = (LoadDataListView) findViewById(R.id.lv_order_list);
        listView.setAdapter(adapter);
        // The list is tied to the same SwipeRefreshLayout, and reaching its end asks the presenter
        // for the next page.
        listView.setSwipeRefreshLayout(srl);
        listView.setLoadMoreListener(new LoadDataListView.LoadMoreListener() {
            @Override
            public void loadMore() {
                getmPresenter().requestOrderData(false, false);
            }
        });

        ((ViewGroup) findViewById(R.id.activity_order_list_area_show_only_self_order))
                .setVisibility(PreferManager.getInstance(this).getUserType() != User.UserType.C ? View.VISIBLE : View.GONE);
        // The area holding this switch, set just above, is visible for every user type except C.
        // Toggling only updates the presenter's filter.
        swOnlySelfOrder = (SwitchCompat) findViewById(R.id.activity_order_list_sw_show_only_self_order);
        swOnlySelfOrder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                getmPresenter().updateFilterOnlySelfOrder(isChecked);
            }
        });

        tlCompStatus = (TabLayout) findViewById(R.id.activity_order_list_tl_comp_status);
        tlCompStatus.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab index is used directly as the status code, so the tab order in the
                // layout must match the presenter's numbering; updateCompStatusTabLayout maps back
                // the same way.
                int compStatus = tab.getPosition();
                getmPresenter().updateFilterCompStatus(compStatus);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        findViewById(R.id.activity_order_list_fab_customer_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the default user has no consult chat id, an error is shown and nothing else
                // happens.
                String consultChatId = PreferManager.getInstance(OrderListActivity.this).getDefaultUserBean().getConsultChatId();
                if (consultChatId == null) {
                    showErrorMessage("找不到咨询目标……");
                    return;
                }
            }
        });

        // Posted to the view's queue so the first load runs after onCreate returns and the views
        // are attached.
        srl.post(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
    }

    @Override
    public void refresh() {
        // Initial load: first page like a swipe refresh, but with true as the second argument.
        getmPresenter().requestOrderData(true, true);
    }

    @Override
    protected OrderListContract.Presenter createPresenter() {
        return new OrderListPresenter();
    }

    @Override
    public void orderDataReceived(List<Order> list, boolean isRefresh) {
        adapter.setData(list, isRefresh);
        // Passes true when the list is null or its size is not 10. For example, 7 items give true
        // and 10 give false, so only a full page of 10 keeps load-more going.
        listView.loadMoreSuccess(list == null || list.size() != 10);
        srl.setRefreshing(false);
    }

    @Override
    public void loadFailed(boolean isLoadMore, String errorMessage) {
        // Only a failed load-more resets the list footer; a failed refresh just shows the message
        // and stops the spinner.
        if (isLoadMore) {
            listView.loadMoreFailed();
        }
        showErrorMessage(errorMessage);
        srl.setRefreshing(false);
    }

    @Override
    public void updateSelfOrderSwitch(boolean onlySelfOrder) {
        // setChecked fires the change listener, which calls updateFilterOnlySelfOrder again.
        // Comparing first means that pushing the value already shown causes no repeat filter
        // update.
        if (swOnlySelfOrder.isChecked() != onlySelfOrder) {
            swOnlySelfOrder.setChecked(onlySelfOrder);
        }
    }

    @Override
    public void updateCompStatusTabLayout(int compStatus) {
        // getTabAt returns null for an index with no tab, so an unknown status is ignored.
        // select() fires onTabSelected, so an already selected tab is left alone to avoid a repeat
        // filter update.
        TabLayout.Tab tab = tlCompStatus.getTabAt(compStatus);
        if (tab != null && !tab.isSelected()) {
            tab.select();
        }
    }

    @Override
    public void updateSearchKeywordContent(String searchKeyword) {
        // setText does not raise an editor action, so filling the box here starts no new search.
        etSearch.setText(searchKeyword);
    }

    @Override
    public void cancelOrderSuccess() {
        // The success text goes through the same message helper as errors, and the list reloads
        // from the first page to show the new state.
        showErrorMessage("订单取消成功");
        getmPresenter().requestOrderData(true, false);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_FILTER_ORDER:
                if (resultCode == RESULT_OK) {
                    // Only RESULT_OK applies the filter screen's "queryObject" map; backing out
                    // leaves the current filters unchanged.
                    HashMap<String, String> queryObject = (HashMap<String, String>) data.getSerializableExtra("queryObject");
                    getmPresenter().updateFilterFromFilterActivity(queryObject);
                }
                break;
            case REQUEST_PAY_ORDER:
            // Payment, customer service and detail screens reload the list whatever their result
            // code is, because the order may have changed there.
            case REQUEST_CUSTOMER_SERVICE:
            case REQUEST_SHOW_ORDER_DETAIL:
                getmPresenter().requestOrderData(true, false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPayBtnClick(Order order) {
        Intent intent = new Intent(this, PaymentActivity.class);
        intent.putExtra("order", order);
        startActivityForResult(intent, REQUEST_PAY_ORDER);
    }

    @Override
    public void onCancelBtnClick(final Order order) {
        // An order in the awaiting-payment state (待付款) gets a plain confirmation; any other state
        // also warns of fees and cancellation losses.
        String msg = "待付款".equals(order.getOrderStateName()) ? "您确定取消订单吗？" : "您确定取消订单吗？取消将产生手续费及退订损失。";
        // Confirming hands the order to the presenter, whose success comes back through
        // cancelOrderSuccess; the other button only dismisses the dialog.
        ConfirmDialogHelper.createDialog(this, msg, "示例应用", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getmPresenter().cancelOrder(order);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onViewFileBtnClick(Order order) {
        // The adapter shows this button only when the notice file path is non-empty, so parse gets
        // a real path.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(order.getNoticeFilePath()));
        startActivity(view);
    }

    @Override
    public void onSalesmanPhoneClick(Order order) {
        // A null number becomes an empty string, so fromParts always gets a value and the dialer
        // opens with no number filled in.
        Intent call = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", order.getSalesManPhone() == null ? "" : order.getSalesManPhone(), null));
        startActivity(call);
    }

    @Override
    public void onContactPhoneClick(Order order) {
        Intent call = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", order.getContactPhone() == null ? "" : order.getContactPhone(), null));
        startActivity(call);
    }

    @Override
    public void onSupplierPhoneClick(Order order) {
        Intent call = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", order.getSupplierMobile() == null ? "" : order.getSupplierMobile(),null));
        startActivity(call);
    }

    @Override
    public void onOrderItemClick(Order order) {
        // Product type "1" maps to ROUTE and "2" to TICKETS; any other value keeps the order's
        // current type. The type is set on the order object itself before it is put into the
        // intent.
        if ("1".equals(order.getProductTpe())) {
            order.setOrderType(Order.OrderType.ROUTE);
        } else if ("2".equals(order.getProductTpe())) {
            order.setOrderType(Order.OrderType.TICKETS);
        }
        Intent intent = new Intent(this, OrderDetailActivity.class);
        intent.putExtra("order", order);
        startActivityForResult(intent, REQUEST_SHOW_ORDER_DETAIL);
    }
}
