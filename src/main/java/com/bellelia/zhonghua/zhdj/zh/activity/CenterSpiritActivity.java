/*
 * Shows a paged news list with three fixed tabs, each mapped to a different category number for
 * WASU_PageApi.newsInfoList. A tab click stores its position in type and calls autoRefresh, which
 * fires the refresh listener: pageNumber goes back to 1 and getData maps type to requestType
 * before requesting. Success on page 1 replaces the adapter's rows and later pages append them,
 * while a failed load-more rolls pageNumber back one. Tapping a row opens
 * ProganAndEducationDetailActivity with the row's id.
 */
package com.bellelia.zhonghua.zhdj.zh.activity;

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
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.zh.CenterSpiritAdapter;
import com.bellelia.zhonghua.zhdj.zh.bean.CenterSpiritBody;
import com.bellelia.zhonghua.zhdj.zh.bean.NewsInfo;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_PageApi;
import com.bellelia.zhonghua.zhdj.zh_view.wasuadapter.ScrollTitleAdapter;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.SortCourseBean;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_Data;

import java.util.ArrayList;
import java.util.List;

public class CenterSpiritActivity extends BaseActivity {
    private RecyclerView recycleView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Starts at 0, but each refresh sets it to 1 before getData runs; load-more adds 1.
     */
    private int pageNumber = 0;
    private int pageSize = 100;
    private CenterSpiritAdapter adapter;
    private RecyclerView titleRlv;
    private ScrollTitleAdapter scrollTitleAdapter;
    /**
     * Selected tab position, 0 to 2, written only by the tab click listener.
     */
    private int type = 0;
    /**
     * Category sent to the server, recomputed from type at the start of each getData call; its
     * initial value matches tab 0.
     */
    private int requestType = 2;

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cili_activity_smallwish);
        titleRlv = findViewById(R.id.titleRlv_iron_activity_orgList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        //设置RecyclerView 的布局形式
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        titleRlv.setLayoutManager(linearLayoutManager);
        scrollTitleAdapter = new ScrollTitleAdapter(this);
        scrollTitleAdapter.setFillCount(3);
        titleRlv.setAdapter(scrollTitleAdapter);

        List<SortCourseBean> dataList = new ArrayList<>();
        SortCourseBean sortCourseBean0 = new SortCourseBean();
        sortCourseBean0.setName("中央精神");
        SortCourseBean sortCourseBean1 = new SortCourseBean();
        sortCourseBean1.setName("反腐动态");
        SortCourseBean sortCourseBean2 = new SortCourseBean();
        sortCourseBean2.setName("四风曝光台");
        dataList.add(sortCourseBean0);
        dataList.add(sortCourseBean1);
        dataList.add(sortCourseBean2);
        scrollTitleAdapter.setData(dataList);
        scrollTitleAdapter.setSelectPosition(0);
        // Switching tabs goes through refresh, so the new category always loads from page 1 and
        // replaces the previous tab's rows instead of being appended to them.
        scrollTitleAdapter.setOnItemClickListener(new ScrollTitleAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                type = position;
                refreshLayout.autoRefresh();
            }
        });

        // The tab listener above uses refreshLayout, which initView assigns; that is enough
        // because the listener only runs once a tab is tapped.
        initView();
    }


    public static void open(Context context) {
        Intent intent = new Intent(context, CenterSpiritActivity.class);
        context.startActivity(intent);
    }

    public void initView() {
        ((TextView) findViewById(R.id.tv_common_title)).setText("中央精神");
        findViewById(R.id.iv_common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        recycleView = (RecyclerView) findViewById(R.id.rlv);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNumber = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                pageNumber++;
                getData();
            }
        });


        refreshLayout.setRefreshHeader(new WaterDropHeader(this));//刷新头
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));//加载尾
        adapter = new CenterSpiritAdapter(this);
        adapter.setClickListener(new CenterSpiritAdapter.MailListAdapterClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Every row opens the detail screen with the same kind string and the row's id,
                // whichever tab is selected.
                ProganAndEducationDetailActivity.open(CenterSpiritActivity.this, "centerSpirit", adapter.getmData().get(position).getId());

            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        //设置RecyclerView 的布局形式
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.setAdapter(adapter);


        // Initial load runs with type 0, so the first request uses requestType 2.
        refreshLayout.autoRefresh();


    }

    public void getData() {
        // Tab position to category: 0 gives 2, 1 gives 17, 2 gives 18; any other value keeps the
        // previous requestType.
        if (type == 0) {
            requestType = 2;
        } else if (type == 1) {
            requestType = 17;
        } else if (type == 2) {
            requestType = 18;
        }
        // requestType is turned into a string for the API call, so 17 is sent as "17".
        WASU_PageApi.newsInfoList(requestType + "", pageNumber, pageSize).subscribe(new APIUtils.Result<WASU_Data<NewsInfo>>() {

            @Override
            public void error(String msg) {
                showErrorMessage(msg);
                // A failed refresh keeps pageNumber at 1; a failed load-more closes the footer and
                // steps back one page, so if page 3 fails pageNumber returns to 2 and the next
                // load-more asks for page 3 again.
                if (pageNumber == 1) {
                    refreshLayout.finishRefresh(false);
                } else {
                    refreshLayout.finishLoadmore(false);
                    pageNumber--;
                }

            }

            @Override
            public void success(WASU_Data<NewsInfo> data) {


                // Page 1 comes only from refresh, so its rows replace the list; later pages are
                // appended. Rows pass through CenterSpiritBody.createFromNewsInfo first.
                if (pageNumber == 1) {
                    adapter.setmData(CenterSpiritBody.createFromNewsInfo(data.getRows()));
                    refreshLayout.finishRefresh(true);
                } else {
                    adapter.addData(CenterSpiritBody.createFromNewsInfo(data.getRows()));
                    refreshLayout.finishLoadmore(true);
                }


            }
        });
    }
}
