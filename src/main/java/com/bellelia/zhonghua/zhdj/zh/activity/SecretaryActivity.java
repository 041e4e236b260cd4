/*
 * Shows article lists split into categories, with a horizontal tab strip on top and a
 * pull-to-refresh list below, under a title taken from the launching intent. getOrgList fetches
 * the categories, fills the tabs and loads page 1 for the first one. Clicking a tab sets nowId and
 * triggers a refresh. Every article request goes through getData, which sends pageNumber and nowId
 * to WASU_PageApi.newsInfoListShuji, replaces the list on page 1 and appends on later pages.
 * Tapping an article opens ProganAndEducationDetailActivity with the tag "say" and the article id.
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
import com.bellelia.zhonghua.zhdj.zh.SecreTaryAdapter;
import com.bellelia.zhonghua.zhdj.zh.bean.NewsInfo;
import com.bellelia.zhonghua.zhdj.zh.bean.SecretarySayBody;
import com.bellelia.zhonghua.zhdj.zh.bean.ShujiBody;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_PageApi;
import com.bellelia.zhonghua.zhdj.zh_view.wasuadapter.ScrollTitleAdapter;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.SortCourseBean;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_Data;
import com.bellelia.zhonghua.zhdj.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class SecretaryActivity extends BaseActivity {

    private SecreTaryAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private int pageNumber = 0;
    private int pageSize = 100;
    private RecyclerView recycleView;
    private RecyclerView titleRlv;
    private ScrollTitleAdapter scrollTitleAdapter;
    /**
     * Category id of the selected tab, passed as the filter to newsInfoListShuji. It is null until
     * the tabs load or a tab is clicked.
     */
    private String nowId;
    /**
     * The title extra becomes the screen heading in initView; a launch without it leaves the
     * heading empty.
     */
    public static void open(Context context,String title) {
        Intent intent = new Intent(context, SecretaryActivity.class);
        intent.putExtra("title",title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cili_activity_smallwish);
        initView();
    }

    public void initView() {
        findViewById(R.id.parentLayout).setBackgroundColor(Color.parseColor("#E6E6E6"));
        titleRlv = (RecyclerView)findViewById(R.id.titleRlv_iron_activity_orgList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        titleRlv.setLayoutManager(linearLayoutManager);
        scrollTitleAdapter = new ScrollTitleAdapter(this);
        titleRlv.setAdapter(scrollTitleAdapter);
        scrollTitleAdapter.setOnItemClickListener(new ScrollTitleAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // The tab's id becomes the filter before autoRefresh runs, and that listener
                // resets pageNumber to 1. The new category therefore starts from its first page
                // and replaces the old list.
                nowId = scrollTitleAdapter.getItem(position).getId();
                refreshLayout.autoRefresh();
            }
        });
        ((TextView) findViewById(R.id.tv_common_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.iv_common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SecretaryActivity.this.finish();
            }
        });
        recycleView = (RecyclerView)findViewById(R.id.rlv);
        refreshLayout = (SmartRefreshLayout)findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Both a pull and a tab click land here, and the article list for nowId is
                // reloaded from page 1.
                pageNumber = 1;
                getData();
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                pageNumber +=  1;
                getData();
            }
        });
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        adapter = new SecreTaryAdapter(this);
        adapter.setClickListener(new SecreTaryAdapter.MailListAdapterClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The id is taken from the adapter's current list, which getData replaces on page
                // 1 and extends on later pages.
                ProganAndEducationDetailActivity.open(SecretaryActivity.this,"say",adapter.getmData().get(position).getId());
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(manager);
        recycleView.setAdapter(adapter);
        // There is no autoRefresh here; the article list loads once the tabs load and set nowId.
        getOrgList();
    }
    //获取标题栏信息
    public void getTitleList(){
        WASU_PageApi.listCategory(100,1).subscribe(new APIUtils.Result<WASU_Data<ShujiBody>>() {
            @Override
            public void success(WASU_Data<ShujiBody> result) {
                // Each category row becomes a tab whose id is the row's id and whose label is the
                // row's title; the tab order follows the row order in the reply.
                List<SortCourseBean> list = new ArrayList<>();
                for(int i=0;i<result.getRows().size();i++){
                    SortCourseBean sortCourseBean = new SortCourseBean();
                    sortCourseBean.setId(result.getRows().get(i).getId());
                    sortCourseBean.setName(result.getRows().get(i).getTitle());
                    list.add(sortCourseBean);
                }
                scrollTitleAdapter.setData(list);
                // Highlights the first tab in the strip, sets nowId from it and starts a load.
                scrollTitleAdapter.setSelectPosition(0);
                // With no categories, the tabs are emptied and no article request is made. nowId
                // keeps its earlier value, which is null on the first load, and a later
                // pull-to-refresh will send that value.
                if (!list.isEmpty()) {
                    nowId = list.get(0).getId();
                    pageNumber = 1;
                    // This calls getData directly instead of autoRefresh, so the first page loads
                    // without the pull animation; the finishRefresh in the success branch still
                    // runs because pageNumber is 1.
                    getData();
                }
            }
            @Override
            public void error(String error) {
                showErrorMessage(error);
            }
        });
    }
    //获取列表数据
    public void getData() {
        WASU_PageApi.newsInfoListShuji("1",pageNumber,pageSize,nowId).subscribe(new APIUtils.Result<WASU_Data<NewsInfo>>() {
            @Override
            public void error(String error) {
                showErrorMessage(error);
                // Util.endFailedLoad receives the layout and the current page and returns the page
                // number to keep. That value replaces pageNumber, so the next refresh or load-more
                // starts from it.
                pageNumber = Util.endFailedLoad(refreshLayout, pageNumber);
            }

            @Override
            public void success(WASU_Data<NewsInfo> result) {
                // Page 1 means the tab's list starts over, so the rows are replaced; later pages
                // are appended below the rows already shown.
                if (pageNumber == 1) {
                    adapter.setmData(SecretarySayBody.createFromNewsInfo(result.getRows()));
                    refreshLayout.finishRefresh(true);
                } else {
                    adapter.addData(SecretarySayBody.createFromNewsInfo(result.getRows()));
                    refreshLayout.finishLoadmore(true);
                }
            }
        });
    }
    /**
     * This only forwards to getTitleList; initView calls it to start loading the tabs and, after
     * them, the articles.
     */
    public void getOrgList(){
        getTitleList();
    }


    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }
}
