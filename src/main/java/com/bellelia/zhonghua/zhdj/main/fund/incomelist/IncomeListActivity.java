/*
 * Shows a paged list of fund income entries, with pull-to-refresh and load-more. The activity owns
 * the views and forwards user actions to an IncomeListPresenter through the contract. The
 * presenter answers with dataReceived or loadFailed, and isClear tells whether the result replaces
 * the list (a refresh) or extends it (the next page). The first load is a posted refresh that runs
 * once onCreate has finished.
 */
package com.bellelia.zhonghua.zhdj.main.fund.incomelist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.model.FundIncomeItem;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.view.widgets.LoadDataListView;

import java.util.List;

public final class IncomeListActivity extends BaseActivity<IncomeListContract.Presenter>
        implements IncomeListContract.View, View.OnClickListener {

    private SwipeRefreshLayout srl;
    private LoadDataListView listView;
    private IncomeListAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, IncomeListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_list);

        ((TextView) findViewById(R.id.tv_common_title)).setText("收益明细");
        // Only the left header icon reacts to taps; the right icon is hidden because this screen
        // offers no extra action.
        findViewById(R.id.iv_common_left).setOnClickListener(this);
        findViewById(R.id.iv_common_right).setVisibility(View.GONE);

        srl = (SwipeRefreshLayout) findViewById(R.id.srl_income_list);
        listView = (LoadDataListView) findViewById(R.id.lv_income_list);
        adapter = new IncomeListAdapter(this);
        listView.setAdapter(adapter);
        listView.setSwipeRefreshLayout(srl);
        // Reaching the end of the list asks for the next page; the presenter drops this request
        // while any other request is still pending.
        listView.setLoadMoreListener(new LoadDataListView.LoadMoreListener() {
            @Override
            public void loadMore() {
                mPresenter.requestIncomeList(false);
            }
        });
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        // Posting defers the initial refresh until after onCreate has returned, instead of running
        // it while the layout is still being set up.
        srl.post(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
    }

    @Override
    protected IncomeListContract.Presenter createPresenter() {
        return new IncomeListPresenter();
    }

    /**
     * Shows the spinner and restarts from page one; both pull-to-refresh and the first load go
     * through here.
     */
    @Override
    public void refresh() {
        srl.setRefreshing(true);
        mPresenter.requestIncomeList(true);
    }

    @Override
    public void dataReceived(List<FundIncomeItem> list, boolean isClear) {
        adapter.setData(list, isClear);
        // Passes true for a null list or a page shorter than the presenter's page size of 10. For
        // example, 7 items gives true and exactly 10 gives false.
        listView.loadMoreSuccess(list == null || list.size() < 10);
        srl.setRefreshing(false);

        // The empty view appears only when a refresh returns nothing; an empty later page leaves
        // the rows already shown in place.
        if (isClear) {
            if (list == null || list.size() == 0) {
                showEmptyView(R.drawable.jy_icon_top, "暂无数据");
            }
        }
    }

    @Override
    public void loadFailed(boolean isClear, String errorDes) {
        // Only a failed next-page request resets the list footer; a failed refresh just shows the
        // message and stops the spinner.
        if (!isClear) {
            listView.loadMoreFailed();
        }
        showErrorMessage(errorDes);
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
