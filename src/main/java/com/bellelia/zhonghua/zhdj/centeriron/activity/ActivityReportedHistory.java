/*
 * Shows activity records in a two-column grid for one of three tabs, loading ten rows per page
 * from WASU_UserApi.reportActList. Tapping a tab title sets nowType 1–3 and triggers a refresh.
 * The refresh listener sets pageNumber to 1, load-more increments it, and both then call getData.
 * getData bumps loadGeneration on page 1 and captures the page and generation for each request. A
 * reply from a list that has since been restarted is dropped, and a failure rolls back only the
 * page it advanced. Tapping a card opens ReportedActiveDetailActivity with the row id, type code
 * nowType + 3 and true.
 */
package com.bellelia.zhonghua.zhdj.centeriron.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.centeriron.adapter.Iron_ScrollTitleAdapter;
import com.bellelia.zhonghua.zhdj.centeriron.adapter.MeetListAdapter;
import com.bellelia.zhonghua.zhdj.centeriron.bean.Iron_ShowNameBaseBean;
import com.bellelia.zhonghua.zhdj.centeriron.bean.MeetListBody;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_UserApi;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_Data;

import java.util.ArrayList;
import java.util.List;

public class ActivityReportedHistory extends BaseActivity implements View.OnClickListener, Iron_ScrollTitleAdapter.OnTitleItemClickListener {
    private Iron_ScrollTitleAdapter scrollTitleAdapter;
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RecyclerView activityChannel;
    /**
     * Page last requested; it stays 0 until the first refresh sets it to 1.
     */
    private int pageNumber = 0;
    private MeetListAdapter meetListAdapter;
    /**
     * Tab code from 1 to 3, set by OnTitleItemClick; nowType + 3 is the type string sent to the
     * server, so tab 1 sends "4".
     */
    private int nowType = 1;
    /**
     * Increases with each page-1 request, so responses from an earlier list are ignored.
     */
    private int loadGeneration = 0;


