/*
 * Shows a paged list for the resource code given to open, loading ten rows per request through
 * pull-to-refresh and load-more. onCreate binds the views, sets the adapter's item listener, and
 * hooks the refresh layout so both gestures update pageNumber and then call getData; autoRefresh
 * loads page 1 immediately. getData picks the latest or hot endpoint from isNewest. Its callbacks
 * compare the page they asked for with the current pageNumber to drop outdated pages and to roll
 * back failed ones. In onClick only the two sort buttons trigger a reload; the tab layouts only
 * change their highlight.
 */
package com.bellelia.zhonghua.zhdj.zh_view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.bellelia.zhonghua.zhdj.zh_view.wasuadapter.DJXX_Adapter;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.DangResoureBean;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_Data;

public class WASU_DJXX_Activity extends BaseActivity implements View.OnClickListener, DJXX_Adapter.VideoCourseAdapterOnItemClickListener {

    private TextView wasuNews_wasu_news, notification_wasu_news, newest_wasu_news, hotest_wasu_news;
    private View wasuNewsBar_wasu_news, notificationBar_wasu_news;
    private LinearLayout wasuNewsLayout_wasu_news, notificationLayout_wasu_news;
    private RecyclerView recyclerView;

    private DJXX_Adapter adapter;

    /**
     * Current page. It holds 0 until onRefresh sets it to 1, and each load-more adds one before
     * fetching.
     */
    private int pageNumber = 0;

    /**
     * Read by getData to choose findByLatest (true) or findByHot (false); changed only by the sort
     * buttons in onClick.
     */
    private boolean isNewest = true;
    private boolean isWasuNews = true;

    private RefreshLayout refreshLayout;


