/*
 * Shows a paged score list under a tab bar that chooses which score list is loaded. onCreate fills
 * the horizontal tab bar, then initView sets up the pull-to-refresh layout and the list and starts
 * an automatic refresh. Refresh resets pageNumber to 1 and load-more increments it; both go
 * through getData, which calls listStaffscore for tab 1 and listCompanyscore otherwise. The
 * callbacks replace or append rows depending on pageNumber. A tab click stores the position in
 * type and refreshes, so the new tab's list restarts at page 1.
 */
package com.bellelia.zhonghua.zhdj.zh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.bellelia.zhonghua.zhdj.zh.ScoreAdapter;
import com.bellelia.zhonghua.zhdj.zh.bean.ZHScoreBean;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_PageApi;
import com.bellelia.zhonghua.zhdj.zh_view.wasuadapter.ScrollTitleAdapter;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.SortCourseBean;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_Data;

import java.util.ArrayList;
import java.util.List;

public class ZHScoreActivity extends BaseActivity {
    public static void open(Context context) {
        Intent intent = new Intent(context, ZHScoreActivity.class);
        context.startActivity(intent);
    }

    private ScoreAdapter adapter;
    /**
     * Starts at 0, but the refresh listener sets it to 1 before the first request, so requests use
     * pages from 1 upward, each of up to pageSize rows.
     */
    private int pageNumber = 0;
    private int pageSize = 100;
    /**
     * Selected tab position: 1 uses listStaffscore, and 0, like every other value, uses
     * listCompanyscore.
     */
    private int type = 0;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recycleView;
    private ScrollTitleAdapter scrollTitleAdapter;
    private RecyclerView titleRlv;
    /**
     * Set in getData from type: 0 gives 2, 1 gives 17 and 2 gives 18, while any other type keeps
     * the last value.
     */
    private int requestType = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cili_activity_smallwish);
        titleRlv = findViewById(R.id.titleRlv_iron_activity_orgList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        titleRlv.setLayoutManager(linearLayoutManager);
        scrollTitleAdapter = new ScrollTitleAdapter(this);
        scrollTitleAdapter.setFillCount(2);
        titleRlv.setAdapter(scrollTitleAdapter);
        List<SortCourseBean> data = new ArrayList<>();
        SortCourseBean b = new SortCourseBean();
        b.setName("公司积分");
        SortCourseBean b1 = new SortCourseBean();
        b1.setName("员工积分");
        SortCourseBean b2 = new SortCourseBean();
        b2.setName("四风曝光台");
        data.add(b);
        data.add(b1);
        // The tab bar receives two entries, company points at position 0 and staff points at
        // position 1.
        scrollTitleAdapter.setData(data);
        scrollTitleAdapter.setSelectPosition(0);
        scrollTitleAdapter.setOnItemClickListener(new ScrollTitleAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // The new tab takes effect through autoRefresh, which runs the refresh listener
                // and so reloads from page 1; refreshLayout is assigned in initView, which runs
                // before any click can arrive.
                type = position;
                refreshLayout.autoRefresh();
            }
        });
        initView();
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    public void initView() {
        TextView tv = findViewById(R.id.tv_common_title);
        tv.setText("积分管理");
        findViewById(R.id.iv_common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        recycleView = (RecyclerView) findViewById(R.id.rlv);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts at page 1, which makes the success callback replace
                // the rows instead of appending them.
                pageNumber = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the request. The error callback steps it back, so
                // the next load-more asks for the same page again.
                pageNumber++;
                getData();
            }
        });
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Starts empty; rows arrive only through getData's success callbacks.
        adapter = new ScoreAdapter(0, new ArrayList<ZHScoreBean>());
        View headView = LayoutInflater.from(this).inflate(R.layout.score_adapter_head, null);
        adapter.addHeaderView(headView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(layoutManager);
        recycleView.setAdapter(adapter);
        // Triggers the first load, so the list is fetched as soon as the screen opens.
        refreshLayout.autoRefresh();
    }

    public void getData() {
        if(type == 0){
            requestType = 2;
        }else if(type == 1){
            requestType = 17;
        }else if(type == 2){
            requestType = 18;
        }
        // Both requests send the same pageSize and pageNumber, and their callbacks are identical;
        // only the endpoint differs.
        if(type == 1){
            WASU_PageApi.listStaffscore(pageSize,pageNumber).subscribe(new APIUtils.Result<WASU_Data<ZHScoreBean>>() {
                @Override
                public void success(WASU_Data<ZHScoreBean> data) {
                    // Page 1 replaces the rows (the header view stays above them); later pages
                    // append.
                    if (pageNumber == 1) {
                        adapter.setNewData(data.getRows());
                    } else {
                        adapter.addData(data.getRows());
                    }
                    // Both finish calls run because either a refresh or a load-more may be
                    // pending, and whichever indicator is active has to stop.
                    refreshLayout.finishRefresh(true);
                    refreshLayout.finishLoadmore(true);
                }

                @Override
                public void error(String error) {
                    showErrorMessage(error);
                    // Undoes the increment of a failed load-more, while a failed refresh keeps
                    // page 1. For example, a failed request for page 3 leaves pageNumber at 2, so
                    // the next load-more asks for page 3 again.
                    if (pageNumber > 1) pageNumber--;
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadmore(false);
                }
            });
        }else {
            // Same paging and error handling as the staff branch above.
            WASU_PageApi.listCompanyscore(pageSize,pageNumber).subscribe(new APIUtils.Result<WASU_Data<ZHScoreBean>>() {
                @Override
                public void success(WASU_Data<ZHScoreBean> data) {
                    if (pageNumber == 1) {
                        adapter.setNewData(data.getRows());
                    } else {
                        adapter.addData(data.getRows());
                    }
                    refreshLayout.finishRefresh(true);
                    refreshLayout.finishLoadmore(true);
                }

                @Override
                public void error(String error) {
                    showErrorMessage(error);
                    if (pageNumber > 1) pageNumber--;
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadmore(false);
                }
            });
        }

    }
}
