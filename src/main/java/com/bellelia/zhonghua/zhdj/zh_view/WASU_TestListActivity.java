/*
 * Shows a paged list of exams split into two tabs, unfinished and finished, where the isComplete
 * flag picks which API call getData makes and which of two lists it fills. Pull-to-refresh resets
 * pageNumber to 1 and load-more raises it by one, and both then call getData. Each request
 * captures its page and a sequence number, so only the newest reply changes the list, and a failed
 * later page steps pageNumber back. The tab clicks and the end of onCreate start loading through
 * autoRefresh. An item click opens the exam's detail screen by its id.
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
import com.bellelia.zhonghua.zhdj.zh_view.wasuadapter.TestListAdapter;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.TestListItem;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_Data;

import java.util.ArrayList;
import java.util.List;

/*
* 考试列表
* */
public class WASU_TestListActivity extends BaseActivity implements View.OnClickListener, TestListAdapter.VideoCourseAdapterOnItemClickListener{
    private LinearLayout wasuNewsLayout_wasu_news;
    private LinearLayout notificationLayout_wasu_news;
    private TextView wasuNews_wasu_news;
    private TextView notification_wasu_news;
    private TextView newest_wasu_news;
    private TextView hotest_wasu_news;
    private View wasuNewsBar_wasu_news;
    private View notificationBar_wasu_news;
    private RecyclerView recyclerView;
    private TestListAdapter adapter;
    private RefreshLayout refreshLayout;
    /**
     * Page to ask for next: a refresh sets it to 1 and a load-more adds one. A load-more before
     * any refresh would raise it from 0 to 1, which success then handles as a refresh.
     */
    private int pageNumber = 0;
    /**
     * Raised by every getData call; a callback whose captured id no longer equals it does nothing.
     * Example: a refresh sends id 3, a tab switch then sends id 4, and when the reply for id 3
     * arrives, 3 != 4, so it is dropped.
     */
    private int requestSeq = 0;
    private boolean isNewest = true;

