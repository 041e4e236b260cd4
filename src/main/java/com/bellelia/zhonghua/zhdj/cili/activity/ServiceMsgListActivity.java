/*
 * A paged list of service entries, where tapping one opens the dialer with that entry's phone
 * number. Pull-to-refresh resets to page 1 and replaces the list, and pull-up increments the page
 * and appends to it. The autoRefresh call at the end of setup triggers the first load. pageNumber
 * is shared by the listeners and the response callback. On a failed pull-up the page is rolled
 * back, so the same page is asked for again next time.
 */
package com.bellelia.zhonghua.zhdj.cili.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.bellelia.zhonghua.zhdj.cili.adapter.ServiceMsgAdapter;
import com.bellelia.zhonghua.zhdj.cili.bean.ServiceMsg;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_UserApi;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_Data;

public class ServiceMsgListActivity extends BaseActivity {

    private RecyclerView recycleView;
    private SmartRefreshLayout refreshLayout;
    private ServiceMsgAdapter adapter;
    /**
     * The page most recently requested. It is 0 until the first refresh sets it to 1. pageSize is
     * the number of rows per request.
     */
    private int pageNumber = 0;
    private int pageSize = 10;

    public static void open(Context c) {
        Intent i = new Intent(c, ServiceMsgListActivity.class);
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
        ((TextView) findViewById(R.id.tv_common_title)).setText("服务信息");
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
                // Page 1 is the value the callbacks treat as a refresh, meaning replace on success
                // and only end the refresh on failure.
                pageNumber = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page is incremented before the request so the callbacks see the page being
                // fetched.
                pageNumber++;
                getData();
            }
        });
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        adapter = new ServiceMsgAdapter(this);
        adapter.setClickListener(new ServiceMsgAdapter.ServiceMsgAdapterClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is needed. If no app handles it, startActivity
                // throws ActivityNotFoundException, which is caught here and turned into a notice.
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + adapter.getmData().get(position).getPhone()));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    showErrorMessage("您的手机暂时无法拨号!");
                }
            }
        });

        LinearLayoutManager lmg = new LinearLayoutManager(this);
        lmg.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(lmg);
        recycleView.setAdapter(adapter);
        // Runs after the adapter and listeners are set. The refresh it starts calls the refresh
        // listener, which loads page 1.
        refreshLayout.autoRefresh();
    }

    public void getData() {
        WASU_UserApi.servicemessageList(pageNumber, pageSize).subscribe(new APIUtils.Result<WASU_Data<ServiceMsg>>() {
            @Override
            public void success(WASU_Data<ServiceMsg> data) {
                // Page 1 replaces the adapter's data and ends the refresh. Any later page appends
                // and ends the load-more.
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
                showErrorMessage(message);
                // A failed refresh ends with finishRefresh(false) and leaves the page at 1. A
                // failed pull-up ends the load-more and steps the page back. For example, if page
                // 3 fails the page drops to 2, so the next pull-up requests page 3 again instead
                // of skipping it.
                if (pageNumber == 1) {
                    refreshLayout.finishRefresh(false);
                } else {
                    refreshLayout.finishLoadmore(false);
                    pageNumber--;
                }

            }
        });
    }
}
