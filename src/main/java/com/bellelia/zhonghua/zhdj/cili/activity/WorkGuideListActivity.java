/*
 * Shows a paged, pull-to-refresh list of work-guide entries and opens a detail screen for the row
 * the user taps. initView connects the refresh layout, adapter and list, then calls autoRefresh.
 * The refresh callback sets pageNumber to 1 and calls getData. getData asks for page pageNumber of
 * size pageSize; on success it replaces the adapter data for page 1 and appends for later pages,
 * while load-more increments pageNumber first. pageNumber is the state shared by both listeners
 * and both result callbacks.
 */
package com.bellelia.zhonghua.zhdj.cili.activity;

import android.content.Context;
import android.content.Intent;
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
import com.bellelia.zhonghua.zhdj.cili.adapter.WorkGuideAdapter;
import com.bellelia.zhonghua.zhdj.cili.bean.WorkGuideBody;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_UserApi;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_Data;

public class WorkGuideListActivity extends BaseActivity {
    private RecyclerView recycleView;
    private WorkGuideAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Page last requested. It starts at 0, but the first load comes through onRefresh, which sets
     * it to 1, so requests begin at page 1.
     */
    private int pageNumber = 0;
    private int pageSize = 10;

    /**
     * Starts this screen from any context and passes no extras.
     */
    public static void open(Context context) {
        Intent intent = new Intent(context, WorkGuideListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cili_activity_smallwish);
        initView();
    }

    public void initView() {
        ((TextView) findViewById(R.id.tv_common_title)).setText("办事指南");
        findViewById(R.id.iv_common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recycleView = findViewById(R.id.rlv);
        refreshLayout = findViewById(R.id.refreshLayout);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts at page 1, and success treats page 1 as a full
                // replacement of the list.
                pageNumber = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page number advances before the request, and error rolls it back so a failed
                // page is requested again. Example: pages 1 and 2 are loaded, load-more asks for 3
                // and it fails, pageNumber returns to 2, and the next load-more asks for 3 again.
                pageNumber++;
                getData();
            }
        });
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));

        adapter = new WorkGuideAdapter(this);
        adapter.setClickListener(new WorkGuideAdapter.WorkGuideAdapterClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Passes the id and title of the tapped row, read from the adapter's current data
                // at that position.
                WorkGuideDetailActivity.open(WorkGuideListActivity.this,
                        adapter.getmData().get(position).getId(),
                        adapter.getmData().get(position).getTitle());
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(layoutManager);
        recycleView.setAdapter(adapter);
        // Fires the refresh listener above, so the first page loads as soon as the screen opens.
        refreshLayout.autoRefresh();
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        // No presenter is created; this screen loads its data itself through getData.
        return null;
    }

    public void getData() {
        WASU_UserApi.conductguideList(pageNumber, pageSize)
                .subscribe(new APIUtils.Result<WASU_Data<WorkGuideBody>>() {
                    @Override
                    public void error(String msg) {
                        showErrorMessage(msg);
                        // Page 1 means the request came from a refresh, so the refresh indicator
                        // is closed. Any other page came from load-more, so the footer is closed
                        // instead.
                        if (pageNumber == 1)
                            refreshLayout.finishRefresh(false);
                        else {
                            pageNumber--;
                            refreshLayout.finishLoadmore(false);
                        }
                    }

                    @Override
                    public void success(WASU_Data<WorkGuideBody> data) {
                        // Page 1 replaces the rows shown, and later pages are appended after them.
                        if (pageNumber == 1) {
                            adapter.setmData(data.getRows());
                            refreshLayout.finishRefresh(true);
                        } else {
                            adapter.addData(data.getRows());
                            refreshLayout.finishLoadmore(true);
                        }
                    }
                });
    }
}