    public static void open(Context context){
        context.startActivity(new Intent(context, WASU_TestListActivity.class));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wasu_activity_news);
        ((TextView) findViewById(R.id.tv_common_title)).setText("考试");
        ((ImageView) findViewById(R.id.iv_common_left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.isNewestLayout).setVisibility(View.GONE);
        // The lists must exist before the refresh listeners and autoRefresh at the end of
        // onCreate, because the first getData reply writes into them.
        noResult = new ArrayList<>();
        conResult= new ArrayList<>();
        wasuNewsLayout_wasu_news = (LinearLayout) findViewById(R.id.wasuNewsLayout_wasu_news);
        wasuNewsLayout_wasu_news.setOnClickListener(this);
        notificationLayout_wasu_news = (LinearLayout) findViewById(R.id.notificationLayout_wasu_news);
        notificationLayout_wasu_news.setOnClickListener(this);
        wasuNews_wasu_news = (TextView) findViewById(R.id.wasuNews_wasu_news);

        // The first tab is labelled unfinished and maps to isComplete false; the second is
        // labelled finished and maps to true.
        wasuNews_wasu_news.setText("未完成");
        notification_wasu_news = (TextView) findViewById(R.id.notification_wasu_news);
        notification_wasu_news.setText("已完成");
        newest_wasu_news = (TextView) findViewById(R.id.newest_wasu_news);
        newest_wasu_news.setOnClickListener(this);
        hotest_wasu_news = (TextView) findViewById(R.id.hotest_wasu_news);
        hotest_wasu_news.setOnClickListener(this);
        wasuNewsBar_wasu_news = findViewById(R.id.wasuNewsBar_wasu_news);
        notificationBar_wasu_news = findViewById(R.id.notificationBar_wasu_news);
        recyclerView = (RecyclerView) findViewById(R.id.rlv_wasu_news);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new TestListAdapter(this);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Schedules the header to close after 2000 ms whatever the request does; a
                // successful reply closes it sooner through finishRefresh(true).
                refreshlayout.finishRefresh(2000);
                // A refresh always restarts at page 1, which the success handlers treat as replace
                // rather than append.
                pageNumber = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore(2000);
                // Example: after page 1 has loaded, this asks for page 2; if that fails, error
                // steps pageNumber back to 1, so the next load-more asks for page 2 again.
                pageNumber++;
                getData();
            }
        });
        //刷新动画
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));

        // Shows the header and fires onRefresh, so the first load is page 1 of the unfinished tab,
        // because isComplete starts false.
        refreshLayout.autoRefresh();
    }
    /**
     * Rows gathered so far for the unfinished tab. conResult holds the finished tab. The adapter
     * is pointed at whichever list was last loaded.
     */
    private List<TestListItem> noResult;
    private List<TestListItem> conResult;
    /**
     * Read by getData when it runs, so a tab click must set it before it triggers the refresh.
     */
    private boolean isComplete = false;
    /**
     * Fetches 10 items for pageNumber from the endpoint the current tab selects. Page and id are
     * copied into finals first, because the callbacks run later, when pageNumber and requestSeq
     * may already have moved on.
     */
    public void getData(){
        final int requestPage = pageNumber;
        final int requestId = ++requestSeq;
        if(!isComplete){
            WASU_PageApi.findNoCompelete(10,pageNumber).subscribe(new APIUtils.Result<WASU_Data<TestListItem>>() {
                @Override
                public void error(String msg) {
                    showErrorMessage(msg);
                    // Rolls back only for the newest request and only past page 1, so a stale
                    // failure cannot undo a page that a newer request set. A page 1 failure leaves
                    // the value at 1, which the next refresh sets again anyway.
                    if (requestId == requestSeq && requestPage > 1) pageNumber--;
                }

                @Override
                public void success(WASU_Data<TestListItem> testListItemWASU_data) {
                    // The page is the one captured when the request was sent, and only the latest
                    // request is applied. Page 1 means a refresh, so the header is closed; otherwise
                    // the footer is closed.
                    if (requestId != requestSeq) return;
                    if (requestPage == 1){
                        noResult.clear();
                        // Unfinished exams are read from getNoResult of the response; finished
                        // ones come from getConResult in the other branch.
                        noResult.addAll(testListItemWASU_data.getNoResult());
                        adapter.setData(noResult);
                        refreshLayout.finishRefresh(true);
                    } else {
                        noResult.addAll(testListItemWASU_data.getNoResult());
                        adapter.setData(noResult);
                        refreshLayout.finishLoadmore(true);
                    }
                }
            });
        } else {
            // Same flow as the unfinished branch, but it reads getConResult and fills conResult.
            WASU_PageApi.findCompelete(10,pageNumber).subscribe(new APIUtils.Result<WASU_Data<TestListItem>>() {
                @Override
                public void error(String msg) {
                    showErrorMessage(msg);
                    if (requestId == requestSeq && requestPage > 1) pageNumber--;
                }

                @Override
                public void success(WASU_Data<TestListItem> testListItemWASU_data) {
                    if (requestId != requestSeq) return;
                    if (requestPage == 1){
                        conResult.clear();
                        conResult.addAll(testListItemWASU_data.getConResult());
                        adapter.setData(conResult);
                        refreshLayout.finishRefresh(true);
                    } else {
                        conResult.addAll(testListItemWASU_data.getConResult());
                        adapter.setData(conResult);
                        refreshLayout.finishLoadmore(true);
                    }
                }
            });
        }
    }
    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Each tab click recolours the labels, moves the underline bar, sets isComplete and
        // reloads page 1 through autoRefresh. The two sort buttons set isNewest, swap their text
        // colours and backgrounds, and reload the same way.
        switch (v.getId()){
            case R.id.wasuNewsLayout_wasu_news:
                wasuNews_wasu_news.setTextColor(Color.parseColor("#ffff4444"));
                wasuNewsBar_wasu_news.setVisibility(View.VISIBLE);
                notification_wasu_news.setTextColor(Color.GRAY);
                notificationBar_wasu_news.setVisibility(View.INVISIBLE);
                isComplete = false;
                refreshLayout.autoRefresh();
                break;
            case R.id.notificationLayout_wasu_news:
                wasuNews_wasu_news.setTextColor(Color.GRAY);
                wasuNewsBar_wasu_news.setVisibility(View.INVISIBLE);
                notification_wasu_news.setTextColor(Color.parseColor("#ffff4444"));
                notificationBar_wasu_news.setVisibility(View.VISIBLE);
                isComplete =true;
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
    public void onVideoCourseItemClick(View v, int position) {
        // The adapter reports the clicked position; the item's id at that position is handed to
        // the detail screen.
        TestDetailActivity.open(this, adapter.getItem(position).getId());
    }
}
