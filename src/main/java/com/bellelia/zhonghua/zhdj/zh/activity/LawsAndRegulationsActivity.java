/*
 * Shows a pull-to-refresh, pageable list fetched from the news list endpoint with channel "3", and
 * opens a detail screen when an item is tapped. onCreate inflates the shared list layout and calls
 * initView. initView wires the title, back button, refresh listeners and adapter, then calls
 * autoRefresh so the first fetch starts at once. Both refresh listeners change pageNumber before
 * calling getData, and the reply callback reads that same field to choose between replacing and
 * appending rows, so pageNumber is the state that ties each request to its reply.
 */
package com.bellelia.zhonghua.zhdj.zh.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.zh.LawsAndRegulationsAdapter;
import com.bellelia.zhonghua.zhdj.zh.bean.CenterSpiritBody;
import com.bellelia.zhonghua.zhdj.zh.bean.NewsInfo;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_PageApi;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_Data;
import com.bellelia.zhonghua.zhdj.utils.Util;

/**
 * 法规制度
 */

public class LawsAndRegulationsActivity extends BaseActivity {
    private RecyclerView recycleView;
    private LawsAndRegulationsAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Starts at 0, but the automatic refresh sets it to 1 before the first request, so 0 is not
     * sent through this flow.
     */
    private int pageNumber = 0;
    /**
     * Sent with every request, so page 2 asks for the rows after the first 100.
     */
    private int pageSize = 100;

    public static void open(Context context) {
        Intent intent = new Intent(context, LawsAndRegulationsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        // No presenter is used; this screen calls the API directly from getData.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cili_activity_smallwish);
        initView();
    }

    public void initView() {
        TextView title = findViewById(R.id.tv_common_title);
        title.setText("党纪法规");
        findViewById(R.id.iv_common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.parentLayout).setBackgroundColor(Color.parseColor("#E6E6E6"));

        recycleView = findViewById(R.id.rlv);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts at page 1, which makes the reply replace the adapter's
                // rows instead of appending to them.
                pageNumber = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load-more advances the page before fetching, for example from 1 to 2, so the
                // reply is appended.
                pageNumber++;
                getData();
            }
        });
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        adapter = new LawsAndRegulationsAdapter(this);
        adapter.setClickListener(new LawsAndRegulationsAdapter.MailListAdapterClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the adapter's current data list at click time; the "laws"
                // string and the row's id are what the detail screen receives.
                ProganAndEducationDetailActivity.open(LawsAndRegulationsActivity.this,"laws",adapter.getmData().get(position).getId());
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.setAdapter(adapter);
        // Must run after the listeners and adapter are set, since it triggers onRefresh, which
        // calls getData and writes into adapter.
        refreshLayout.autoRefresh();
    }
    public void getData() {
        WASU_PageApi.newsInfoList("3", pageNumber, pageSize)
                .subscribe(new APIUtils.Result<WASU_Data<NewsInfo>>() {
                    @Override
                    public void error(String e) {
                        showErrorMessage(e);
                        // The counter is replaced with whatever endFailedLoad returns for this
                        // layout and page, so the next load-more continues from that value.
                        pageNumber = Util.endFailedLoad(refreshLayout, pageNumber);
                    }

                    @Override
                    public void success(WASU_Data<NewsInfo> body) {
                        // pageNumber is read when the reply arrives, so the branch follows the
                        // most recent refresh or load-more call.
                        if (pageNumber == 1) {
                            // Rows are converted to CenterSpiritBody items before they reach the
                            // adapter.
                            adapter.setmData(CenterSpiritBody.createFromNewsInfo(body.getRows()));
                            refreshLayout.finishRefresh(true);
                        } else {
                            adapter.addData(CenterSpiritBody.createFromNewsInfo(body.getRows()));
                            refreshLayout.finishLoadmore(true);
                        }
                    }
                });
    }

}
