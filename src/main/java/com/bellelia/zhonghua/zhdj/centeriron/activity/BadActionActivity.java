/*
 * Shows a paged list of bad-action records fetched ten at a time through WASU_UserApi.badAction,
 * with the screen title taken from an extra. Pull-to-refresh reloads page 1, and load-more fetches
 * the next page and appends it. pageNumber is the state shared between the refresh listeners and
 * the result callback. The listeners set it before calling getData, and the callback reads it to
 * choose between replacing and appending, rolling it back when a load-more fails.
 */
package com.bellelia.zhonghua.zhdj.centeriron.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.centeriron.adapter.Iron_FourCloumnAdapter;
import com.bellelia.zhonghua.zhdj.centeriron.bean.BadActionDetailListBody;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_UserApi;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_Data;

public class BadActionActivity extends BaseActivity implements View.OnClickListener, Iron_FourCloumnAdapter.OnItemClickListener {
    private RecyclerView rlv;
    private Iron_FourCloumnAdapter fourCloumnAdapter;
    /**
     * Page currently requested. It starts at 0, but the autoRefresh in onCreate sets it to 1
     * before the first request.
     */
    private int pageNumber = 0;
    private RefreshLayout refreshLayout;

    public static void open(Context context, String badActionChannelId, String title) {
        Intent intent = new Intent(context, BadActionActivity.class);
        intent.putExtra("badActionChannelId", badActionChannelId);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_badaction_list);

        ((TextView) findViewById(R.id.tv_common_title)).setText(getIntent().getStringExtra("title"));
        ((ImageView) findViewById(R.id.iv_common_left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rlv = findViewById(R.id.rlv_wasu_news);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        fourCloumnAdapter = new Iron_FourCloumnAdapter(this);
        fourCloumnAdapter.setOnItemClickListener(this);
        rlv.setAdapter(fourCloumnAdapter);
        rlv.setLayoutManager(linearLayoutManager);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts at page 1, which tells the callback to replace rows
                // instead of appending them.
                pageNumber = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Incremented before the request so getData asks for the next page; the error
                // callback rolls it back.
                ++pageNumber;
                getData();
            }
        });
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Triggers onRefresh, which performs the first load.
        refreshLayout.autoRefresh();
    }

    public void getData() {
        // Requests pages of 10 rows. The callback reads pageNumber when the reply arrives, and
        // each branch ends the matching refresh or load-more animation with a success flag.
        WASU_UserApi.badAction(pageNumber, 10)
                .subscribe(new APIUtils.Result<WASU_Data<BadActionDetailListBody>>() {
                    @Override
                    public void success(WASU_Data<BadActionDetailListBody> data) {
                        if(pageNumber == 1) {
                            fourCloumnAdapter.setData(data.getRows());
                            refreshLayout.finishRefresh(true);
                        }else{
                            fourCloumnAdapter.addData(data.getRows());
                            refreshLayout.finishLoadmore(true);
                        }
                    }

                    @Override
                    public void error(String message) {
                        showErrorMessage(message);
                        // Undoing the increment on a failed load-more makes the next attempt ask
                        // for the same page. With pages 1 and 2 shown, a failed request for page 3
                        // returns pageNumber to 2, and the next load-more asks for page 3 again. A
                        // failed refresh leaves the adapter and its existing rows as they were.
                        if(pageNumber == 1) {
                            refreshLayout.finishRefresh(false);
                        }else{
                            --pageNumber;
                            refreshLayout.finishLoadmore(false);
                        }
                    }
                });
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void OnColumnItemClick(int pos) {

    }
}
