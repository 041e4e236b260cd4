/*
 * Shows a paged, pull-to-refresh list of image courseware. The automatic refresh started in
 * onCreate loads page 1, and each pull-up loads the next page of ten rows. Rows from every loaded
 * page build up in the rows list, which is handed to the adapter after each successful fetch. The
 * refresh listeners set the shared pageNumber field before calling getData, and a failed load
 * above page 1 steps it back. Tapping a row opens its detail screen, and the tab and sort buttons
 * restyle themselves and then start a new refresh.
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
import com.bellelia.zhonghua.zhdj.zh_view.wasuadapter.ImageCourseAdapter;
import com.bellelia.zhonghua.zhdj.zh_view.wasuadapter.SearchResultAdapter;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.NewsBean;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_Data;

import java.util.ArrayList;
import java.util.List;

public class WASU_ImgCourseActivity extends BaseActivity implements View.OnClickListener, ImageCourseAdapter.ImgAdapterOnItemClickListener{

    private RefreshLayout refreshLayout;
    /**
     * Page last requested. It starts at 0, but the autoRefresh call at the end of onCreate runs
     * the refresh listener first, which sets it to 1 before any request is made.
     */
    private int pageNumber = 0;
    private RecyclerView recyclerView;
    private ImageCourseAdapter adapter;
    /**
     * Rows of the pages loaded so far, the list the adapter shows.
     */
    private List<NewsBean> rows = new ArrayList<>();
    private SearchResultAdapter searchResultAdapter;

    private LinearLayout wasuNewsLayout;
    private TextView wasuNews;
    private View wasuNewsBar;
    private LinearLayout notificationLayout;
    private TextView notification;
    private View notificationBar;
    private TextView newest;
    private TextView  hotest;
    /**
     * Tracks which sort button is highlighted; only onClick sets it.
     */
    private boolean isNewest = true;
    /**
     * Tracks which of the two header tabs is highlighted; only onClick sets it.
     */
    private boolean isWasuNews = true;

    /**
     * Starts this screen, putting the given subject string into the intent under the "subject"
     * key.
     */
    public static void open(Context context, String subject){
        Intent intent = new Intent(context, WASU_ImgCourseActivity.class);
        intent.putExtra("subject",subject);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wasu_activity_news);
        TextView titleTv = (TextView) findViewById(R.id.tv_common_title);
        titleTv.setText("图文课件");
        ImageView backImg = (ImageView) findViewById(R.id.iv_common_left);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Hides the header tab row and the sort row of the shared news layout on this screen.
        findViewById(R.id.titleLayout_wasu).setVisibility(View.GONE);
        findViewById(R.id.isNewestLayout).setVisibility(View.GONE);

        wasuNewsLayout = (LinearLayout) findViewById(R.id.wasuNewsLayout_wasu_news);
        wasuNewsLayout.setOnClickListener(this);
        notificationLayout = (LinearLayout) findViewById(R.id.notificationLayout_wasu_news);
        notificationLayout.setOnClickListener(this);

        wasuNews = (TextView) findViewById(R.id.wasuNews_wasu_news);
        notification = (TextView) findViewById(R.id.notification_wasu_news);
        newest = (TextView) findViewById(R.id.newest_wasu_news);
        newest.setOnClickListener(this);
        hotest = (TextView) findViewById(R.id.hotest_wasu_news);
        hotest.setOnClickListener(this);

        wasuNewsBar = findViewById(R.id.wasuNewsBar_wasu_news);
        notificationBar = findViewById(R.id.notificationBar_wasu_news);

        recyclerView = (RecyclerView) findViewById(R.id.rlv_wasu_news);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ImageCourseAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Closes the refresh animation after 2000 ms whatever the request's outcome. The
                // data arrives separately, through getData's callback.
                refreshlayout.finishRefresh(2000);
                // A refresh always restarts at page 1, so the success callback clears the old rows
                // before adding new ones.
                pageNumber = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore(2000);
                // Moves to the next page. For example, once pages 1 and 2 are shown, this requests
                // page 3, and its rows are appended.
                pageNumber+=1;
                getData();
            }
        });
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Fires the refresh listener above, which sets pageNumber to 1 and makes the first
        // request.
        refreshLayout.autoRefresh();
    }

    /**
     * Requests ten rows of the page held in pageNumber. The callbacks read pageNumber again when
     * the reply arrives, so the field must still hold the requested page at that time.
     */
    public void getData(){
        WASU_PageApi.getAllNews(10,pageNumber).subscribe(new APIUtils.Result<WASU_Data<NewsBean>>() {

            @Override
            public void error(String msg) {
                showErrorMessage(msg);
                // Undoes the load-more increment so the next pull-up asks for the same page again.
                // For example, a failure on page 3 leaves pageNumber at 2. Page 1 is left alone
                // because every refresh sets it to 1 anyway.
                if (pageNumber > 1) pageNumber--;
            }

            @Override
            public void success(WASU_Data<NewsBean> body) {
                // Page 1 starts the rows again; a later page is added below the rows shown.
                if (pageNumber == 1) rows.clear();
                rows.addAll(body.getRows());
                // The same list object is passed on every call, and it holds all pages loaded so
                // far.
                adapter.setData(rows);
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Each branch restyles its pair of controls and then calls autoRefresh, which resets the
        // list to page 1.
        switch (v.getId()){
            case R.id.wasuNewsLayout_wasu_news:{
                // The selected tab gets red text and a visible bar. The other tab turns gray, and
                // its bar goes INVISIBLE, so it keeps its space in the layout.
                wasuNews.setTextColor(Color.parseColor("#ffff4444"));
                wasuNewsBar.setVisibility(View.VISIBLE);
                notification.setTextColor(Color.GRAY);
                notificationBar.setVisibility(View.INVISIBLE);
                isWasuNews = true;
                refreshLayout.autoRefresh();
            }break;
            case R.id.notificationLayout_wasu_news:{
                wasuNews.setTextColor(Color.GRAY);
                wasuNewsBar.setVisibility(View.INVISIBLE);
                notification.setTextColor(Color.parseColor("#ffff4444"));
                notificationBar.setVisibility(View.VISIBLE);
                isWasuNews = false;
                refreshLayout.autoRefresh();
            }break;
            case R.id.newest_wasu_news:{
                isNewest = true;
                newest.setTextColor(Color.WHITE);
                hotest.setTextColor(Color.RED);
                // Swaps the filled red background and the white outline background between the two
                // sort buttons.
                newest.setBackground(ContextCompat.getDrawable(this,R.drawable.wasu_redreactbg_news));
                hotest.setBackground(ContextCompat.getDrawable(this,R.drawable.wasu__right_white_reactbg_news));
                refreshLayout.autoRefresh();
            }break;
            case R.id.hotest_wasu_news:{
                isNewest = false;
                newest.setTextColor(Color.RED);
                hotest.setTextColor(Color.WHITE);
                newest.setBackground(ContextCompat.getDrawable(this,R.drawable.wasu_left_white_reactbg_news));
                hotest.setBackground(ContextCompat.getDrawable(this,R.drawable.wasu__right_redreactbg_news));
                refreshLayout.autoRefresh();
            }break;
        }
    }

    @Override
    public void onImgItemClick(View view, int position) {
        // The row is looked up in the same adapter that shows it, and its id is opened in the
        // detail screen with the "kj" tag.
        NewsDetailActivity.open(this,adapter.getItem(position).getId(),"kj");
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        // Returns no presenter; this screen calls the page API directly.
        return null;
    }

}