    public static void open(Context context) {
        context.startActivity(new Intent(context, ActivityReportedHistory.class));
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wasu_fragment_activity);
        TextView tvCommonTitle = findViewById(R.id.tv_common_title);
        tvCommonTitle.setText("活动报名记录");
        findViewById(R.id.iv_common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        activityChannel = findViewById(R.id.activityChannel);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        activityChannel.setLayoutManager(manager);

        scrollTitleAdapter = new Iron_ScrollTitleAdapter(this);
        scrollTitleAdapter.setFillCount(3);
        // OnTitleItemClick matches the first two strings exactly, and any other title becomes
        // nowType 3, so the text and order must stay in step.
        List<Iron_ShowNameBaseBean> titles = new ArrayList<>();
        titles.add(new Iron_ShowNameBaseBean("工会活动"));
        titles.add(new Iron_ShowNameBaseBean("团委活动"));
        titles.add(new Iron_ShowNameBaseBean("主题教育"));
        scrollTitleAdapter.setData(titles);
        scrollTitleAdapter.setOnItemClickListener(this);
        activityChannel.setAdapter(scrollTitleAdapter);
        recyclerView = findViewById(R.id.rlv_wasu_news);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        meetListAdapter = new MeetListAdapter(this);
        meetListAdapter.setOnItemClickListener(new MeetListAdapter.MeetAdapterOnItemClickListener() {
            @Override
            public void onMeetItemClick(View view, int position) {
                // nowType + 3 + "" adds before concatenating, so tab 3 passes "6". This screen
                // passes true where ActivityRecordActivity passes false.
                ReportedActiveDetailActivity.open(ActivityReportedHistory.this, meetListAdapter.getItem(position).getId(), nowType + 3 + "", true);
            }
        });
        recyclerView.setAdapter(meetListAdapter);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Closes the header after at most 2000 ms; a current page-1 reply closes it
                // sooner.
                refreshLayout.finishRefresh(2000);
                // Page 1 makes getData start a new generation and replace the list.
                pageNumber = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore(2000);
                // The page advances before the request and is rolled back if that request fails.
                pageNumber++;
                getData();
            }
        });
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        scrollTitleAdapter.setSelectPosition(0);
    }


    /**
     * Requests page pageNumber, 10 rows, for the current tab. Example: a refresh sends page 1 and
     * moves the generation from 1 to 2, then a load-more sends page 2 under generation 2. If a tab
     * tap refreshes before that reply returns, the generation becomes 3 and the page-2 reply is
     * dropped.
     */
    public void getData() {
        if (pageNumber == 1) {
            // Only a page-1 request starts a new generation; load-more requests share the
            // generation of the refresh that began the list.
            loadGeneration++;
        }
        // These are captured now so the callbacks judge the request they belong to, not the
        // fields' values when the reply comes back.
        final int page = pageNumber;
        final int generation = loadGeneration;
        switch (nowType) {
            case 1:
                // Runs on every page, load-more included, so the grid and adapter are set again
                // before each request.
                recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                recyclerView.setAdapter(meetListAdapter);
                WASU_UserApi.reportActList(pageNumber, 10, "4").subscribe(new APIUtils.Result<WASU_Data<MeetListBody>>() {
                    @Override
                    public void error(String errorMsg) {
                        // The rollback happens only if no newer list has started and no later page
                        // was sent in the meantime. With pages 2 and 3 in flight, page 2 failing
                        // leaves pageNumber at 3, while page 3 failing sets it to 2. Page 1 is
                        // never rolled back.
                        if (generation == loadGeneration && page == pageNumber && page > 1) {
                            pageNumber--;
                        }
                        // The message is shown even for a request whose list has since been
                        // replaced.
                        showErrorMessage(errorMsg);
                    }

                    @Override
                    public void success(WASU_Data<MeetListBody> t) {
                        // The page is taken when the request is sent. A response from before a
                        // later refresh or tab change is ignored.
                        if (generation != loadGeneration) {
                            return;
                        }
                        // Uses the captured page, so a load-more sent after this request cannot
                        // turn a page-1 reply into an append.
                        if (page == 1) {
                            meetListAdapter.setData(t.getRows());
                            refreshLayout.finishRefresh(true);

                        } else {
                            // Adds the rows after those already shown and closes the footer.
                            meetListAdapter.addData(t.getRows());
                            refreshLayout.finishLoadmore(true);
                        }
                    }
                });
                break;
            // Same as case 1 except for type "5".
            case 2:
                recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                recyclerView.setAdapter(meetListAdapter);
                WASU_UserApi.reportActList(pageNumber, 10, "5").subscribe(new APIUtils.Result<WASU_Data<MeetListBody>>() {
                    @Override
                    public void error(String errorMsg) {
                        if (generation == loadGeneration && page == pageNumber && page > 1) {
                            pageNumber--;
                        }
                        showErrorMessage(errorMsg);
                    }

                    @Override
                    public void success(WASU_Data<MeetListBody> t) {
                        if (generation != loadGeneration) {
                            return;
                        }
                        if (page == 1) {
                            meetListAdapter.setData(t.getRows());
                            refreshLayout.finishRefresh(true);

                        } else {
                            meetListAdapter.addData(t.getRows());
                            refreshLayout.finishLoadmore(true);
                        }
                    }
                });
                break;
            // Same as case 1 except for type "6".
            case 3:
                recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                recyclerView.setAdapter(meetListAdapter);
                WASU_UserApi.reportActList(pageNumber, 10, "6").subscribe(new APIUtils.Result<WASU_Data<MeetListBody>>() {
                    @Override
                    public void error(String errorMsg) {
                        if (generation == loadGeneration && page == pageNumber && page > 1) {
                            pageNumber--;
                        }
                        showErrorMessage(errorMsg);
                    }

                    @Override
                    public void success(WASU_Data<MeetListBody> t) {
                        if (generation != loadGeneration) {
                            return;
                        }
                        if (page == 1) {
                            meetListAdapter.setData(t.getRows());
                            refreshLayout.finishRefresh(true);

                        } else {
                            meetListAdapter.addData(t.getRows());
                            refreshLayout.finishLoadmore(true);
                        }
                    }
                });
                break;

        }
    }

    /**
     * Required by View.OnClickListener; nothing in this class registers the activity as a click
     * listener.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Picks nowType from the title text, not from its position in the strip.
     */
    @Override
    public void OnTitleItemClick(int nowPosition) {
        if (scrollTitleAdapter.getItem(nowPosition).getShowName().equals("工会活动")) {
            nowType = 1;
        } else if (scrollTitleAdapter.getItem(nowPosition).getShowName().equals("团委活动")) {
            nowType = 2;
        } else {
            nowType = 3;
        }
        // Runs the refresh listener, which starts a new generation at page 1, so replies still
        // pending for the previous tab are ignored.
        refreshLayout.autoRefresh();
    }

}
