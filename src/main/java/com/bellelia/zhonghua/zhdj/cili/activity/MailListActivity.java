/*
 * A paged list of letters the user has sent. Pull-to-refresh resets to page 1 and replaces the
 * list, and pull-up increments the page and appends to it. The autoRefresh call at the end of
 * setup triggers the first load. pageNumber is shared between the two listeners and the response
 * callback, which uses it to choose between replacing and appending. Tapping a row opens
 * MailDetailActivity with that row's id and title.
 */
package com.bellelia.zhonghua.zhdj.cili.activity;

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
import com.bellelia.zhonghua.zhdj.cili.adapter.MailListAdapter;
import com.bellelia.zhonghua.zhdj.cili.bean.MailBody;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_UserApi;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_Data;
import com.bellelia.zhonghua.zhdj.utils.Util;

public class MailListActivity extends BaseActivity {

    private RecyclerView recycleView;
    private SmartRefreshLayout refreshLayout;
    private MailListAdapter adapter;
    /**
     * The page most recently requested. It is 0 until the first refresh sets it to 1, so pages
     * count from 1. pageSize is the number of rows asked for per request.
     */
    private int pageNumber = 0;
    private int pageSize = 10;

    public static void open(Context c) {
        Intent i = new Intent(c, MailListActivity.class);
        c.startActivity(i);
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
        ((TextView) findViewById(R.id.tv_common_title)).setText("已发信件");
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
                // Resetting to 1 is what makes the success branch replace the list instead of
                // appending.
                pageNumber = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page is incremented before the request, so the callback sees the page just
                // asked for. For example, after a refresh (page 1), one pull-up requests page 2
                // and appends its rows.
                pageNumber++;
                getData();
            }
        });
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        adapter = new MailListAdapter(this);
        adapter.setClickListener(new MailListAdapter.MailListAdapterClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MailDetailActivity.open(MailListActivity.this, adapter.getmData().get(position).getId(), adapter.getmData().get(position).getTitle());
            }
        });

        LinearLayoutManager lmg = new LinearLayoutManager(this);
        lmg.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(lmg);
        recycleView.setAdapter(adapter);
        // Called last, after the adapter and listeners are in place. It starts the refresh
        // animation, which calls the refresh listener above and so loads page 1.
        refreshLayout.autoRefresh();
    }

    public void getData() {
        WASU_UserApi.messageList(pageNumber, pageSize, "").subscribe(new APIUtils.Result<WASU_Data<MailBody>>() {
            @Override
            public void success(WASU_Data<MailBody> data) {
                // The branch depends on pageNumber when the response arrives. Page 1 replaces the
                // data and ends the refresh; any other page appends and ends the load-more.
                if (pageNumber == 1) {
                    adapter.setmData(data.getRows());
                    refreshLayout.finishRefresh(true);
                } else {
                    adapter.addData(data.getRows());
                    refreshLayout.finishLoadmore(true);
                }
            }

            @Override
            public void error(String message) {

                // The error message is shown first. pageNumber then takes whatever
                // Util.endFailedLoad returns for this layout and page, so the next pull-up counts
                // on from that value.
                showErrorMessage(message);
                pageNumber = Util.endFailedLoad(refreshLayout, pageNumber);

            }
        });
    }
}
