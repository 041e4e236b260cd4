/*
 * Shows a paged list of fund withdrawal records, with pull-to-refresh and load-more at the end of
 * the list. A pull, or the refresh posted from onCreate, calls requestWithdrawalList(true), which
 * restarts at page one. Reaching the end of the list calls requestWithdrawalList(false) for the
 * next page. The presenter answers through dataReceived or loadFailed, which update the adapter,
 * the list's load-more state and the refresh spinner.
 */
package com.bellelia.zhonghua.zhdj.main.fund.withdrawallist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.model.FundWithdrawalItem;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.view.widgets.LoadDataListView;

import java.util.List;

public final class WithdrawalListActivity extends BaseActivity<WithdrawalListContract.Presenter>
        implements WithdrawalListContract.View, View.OnClickListener{

    private SwipeRefreshLayout srl;
    private LoadDataListView listView;
    private WithdrawalListAdapter adapter;

    /**
     * Starts the screen from any context with an empty intent, since the screen needs no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, WithdrawalListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal_list);
        TextView tv = (TextView) findViewById(R.id.tv_common_title);
        tv.setText("提现明细");
        findViewById(R.id.iv_common_left).setOnClickListener(this);
        findViewById(R.id.iv_common_right)
                .setVisibility(View.GONE);

        srl = (SwipeRefreshLayout) findViewById(R.id.srl_withdrawal_list);
        listView = (LoadDataListView) findViewById(R.id.lv_withdrawal_list);
        adapter = new WithdrawalListAdapter(this);
        listView.setAdapter(adapter);
        listView.setSwipeRefreshLayout(srl);
        listView.setLoadMoreListener(new LoadDataListView.LoadMoreListener() {
            @Override
            public void loadMore() {
                // Passing false appends the next page; the presenter drops this call while another
                // request is still running.
                mPresenter.requestWithdrawalList(false);
            }
        });
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // Queued with post so the first load runs after onCreate has returned and the layout is
        // attached, which lets the spinner set in refresh() show.
        srl.post(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
    }

    @Override
    protected WithdrawalListContract.Presenter createPresenter() {
        return new WithdrawalListPresenter();
    }

    @Override
    public void refresh() {
        // The spinner is set by hand because a refresh started from code, rather than by a pull,
        // does not turn it on.
        srl.setRefreshing(true);
        mPresenter.requestWithdrawalList(true);
    }

    @Override
    public void dataReceived(List<FundWithdrawalItem> data, boolean isClear) {
        adapter.setData(data, isClear);
        // Passes true when the page came back short of the presenter's page size of 10 (null, or
        // for example 7 items) and false for a full page of 10.
        listView.loadMoreSuccess(data == null || data.size() < 10);
        srl.setRefreshing(false);
        // The empty view is shown only when a reload from page one returns nothing; an empty later
        // page leaves the rows already shown.
        if (isClear && (data == null || data.size() == 0)) {
            showEmptyView(R.drawable.jy_icon_top, "暂无数据");
        }
    }

    @Override
    public void loadFailed(boolean isClear, String message) {
        // Only a failed load-more resets the list footer; a failed reload keeps the old rows and
        // just shows the message.
        if (!isClear) {
            listView.loadMoreFailed();
        }
        showErrorMessage(message);
        srl.setRefreshing(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_left:
                onBackPressed();
                break;
        }
    }
}