    /**
     *
     * @param context
     * @param resource_code 要查询信息的资源编码
     */
    public static void open(Context context,String resource_code){
        // getData later reads this extra from getIntent() for every request.
        Intent intent = new Intent(context,WASU_DJXX_Activity.class);
        intent.putExtra("resource_code", resource_code);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wasu_activity_news);
        ((TextView)findViewById(R.id.tv_common_title)).setText("党建信息");
        ((ImageView)findViewById(R.id.iv_common_left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        wasuNewsLayout_wasu_news = (LinearLayout) findViewById(R.id.wasuNewsLayout_wasu_news);
        wasuNewsLayout_wasu_news.setOnClickListener(this);

        notificationLayout_wasu_news = (LinearLayout) findViewById(R.id.notificationLayout_wasu_news);
        notificationLayout_wasu_news.setOnClickListener(this);

        wasuNews_wasu_news = (TextView) findViewById(R.id.wasuNews_wasu_news);
        wasuNews_wasu_news.setText("支部动态");
        notification_wasu_news = (TextView) findViewById(R.id.notification_wasu_news);
        notification_wasu_news.setText("党内文件");
        newest_wasu_news = (TextView) findViewById(R.id.newest_wasu_news);
        newest_wasu_news.setOnClickListener(this);
        hotest_wasu_news = (TextView) findViewById(R.id.hotest_wasu_news);
        hotest_wasu_news.setOnClickListener(this);

        wasuNewsBar_wasu_news = findViewById(R.id.wasuNewsBar_wasu_news);
        notificationBar_wasu_news = findViewById(R.id.notificationBar_wasu_news);

        recyclerView = (RecyclerView) findViewById(R.id.rlv_wasu_news);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // setData and addData in getData's success callbacks are the only places this adapter's
        // rows are filled.
        adapter = new DJXX_Adapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        refreshLayout = (RefreshLayout)findViewById(R.id.refreshLayout);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Finishes the refresh animation after 2000 ms regardless of the response; a
                // successful page 1 also calls finishRefresh(true).
                refreshlayout.finishRefresh(2000);
                // Setting 1 means the response replaces the adapter's rows. A later page still
                // pending will then see a different pageNumber and be ignored.
                pageNumber = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore(2000);
                // Incremented first so the request targets the next page: after a refresh it
                // becomes 2. A failed request lowers it again in the error callbacks.
                pageNumber++;
                getData();
            }
        });
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Starts the first load by firing onRefresh when the screen opens.
        refreshLayout.autoRefresh();

    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        // Returns null because this screen calls WASU_PageApi itself.
        return null;
    }
    /**
     * Fetches the page in pageNumber, which the caller must set first: 1 replaces the list, and a
     * higher page appends.
     */
    public void getData() {
        // Saved because the response arrives in a callback, by which time a refresh or another
        // load-more may have changed pageNumber.
        final int requestedPage = pageNumber;
        if (isNewest)
            WASU_PageApi.findByLatest(10, pageNumber,getIntent().getStringExtra("resource_code"))
                    .subscribe(new APIUtils.Result<WASU_Data<DangResoureBean>>() {
                        @Override
                        public void error(String message) {
                            // Rolls back a failed load-more so it is retried. If page 4 fails
                            // while pageNumber is still 4, pageNumber returns to 3, and the next
                            // load-more requests 4 again. Page 1 failures and pages superseded by
                            // a refresh leave pageNumber unchanged.
                            if (requestedPage > 1 && requestedPage == pageNumber) {
                                pageNumber--;
                            }
                            WASU_DJXX_Activity.this.showErrorMessage(message);
                        }

                        @Override
                        public void success(WASU_Data<DangResoureBean> data) {
                            // Checked against the page this request asked for. Page 1 resets the
                            // adapter and closes the refresh; other pages append and close the load-more.
                            if (requestedPage != 1 && requestedPage != pageNumber) {
                                return;
                            }
                            if (requestedPage == 1) {
                                adapter.setData(data.getRows());
                                refreshLayout.finishRefresh(true);
                            } else {
                                adapter.addData(data.getRows());
                                refreshLayout.finishLoadmore(true);
                            }
                        }
                    });
        else {
            // Same page size, resource code and result handling as the latest branch; only the
            // endpoint differs.
            WASU_PageApi.findByHot(10, pageNumber,getIntent().getStringExtra("resource_code")).subscribe(new APIUtils.Result<WASU_Data<DangResoureBean>>() {
                @Override
                public void error(String message) {
                    // Same rollback as above: a later page is undone only while it is still the
                    // current one.
                    if (requestedPage > 1 && requestedPage == pageNumber) {
                        pageNumber--;
                    }
                    WASU_DJXX_Activity.this.showErrorMessage(message);
                }

                @Override
                public void success(WASU_Data<DangResoureBean> data) {
                    // Drops a later page once pageNumber has moved on; a page 1 response is always
                    // applied.
                    if (requestedPage != 1 && requestedPage != pageNumber) {
                        return;
                    }
                    if (requestedPage == 1) {
                        adapter.setData(data.getRows());
                        refreshLayout.finishRefresh(true);
                    } else {
                        adapter.addData(data.getRows());
                        refreshLayout.finishLoadmore(true);
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        // The tab layouts swap the red/gray highlight and the underline bar visibility without
        // reloading. The sort buttons set isNewest, swap colours and backgrounds, and reload from
        // page 1 through autoRefresh.
        switch (view.getId()) {
            case R.id.wasuNewsLayout_wasu_news:
                wasuNews_wasu_news.setTextColor(Color.parseColor("#ffff4444"));
                wasuNewsBar_wasu_news.setVisibility(View.VISIBLE);
                notification_wasu_news.setTextColor(Color.GRAY);
                notificationBar_wasu_news.setVisibility(View.INVISIBLE);
                break;
            case R.id.notificationLayout_wasu_news:
                wasuNews_wasu_news.setTextColor(Color.GRAY);
                wasuNewsBar_wasu_news.setVisibility(View.INVISIBLE);
                notification_wasu_news.setTextColor(Color.parseColor("#ffff4444"));
                notificationBar_wasu_news.setVisibility(View.VISIBLE);
                break;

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
    @Override
    public void onVideoCourseItemClick(View view, int position) {
        // Opens the detail screen for the row at this adapter position, passing its id and the
        // fixed type "kc".
        NewsDetailActivity.open(this,adapter.getItem(position).getId(),"kc");
    }
}
