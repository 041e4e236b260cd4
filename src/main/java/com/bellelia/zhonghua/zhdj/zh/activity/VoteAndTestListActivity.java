/*
 * Shows a paged list of votes or tests fetched from the server inside a pull-to-refresh layout.
 * open packs title, sign, status and type into the intent, and onCreate reads them back, builds
 * the list and starts the first refresh. The refresh and load-more listeners set pageNumber before
 * calling getData. getData asks for votes when type is "1" and for papers otherwise, then replaces
 * the list on page 1 and appends on later pages. onResume triggers another refresh whenever the
 * screen comes back to the front.
 */
package com.bellelia.zhonghua.zhdj.zh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import com.bellelia.zhonghua.zhdj.zh.VoteAndTestAdapter;
import com.bellelia.zhonghua.zhdj.zh.bean.VoteAndTestListItem;
import com.bellelia.zhonghua.zhdj.zh_view.NewsDetailActivity;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_PageApi;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_Data;

import java.util.ArrayList;

public class VoteAndTestListActivity extends BaseActivity implements View.OnClickListener {

    private Iron_PubliAffairsAdapter affairsAdapter;
    private CenterSpiritAdapter centerSpiritAdapter;
    private VoteAndTestAdapter voteAndTestAdapter;
    /**
     * Starts at 0, but the refresh listener sets it to 1 before getData runs. getData treats 1 as
     * the first page, so it replaces the list instead of appending.
     */
    private int pageNumber = 0;
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    /**
     * onCreate overwrites this default with the "type" extra. getData and the item click handler
     * call type.equals, so the extra has to be present.
     */
    private String type = "affairs";

    /**
     * A type of "1" lists votes. Any other type lists papers filtered by shareSign and status,
     * which getData reads back from the "sign" and "status" extras.
     */
    public static void open(Context context, String title, String shareSign, String status, String type) {
        Intent intent = new Intent(context, VoteAndTestListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("sign", shareSign);
        intent.putExtra("status", status);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iron_activity_newslist);

        TextView title = findViewById(R.id.tv_common_title);
        title.setText(getIntent().getStringExtra("title"));
        ((ImageView) findViewById(R.id.iv_common_left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        type = getIntent().getStringExtra("type");
        recyclerView = findViewById(R.id.rlv_wasu_news);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Three adapters are created and each is passed to setAdapter in turn. Only the last call,
        // voteAndTestAdapter, stays attached to the list, and getData fills only that adapter.
        affairsAdapter = new Iron_PubliAffairsAdapter(this);
        affairsAdapter.setType(type);
        affairsAdapter.setOnItemClickListener(new Iron_PubliAffairsAdapter.OnAffairsAdapterItemClickListener() {
            @Override
            public void onAffairsClick(View view, int position) {
                NewsDetailActivity.open(VoteAndTestListActivity.this,
                        affairsAdapter.getItem(position).getBaseId(),
                        VoteAndTestListActivity.this.type);
            }
        });
        recyclerView.setAdapter(affairsAdapter);
        centerSpiritAdapter=new CenterSpiritAdapter(this);
        centerSpiritAdapter.setClickListener(new CenterSpiritAdapter.MailListAdapterClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ProganAndEducationDetailActivity.open(VoteAndTestListActivity.this, "zyxx", centerSpiritAdapter.getmData().get(position).getId());
            }
        });
        recyclerView.setAdapter(centerSpiritAdapter);
        voteAndTestAdapter = new VoteAndTestAdapter(1, new ArrayList<VoteAndTestListItem>());
        // This call replaces affairsAdapter and centerSpiritAdapter as the list's adapter, so
        // their click listeners are not reached from this screen.
        recyclerView.setAdapter(voteAndTestAdapter);
        voteAndTestAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item's id goes to the vote detail screen when type is "1", and to the test
                // detail screen for every other type.
                if (type.equals("1")) {
                    VoteDetailActivity.open(VoteAndTestListActivity.this, voteAndTestAdapter.getItem(position).getId());
                } else {
                    ZH_TestDetailActivity.open(VoteAndTestListActivity.this, voteAndTestAdapter.getItem(position).getId());
                }
            }
        });
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes getData replace the list contents rather than append
                // to them.
                pageNumber = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page is advanced before the request. If the request fails, getData steps it
                // back, so a retry asks for the same page: on page 3, load-more makes it 4, and a
                // failure returns it to 3.
                pageNumber++;
                getData();
            }
        });
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Fires the refresh listener, which loads page 1.
        refreshLayout.autoRefresh();
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate already called autoRefresh. This call also reloads page 1 whenever the user
        // returns from a detail screen.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Both branches request 100 rows per page and handle results the same way. They differ only in
     * which endpoint is called and in its filter arguments.
     */
    public void getData() {
        if (type.equals("1")) {
            WASU_PageApi.listVoteAndAsk(100, pageNumber, "1").subscribe(new APIUtils.Result<WASU_Data<VoteAndTestListItem>>() {
                @Override
                public void error(String s) {
                    // A failed first page only ends the refresh animation as failed. A failed
                    // later page undoes the load-more increment before ending the footer
                    // animation.
                    if (pageNumber == 1)
                        refreshLayout.finishRefresh(false);
                    else {
                        pageNumber--;
                        refreshLayout.finishLoadmore(false);
                    }
                }

                @Override
                public void success(WASU_Data<VoteAndTestListItem> listWASU_Data) {
                    if (pageNumber == 1) {
                        // Page 1 replaces all rows through setNewData, while later pages are
                        // appended with addData.
                        voteAndTestAdapter.setNewData(listWASU_Data.getRows());
                        refreshLayout.finishRefresh(true);
                    } else {
                        voteAndTestAdapter.addData(listWASU_Data.getRows());
                        refreshLayout.finishLoadmore(true);
                    }
                }
            });
        } else {
            // Non-vote types pass the "sign" and "status" extras given to open as the paper
            // filters.
            WASU_PageApi.appPaper(100, pageNumber, getIntent().getStringExtra("sign"), getIntent().getStringExtra("status")).subscribe(new APIUtils.Result<WASU_Data<VoteAndTestListItem>>() {
                @Override
                public void error(String s) {
                    if (pageNumber == 1)
                        refreshLayout.finishRefresh(false);
                    else {
                        pageNumber--;
                        refreshLayout.finishLoadmore(false);
                    }
                }

                @Override
                public void success(WASU_Data<VoteAndTestListItem> listWASU_Data) {
                    if (pageNumber == 1) {
                        voteAndTestAdapter.setNewData(listWASU_Data.getRows());
                        refreshLayout.finishRefresh(true);
                    } else {
                        voteAndTestAdapter.addData(listWASU_Data.getRows());
                        refreshLayout.finishLoadmore(true);
                    }
                }
            });
        }
    }
}
