/*
 * Shows a vertical, paged list whose data source is chosen by the "type" extra: "zyxx" loads
 * WASU_PageApi.importantInfoList into a CenterSpiritAdapter, while "affairs", "djdt" and "tzgg"
 * load WASU_UserApi lists into an Iron_PubliAffairsAdapter. onCreate reads the extras, builds both
 * adapters, attaches the one that matches type, and starts the first load through autoRefresh. The
 * refresh and load-more listeners share pageNumber with getData, whose callbacks replace the rows
 * on page 1 and append them otherwise. Item taps open a detail screen for the tapped row.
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
import com.bellelia.zhonghua.zhdj.centeriron.adapter.Iron_PubliAffairsAdapter;
import com.bellelia.zhonghua.zhdj.centeriron.bean.PublicAffairs;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.zh.CenterSpiritAdapter;
import com.bellelia.zhonghua.zhdj.zh.activity.ProganAndEducationDetailActivity;
import com.bellelia.zhonghua.zhdj.zh.bean.CenterSpiritBody;
import com.bellelia.zhonghua.zhdj.zh.bean.NewsInfo;
import com.bellelia.zhonghua.zhdj.zh_view.NewsDetailActivity;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_PageApi;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_UserApi;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_Data;
import com.bellelia.zhonghua.zhdj.utils.Util;

public class Iron_NewsListActivity extends BaseActivity implements View.OnClickListener {
    private Iron_PubliAffairsAdapter affairsAdapter;
    private CenterSpiritAdapter centerSpiritAdapter;
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    /**
     * Page used by the next request; the refresh listener sets it to 1 before the first getData,
     * so the first page requested is 1.
     */
    private int pageNumber = 0;
    /**
     * Replaced in onCreate by the "type" extra, which selects both the attached adapter and the
     * API call made in getData.
     */
    private String type = "affairs";

    /**
     * Starts the list; title feeds the title bar and type picks the data source.
     */
    public static void open(Context context, String title, String id, String type) {
        Intent intent = new Intent(context, Iron_NewsListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iron_activity_newslist);
        ((TextView) findViewById(R.id.tv_common_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.iv_common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        type = getIntent().getStringExtra("type");

        recyclerView = (RecyclerView) findViewById(R.id.rlv_wasu_news);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The affairs adapter is created, given the type and attached for every type, so it serves
        // the "affairs", "djdt" and "tzgg" lists alike.
        affairsAdapter = new Iron_PubliAffairsAdapter<>(this);
        affairsAdapter.setType(type);
        affairsAdapter.setOnItemClickListener(new Iron_PubliAffairsAdapter.OnAffairsAdapterItemClickListener() {
            @Override
            public void onAffairsClick(View item, int position) {
                // Passes the tapped row's base id and this list's type to NewsDetailActivity.
                NewsDetailActivity.open(Iron_NewsListActivity.this, affairsAdapter.getItem(position).getBaseId(), type);
            }
        });
        recyclerView.setAdapter(affairsAdapter);

        // Built for every type but attached only for "zyxx" below; its taps always open
        // ProganAndEducationDetailActivity with "zyxx" and the row's id.
        centerSpiritAdapter = new CenterSpiritAdapter(this);
        centerSpiritAdapter.setClickListener(new CenterSpiritAdapter.MailListAdapterClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // type  zyxx == 要闻信息 : affairs ==工作动态 ; djdt = 党建风采 ; tzgg = 通知公告
                ProganAndEducationDetailActivity.open(Iron_NewsListActivity.this, "zyxx", centerSpiritAdapter.getmData().get(position).getId());
            }
        });
        // only the "zyxx" list is filled through centerSpiritAdapter
        if ("zyxx".equals(type)) {
            recyclerView.setAdapter(centerSpiritAdapter);
        }

        // No timed finish is scheduled in these listeners, so the header and footer close only
        // through getData's callbacks.
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 1, so a successful answer replaces the rows.
                pageNumber = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Advanced before the request; the failure paths in getData step it back.
                pageNumber += 1;
                getData();
            }
        });
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Fires the refresh listener, which performs the first load.
        refreshLayout.autoRefresh();
    }

    /**
     * Sends at most one request per call: "zyxx" is checked in its own if, and the other three
     * types form a single if/else chain that "zyxx" matches none of. A type outside all four sends
     * nothing, and the refresh header is then left open.
     */
    public void getData() {
        if (type.equals("zyxx")) {
            // This call takes a leading string argument followed by page and size, unlike the
            // two-argument WASU_UserApi calls below that take page first and size second.
            WASU_PageApi.importantInfoList("", pageNumber, 10)
                    .subscribe(new APIUtils.Result<WASU_Data<NewsInfo>>() {
                        @Override
                        public void error(String message) {
                            // The layout and page go to Util.endFailedLoad, and its return value
                            // becomes the new page number; this path shows no error message.
                            pageNumber = Util.endFailedLoad(refreshLayout, pageNumber);
                        }

                        @Override
                        public void success(WASU_Data<NewsInfo> data) {
                            if (pageNumber == 1) {
                                // NewsInfo rows are converted with
                                // CenterSpiritBody.createFromNewsInfo before reaching the adapter,
                                // on both the replace and the append paths.
                                centerSpiritAdapter.setmData(CenterSpiritBody.createFromNewsInfo(data.getRows()));
                                refreshLayout.finishRefresh(true);
                            } else {
                                centerSpiritAdapter.addData(CenterSpiritBody.createFromNewsInfo(data.getRows()));
                                refreshLayout.finishLoadmore(true);
                            }
                        }
                    });
        }
        if (type.equals("affairs")) {
            WASU_UserApi.listPublicWork(pageNumber, 10)
                    .subscribe(new APIUtils.Result<WASU_Data<PublicAffairs>>() {
                        @Override
                        public void error(String message) {
                            showErrorMessage(message);
                            // The error message is shown first, then the same helper as the "zyxx"
                            // path settles the layout and the page number.
                            pageNumber = Util.endFailedLoad(refreshLayout, pageNumber);
                        }

                        @Override
                        public void success(WASU_Data<PublicAffairs> data) {
                            if (pageNumber == 1) {
                                affairsAdapter.setData(data.getRows());
                                refreshLayout.finishRefresh(true);
                            } else {
                                affairsAdapter.addData(data.getRows());
                                refreshLayout.finishLoadmore(true);
                            }
                        }
                    });
        } else if (type.equals("djdt")) {
            WASU_UserApi.listAct(pageNumber, 10)
                    .subscribe(new APIUtils.Result<WASU_Data<PublicAffairs>>() {
                        @Override
                        public void error(String message) {
                            showErrorMessage(message);
                            // Both the header and the footer are closed as failed, since the
                            // callback does not know which one started the request; a failed
                            // load-more above page 1 is then rolled back, so page 4 goes back to
                            // 3.
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadmore(false);
                            if (pageNumber > 1) pageNumber--;
                        }

                        @Override
                        public void success(WASU_Data<PublicAffairs> data) {
                            if (pageNumber == 1) {
                                // "djdt" rows use the same PublicAffairs type and the same adapter
                                // as "affairs".
                                affairsAdapter.setData(data.getRows());
                                refreshLayout.finishRefresh(true);
                            } else {
                                affairsAdapter.addData(data.getRows());
                                refreshLayout.finishLoadmore(true);
                            }
                        }
                    });
        } else if (type.equals("tzgg")) {
            WASU_UserApi.listnotification(pageNumber, 10)
                    .subscribe(new APIUtils.Result<WASU_Data<PublicAffairs>>() {
                        @Override
                        public void error(String message) {
                            showErrorMessage(message);
                            // Same failure handling as the "djdt" branch: both indicators close as
                            // failed, and the page steps back only when it is above 1.
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadmore(false);
                            if (pageNumber > 1) pageNumber--;
                        }

                        @Override
                        public void success(WASU_Data<PublicAffairs> data) {
                            if (pageNumber == 1) {
                                // "tzgg" rows also go into the shared affairs adapter.
                                affairsAdapter.setData(data.getRows());
                                refreshLayout.finishRefresh(true);
                            } else {
                                affairsAdapter.addData(data.getRows());
                                refreshLayout.finishLoadmore(true);
                            }
                        }
                    });
        }
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    @Override
    public void onClick(View view) {

    }
}
