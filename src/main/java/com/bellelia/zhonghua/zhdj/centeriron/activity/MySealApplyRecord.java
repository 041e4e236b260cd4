/*
 * Shows the user's seal application records in a single-column list with pull-to-refresh and
 * load-more. Opening the screen triggers a refresh at once. Both gestures call getData, which
 * fetches the whole list from mySignetList and puts it into the adapter in place of the old rows.
 * pageNumber only decides which indicator the response closes. A two-title bar is built and wired
 * to OnTitleItemClick but is hidden.
 */
package com.bellelia.zhonghua.zhdj.centeriron.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.bellelia.zhonghua.zhdj.centeriron.adapter.SealApplyHistoryAdapter;
import com.bellelia.zhonghua.zhdj.centeriron.bean.Iron_ShowNameBaseBean;
import com.bellelia.zhonghua.zhdj.centeriron.bean.Seal;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_UserApi;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_Data;

import java.util.ArrayList;
import java.util.List;

public class MySealApplyRecord extends BaseActivity implements View.OnClickListener, Iron_ScrollTitleAdapter.OnTitleItemClickListener {
    private RecyclerView activityChannel;
    private Iron_ScrollTitleAdapter scrollTitleAdapter;
    private RecyclerView recyclerView;
    private SealApplyHistoryAdapter sealApplyHistoryAdapter;
    private RefreshLayout refreshLayout;
    /**
     * Set to 1 by each refresh and raised by each load-more.
     */
    private int pageNumber = 0;
    //1 为中层干部管理 2为后备干部
    private int nowType = 1;
    /**
     * Starts this screen from any context; no extras are put on the intent.
     */
    public static void open(Context context){
        context.startActivity(new Intent(context, MySealApplyRecord.class));
    }
    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() { return null;}
    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wasu_fragment_activity);
        ((TextView)findViewById(R.id.tv_common_title)).setText("印章申请记录");
        ((ImageView)findViewById(R.id.iv_common_left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Gives the view with id parent a light grey background behind the list.
        findViewById(R.id.parent).setBackgroundColor(Color.parseColor("#E6E6E6"));
        activityChannel = (RecyclerView) findViewById(R.id.activityChannel);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        activityChannel.setLayoutManager(layoutManager1);
        //设置适配器
        scrollTitleAdapter = new Iron_ScrollTitleAdapter(this);
        scrollTitleAdapter.setFillCount(2);

        List<Iron_ShowNameBaseBean> data = new ArrayList<Iron_ShowNameBaseBean>();
        data.add(new Iron_ShowNameBaseBean("中层干部管理"));
        data.add(new Iron_ShowNameBaseBean("后备干部"));

        scrollTitleAdapter.setData(data);
        scrollTitleAdapter.setOnItemClickListener(this);
        activityChannel.setAdapter(scrollTitleAdapter);
        // The title bar is created and given a listener, but set to GONE, so users cannot tap a
        // title in it.
        activityChannel.setVisibility(View.GONE);
        recyclerView = (RecyclerView)findViewById(R.id.rlv_wasu_news);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // A plain vertical list, unlike the two-column grid used for meeting records.
        recyclerView.setLayoutManager(layoutManager);
        sealApplyHistoryAdapter = new SealApplyHistoryAdapter(this);
        recyclerView.setAdapter(sealApplyHistoryAdapter);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Schedules the header to close after 2000 ms, so it does not stay open if the
                // request never answers; success() closes it sooner.
                refreshlayout.finishRefresh(2000);
                // Marks the coming response as a refresh, so success() closes the header rather
                // than the footer.
                pageNumber = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Puts the same 2000 ms limit on the load-more footer.
                refreshlayout.finishLoadmore(2000);
                // Only advances the counter. The request in getData() carries no page, so
                // pageNumber decides only which indicator success() closes.
                pageNumber++;
                getData();
            }
        });
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Runs the refresh listener right away, which sets pageNumber to 1 and loads the list when
        // the screen opens.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onClick(View v) {
    }

    public void getData(){
        // The adapter is set on the list again before every request.
        recyclerView.setAdapter(sealApplyHistoryAdapter);

        // The request carries no type or page, so every call fetches the same list.
        WASU_UserApi.mySignetList().subscribe(new APIUtils.Result<WASU_Data<Seal>>() {
            @Override
            public void error(String msg) {
                // Only shows the message. pageNumber is not rolled back, and the open indicator is
                // closed by its 2000 ms timer.
                showErrorMessage(msg);
            }
            // pageNumber is read when the response arrives, not when the request was sent. For
            // example, if a load-more sets it to 2 and a refresh then sets it to 1 before either
            // answers, both responses close the header.
            @Override
            public void success(WASU_Data<Seal> data) {
                // Page 1 replaces the adapter contents and closes the refresh. Any later page
                // also replaces them, as the server returns the whole list, and closes the
                // load-more footer.
                if(pageNumber==1){
                    sealApplyHistoryAdapter.setData(data.getRows());
                    refreshLayout.finishRefresh(true);
                }else {
                    sealApplyHistoryAdapter.setData(data.getRows());
                    refreshLayout.finishLoadmore(true);

                }
            }
        });

    }

    @Override
    public void OnTitleItemClick(int position) {
        // The choice is made by display text. Any title other than "中层干部管理" sets nowType to 2,
        // then autoRefresh reloads the list.
        if (scrollTitleAdapter.getItem(position).getShowName().equals("中层干部管理")){
            nowType=1;
        }else {
            nowType=2;
        }
        refreshLayout.autoRefresh();
    }
}
