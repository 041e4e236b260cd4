/*
 * Lists cadres in a two-column grid, with a horizontal tab strip that switches between two
 * categories. Tapping a tab sets nowType and calls autoRefresh. The refresh listener resets
 * pageNumber to 1 and calls getData, which requests 10 rows of category "1" or "2" from
 * WASU_UserApi.cadreList. A page-1 response replaces the adapter's rows, and later pages loaded by
 * load-more are appended. pageNumber and nowType are shared by the listeners and the network
 * callbacks, and tapping a cell opens CadreDetailActivity with that row.
 */
package com.bellelia.zhonghua.zhdj.centeriron.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.centeriron.adapter.CadreAdapter;
import com.bellelia.zhonghua.zhdj.centeriron.adapter.Iron_NewStyleAdapter;
import com.bellelia.zhonghua.zhdj.centeriron.adapter.Iron_ScrollTitleAdapter;
import com.bellelia.zhonghua.zhdj.centeriron.bean.Iron_ShowNameBaseBean;
import com.bellelia.zhonghua.zhdj.centeriron.bean.UserBody;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_UserApi;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_Data;

import java.util.ArrayList;
import java.util.List;

/**
 * 干部列表
 */

public class CadreListActivity extends BaseActivity implements View.OnClickListener, Iron_ScrollTitleAdapter.OnTitleItemClickListener {

    private RecyclerView activityChannel;
    private Iron_ScrollTitleAdapter scrollTitleAdapter;
    private RecyclerView recyclerView;
    private CadreAdapter cadreAdapter;
    private RefreshLayout refreshLayout;

    /**
     * Pages are 1-based: a refresh sets the value to 1 and load-more increments it. If load-more
     * fires before any refresh, 0 becomes 1 and the response is handled like a refresh, replacing
     * the rows.
     */
    private int pageNumber = 0;
    //分频道需要的数据
    private int nowType = 1;


    public static void open(Context context) {
        Intent intent = new Intent(context, CadreListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wasu_fragment_activity);
        ((TextView) this.findViewById(R.id.tv_common_title)).setText("干部管理");
        this.findViewById(R.id.iv_common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        activityChannel = this.findViewById(R.id.activityChannel);
        LinearLayoutManager managers = new LinearLayoutManager(this);
        managers.setOrientation(LinearLayoutManager.HORIZONTAL);
        activityChannel.setLayoutManager(managers);
        scrollTitleAdapter = new Iron_ScrollTitleAdapter<>(this);
        scrollTitleAdapter.setFillCount(2);
        // OnTitleItemClick picks the category by comparing against this label text, so changing
        // the first label here also changes which tab maps to type 1.
        List<Iron_ShowNameBaseBean> list = new ArrayList<>();
        list.add(new Iron_ShowNameBaseBean("中层干部管理"));
        list.add(new Iron_ShowNameBaseBean("后备干部"));
        scrollTitleAdapter.setData(list);
        scrollTitleAdapter.setOnItemClickListener(this);
        activityChannel.setAdapter(scrollTitleAdapter);

        //内容部分
        recyclerView = findViewById(R.id.rlv_wasu_news);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // The grid layout manager replaces any vertical linear layout, giving two cells per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        cadreAdapter = new CadreAdapter(this);
        cadreAdapter.setOnItemClickListener(new Iron_NewStyleAdapter.NoticeAdapterOnItemClickListener() {
            @Override
            public void onStyleItemClick(View view, int p) {
                // p is the adapter position of the tapped cell, so the detail screen receives that
                // exact UserBody.
                CadreDetailActivity.open(CadreListActivity.this,cadreAdapter.getItem(p));
            }
        });
        recyclerView.setAdapter(cadreAdapter);

        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Schedules the header to close after 2000 ms whatever the request's outcome, so
                // it does not stay open after an error. A successful page-1 response also closes
                // it, through finishRefresh(true).
                refreshlayout.finishRefresh(2000);
                // The page is reset before fetching, so the success callback sees 1 and replaces
                // the list rather than appending to it.
                pageNumber = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore(2000);
                // The page is incremented before the request. The error callback undoes this, so a
                // failed load-more can be retried.
                pageNumber++;
                getData();
            }
        });
        refreshLayout.setRefreshHeader((new WaterDropHeader(this)));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Marks the first tab, "中层干部管理", as selected, matching nowType's starting value of 1.
        scrollTitleAdapter.setSelectPosition(0);
    }


    @Override
    public void onClick(View view) {


    }

    //获取数据
    public void getData() {
        // The two branches are the same except for the type string passed to cadreList. Each
        // requests pageNumber with a page size of 10.
        switch (nowType) {
            case 1:
                WASU_UserApi.cadreList(pageNumber, 10, "", "1")
                        .subscribe(new APIUtils.Result<WASU_Data<UserBody>>() {
                            @Override
                            public void error(String msg) {
                                showErrorMessage(msg);
                                // Rolling back keeps the page count in step with what is shown.
                                // For example, if loading page 3 fails, the value drops to 2 and
                                // the next load-more asks for page 3 again. Page 1 is never
                                // decremented below 1.
                                if (pageNumber > 1) pageNumber--;
                            }

                            @Override
                            public void success(WASU_Data<UserBody> data) {
                                // For example, the first refresh shows rows 1–10, and load-more
                                // then appends page 2 as rows 11–20.
                                if (pageNumber == 1) {
                                    cadreAdapter.setData(data.getRows());
                                    refreshLayout.finishRefresh(true);
                                } else {
                                    cadreAdapter.addData(data.getRows());
                                    refreshLayout.finishLoadmore(true);
                                }
                            }
                        });
                break;
            case 2:
                WASU_UserApi.cadreList(pageNumber, 10, "", "2")
                        .subscribe(new APIUtils.Result<WASU_Data<UserBody>>() {
                            @Override
                            public void error(String msg) {
                                showErrorMessage(msg);
                                if (pageNumber > 1) pageNumber--;
                            }

                            @Override
                            public void success(WASU_Data<UserBody> data) {
                                if (pageNumber == 1) {
                                    cadreAdapter.setData(data.getRows());
                                    refreshLayout.finishRefresh(true);
                                } else {
                                    cadreAdapter.addData(data.getRows());
                                    refreshLayout.finishLoadmore(true);
                                }
                            }
                        });
                break;
        }
    }


    @Override
    public void OnTitleItemClick(int position) {
        // The category is chosen by label text: "中层干部管理" gives type 1 and any other label gives
        // type 2. autoRefresh then runs onRefresh, which resets the page and reloads the list for
        // the new type.
        if (scrollTitleAdapter.getItem(position).getShowName().equals("中层干部管理")) {
            nowType = 1;
        } else {
            nowType = 2;
        }
        refreshLayout.autoRefresh();
    }
}
