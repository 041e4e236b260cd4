/*
 * Shows a titled list screen built on a shared news layout with a refresh layout and a
 * search-result adapter. The subject extra sets the title, and the isEmpty extra decides whether
 * getData puts up the empty view. Refresh and load-more both adjust pageNumber, close their own
 * animations on a timer and call getData. The tab and sort buttons swap highlight colours, record
 * the selection in isWasuNews or isNewest, and start a new refresh from page 1.
 */
package com.bellelia.zhonghua.zhdj.centeriron.activity;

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
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.zh_view.wasuadapter.SearchResultAdapter;

public class BaseListActivity extends BaseActivity implements View.OnClickListener, SearchResultAdapter.VideoCourseAdapterOnItemClickListener {
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private SearchResultAdapter adapter;
    /**
     * Starts at 0; the autoRefresh at the end of onCreate sets it to 1 through onRefresh, and each
     * load-more adds one.
     */
    private int pageNumber = 0;
    /**
     * Set by the newest and hottest buttons in onClick; true while newest is selected.
     */
    private boolean isNewest = true;
    private SearchResultAdapter searchResultAdapter;

    private LinearLayout wasuNewsLayout_wasu_news, notificationLayout_wasu_news;
    private TextView wasuNews_wasu_news, notification_wasu_news;
    private View wasuNewsBar_wasu_news, notificationBar_wasu_news;
    private TextView newest_wasu_news, hotest_wasu_news;
    /**
     * Set by the two tab layouts in onClick; true while the first tab is selected.
     */
    private boolean isWasuNews = true;

    public static void open(Context context, String subject, boolean isEmpty) {
        Intent intent = new Intent(context, BaseListActivity.class);
        intent.putExtra("subject", subject);
        intent.putExtra("isEmpty", isEmpty);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wasu_activity_news);

        ((TextView) findViewById(R.id.tv_common_title)).setText(getIntent().getStringExtra("subject"));
        ((ImageView) findViewById(R.id.iv_common_left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // GONE takes these two sections out of layout entirely, so the remaining views take their
        // space.
        findViewById(R.id.titleLayout_wasu).setVisibility(View.GONE);
        findViewById(R.id.isNewestLayout).setVisibility(View.GONE);
        wasuNewsLayout_wasu_news = findViewById(R.id.wasuNewsLayout_wasu_news);
        wasuNewsLayout_wasu_news.setOnClickListener(this);
        notificationLayout_wasu_news = findViewById(R.id.notificationLayout_wasu_news);
        notificationLayout_wasu_news.setOnClickListener(this);
        wasuNews_wasu_news = findViewById(R.id.wasuNews_wasu_news);
        notification_wasu_news = findViewById(R.id.notification_wasu_news);
        newest_wasu_news = findViewById(R.id.newest_wasu_news);
        newest_wasu_news.setOnClickListener(this);
        hotest_wasu_news = findViewById(R.id.hotest_wasu_news);
        hotest_wasu_news.setOnClickListener(this);
        wasuNewsBar_wasu_news = findViewById(R.id.wasuNewsBar_wasu_news);
        notificationBar_wasu_news = findViewById(R.id.notificationBar_wasu_news);
        recyclerView = findViewById(R.id.rlv_wasu_news);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new SearchResultAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // finishRefresh(2000) closes the header on a 2-second timer by itself, because
                // getData never reports back to the refresh layout.
                refreshlayout.finishRefresh(2000);
                pageNumber = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Same timed close for the footer on load-more.
                refreshlayout.finishLoadmore(2000);
                ++pageNumber;
                getData();
            }
        });
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.autoRefresh();
    }

    public void getData() {
        // A missing isEmpty extra defaults to true, so the empty view with the netbad image and
        // 暂无内容 appears unless the caller passes false. It is shown again on every refresh and
        // load-more, and the adapter is never filled here.
        if (getIntent().getBooleanExtra("isEmpty", true)) {
            showEmptyView(R.drawable.netbad, "暂无内容");
            return;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wasuNewsLayout_wasu_news: {
                // Selecting a tab colours its text #ffff4444 and shows its underline bar, and
                // greys the other tab. The other bar is made INVISIBLE rather than GONE so the tab
                // row keeps its size. autoRefresh then reruns onRefresh from page 1.
                wasuNews_wasu_news.setTextColor(Color.parseColor("#ffff4444"));
                wasuNewsBar_wasu_news.setVisibility(View.VISIBLE);
                notification_wasu_news.setTextColor(Color.GRAY);
                notificationBar_wasu_news.setVisibility(View.INVISIBLE);
                isWasuNews = true;
                refreshLayout.autoRefresh();
                break;
            }
            case R.id.notificationLayout_wasu_news: {
                wasuNews_wasu_news.setTextColor(Color.GRAY);
                wasuNewsBar_wasu_news.setVisibility(View.INVISIBLE);
                notification_wasu_news.setTextColor(Color.parseColor("#ffff4444"));
                notificationBar_wasu_news.setVisibility(View.VISIBLE);
                isWasuNews = false;
                refreshLayout.autoRefresh();
                break;
            }
            case R.id.newest_wasu_news: {
                // The two sort buttons swap text and background colours: the chosen one becomes
                // white on a red background and the other red on white, then the list refreshes
                // from page 1.
                isNewest = true;
                newest_wasu_news.setTextColor(Color.WHITE);
                hotest_wasu_news.setTextColor(Color.RED);
                newest_wasu_news.setBackground(ContextCompat.getDrawable(this,R.drawable.wasu_redreactbg_news));
                hotest_wasu_news.setBackground(ContextCompat.getDrawable(this,R.drawable.wasu__right_white_reactbg_news));
                refreshLayout.autoRefresh();
                break;
            }
            case R.id.hotest_wasu_news: {
                isNewest = false;
                newest_wasu_news.setTextColor(Color.RED);
                hotest_wasu_news.setTextColor(Color.WHITE);
                newest_wasu_news.setBackground(ContextCompat.getDrawable(this,R.drawable.wasu_left_white_reactbg_news));
                hotest_wasu_news.setBackground(ContextCompat.getDrawable(this,R.drawable.wasu__right_redreactbg_news));
                refreshLayout.autoRefresh();
                break;
            }
        }
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    @Override
    public void onVideoCourseItemClick(View view, int pos) {

    }
}
