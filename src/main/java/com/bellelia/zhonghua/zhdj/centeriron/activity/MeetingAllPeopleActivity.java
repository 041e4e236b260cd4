/*
 * Shows one meeting's participants in a four-column list that supports pull-to-refresh and
 * load-more. open() starts the screen with a subject and a meeting id. onCreate sets the subject
 * as the title, hides the tab header and sort bar, and binds an adapter whose column getter reads
 * each row as a UserBody. autoRefresh() then fires the refresh listener, which calls getData; that
 * fetches the meeting by id and passes the result's row data to the adapter. Taps on the tab and
 * sort buttons restyle them and call autoRefresh() again, so every switch reloads through the same
 * refresh path.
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
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.centeriron.adapter.Iron_FourCloumnAdapter;
import com.bellelia.zhonghua.zhdj.centeriron.bean.Iron_FourCloumnBean;
import com.bellelia.zhonghua.zhdj.centeriron.bean.MeetingBody;
import com.bellelia.zhonghua.zhdj.centeriron.bean.MeetingOutData;
import com.bellelia.zhonghua.zhdj.centeriron.bean.UserBody;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_UserApi;
import com.bellelia.zhonghua.zhdj.zh_view.wasuadapter.SearchResultAdapter;

public class MeetingAllPeopleActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    /**
     * Starts at 0. Each refresh resets it to 1 and each load-more adds one, so the first load-more
     * after a refresh makes it 2.
     */
    private int pageNumber=0;
    private Iron_FourCloumnAdapter adapter;
    private LinearLayout wasuNewsLayout_wasu_news;//wasu新闻的布局
    private LinearLayout notificationLayout_wasu_news;//通知的布局
    private TextView wasuNews_wasu_news;//wasu新闻
    private TextView notification_wasu_news;//通知
    private View wasuNewsBar_wasu_news;//wasu新闻下方的横条
    private View notificationBar_wasu_news;//通知下方的横条

    private TextView newest_wasu_news;//最新
    private TextView hotest_wasu_news;//最热点
    private SearchResultAdapter searchResultAdapter;
    /**
     * These flags record the sort button and tab chosen last. onClick sets them before it triggers
     * each refresh.
     */
    private boolean isNewest = true;
    private boolean isWasuNews = true;




    /**
     * Both extras are read back from getIntent() on every use. "subject" becomes the title, and
     * "id" selects the meeting in each getData request.
     */
    public static void open(Context context,String subject,String id){
        Intent intent = new Intent(context,MeetingAllPeopleActivity.class);
        intent.putExtra("subject",subject);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }
    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iron_activity_meetingpeople);
        ((TextView)findViewById(R.id.tv_common_title)).setText(getIntent().getStringExtra("subject"));
        ((ImageView)findViewById(R.id.iv_common_left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // These two bars are hidden, but their click listeners are still wired below. A GONE view
        // cannot be tapped, so those onClick branches are reached only if the layout makes the
        // bars visible again.
        findViewById(R.id.titleLayout_wasu).setVisibility(View.GONE);
        findViewById(R.id.isNewestLayout).setVisibility(View.GONE);
        //各组件及点击事件
        wasuNewsLayout_wasu_news = (LinearLayout)findViewById(R.id.wasuNewsLayout_wasu_news);
        wasuNewsLayout_wasu_news.setOnClickListener(this);
        notificationLayout_wasu_news = (LinearLayout)findViewById(R.id.notificationLayout_wasu_news);
        notificationLayout_wasu_news.setOnClickListener(this);

        wasuNews_wasu_news = (TextView)findViewById(R.id.wasuNews_wasu_news);
        notification_wasu_news = (TextView)findViewById(R.id.notification_wasu_news);
        newest_wasu_news = (TextView)findViewById(R.id.newest_wasu_news);
        newest_wasu_news.setOnClickListener(this);
        hotest_wasu_news = (TextView)findViewById(R.id.hotest_wasu_news);
        hotest_wasu_news.setOnClickListener(this);
        wasuNewsBar_wasu_news = findViewById(R.id.wasuNewsBar_wasu_news);
        notificationBar_wasu_news = findViewById(R.id.notificationBar_wasu_news);

        recyclerView = findViewById(R.id.rlv_wasu_news);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new Iron_FourCloumnAdapter(this);
        // Each row's four cells come, in order, from UserBody id, c2, c3 and c4. The elements
        // handed to setData are read through this getter as UserBody, so they must be that type.
        adapter.setCloumnGeter(new Iron_FourCloumnAdapter.CloumnGeter<UserBody>() {
            @Override
            public String getCloumnOne(UserBody bean) {
                return bean.getId();
            }

            @Override
            public String getCloumnTwo(UserBody bean) {
                return bean.getC2();
            }

            @Override
            public String getCloumnThree(UserBody bean) {
                return bean.getC3();
            }

            @Override
            public String getCloumnFour(UserBody bean) {
                return bean.getC4();
            }
        });
        recyclerView.setAdapter(adapter);
        refreshLayout=(RefreshLayout)findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The refresh indicator closes after a fixed two seconds, whenever the request
                // returns. The page counter is reset before getData runs.
                refreshlayout.finishRefresh(2000);
                pageNumber = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The load-more footer closes after two seconds in the same way, and the page
                // counter goes up one before the next fetch.
                refreshlayout.finishLoadmore(2000);
                pageNumber++;
                getData();
            }
        });
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // This refresh, started from code, is what performs the first getData. Without it the list
        // stays empty until the user pulls down.
        refreshLayout.autoRefresh();
    }
    /**
     * Requests the meeting chosen by the "id" extra. An error is shown through showErrorMessage. A
     * non-null response has its rows' date data handed to the adapter, and a null response is
     * ignored.
     */
    public void getData(){
        WASU_UserApi.listBymeetingDetail(getIntent().getStringExtra("id") )
                .subscribe(new APIUtils.Result<MeetingOutData<MeetingBody>>() {
                    @Override
                    public void error(String errorMsg) {
                        showErrorMessage(errorMsg);
                    }

                    @Override
                    public void success(MeetingOutData<MeetingBody> meetingBodyMeetingOutData) {
                        if(meetingBodyMeetingOutData != null ){
                            adapter.setData(meetingBodyMeetingOutData.getRows().getDate());
                        }



                    }
                });
    }
    @Override
    public void onClick(View view) {
        // Each branch moves the highlight to the tapped item and records the choice. It then calls
        // autoRefresh(), so onRefresh runs again with pageNumber set back to 1.
        switch (view.getId()){
            case R.id.wasuNewsLayout_wasu_news://wasu新闻
                wasuNews_wasu_news.setTextColor(Color.parseColor("#ffff4444"));
                wasuNewsBar_wasu_news.setVisibility(View.VISIBLE);
                notification_wasu_news.setTextColor(Color.GRAY);
                notificationBar_wasu_news.setVisibility(View.INVISIBLE);
                isWasuNews = true;
                refreshLayout.autoRefresh();
                break;
            // This mirrors the first tab branch: the notification tab takes the highlight colour
            // and the bar under it becomes visible.
            case R.id.notificationLayout_wasu_news://通知
                wasuNews_wasu_news.setTextColor(Color.GRAY);
                wasuNewsBar_wasu_news.setVisibility(View.INVISIBLE);
                notification_wasu_news.setTextColor(Color.parseColor("#ffff4444"));
                notificationBar_wasu_news.setVisibility(View.VISIBLE);
                isWasuNews = false;
                refreshLayout.autoRefresh();
                break;
            // Sort buttons swap text colours and background drawables, so the selected one is
            // filled and the other is outlined.
            case R.id.newest_wasu_news://最新
                isNewest = true;
                newest_wasu_news.setTextColor(Color.WHITE);
                hotest_wasu_news.setTextColor(Color.RED);
                newest_wasu_news.setBackground(ContextCompat.getDrawable(this,R.drawable.wasu_redreactbg_news));
                hotest_wasu_news.setBackground(ContextCompat.getDrawable(this,R.drawable.wasu__right_white_reactbg_news));
                refreshLayout.autoRefresh();
                break;
            case R.id.hotest_wasu_news://最热点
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
