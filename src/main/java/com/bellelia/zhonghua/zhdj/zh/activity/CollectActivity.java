/*
 * Lists the user's saved items in a pull-to-refresh list with paging. A pull or an autoRefresh
 * resets pageNumber to 1, and a load-more increments it. getData then asks
 * WASU_PageApi.selectCollect for that page. Page 1 replaces the list, and later pages are
 * appended. Tapping a row opens ProganAndEducationDetailActivity for that item. The list reloads
 * from page 1 every time the screen resumes.
 */
package com.bellelia.zhonghua.zhdj.zh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.centeriron.adapter.Iron_PubliAffairsAdapter;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.zh.CenterSpiritAdapter;
import com.bellelia.zhonghua.zhdj.zh.MyCollectAdapter;
import com.bellelia.zhonghua.zhdj.zh.VoteAndTestAdapter;
import com.bellelia.zhonghua.zhdj.zh.bean.NewsInfo;
import com.bellelia.zhonghua.zhdj.zh.bean.ZH_Data;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_PageApi;

import java.util.ArrayList;

public class CollectActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private Iron_PubliAffairsAdapter affairsAdapter;
    private CenterSpiritAdapter centerSpiritAdapter;
    private VoteAndTestAdapter voteAndTestAdapter;
    private RefreshLayout refreshLayout;
    private MyCollectAdapter collectAdapter;

    /**
     * Holds the page most recently requested. It starts at 0, but every load path sets it first:
     * autoRefresh goes through onRefresh, which sets it to 1.
     */
    private int pageNumber = 0;
    /**
     * Only the affairs adapter receives this value.
     */
    private String type = "affairs";

    public static void open(Context context) {
        context.startActivity(new Intent(context, CollectActivity.class));
    }

    @Override
    protected void onCreate(Bundle saves) {
        super.onCreate(saves);
        setContentView(R.layout.iron_activity_newslist);
        ((TextView) findViewById(R.id.tv_common_title)).setText("我的收藏");
        ((ImageView) findViewById(R.id.iv_common_left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.rlv_wasu_news);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        affairsAdapter = new Iron_PubliAffairsAdapter(this);
        affairsAdapter.setType(type);
        affairsAdapter.setOnItemClickListener(new Iron_PubliAffairsAdapter.OnAffairsAdapterItemClickListener() {
            @Override
            public void onAffairsClick(View view, int position) {

            }
        });
        recyclerView.setAdapter(affairsAdapter);
        centerSpiritAdapter = new CenterSpiritAdapter(this);
        centerSpiritAdapter.setClickListener(new CenterSpiritAdapter.MailListAdapterClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        recyclerView.setAdapter(centerSpiritAdapter);
        voteAndTestAdapter = new VoteAndTestAdapter(1, new ArrayList<>());
        recyclerView.setAdapter(voteAndTestAdapter);
        voteAndTestAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                type.equals("1");
            }
        });
        collectAdapter = new MyCollectAdapter(1, new ArrayList<>());
        // This is the last setAdapter call, so collectAdapter is the adapter the RecyclerView
        // shows. The affairs, spirit and vote adapters set above are replaced and never receive
        // data from getData.
        recyclerView.setAdapter(collectAdapter);
        collectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes "collect" and the id of the tapped item. position is the adapter position,
                // so it indexes the same list getData filled.
                ProganAndEducationDetailActivity.open(CollectActivity.this, "collect", collectAdapter.getItem(position).getId());
            }
        });
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page 1 is the value getData uses to decide between replacing the list and
                // appending to it.
                pageNumber = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page is advanced before the request. getData moves it back if the request
                // fails.
                pageNumber++;
                getData();
            }
        });
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.autoRefresh();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 each time the screen comes back to the foreground, for example after
        // returning from the detail screen. On first start this follows the autoRefresh already
        // issued in onCreate.
        refreshLayout.autoRefresh();
    }

    public void getData() {
        // Requests with 100 and the current page. The pageNumber == 1 checks in both callbacks
        // choose between replacing and appending, and between closing the refresh indicator and
        // closing the load-more indicator.
        WASU_PageApi.selectCollect(100, pageNumber).subscribe(new APIUtils.Result<ZH_Data<NewsInfo>>() {
            @Override
            public void error(String message) {
                if (pageNumber == 1) {
                    refreshLayout.finishRefresh(false);
                } else {
                    refreshLayout.finishLoadmore(false);
                    // Rolls back a failed load-more so the same page is requested next time. For
                    // example, a load from page 2 to 3 fails, pageNumber returns to 2, and the
                    // next load-more asks for 3 again. A failed page 1 needs no rollback.
                    pageNumber--;
                }
            }

            @Override
            public void success(ZH_Data<NewsInfo> data) {
                if (pageNumber == 1) {
                    collectAdapter.setNewData(data.getTotal());
                    refreshLayout.finishRefresh(true);
                } else {
                    // Later pages go after the rows already shown, so positions keep counting up
                    // across pages.
                    collectAdapter.addData(data.getTotal());
                    refreshLayout.finishLoadmore(true);
                }
            }
        });
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    @Override
    public void onClick(View view) {

    }
}
