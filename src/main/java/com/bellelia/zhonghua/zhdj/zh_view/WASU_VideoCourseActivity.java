/*
 * Shows a paged list of course videos. Pull-to-refresh sets pageNumber to 1 and load-more raises
 * it. Both call getCourseData, which goes through getVideos to a request for 10 rows of that page.
 * On success, dataReceived either replaces or extends the adapter's rows, depending on pageNumber
 * when the reply arrives, and closes the matching header or footer. An item click opens the player
 * screen with the course's ID.
 */
package com.bellelia.zhonghua.zhdj.zh_view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_PageApi;
import com.bellelia.zhonghua.zhdj.zh_view.wasuadapter.RecentlyAdapter;
import com.bellelia.zhonghua.zhdj.zh_view.wasuadapter.WASU_Live_VerticalAdapter;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.CourseBaseBean;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_Data;

import java.util.List;

/**
 * 课程基本列表
 */
public class WASU_VideoCourseActivity extends BaseActivity implements View.OnClickListener,
        WASU_Live_VerticalAdapter.VideoCourseAdapterOnItemClickListener {
    private View commonLeft;
    private TextView commonTitle;
    private RecyclerView corseBaseList;
    private WASU_Live_VerticalAdapter wasu_live_verticalAdapter;
    private RecentlyAdapter adapter;
    private RefreshLayout refreshLayout;

    /**
     * Page to ask for next. A refresh sets it to 1, a load-more adds one, and a failed later page
     * takes one back.
     */
    private int pageNumber = 0;

    public static void open(Context context) {
        context.startActivity(new Intent(context, WASU_VideoCourseActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wasu_activity_coursebaselist);
        commonTitle = (TextView) findViewById(R.id.tv_common_title);
        commonTitle.setText("视频课件");
        commonLeft = findViewById(R.id.iv_common_left);
        commonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Hides the view with id estLayout on this screen.
        findViewById(R.id.estLayout).setVisibility(View.GONE);
        corseBaseList = (RecyclerView) findViewById(R.id.rlv_fragment_findguides_guidesList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        corseBaseList.setLayoutManager(manager);
        wasu_live_verticalAdapter = new WASU_Live_VerticalAdapter(this);
        corseBaseList.setAdapter(wasu_live_verticalAdapter);
        wasu_live_verticalAdapter.setOnItemClickListener(this);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The header closes after 2000 ms even if the request fails; a successful reply
                // closes it sooner.
                refreshlayout.finishRefresh(2000);
                // Page 1 tells dataReceived to replace the list instead of appending to it.
                pageNumber = 1;
                getCourseData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore(2000);
                // Example: after page 2 has loaded, this asks for page 3; if that fails, getVideos
                // steps back to 2, so the next load-more asks for 3 again.
                pageNumber++;
                getCourseData();
            }
        });
        //刷新动画
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Fires onRefresh at start-up, so the first load is page 1.
        refreshLayout.autoRefresh();

    }
    /**
     * Shared entry point for both refresh and load-more; it only delegates to getVideos.
     */
    public void getCourseData(){
        getVideos();
    }
    /**
     * Requests one page of 10 courses for the current pageNumber. An error shows a message, steps
     * pageNumber back after a failed later page so it is requested again, and leaves closing the
     * header or footer to the 2000 ms timers.
     */
    public void getVideos(){
        WASU_PageApi.listAll(10,pageNumber).subscribe(new APIUtils.Result<WASU_Data<CourseBaseBean>>() {
            @Override
            public void error(String msg) {
                if (pageNumber > 1) {
                    pageNumber--;
                }
                showErrorMessage(msg);
            }

            @Override
            public void success(WASU_Data<CourseBaseBean> data) {
                dataReceived(data.getRows());
            }
        });
    }

    /**
     * Reads pageNumber when the reply arrives. Page 1 replaces the adapter's rows and closes the
     * header; any other page appends, so a reply while pageNumber is 3 adds its rows after pages 1
     * and 2 and closes the footer.
     */
    public void dataReceived(List<CourseBaseBean> dataList) {

        if (pageNumber == 1){
            wasu_live_verticalAdapter.setData(dataList);
            refreshLayout.finishRefresh(true);
        } else {
            wasu_live_verticalAdapter.addData(dataList);
            refreshLayout.finishLoadmore(true);
        }
    }
    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 课程点击事件
     */
    @Override
    public void onVideoCourseItemClick(View v, int position) {
        // The numeric ID is turned into a string by joining it with an empty string, and is passed
        // with the fixed tag shown.
        PlayVideoActivity.open(this,wasu_live_verticalAdapter.getItem(position).getID()+"","XXKC");
    }

}
