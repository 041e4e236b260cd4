/*
 * Shows a paged, pull-to-refresh list for the resource code given to open, fetched ten rows at a
 * time from either the latest or the hot listing. onCreate wires the tab and sort views to
 * onClick, item taps to onVideoCourseItemClick, and the refresh layout's two listeners to getData,
 * then calls autoRefresh so page 1 loads at once. The listeners set the shared field pageNumber
 * before each getData call. getData's callbacks read pageNumber again to decide whether a response
 * still applies or a failed page must be rolled back. isNewest picks which endpoint getData calls.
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

public class WASU_DFLZ_Activity extends BaseActivity implements View.OnClickListener, DJXX_Adapter.VideoCourseAdapterOnItemClickListener {

    private TextView wasuNews_wasu_news, notification_wasu_news, newest_wasu_news, hotest_wasu_news;
    private View wasuNewsBar_wasu_news, notificationBar_wasu_news;
    private LinearLayout wasuNewsLayout_wasu_news, notificationLayout_wasu_news;
    private RecyclerView recyclerView;

    private DJXX_Adapter adapter;

    /**
     * Page most recently requested. It is 0 until the first refresh sets it to 1; load-more raises
     * it before getData reads it, and the error callbacks lower it again when that page fails.
     */
    private int pageNumber = 0;

    /**
     * When true, getData calls findByLatest, and when false, findByHot. The sort buttons in
     * onClick flip it and then refresh from page 1, so the list never mixes rows from both orders.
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
        // Only the resource_code extra is put on the intent; getData reads it back from the
        // launching intent on each request rather than caching it.
        Intent intent = new Intent(context,WASU_DFLZ_Activity.class);
        intent.putExtra("resource_code", resource_code);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wasu_activity_news);
        ((TextView)findViewById(R.id.tv_common_title)).setText("党风廉政");
        ((ImageView)findViewById(R.id.iv_common_left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

                findViewById(R.id.titleLayout_wasu).setVisibility(View.GONE);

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

        // Rows reach this adapter only through getData's success callbacks: setData for page 1 and
        // addData for later pages.
        adapter = new DJXX_Adapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        refreshLayout = (RefreshLayout)findViewById(R.id.refreshLayout);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The delay of 2000 ms ends the header animation even when no response arrives; a
                // successful page 1 also calls finishRefresh(true) in getData.
                refreshlayout.finishRefresh(2000);
                // Resetting to 1 makes the next response replace the list instead of appending. It
                // also makes any later page still in flight fail the guard in success, so that
                // page is dropped.
                pageNumber = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore(2000);
                // Raised before the request so getData asks for the next page, e.g. 2 right after
                // the first refresh.
                pageNumber++;
                getData();
            }
        });
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Fires onRefresh, so page 1 is requested as soon as the screen is built.
        refreshLayout.autoRefresh();

    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        // No presenter is created; getData calls WASU_PageApi directly.
        return null;
    }
    /**
     * Requests whatever page pageNumber holds, so it must be set first: 1 to replace the list, or
     * a higher number to append, as the two listeners do.
     */
    public void getData() {
        // Captured because pageNumber can change before the callback runs, through a refresh or
        // another load-more.
        final int page = pageNumber;
        // Both branches send a page size of 10 and the same resource code and handle the result
        // the same way; only the endpoint differs.
        if (isNewest)
            WASU_PageApi.findByLatest(10, pageNumber,getIntent().getStringExtra("resource_code"))
                    .subscribe(new APIUtils.Result<WASU_Data<DangResoureBean>>() {
                        @Override
                        public void error(String message) {
                            // Undoes the load-more increment so the next load-more retries the
                            // failed page. For example, if page 3 fails while pageNumber is still
                            // 3, it drops to 2 and the next load-more asks for 3 again. Page 1 is
                            // never rolled back. If a refresh has already reset pageNumber to 1,
                            // the comparison fails and nothing changes.
                            if (page > 1 && pageNumber == page) pageNumber--;
                            WASU_DFLZ_Activity.this.showErrorMessage(message);
                        }

                        @Override
                        public void success(WASU_Data<DangResoureBean> data) {
                            // The page is taken when the request is sent, and a later page that
                            // a refresh has since replaced is dropped. Page 1 replaces the list
                            // and ends the refresh; any later page appends and ends the load-more.
                            if (page != 1 && page != pageNumber) return;
                            if (page == 1) {
                                adapter.setData(data.getRows());
                                refreshLayout.finishRefresh(true);
                            } else {
                                adapter.addData(data.getRows());
                                refreshLayout.finishLoadmore(true);
                            }
                        }
                    });
        else {
            WASU_PageApi.findByHot(10, pageNumber,getIntent().getStringExtra("resource_code")).subscribe(new APIUtils.Result<WASU_Data<DangResoureBean>>() {
                @Override
                public void error(String message) {
                    // Same rollback rule as the latest branch: only a later page that is still the
                    // current one is undone.
                    if (page > 1 && pageNumber == page) pageNumber--;
                    WASU_DFLZ_Activity.this.showErrorMessage(message);
                }

                @Override
                public void success(WASU_Data<DangResoureBean> data) {
                    // A later page is applied only while pageNumber still equals it; a page 1
                    // response is always applied.
                    if (page != 1 && page != pageNumber) return;
                    if (page == 1) {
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

    /**
     * Each of the four handled views reloads from page 1 through autoRefresh. The tab layouts swap
     * the red/gray highlight and the underline bars, and the sort buttons swap text colours and
     * backgrounds.
     */
    @Override
    public void onClick(View view) {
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
    @Override
    public void onVideoCourseItemClick(View view, int position) {
        // Looks up the tapped row by adapter position and opens its detail screen with the row's
        // id and the fixed type "kc".
        NewsDetailActivity.open(this,adapter.getItem(position).getId(),"kc");
    }
}
