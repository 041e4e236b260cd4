/*
 * Shows a paged, pull-to-refresh list of course items from the page API, and lets the user switch
 * between a latest-first query and a most-popular query. onCreate reads the title from the
 * launching intent and wires up the list, the two sort tabs and the refresh layout. It then calls
 * autoRefresh so the first page loads. A refresh resets pageNumber to 1 and a load-more increments
 * it, and both then call getCourseData, which picks the endpoint by isNewest and hands the result
 * to dataReceived. pageNumber is the shared state that decides whether a response replaces the
 * list or is appended to it.
 */
package com.bellelia.zhonghua.zhdj.zh_view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import com.bellelia.zhonghua.zhdj.zh_view.wasuadapter.CourseBaseListAdapter;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.CourseBaseBean;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_Data;

import java.util.List;

public class WASU__EraPioneerActivity extends BaseActivity implements View.OnClickListener {


    private RecyclerView corseBaseList;
    private RefreshLayout refreshLayout;
    /**
     * Page to request next. It only reaches the API after a listener sets it, so the first request
     * is always for page 1.
     */
    private int pageNumber = 0;
    private CourseBaseListAdapter adapter;
    private TextView newest_wasu_news, hotest_wasu_news;
    /**
     * Chooses which endpoint getCourseData calls; only the two tab clicks in onClick change it.
     */
    private boolean isNewest = true;
    private String channelId = "";
    private String title = "";
    private TextView commonTitle;
    private View commonLeft;

    /**
     * The extras use the keys "title" and "channelId", the same keys onCreate reads back.
     */
    public static void open(Context context, String title, String channelId) {
        Intent i = new Intent(context, WASU__EraPioneerActivity.class);
        i.putExtra("title", title);
        i.putExtra("channelId", channelId);
        context.startActivity(i);
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wasu_activity_coursebaselist);
        commonTitle = (TextView) findViewById(R.id.tv_common_title);
        commonTitle.setText(getIntent().getStringExtra("title"));
        commonLeft = findViewById(R.id.iv_common_left);
        commonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Besides filling the header, the title is the filter string sent with every page request.
        title = getIntent().getStringExtra("title");
        channelId = getIntent().getStringExtra("channelId");

        corseBaseList = (RecyclerView) findViewById(R.id.rlv_fragment_findguides_guidesList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        corseBaseList.setLayoutManager(layoutManager);
        adapter = new CourseBaseListAdapter(this);
        corseBaseList.setAdapter(adapter);
        newest_wasu_news = (TextView) findViewById(R.id.newest_wasu_news);
        newest_wasu_news.setOnClickListener(this);
        hotest_wasu_news = (TextView) findViewById(R.id.hotest_wasu_news);
        hotest_wasu_news.setOnClickListener(this);

        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Closes the refresh header after a delay even if no response arrives;
                // dataReceived closes it sooner on success.
                refreshLayout.finishRefresh(2000);
                // Going back to page 1 makes dataReceived replace the adapter contents instead of
                // appending.
                pageNumber = 1;
                getCourseData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore(2000);
                // The page number is advanced before the fetch, and the error callbacks step it
                // back on failure.
                pageNumber++;
                getCourseData();
            }
        });
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Fires the refresh listener, which is what loads the first page.
        refreshLayout.autoRefresh();
    }

    /**
     * Asks for 10 items of pageNumber, filtered by title; the two branches differ only in the
     * endpoint and share the same error and success handling.
     */
    public void getCourseData() {
        if(isNewest){
            WASU_PageApi.findKCByLatest(10, pageNumber, title).subscribe(new APIUtils.Result<WASU_Data<CourseBaseBean>>() {
                @Override
                public void error(String message) {
                    // Undoes the load-more increment so the same page is asked for again. For
                    // example, a failed request for page 3 leaves pageNumber at 2, so the next
                    // load-more requests 3 again; page 1 is never rolled back.
                    if (pageNumber > 1) pageNumber--;
                    showErrorMessage(message);
                }

                @Override
                public void success(WASU_Data<CourseBaseBean> data) {
                    dataReceived(data.getList());
                }
            });
        } else {
            WASU_PageApi.findKCByHotest(10, pageNumber, title).subscribe(new APIUtils.Result<WASU_Data<CourseBaseBean>>() {
                @Override
                public void error(String message) {
                    if (pageNumber > 1) pageNumber--;
                    showErrorMessage(message);
                }

                @Override
                public void success(WASU_Data<CourseBaseBean> data) {
                    dataReceived(data.getList());
                }
            });
        }
    }

    /**
     * Each tab sets isNewest, swaps the red and white text colours and backgrounds so the chosen
     * tab stands out, then reloads from page 1 through autoRefresh.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.newest_wasu_news:
                isNewest = true;
                newest_wasu_news.setTextColor(Color.WHITE);
                hotest_wasu_news.setTextColor(Color.RED);
                newest_wasu_news.setBackground(ContextCompat.getDrawable(this, R.drawable.wasu_redreactbg_news));
                hotest_wasu_news.setBackground(ContextCompat.getDrawable(this, R.drawable.wasu__right_white_reactbg_news));
                refreshLayout.autoRefresh();
                break;
            case R.id.hotest_wasu_news:
                isNewest = false;
                newest_wasu_news.setTextColor(Color.RED);
                hotest_wasu_news.setTextColor(Color.WHITE);
                newest_wasu_news.setBackground(ContextCompat.getDrawable(this, R.drawable.wasu_left_white_reactbg_news));
                hotest_wasu_news.setBackground(ContextCompat.getDrawable(this, R.drawable.wasu__right_redreactbg_news));
                refreshLayout.autoRefresh();
                break;
        }
    }

    /**
     * Page 1 replaces the adapter data and closes the refresh header; any later page is appended
     * and closes the load-more footer.
     */
    public void dataReceived(List<CourseBaseBean> data) {
        if (pageNumber == 1) {
            adapter.setData(data);
            refreshLayout.finishRefresh(true);
        } else {
            adapter.addData(data);
            refreshLayout.finishLoadmore(true);
        }
    }

}
