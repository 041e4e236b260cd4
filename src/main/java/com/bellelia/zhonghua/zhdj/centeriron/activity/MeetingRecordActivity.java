/*
 * Shows meeting-attendance records in a two-column grid, split into two categories chosen from a
 * horizontal title bar. Choosing a title stores the category in nowType and starts a refresh.
 * Pull-to-refresh resets pageNumber to 1 and load-more increments it, and both then call getData.
 * getData requests ten rows of that page for category code "1" or "3", replacing the list on page
 * 1 and appending on later pages. Tapping a row opens ReportedActiveDetailActivity with the row id
 * and the same category code.
 */
package com.bellelia.zhonghua.zhdj.centeriron.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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

public class MeetingRecordActivity extends BaseActivity implements View.OnClickListener, Iron_ScrollTitleAdapter.OnTitleItemClickListener {
    private RecyclerView activityChannel;
    private Iron_ScrollTitleAdapter scrollTitleAdapter;
    private RecyclerView recyclerView;
    private MeetListAdapter meetListAdapter;
    private RefreshLayout refreshLayout;
    /**
     * Last page requested. It starts at 0, so a load-more before any refresh raises it to 1, and
     * success() then replaces the list instead of appending.
     */
    private int pageNumber = 0;
    //1 为三会会议 2为党务综合
    private int nowType = 1;
    /**
     * Starts this screen from any context; no extras are put on the intent.
     */
    public static void open(Context context){
        context.startActivity(new Intent(context, MeetingRecordActivity.class));
    }
    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() { return null;}
    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wasu_fragment_activity);
        ((TextView)findViewById(R.id.tv_common_title)).setText("参会记录");
        ((ImageView)findViewById(R.id.iv_common_left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        activityChannel = (RecyclerView) findViewById(R.id.activityChannel);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        activityChannel.setLayoutManager(layoutManager1);
        //设置适配器
        scrollTitleAdapter = new Iron_ScrollTitleAdapter(this);
        scrollTitleAdapter.setFillCount(2);
        List<Iron_ShowNameBaseBean> data = new ArrayList<Iron_ShowNameBaseBean>();
        data.add(new Iron_ShowNameBaseBean("三会会议"));
        data.add(new Iron_ShowNameBaseBean("党务综合"));
        scrollTitleAdapter.setData(data);
        scrollTitleAdapter.setOnItemClickListener(this);
        activityChannel.setAdapter(scrollTitleAdapter);
        recyclerView = (RecyclerView)findViewById(R.id.rlv_wasu_news);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(new GridLayoutManager(this,2));
        meetListAdapter = new MeetListAdapter(this);
        meetListAdapter.setOnItemClickListener(new MeetListAdapter.MeetAdapterOnItemClickListener() {
            @Override
            public void onMeetItemClick(View v, int position) {
                // Maps the current category to the detail type code: nowType 1 sends "1" and
                // nowType 2 sends "3", the same codes getData sends to signMeetList. Any other
                // value opens nothing.
                switch (nowType){
                    case 1:
                        ReportedActiveDetailActivity.open(MeetingRecordActivity.this,meetListAdapter.getItem(position).getId(),"1",false);
                        break;
                    case 2:
                        ReportedActiveDetailActivity.open(MeetingRecordActivity.this,meetListAdapter.getItem(position).getId(),"3",false);
                        break;
                }
            }
        });
        recyclerView.setAdapter(meetListAdapter);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Schedules the header to close after 2000 ms whatever the request does, so it
                // does not stay open if no answer comes; success() closes it sooner.
                refreshlayout.finishRefresh(2000);
                // A refresh always restarts at page 1, so getData replaces the list rather than
                // appending to it.
                pageNumber = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore(2000);
                // Advances before the request so getData asks for the next page; error() steps it
                // back if that request fails.
                pageNumber++;
                getData();
            }
        });
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Selects position 0, which matches nowType's starting value of 1.
        scrollTitleAdapter.setSelectPosition(0);
    }

    @Override
    public void onClick(View v) {
    }

    public void getData(){
        // Captures the page for the callbacks, because pageNumber can change before the response
        // arrives. For example, a refresh resets it to 1 while a page-3 request is still pending.
        final int page = pageNumber;
        switch (nowType){
            case 1:
                // On a first-page load the two-column grid and the adapter are set on the list
                // again before the request is sent.
                if (page == 1) {
                    recyclerView.setLayoutManager(new GridLayoutManager(this,2));
                    recyclerView.setAdapter(meetListAdapter);
                }
                // Category code "1", page size 10. pageNumber equals page at this moment, since
                // nothing runs between the capture and this call.
                WASU_UserApi.signMeetList("1",pageNumber,10).subscribe(new APIUtils.Result<WASU_Data<MeetListBody>>() {
                    @Override
                    public void error(String msg) {
                        // Rolls the counter back only for a failed load-more that is still the
                        // latest request. If page 3 fails while pageNumber is 3, it drops to 2, so
                        // the next load-more asks for 3 again. If a refresh has since set
                        // pageNumber to 1, it is left alone, and a failed page 1 is never rolled
                        // back.
                        if (page > 1 && pageNumber == page) {
                            pageNumber--;
                        }
                        showErrorMessage(msg);
                    }
                    @Override
                    public void success(WASU_Data<MeetListBody> data) {
                        // The page that was requested decides whether the rows replace or extend
                        // the list and which loading indicator is closed.
                        if(page==1){
                            meetListAdapter.setData(data.getRows());
                            refreshLayout.finishRefresh(true);
                        }else {
                            meetListAdapter.addData(data.getRows());
                            refreshLayout.finishLoadmore(true);
                        }
                    }
                });
                break;
            case 2:
                if (page == 1) {
                    recyclerView.setLayoutManager(new GridLayoutManager(this,2));
                    recyclerView.setAdapter(meetListAdapter);
                }
                // Same flow as category 1 but with code "3", matching the code passed to the
                // detail screen when nowType is 2.
                WASU_UserApi.signMeetList("3",pageNumber,10).subscribe(new APIUtils.Result<WASU_Data<MeetListBody>>() {
                    @Override
                    public void error(String msg) {
                        if (page > 1 && pageNumber == page) {
                            pageNumber--;
                        }
                        showErrorMessage(msg);
                    }
                    @Override
                    public void success(WASU_Data<MeetListBody> data) {
                        if(page==1){
                            meetListAdapter.setData(data.getRows());
                            refreshLayout.finishRefresh(true);
                        }else {
                            meetListAdapter.addData(data.getRows());
                            refreshLayout.finishLoadmore(true);
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void OnTitleItemClick(int position) {
        // The category is chosen by display text, not by position; any title other than "三会会议"
        // selects category 2.
        if (scrollTitleAdapter.getItem(position).getShowName().equals("三会会议")){
            nowType=1;
        }else {
            nowType=2;
        }
        // autoRefresh runs the refresh listener, which resets to page 1 and reloads the list for
        // the newly chosen category.
        refreshLayout.autoRefresh();
    }
}
