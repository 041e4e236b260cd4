/*
 * Lists task rows in a pull-to-refresh list that pages through the server's task query ten rows at
 * a time. onCreate sets up a hidden horizontal title strip, the vertical task list and the refresh
 * layout, then calls autoRefresh, whose listener sets pageNumber to 1 and calls getData. A
 * pull-down restarts at page 1 and replaces the list; a load-more increments pageNumber and
 * appends to it. pageNumber is shared between the listeners and getData's asynchronous callbacks,
 * which is why getData copies it before sending the request.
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
import com.bellelia.zhonghua.zhdj.centeriron.adapter.Iron_ScrollTitleAdapter;
import com.bellelia.zhonghua.zhdj.centeriron.adapter.SealAdapter;
import com.bellelia.zhonghua.zhdj.centeriron.adapter.TaseAdapter;
import com.bellelia.zhonghua.zhdj.centeriron.bean.Iron_ShowNameBaseBean;
import com.bellelia.zhonghua.zhdj.centeriron.bean.TaskBean;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_UserApi;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_Data;

import java.util.ArrayList;
import java.util.List;

public class TaskManagerActivty extends BaseActivity implements View.OnClickListener, Iron_ScrollTitleAdapter.OnTitleItemClickListener {

    private RecyclerView recyclerView, activityChannel;
    private RefreshLayout refreshLayout;
    private Iron_ScrollTitleAdapter scrollTitleAdapter;
    private TaseAdapter taskAdapter;
    /**
     * Starts at 0 but is never requested at that value: the first load goes through onRefresh,
     * which sets it to 1 before getData runs.
     */
    private int pageNumber = 0;
    private int nowType = 1;//1中层干部管理 2后备干部


    public static void open(Context context) {
        Intent intent = new Intent(context, TaskManagerActivty.class);
        context.startActivity(intent);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wasu_fragment_activity);
        ((TextView) findViewById(R.id.tv_common_title)).setText("任务中心");
        ((ImageView) findViewById(R.id.iv_common_left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        activityChannel = (RecyclerView) findViewById(R.id.activityChannel);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        activityChannel.setLayoutManager(linearLayoutManager);

        scrollTitleAdapter = new Iron_ScrollTitleAdapter(this);
        scrollTitleAdapter.setFillCount(2);
        List<Iron_ShowNameBaseBean> baseBeanList = new ArrayList<>();
        baseBeanList.add(new Iron_ShowNameBaseBean("中层干部管理"));
        baseBeanList.add(new Iron_ShowNameBaseBean("后备干部"));
        scrollTitleAdapter.setData(baseBeanList);
        scrollTitleAdapter.setOnItemClickListener(this);
        activityChannel.setAdapter(scrollTitleAdapter);
        // The strip is populated and given its click listener but left hidden, so OnTitleItemClick
        // only fires if this view is made visible.
        activityChannel.setVisibility(View.GONE);

        recyclerView =(RecyclerView) findViewById(R.id.rlv_wasu_news);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager1);
        taskAdapter = new TaseAdapter(this);
        taskAdapter.setSealAdapterItemClickListener(new SealAdapter.OnSealAdapterItemClickListener() {
            @Override
            public void onSealItemClick(View v, int position) {

            }
        });
        recyclerView.setAdapter(taskAdapter);

        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // finishRefresh(2000) schedules the header to close after two seconds even if the
                // request never answers; a successful page-1 response closes it earlier through
                // finishRefresh(true).
                refreshlayout.finishRefresh(2000);
                pageNumber = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore(2000);
                // Incremented before the request so that getData reads the new page; if that
                // request fails, getData's error callback steps it back.
                pageNumber++;
                getData();
            }
        });
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // autoRefresh triggers the OnRefreshListener above, so the initial load follows the same
        // page-1 path as a manual pull-down.
        refreshLayout.autoRefresh();
    }

    /**
     * Requests 10 rows per page. Page 1 replaces the adapter contents and any later page appends
     * to them. On error a message is shown and pageNumber is rolled back, so the next
     * load-more asks for the failed page again.
     */
    public void getData() {
        // Captured so that both callbacks know which page they answer, even if pageNumber has
        // moved on by the time the response arrives.
        final int page = pageNumber;
        WASU_UserApi.queryTask(page, 10, "").subscribe(new APIUtils.Result<WASU_Data<TaskBean>>() {
            @Override
            public void success(WASU_Data<TaskBean> data) {
                if (page == 1) {
                    taskAdapter.setData(data.getRows());
                    refreshLayout.finishRefresh(true);
                } else {
                    taskAdapter.addData(data.getRows());
                    refreshLayout.finishLoadmore(true);
                }
            }

            @Override
            public void error(String message) {
                // Rolls back only when no newer refresh or load-more has changed pageNumber in the
                // meantime. For example, if page 3 fails while pageNumber is still 3, it becomes
                // 2; if a pull-down has reset it to 1, it is left alone. A failed page 1 is never
                // rolled back.
                if (page > 1 && pageNumber == page) {
                    pageNumber = page - 1;
                }
                showErrorMessage(message);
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

    /**
     * Picks nowType by comparing the tapped label with the first title, so any other label maps to
     * 2, then reloads from page 1 through autoRefresh.
     */
    @Override
    public void OnTitleItemClick(int position) {
        if(scrollTitleAdapter.getItem(position).getShowName().equals("中层干部管理")){
            nowType=1;
        }else {
            nowType=2;
        }
        refreshLayout.autoRefresh();
    }
}
