/*
 * Shows the paged, pull-to-refresh list returned by the news list endpoint for channel "8",
 * converted to MeetBody items, and opens the detail screen tagged "report" when a row is tapped.
 * initView sets the header and back button, registers refresh listeners that set pageNumber before
 * calling getData, attaches the adapter and calls autoRefresh for the first load. The reply
 * callback reads pageNumber to decide whether rows replace the list or are appended, and failures
 * pass the counter through endFailedLoad.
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
import com.bellelia.zhonghua.zhdj.zh.MeetListAdapter;
import com.bellelia.zhonghua.zhdj.zh.bean.MeetBody;
import com.bellelia.zhonghua.zhdj.zh.bean.NewsInfo;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_PageApi;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_Data;
import com.bellelia.zhonghua.zhdj.utils.Util;

public class PartyReportActivity extends BaseActivity {
    private RecyclerView recycleView;
    private MeetListAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * The automatic refresh sets this to 1 before any request, so the initial 0 is not sent
     * through this flow.
     */
    private int pageNumber = 0;
    private int pageSize = 100;

    public static void open(Context context) {
        Intent intent = new Intent(context, PartyReportActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        // Returning null means no presenter is used; data loading happens in getData.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cili_activity_smallwish);
        initView();
    }

    public void initView() {
        TextView title = findViewById(R.id.tv_common_title);
        title.setText("廉政旬报");
        findViewById(R.id.iv_common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.parentLayout).setBackgroundColor(Color.parseColor("#E6E6E6"));
        recycleView = findViewById(R.id.rlv);

        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh always returns to page 1, so the reply replaces whatever was
                // loaded.
                pageNumber = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // For example, after pages 1 and 2 a load-more requests page 3 and appends its
                // rows.
                pageNumber++;
                getData();
            }
        });
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));

        adapter = new MeetListAdapter(this);
        adapter.setClickListener(new MeetListAdapter.MailListAdapterClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is looked up in the adapter's current list, which holds the
                // converted MeetBody items.
                ProganAndEducationDetailActivity.open(PartyReportActivity.this,"report",adapter.getmData().get(position).getId());
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.setAdapter(adapter);
        // Called last so that the listeners and adapter exist when it triggers onRefresh.
        refreshLayout.autoRefresh();
    }

    public void getData() {
        WASU_PageApi.newsInfoList("8", pageNumber, pageSize)
                .subscribe(new APIUtils.Result<WASU_Data<NewsInfo>>() {
                    @Override
                    public void error(String e) {
                        showErrorMessage(e);
                        // The error text is shown first, then endFailedLoad's return value becomes
                        // the new page counter.
                        pageNumber = Util.endFailedLoad(refreshLayout, pageNumber);
                    }

                    @Override
                    public void success(WASU_Data<NewsInfo> body) {
                        if (pageNumber == 1) {
                            // MeetBody.createFromNewsInfo maps the NewsInfo rows into the
                            // adapter's item type, both here and in the append branch.
                            adapter.setmData(MeetBody.createFromNewsInfo(body.getRows()));
                            refreshLayout.finishRefresh(true);
                        } else {
                            adapter.addData(MeetBody.createFromNewsInfo(body.getRows()));
                            refreshLayout.finishLoadmore(true);
                        }
                    }
                });
    }
}
