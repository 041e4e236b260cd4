/*
 * Shows the current user's activities as a paged list split into two tabs, whose labels onCreate
 * sets. isInTime holds the selected tab and picks the last argument of
 * WASU_PageApi.myActivityList: 1 for the left tab and 0 for the right. listInTime records which
 * tab the adapter's rows came from. A pull-down refresh sets pageNumber to 1 and a pull-up
 * load-more advances it; getData then asks for 10 rows and replaces the list on page 1 or appends
 * otherwise. A reply that arrives after the tab changed is discarded through dropStale, which
 * starts a fresh load for the new tab. onClick only flips the tab and restarts the load.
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
import com.bellelia.zhonghua.zhdj.zh_view.wasuadapter.ActiveAdapter;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_ActivityList;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_Data;

public class MyActActivity extends BaseActivity implements View.OnClickListener, ActiveAdapter.ActiveCourseAdapterOnItemClickListener {

    public static void open(Context context) {
        Intent intent = new Intent(context, MyActActivity.class);
        context.startActivity(intent);
    }

    private TextView wasuNews_wasu_news, newest_wasu_news, notification_wasu_news, hotest_wasu_news;
    private LinearLayout wasuNewsLayout_wasu_news;
    private LinearLayout notificationLayout_wasu_news;
    private View wasuNewsBar_wasu_news;
    private View notificationBar_wasu_news;
    private RecyclerView recyclerView;
    private ActiveAdapter adapter;
    private RefreshLayout refreshLayout;
    /**
     * Page most recently asked for; it stays 0 until the first refresh sets it to 1. The reply
     * callbacks read it when the reply arrives, not when the request was sent.
     */
    private int pageNumber = 0;

    private View rootView;
    /**
     * Selected tab, written by onClick. getData reads it when the request is sent to pick the
     * query, and each reply reads it again to tell whether the user switched tabs in the meantime.
     */
    private boolean isInTime = true;
    /**
     * Tab the rows currently in the adapter were loaded under.
     */
    private boolean listInTime = true;
    private boolean isWasuNews = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wasu_fragment_activity);
        ((TextView) findViewById(R.id.tv_common_title)).setText("活动");
        ((ImageView) findViewById(R.id.iv_common_left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        wasuNewsLayout_wasu_news = findViewById(R.id.wasuNewsLayout_wasu_news);
        wasuNewsLayout_wasu_news.setOnClickListener(this);
        notificationLayout_wasu_news = findViewById(R.id.notificationLayout_wasu_news);
        notificationLayout_wasu_news.setOnClickListener(this);

        wasuNews_wasu_news = findViewById(R.id.wasuNews_wasu_news);
        wasuNews_wasu_news.setText("未签到");
        notification_wasu_news = findViewById(R.id.notification_wasu_news);
        notification_wasu_news.setText("已签到");


        wasuNewsBar_wasu_news = findViewById(R.id.wasuNewsBar_wasu_news);
        notificationBar_wasu_news = findViewById(R.id.notificationBar_wasu_news);

        recyclerView = (RecyclerView) findViewById(R.id.rlv_wasu_news);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ActiveAdapter(this);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);

        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // finishRefresh(2000) schedules the header to close after 2000 ms. That is what
                // closes it after a failed request, since error() does not.
                refreshLayout.finishRefresh(2000);
                // The reply handlers treat page 1 as a reload that replaces the rows and resets
                // listInTime.
                pageNumber = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadmore(2000);
                // Rolled back in error(), so a failed page is asked for again.
                pageNumber++;
                getData();
            }
        });
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // autoRefresh runs the refresh listener above. Since isInTime starts true, the first load
        // is a page-1 load of the left tab.
        refreshLayout.autoRefresh();
    }

    /**
     * 查询用户已签到和未签到的活动列表
     * isInTime：true时对应“未签到”标签，false时对应“已签到”标签
     */
    public void getData() {
        // The two branches differ only in the last query argument and in which tab must still be
        // selected for a reply to be kept.
        if (isInTime) {
            WASU_PageApi.myActivityList(10, pageNumber, 1)
                    .subscribe(new APIUtils.Result<WASU_Data<WASU_ActivityList>>() {
                        @Override
                        public void error(String message) {
                            showErrorMessage(message);
                            // Example: a load-more of page 3 fails, pageNumber drops to 2, and the
                            // next load-more asks for 3 again. error() never lowers pageNumber
                            // below 1.
                            if (pageNumber > 1) pageNumber--;
                        }

                        @Override
                        public void success(WASU_Data<WASU_ActivityList> result) {
                            // This request was for the left tab. If isInTime is now false, the
                            // user moved to the right tab while it ran, and these rows must not be
                            // shown.
                            if (!isInTime) {
                                dropStale();
                                return;
                            }
                            // pageNumber is read at reply time. A value of 1 replaces the rows and
                            // closes the header; any higher page appends and closes the footer.
                            if (pageNumber == 1) {
                                adapter.setData(result.getList());
                                // This is set only on a replace, because appended pages come from
                                // the same tab as the rows already in the list.
                                listInTime = true;
                                refreshLayout.finishRefresh(true);
                            } else {
                                adapter.addData(result.getList());
                                refreshLayout.finishLoadmore(true);
                            }
                        }
                    });
        } else {
            // 0 selects the right tab's list.
            WASU_PageApi.myActivityList(10, pageNumber, 0)
                    .subscribe(new APIUtils.Result<WASU_Data<WASU_ActivityList>>() {
                        @Override
                        public void error(String message) {
                            showErrorMessage(message);
                            if (pageNumber > 1) pageNumber--;
                        }

                        @Override
                        public void success(WASU_Data<WASU_ActivityList> result) {
                            // This mirrors the check above: a right-tab reply is dropped once the
                            // left tab is selected again.
                            if (isInTime) {
                                dropStale();
                                return;
                            }
                            if (pageNumber == 1) {
                                adapter.setData(result.getList());
                                listInTime = false;
                                refreshLayout.finishRefresh(true);
                            } else {
                                adapter.addData(result.getList());
                                refreshLayout.finishLoadmore(true);
                            }
                        }
                    });
        }
    }

    /**
     * A reply for a tab left while it loaded is dropped. That tab change's refresh was refused
     * while this one ran, so the indicators end here and the new tab loads now.
     */
    private void dropStale() {
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadmore(false);
        refreshLayout.autoRefresh();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both tab cases set isInTime before calling autoRefresh. That way the new load, or
            // the check in a reply still in flight, sees the new tab.
            case R.id.wasuNewsLayout_wasu_news:
                wasuNews_wasu_news.setTextColor(Color.parseColor("#ffff4444"));
                wasuNewsBar_wasu_news.setVisibility(View.VISIBLE);
                notification_wasu_news.setTextColor(Color.GRAY);
                notificationBar_wasu_news.setVisibility(View.INVISIBLE);
                isInTime = true;
                refreshLayout.autoRefresh();
                break;
            case R.id.notificationLayout_wasu_news:
                wasuNews_wasu_news.setTextColor(Color.GRAY);
                wasuNewsBar_wasu_news.setVisibility(View.INVISIBLE);
                notification_wasu_news.setTextColor(Color.parseColor("#ffff4444"));
                notificationBar_wasu_news.setVisibility(View.VISIBLE);
                isInTime = false;
                refreshLayout.autoRefresh();
                break;
            case R.id.newest_wasu_news:
                isInTime = true;
                newest_wasu_news.setTextColor(Color.WHITE);
                hotest_wasu_news.setTextColor(Color.RED);
                newest_wasu_news.setBackground(ContextCompat.getDrawable(this, R.drawable.wasu_redreactbg_news));
                hotest_wasu_news.setBackground(ContextCompat.getDrawable(this, R.drawable.wasu__right_white_reactbg_news));
                refreshLayout.autoRefresh();
                break;
            case R.id.hotest_wasu_news:
                isInTime = false;
                newest_wasu_news.setTextColor(Color.RED);
                hotest_wasu_news.setTextColor(Color.WHITE);
                newest_wasu_news.setBackground(ContextCompat.getDrawable(this, R.drawable.wasu_left_white_reactbg_news));
                hotest_wasu_news.setBackground(ContextCompat.getDrawable(this, R.drawable.wasu__right_redreactbg_news));
                refreshLayout.autoRefresh();
                break;
        }
    }

    @Override
    public void onActiveCourseItemClick(View view, int position) {
        // Passes "signIn" for the left tab and "signOver" for the right one. The mode follows the
        // tab the row was loaded under, not the tab selected at click time.
        ActivitiesDetailActivity.open(this, adapter.getItem(position).getId(), listInTime ? "signIn" : "signOver");
    }

    /**
     * No presenter is supplied; getData calls WASU_PageApi directly.
     */
    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }
}
