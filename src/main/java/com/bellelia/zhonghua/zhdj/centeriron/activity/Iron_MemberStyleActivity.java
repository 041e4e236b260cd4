/*
 * Lists member-show posts in a two-column grid with pull-to-refresh and pull-up paging, ten posts
 * per request, and opens a post's detail screen on tap. pageNumber is the shared paging state:
 * refresh resets it to 1, load-more increments it, and getData() requests that page. A page-1
 * answer replaces the adapter's data and any later page is appended. A failed load-more rolls
 * pageNumber back so the same page is asked for again, and autoRefresh() in onCreate starts the
 * first load through the refresh listener.
 */
package com.bellelia.zhonghua.zhdj.centeriron.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import com.bellelia.zhonghua.zhdj.centeriron.adapter.Iron_MemberStyleAdapter;
import com.bellelia.zhonghua.zhdj.centeriron.bean.MemberStyleBean;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_UserApi;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_Data;

public class Iron_MemberStyleActivity extends BaseActivity implements Iron_MemberStyleAdapter.NoticeAdapterOnItemClickListener {
    private RecyclerView recyclerView;
    private Iron_MemberStyleAdapter adapter;
    private RefreshLayout refreshLayout;
    /**
     * The first request comes from autoRefresh(), whose refresh handler sets this to 1 before
     * calling getData().
     */
    private int pageNumber=0;

    public static void open(Context context) {
        Intent intent = new Intent(context, Iron_MemberStyleActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iron_activity_memberstyle);
        ((TextView) findViewById(R.id.tv_common_title)).setText("员工秀场");
        ((ImageView) findViewById(R.id.iv_common_left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.rlv_iron_content);
        recyclerView.setLayoutManager(new GridLayoutManager(this,2));
        adapter = new Iron_MemberStyleAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // finishRefresh(2000) closes the header after a fixed 2000 ms delay, whenever the
                // request itself answers.
                refreshlayout.finishRefresh(2000);
                pageNumber=1;
                getData();
            }
        });
        //上拉加载
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The footer likewise closes after 2000 ms, and the page number advances before
                // the request so getData() asks for the next page.
                refreshlayout.finishLoadmore(2000);
                pageNumber++;
                getData();
            }
        });
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.autoRefresh();
    }

    //刷新数据
    public void getData() {
        // Captures the page this request asks for, so the error handler can tell whether
        // pageNumber has moved on since, e.g. because a refresh set it back to 1.
        final int page = pageNumber;
        WASU_UserApi.showList("",pageNumber,10).subscribe(new APIUtils.Result<WASU_Data<MemberStyleBean>>() {
            @Override
            public void error(String errMsg) {
                // Only a failed load-more that is still the latest request is rolled back. At page
                // 3 a failure sets pageNumber to 2, so the next pull-up asks for 3 again. Page 1
                // is never decremented, and if a refresh has already reset pageNumber to 1 the
                // check fails and nothing changes.
                if (page > 1 && pageNumber == page) {
                    pageNumber--;
                }
                showErrorMessage(errMsg);
            }

            @Override
            public void success(WASU_Data<MemberStyleBean> data) {
                // The choice uses pageNumber at answer time, not the captured page: page 1
                // replaces the list and any later page is added after the rows already shown.
                if(pageNumber == 1){
                    adapter.setData(data.getRows());
                } else {
                    adapter.addData(data.getRows());
                }
            }
        });
    }

    @Override
    public void onStyleItemClick(View view, int position) {
        // Passes the tapped row's show id to the detail screen, where it becomes the "id" extra
        // that all of that screen's requests use.
        Iron_MemberShowDetailActivity.open(this,adapter.getItem(position).getShow().getId());
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        // No presenter is supplied; paging and loading are driven directly from this activity.
        return null;
    }
}
