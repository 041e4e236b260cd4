/*
 * Shows the user's pending to-do items in a paged list and opens the matching detail screen when
 * one is tapped. onCreate calls initView, which builds the list, links refresh and load-more to
 * getData through pageNumber, and starts the first refresh. onResume reloads the first page each
 * time the screen comes back to the front. getData requests pageSize rows for the current page,
 * replaces the list on page 1 and appends on later pages.
 */
package com.bellelia.zhonghua.zhdj.zh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.bellelia.zhonghua.zhdj.zh.ZH_WaitDo_adapter;
import com.bellelia.zhonghua.zhdj.zh.bean.WaitDoBody;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_PageApi;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_Data;

public class WaitDoActivity extends BaseActivity {
    private RecyclerView recycleView;
    private ZH_WaitDo_adapter waitDo_adapter;
    /**
     * Page 1 is the first page, and getData replaces the list when it loads it. Load-more raises
     * this value, and a failed load lowers it again.
     */
    private int pageNumber = 1;
    /**
     * Sent as the page size on every request. Each load-more asks for the next 100 rows.
     */
    private int pageSize = 100;
    private RefreshLayout refreshLayout;

    public static void open(Context context) {
        Intent intent = new Intent(context, WaitDoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zh_activity_waitdo);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initView already starts a refresh, so this call mainly reloads page 1 after the user
        // returns from a detail screen.
        refreshLayout.autoRefresh();
    }

    public void initView() {
        TextView title = findViewById(R.id.tv_common_title);
        title.setText("最新待办");
        findViewById(R.id.iv_common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        recycleView = findViewById(R.id.rlv);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        waitDo_adapter = new ZH_WaitDo_adapter(this);
        recycleView.setAdapter(waitDo_adapter);
        waitDo_adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items are routed by sortType: "1" and "2" open the approval detail screen with
                // different mode strings. "3" and "5" open the vote screen, "4" opens the test
                // screen and "6" opens the ask-and-answer screen. Any other value does nothing
                // when tapped.
                if (waitDo_adapter.getItem(position).getSortType().equals("2")) {
                    ProganAndEducationDetailActivity.open(WaitDoActivity.this, "Approval", waitDo_adapter.getItem(position).getTypeId());
                } else if (waitDo_adapter.getItem(position).getSortType().equals("1")) {//新闻待办
                    ProganAndEducationDetailActivity.open(WaitDoActivity.this, "NewsApproval", waitDo_adapter.getItem(position).getTypeId());
                } else if (waitDo_adapter.getItem(position).getSortType().equals("3") || waitDo_adapter.getItem(position).getSortType().equals("5")) {//投票
                    VoteDetailActivity.open(WaitDoActivity.this, waitDo_adapter.getItem(position).getTypeId());
                } else if (waitDo_adapter.getItem(position).getSortType().equals("4")) {//问卷
                    ZH_TestDetailActivity.open(WaitDoActivity.this, waitDo_adapter.getItem(position).getTypeId());
                } else if (waitDo_adapter.getItem(position).getSortType().equals("6")) {//问答
                    // typeId is passed as both the third and the fourth argument.
                    AskAndAnswerWaitdoActivity.open(WaitDoActivity.this, "Approval", waitDo_adapter.getItem(position).getTypeId(), waitDo_adapter.getItem(position).getTypeId());
                }
            }
        });
        // The view is cast to SmartRefreshLayout but held through the RefreshLayout interface,
        // which is all the rest of the class uses.
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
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
                // The page is advanced before the request. A failure in getData steps it back, so
                // a retry fetches the same page again.
                pageNumber++;
                getData();
            }
        });
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.autoRefresh();
    }

    public void getData() {
        // The third argument is always an empty string here, so one request covers every kind of
        // to-do.
        WASU_PageApi.listTodosAll(pageSize, pageNumber, "").subscribe(new APIUtils.Result<WASU_Data<WaitDoBody>>() {
            @Override
            public void error(String s) {
                // On page 1, a failure only ends the refresh as failed and the old rows stay. On
                // later pages, the increment is undone before the footer is finished.
                if (pageNumber == 1)
                    refreshLayout.finishRefresh(false);
                else {
                    pageNumber--;
                    refreshLayout.finishLoadmore(false);
                }
            }

            @Override
            public void success(WASU_Data<WaitDoBody> listWASU_Data) {
                if (pageNumber == 1) {
                    // Page 1 replaces the whole list. Every later page is appended after the rows
                    // already shown.
                    waitDo_adapter.setNewData(listWASU_Data.getRows());
                    refreshLayout.finishRefresh(true);
                } else {
                    waitDo_adapter.addData(listWASU_Data.getRows());
                    refreshLayout.finishLoadmore(true);
                }
            }
        });
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }
}
