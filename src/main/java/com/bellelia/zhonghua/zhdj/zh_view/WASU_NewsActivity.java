/*
 * Shows search results for the "subject" extra in a paged RecyclerView with pull-to-refresh and
 * load-more. Refresh resets `pageNumber` to 1 and replaces the list, and load-more increments it
 * and appends. `getData` ties each response to the page it requested and rolls the counter back
 * when a load-more fails. Tapping a row opens a detail screen chosen by the item's sort type, and
 * the category and order toggles restyle themselves and trigger a fresh refresh.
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
import com.bellelia.zhonghua.zhdj.zh.activity.AskAnswerDetailActivity;
import com.bellelia.zhonghua.zhdj.zh.activity.ProganAndEducationDetailActivity;
import com.bellelia.zhonghua.zhdj.zh.activity.VoteDetailActivity;
import com.bellelia.zhonghua.zhdj.zh.activity.ZH_TestDetailActivity;
import com.bellelia.zhonghua.zhdj.zh.bean.WaitDoBody;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_PageApi;
import com.bellelia.zhonghua.zhdj.zh_view.wasuadapter.SearchResultAdapter;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_Data;

import java.util.ArrayList;

public class WASU_NewsActivity extends BaseActivity implements View.OnClickListener, SearchResultAdapter.VideoCourseAdapterOnItemClickListener{
    private LinearLayout wasuNewsLayout_wasu_news,notificationLayout_wasu_news;
    private TextView wasuNews_wasu_news,notification_wasu_news,newest_wasu_news,hotest_wasu_news;
    private View wasuNewsBar_wasu_news,notificationBar_wasu_news;
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private SearchResultAdapter adapter;
    /**
     * The page most recently requested; it stays 0 until the first refresh sets it to 1.
     */
    private int pageNumber=0;
    private boolean isNewest=true;
    private boolean isWasuNews=true;

    /**
     * The subject extra set here is re-read by `getData` on every request.
     */
    public static void open(Context context,String subject) {
        Intent intent = new Intent(context, WASU_NewsActivity.class);
        intent.putExtra("subject",subject);
        context.startActivity(intent);
    }
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wasu_activity_news);
        ((TextView) findViewById(R.id.tv_common_title)).setText("搜索结果");
        ((ImageView) findViewById(R.id.iv_common_left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               WASU_NewsActivity.this.finish();
            }
        });
        // Hides both header sections, so the category and order toggles wired below are not
        // visible on this screen.
        findViewById(R.id.titleLayout_wasu).setVisibility(View.GONE);
        findViewById(R.id.isNewestLayout).setVisibility(View.GONE);
        wasuNewsLayout_wasu_news= (LinearLayout) findViewById(R.id.wasuNewsLayout_wasu_news);
        wasuNewsLayout_wasu_news.setOnClickListener(this);
        notificationLayout_wasu_news= (LinearLayout) findViewById(R.id.notificationLayout_wasu_news);
        notificationLayout_wasu_news.setOnClickListener(this);
        wasuNews_wasu_news=(TextView)findViewById(R.id.wasuNews_wasu_news);
        notification_wasu_news=(TextView)findViewById(R.id.notification_wasu_news);
        newest_wasu_news=(TextView)findViewById(R.id.newest_wasu_news);
        newest_wasu_news.setOnClickListener(this);
        hotest_wasu_news=(TextView)findViewById(R.id.hotest_wasu_news);
        hotest_wasu_news.setOnClickListener(this);
        wasuNewsBar_wasu_news=findViewById(R.id.wasuNewsBar_wasu_news);
        notificationBar_wasu_news=findViewById(R.id.notificationBar_wasu_news);
        recyclerView=(RecyclerView)findViewById(R.id.rlv_wasu_news);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter=new SearchResultAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        refreshLayout=(RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // `finishRefresh(2000)` stops the header animation after 2000 ms even if the
                // request is still pending; the callbacks in `getData` also finish it when a
                // response arrives.
                refreshLayout.finishRefresh(2000);
                // Page 1 tells `getData` to replace the adapter contents instead of appending.
                pageNumber=1;
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore(2000);
                // The counter is advanced before the request; `getData`'s error path undoes this
                // so a failed page is retried next time.
                pageNumber++;
                getData();
            }
        });
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Triggers `onRefresh`, which performs the first load with page 1.
        refreshLayout.autoRefresh();

    }

    public void getData(){
        // The requested page is captured so the callback knows which request it answers, even if
        // `pageNumber` has changed since.
        final int page=pageNumber;
        WASU_PageApi.listTodos(100,page,getIntent().getStringExtra("subject")).subscribe(new APIUtils.Result<WASU_Data<WaitDoBody>>() {
            @Override
            public void success(WASU_Data<WaitDoBody> data) {
                // Page 1 replaces the adapter data and later pages append, with the matching
                // refresh or load-more indicator finished in each case.
                if (page==1) {
                    adapter.setData(data.getRows());
                    refreshLayout.finishRefresh();
                }else{
                    adapter.addData(data.getRows());
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void error(String msg) {
                if (page==1)
                    refreshLayout.finishRefresh();
                else {
                    // Rolls back only if no later load-more has moved the counter. If page 3 fails
                    // while `pageNumber` is still 3, it drops to 2 and the next load-more asks for
                    // 3 again; if it is already 4, it is left alone.
                    if (pageNumber==page)
                        pageNumber--;
                    refreshLayout.finishLoadmore();
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Each category or order toggle highlights the chosen option, resets the other, and calls
        // `autoRefresh`, which reloads from page 1.
        switch(v.getId()) {
            case R.id.wasuNewsLayout_wasu_news:
                wasuNews_wasu_news.setTextColor(Color.parseColor("#ffff4444"));
                wasuNewsBar_wasu_news.setVisibility(View.VISIBLE);
                notification_wasu_news.setTextColor(Color.GRAY);
                notificationBar_wasu_news.setVisibility(View.INVISIBLE);
                isWasuNews=true;
                refreshLayout.autoRefresh();
                break;
            case R.id.notificationLayout_wasu_news:
                wasuNews_wasu_news.setTextColor(Color.GRAY);
                wasuNewsBar_wasu_news.setVisibility(View.INVISIBLE);
                notification_wasu_news.setTextColor(Color.parseColor("#ffff4444"));
                notificationBar_wasu_news.setVisibility(View.VISIBLE);
                isWasuNews=false;
                refreshLayout.autoRefresh();
                break;
            case R.id.newest_wasu_news:
                isNewest=true;
                newest_wasu_news.setTextColor(Color.WHITE);
                hotest_wasu_news.setTextColor(Color.RED);
                newest_wasu_news.setBackground(ContextCompat.getDrawable(this, R.drawable.wasu_redreactbg_news));
                hotest_wasu_news.setBackground(ContextCompat.getDrawable(this,R.drawable.wasu__right_white_reactbg_news));
                refreshLayout.autoRefresh();
                break;
            case R.id.hotest_wasu_news:
                isNewest=false;
                newest_wasu_news.setTextColor(Color.RED);
                hotest_wasu_news.setTextColor(Color.WHITE);
                newest_wasu_news.setBackground(ContextCompat.getDrawable(this,R.drawable.wasu_left_white_reactbg_news));
                hotest_wasu_news.setBackground(ContextCompat.getDrawable(this,R.drawable.wasu__right_redreactbg_news));
                refreshLayout.autoRefresh();
                break;
            default:break;
        }
    }

    @Override
    public void onVideoCourseItemClick(View view, int position) {
        // Sort type "1" and "2" open the approval detail variants, "3" and "5" a vote, "4" a test,
        // and "6" a question with an empty list; any other value does nothing, and a null sort
        // type would throw.
        if(adapter.getItem(position).getSortType().equals("2")) {
            ProganAndEducationDetailActivity.open(this,"Approval",adapter.getItem(position).getId(),"search");
        }
        else  if(adapter.getItem(position).getSortType().equals("1")) {
            ProganAndEducationDetailActivity.open(this,"NewsApproval",adapter.getItem(position).getId(),"search");
        }
        else if(adapter.getItem(position).getSortType().equals("3")||adapter.getItem(position).getSortType().equals("5")){
            VoteDetailActivity.open(this,adapter.getItem(position).getId());
        }
        else if(adapter.getItem(position).getSortType().equals("4")) {
            ZH_TestDetailActivity.open(this,adapter.getItem(position).getId());
        }
        else if(adapter.getItem(position).getSortType().equals("6")) {
            AskAnswerDetailActivity.open(this,"ask",adapter.getItem(position).getId(),adapter.getItem(position).getTitle(),adapter.getItem(position).getContent(),new ArrayList<>());
        }
    }

    /**
     * Returns null because this screen uses no presenter.
     */
    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }
}
