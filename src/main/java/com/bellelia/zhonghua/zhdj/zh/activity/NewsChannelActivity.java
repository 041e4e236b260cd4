/*
 * Serves as a general list screen whose source is chosen by the intent extras: title fills the
 * header, id names the list to fetch, and cId decides which endpoint and adapter are used. With a
 * cId other than "0", rows come from reportSonList and show in one adapter. With cId "0", rows
 * come from newsInfoList and show in the other, after conversion to SecretarySayBody. initView
 * creates both adapters and attaches the news one first, and getData switches the RecyclerView to
 * the other when the cId branch applies. Refresh and load-more share pageNumber with the reply
 * callbacks, which use it to replace or append rows.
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
import com.bellelia.zhonghua.zhdj.zh.InspectionListAdapter;
import com.bellelia.zhonghua.zhdj.zh.InspectionNewsInfoAdapter;
import com.bellelia.zhonghua.zhdj.zh.bean.InspectionWorkListBody;
import com.bellelia.zhonghua.zhdj.zh.bean.NewsInfo;
import com.bellelia.zhonghua.zhdj.zh.bean.SecretarySayBody;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_PageApi;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_Data;
import com.bellelia.zhonghua.zhdj.utils.Util;

/**
 * 列表加详情通用
 */

public class NewsChannelActivity extends BaseActivity {
    private RecyclerView recycleView;
    /**
     * Holds rows for the cId "0" path and is the adapter attached to the RecyclerView in initView.
     */
    private InspectionNewsInfoAdapter adapter;
    /**
     * Holds rows for the non-"0" path and is attached only once getData takes that branch.
     */
    private InspectionListAdapter inspectionListAdapter;
    private SmartRefreshLayout refreshLayout;
    private int pageNumber = 0;
    private int pageSize = 100;

    /**
     * title is read by initView for the header; id and cId are read by getData on every fetch.
     */
    public static void open(Context context, String title, String id,String cId) {
        Intent intent = new Intent(context, NewsChannelActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("id", id);
        intent.putExtra("cId", cId);
        context.startActivity(intent);
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cili_activity_smallwish);
        initView();
    }

    public void initView() {
        findViewById(R.id.parentLayout).setBackgroundColor(Color.parseColor("#E6E6E6"));
        TextView title = findViewById(R.id.tv_common_title);
        title.setText(getIntent().getStringExtra("title"));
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
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        inspectionListAdapter = new InspectionListAdapter(this);
        inspectionListAdapter.setClickListener(new InspectionListAdapter.MailListAdapterClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Taps in this adapter open the detail screen tagged "Inspection" with the row's
                // id, taken from this adapter's current data.
                ProganAndEducationDetailActivity.open(NewsChannelActivity.this,"Inspection",inspectionListAdapter.getmData().get(position).getId());
            }
        });
        adapter = new InspectionNewsInfoAdapter(this);
        adapter.setClickListener(new InspectionNewsInfoAdapter.MailListAdapterClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Rows of this adapter open the detail screen tagged "businessGuide" instead.
                ProganAndEducationDetailActivity.open(NewsChannelActivity.this,"businessGuide",adapter.getmData().get(position).getId());
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.setAdapter(adapter);
        // Starts the first fetch through onRefresh with pageNumber 1; both adapters must already
        // exist because getData may use either one.
        refreshLayout.autoRefresh();
    }

    public void getData() {
        // The cId extra is compared by calling equals on it, so it must be non-null; only the
        // exact string "0" selects the news-list branch.
        if (!getIntent().getStringExtra("cId").equals("0")){
            // This is set again on every fetch in this branch, before the request, so the list
            // shows this adapter's rows even on the first refresh.
            recycleView.setAdapter(inspectionListAdapter);
            // Paging here uses pageNumber and pageSize. Page 1 replaces the list and later pages
            // are appended.
            WASU_PageApi.reportSonList(getIntent().getStringExtra("id"),getIntent().getStringExtra("cId"), pageNumber, pageSize)
                    .subscribe(new APIUtils.Result<WASU_Data<InspectionWorkListBody>>() {
                        @Override
                        public void success(WASU_Data<InspectionWorkListBody> body) {
                            // Rows arrive as InspectionWorkListBody and go to the adapter with no
                            // conversion step, unlike the other branch.
                            if (pageNumber == 1) {
                                inspectionListAdapter.setmData(body.getRows());
                                refreshLayout.finishRefresh(true);
                            } else {
                                inspectionListAdapter.addData(body.getRows());
                                refreshLayout.finishLoadmore(true);
                            }
                        }

                        @Override
                        public void error(String e) {
                            // This branch does not call showErrorMessage; it only hands the layout
                            // and counter to endFailedLoad and stores the returned page.
                            pageNumber = Util.endFailedLoad(refreshLayout, pageNumber);
                        }
                    });
        }else {
            //业务指导
            WASU_PageApi.newsInfoList(getIntent().getStringExtra("id"), pageNumber, pageSize)
                    .subscribe(new APIUtils.Result<WASU_Data<NewsInfo>>() {
                        @Override
                        public void error(String e) {
                            showErrorMessage(e);
                            pageNumber = Util.endFailedLoad(refreshLayout, pageNumber);
                        }

                        @Override
                        public void success(WASU_Data<NewsInfo> body) {
                            // For example, the automatic refresh sends page 1 and replaces the
                            // rows; a later load-more sends page 2 and appends the next page of
                            // size 100.
                            if (pageNumber == 1) {
                                adapter.setmData(SecretarySayBody.createFromNewsInfo(body.getRows()));
                                refreshLayout.finishRefresh(true);
                            } else {
                                adapter.addData(SecretarySayBody.createFromNewsInfo(body.getRows()));
                                refreshLayout.finishLoadmore(true);
                            }
                        }
                    });
        }
    }
}
