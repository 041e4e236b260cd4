/*
 * Shows a paged list of MailListBean rows fetched with WASU_PageApi.findAllMail, and lets the user
 * open one row or start a new message from the title bar. A pull-down refresh sets the page to 1
 * and a pull-up load-more advances it. Both then call getData, which asks for pages of 10 and
 * either replaces or appends the adapter's rows. pageNumber is the state those listeners share
 * with getData's reply callbacks. onCreate wires the adapter and both listeners before its last
 * call, autoRefresh, starts the first load. Tapping a row opens MailResponseActivity with that
 * row's id.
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
import com.bellelia.zhonghua.zhdj.zh_view.wasuadapter.MailListAdapter;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.MailListBean;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_Data;

public class MailListActivity extends BaseActivity implements View.OnClickListener, MailListAdapter.MailListAdapterOnItemClickListener {

    public static void open(Context context) {
        Intent intent = new Intent(context, MailListActivity.class);
        context.startActivity(intent);
    }

    private TextView wasuNews_wasu_news, newest_wasu_news, notification_wasu_news, hotest_wasu_news;
    private LinearLayout wasuNewsLayout_wasu_news;
    private LinearLayout notificationLayout_wasu_news;
    private View wasuNewsBar_wasu_news;
    private View notificationBar_wasu_news;
    private RecyclerView recyclerView;
    private MailListAdapter adapter;
    private RefreshLayout refreshLayout;
    /**
     * Page most recently asked for. It stays 0 until the first refresh sets it to 1. After that,
     * refresh resets it to 1, load-more raises it by one, and a failed load-more lowers it again.
     */
    private int pageNumber = 0;

    private boolean isNewest = true;
    private boolean isWasuNews = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wasu_activity_news);
        ((TextView) findViewById(R.id.tv_common_title)).setText("书记信箱");
        ((ImageView) findViewById(R.id.iv_common_left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The right-hand title text acts as the compose button. It starts WriteMailActivity on top
        // of this screen without closing the list.
        TextView rightText = (TextView) findViewById(R.id.tv_common_right_text);
        rightText.setText("撰写");
        rightText.setTextColor(Color.BLACK);
        rightText.setVisibility(View.VISIBLE);
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WriteMailActivity.open(MailListActivity.this);
            }
        });
        findViewById(R.id.isNewestLayout).setVisibility(View.GONE);
        findViewById(R.id.titleLayout_wasu).setVisibility(View.GONE);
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

        recyclerView = (RecyclerView) findViewById(R.id.rlv_wasu_news);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is set on the list before any request, so the first reply, triggered by
        // autoRefresh at the end of onCreate, has somewhere to put its rows.
        adapter = new MailListAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // finishRefresh(2000) schedules the header to close after 2000 ms. That is what
                // closes it when the request fails, since error() does not call finishRefresh.
                refreshLayout.finishRefresh(2000);
                // getData treats page 1 as a full reload: its reply replaces the rows instead of
                // appending them.
                pageNumber = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The same 2000 ms close applies to the footer; error() does not close it either.
                refreshLayout.finishLoadmore(2000);
                // Incremented before the request and rolled back in error(), so a failed page is
                // asked for again.
                pageNumber++;
                getData();
            }
        });
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // autoRefresh runs the onRefresh listener above, so the first load goes through the same
        // page-1 path as a manual pull. It must stay after the listeners are set.
        refreshLayout.autoRefresh();
    }

    /**
     * 获取书记信箱列表
     */
    public void getData() {
        // Page size is fixed at 10. The callbacks use the page asked for, and a later page that
        // a refresh has since replaced is dropped.
        final int page = pageNumber;
        // The arguments are the page size and the captured page. Each call subscribes its own
        // callback object, so page stays bound to this request even after pageNumber moves on.
        WASU_PageApi.findAllMail(10, page)
                .subscribe(new APIUtils.Result<WASU_Data<MailListBean>>() {
                    @Override
                    public void error(String message) {
                        showErrorMessage(message);
                        // Example: pageNumber is 4 and page 4 fails, so pageNumber goes back to 3
                        // and the next load-more asks for 4 again. A failure of page 1, or of a
                        // page that a refresh has overtaken, leaves pageNumber alone.
                        if (page > 1 && page == pageNumber) pageNumber--;
                    }

                    @Override
                    public void success(WASU_Data<MailListBean> result) {
                        // Example: page 4 is in flight when a refresh sets pageNumber to 1. Its
                        // reply carries page 4, which is neither 1 nor the current 1, so it is
                        // ignored and cannot append old rows after the fresh first page. Page-1
                        // replies always pass this check.
                        if (page != 1 && page != pageNumber) {
                            return;
                        }
                        // Page 1 replaces the list and closes the header; any later page appends
                        // and closes the footer.
                        if (page == 1) {
                            adapter.setData(result.getRows());
                            refreshLayout.finishRefresh(true);
                        } else {
                            adapter.addData(result.getRows());
                            refreshLayout.finishLoadmore(true);
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // Each case restyles one pair of labels or buttons so the tapped one is highlighted and
        // records the choice in a flag. It then calls autoRefresh, which reloads from page 1
        // through the refresh listener.
        switch (view.getId()) {
            case R.id.wasuNewsLayout_wasu_news:
                wasuNews_wasu_news.setTextColor(Color.parseColor("#ffff4444"));
                wasuNewsBar_wasu_news.setVisibility(View.VISIBLE);
                notification_wasu_news.setTextColor(Color.GRAY);
                notificationBar_wasu_news.setVisibility(View.INVISIBLE);
                isWasuNews = true;
                refreshLayout.autoRefresh();
                break;
            case R.id.notificationLayout_wasu_news:
                wasuNews_wasu_news.setTextColor(Color.GRAY);
                wasuNewsBar_wasu_news.setVisibility(View.INVISIBLE);
                notification_wasu_news.setTextColor(Color.parseColor("#ffff4444"));
                notificationBar_wasu_news.setVisibility(View.VISIBLE);
                isWasuNews = false;
                refreshLayout.autoRefresh();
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

    /**
     * No presenter is supplied; getData calls WASU_PageApi directly.
     */
    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    /**
     * 点击信箱列表中的一项，查看回复内容
     */
    @Override
    public void onMailListItemClick(View view, int position) {
        // position is the adapter position of the tapped row. Its id is passed as the "id" extra
        // that MailResponseActivity reads to load the detail.
        MailResponseActivity.open(this, adapter.getItem(position).getId());
    }
}
