/*
 * Shows a paged, pull-to-refresh list of news items fetched with WASU_PageApi.newsInfoList under
 * type "4". The rows are converted to CenterSpiritBody entries for PolicyLineAdapter. A pull, or
 * the automatic refresh on start, resets pageNumber to 1 and replaces the list, while a load-more
 * raises pageNumber and appends. pageNumber is the state that the two listeners and getData's
 * callbacks share, and a failed load-more rolls it back. Tapping a row opens
 * ProganAndEducationDetailActivity with the tag "line" and that row's id.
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
import com.bellelia.zhonghua.zhdj.zh.PolicyLineAdapter;
import com.bellelia.zhonghua.zhdj.zh.bean.CenterSpiritBody;
import com.bellelia.zhonghua.zhdj.zh.bean.NewsInfo;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_PageApi;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_Data;

public class PolicyLineActivity extends BaseActivity {

    private PolicyLineAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * The first request normally comes from autoRefresh, whose listener sets this to 1 before
     * getData runs, so the starting 0 is not what gets sent.
     */
    private int pageNumber = 0;
    private int pageSize = 100;
    private RecyclerView recycleView;

    public static void open(Context context) {
        Intent intent = new Intent(context, PolicyLineActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cili_activity_smallwish);
        initView();
    }

    public void initView() {
        ((TextView) findViewById(R.id.tv_common_title)).setText("政策红线");
        findViewById(R.id.iv_common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PolicyLineActivity.this.finish();
            }
        });
        recycleView = (RecyclerView)findViewById(R.id.rlv);
        refreshLayout = (SmartRefreshLayout)findViewById(R.id.refreshLayout);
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
                pageNumber +=  1;
                getData();
            }
        });
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        adapter = new PolicyLineAdapter(this);
        adapter.setClickListener(new PolicyLineAdapter.MailListAdapterClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The id is looked up in the adapter's current list, which getData replaces on
                // page 1 and extends on later pages, so positions match the rows on screen.
                ProganAndEducationDetailActivity.open(PolicyLineActivity.this,"line",adapter.getmData().get(position).getId());
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(manager);
        recycleView.setAdapter(adapter);
        // This runs last so that the listeners, and the adapter that getData's callbacks write
        // into, already exist when the first refresh fires.
        refreshLayout.autoRefresh();
    }

    public void getData() {
        WASU_PageApi.newsInfoList("4",pageNumber,pageSize).subscribe(new APIUtils.Result<WASU_Data<NewsInfo>>() {

            @Override
            public void success(WASU_Data<NewsInfo> result) {
                // Page 1 means a refresh, so the whole list is replaced; any later page is
                // appended below the rows already shown.
                if (pageNumber == 1) {
                    adapter.setmData(CenterSpiritBody.createFromNewsInfo(result.getRows()));
                    refreshLayout.finishRefresh(true);
                } else {
                    adapter.addData(CenterSpiritBody.createFromNewsInfo(result.getRows()));
                    refreshLayout.finishLoadmore(true);
                }
            }

            @Override
            public void error(String error) {
                showErrorMessage(error);
                if (pageNumber == 1) {
                    refreshLayout.finishRefresh(false);
                } else {
                    // This undoes the increment made in onLoadmore, so the next load-more asks for
                    // the same page again. For example, from page 2 a failed request for page 3
                    // leaves pageNumber at 2, and the retry requests page 3 once more. A failed
                    // refresh leaves pageNumber at 1.
                    pageNumber -= 1;
                    refreshLayout.finishLoadmore(false);
                }
            }
        });

    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }
}
