/*
 * Course list screen for one parent category. onCreate reads the title and fatherId extras and
 * sets up a horizontal strip of sub-category tabs and a vertical course list. It then calls
 * getTitleData, which fetches all categories and keeps those whose parent id equals fatherId.
 * Refreshing sets pageNumber to 1 and load-more increments it. getData then asks WASU_PageApi for
 * ten courses under the selected tab's name, sorted by latest or hottest according to isNewest,
 * and dataReceived replaces or appends the rows. The sort buttons and tab taps both start again
 * from page 1 through autoRefresh.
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
import com.bellelia.zhonghua.zhdj.zh_view.wasuadapter.CourseBaseListAdapter;
import com.bellelia.zhonghua.zhdj.zh_view.wasuadapter.ScrollTitleAdapter;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.CourseBaseBean;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.SortCourseBean;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_Data;

import java.util.ArrayList;
import java.util.List;

public class WASU_CourseCenterActivity extends BaseActivity implements View.OnClickListener, ScrollTitleAdapter.OnItemClickListener {
    private TextView newest_wasu_news;
    private TextView hotest_wasu_news;
    private TextView wasuNews_wasu_news;
    private TextView notification_wasu_news;
    private LinearLayout wasuNewsLayout_wasu_news;
    private LinearLayout notificationLayout_wasu_news;
    private RecyclerView scrollTitle;
    private View wasuNewsBar_wasu_news;
    private View notificationBar_wasu_news;
    private RecyclerView recyclerView;
    private ScrollTitleAdapter scrollTitleAdapter;
    private CourseBaseListAdapter adapter;
    private RefreshLayout refreshLayout;
    /**
     * Stays 0 until the first refresh. onRefresh sets it to 1, and onLoadmore adds one per page.
     */
    private int pageNumber = 0;
    /**
     * Selects findKCByLatest when true and findKCByHotest when false. Only the two sort buttons
     * change it.
     */
    private boolean isNewest = true;
    private boolean isWasuNews = true;
    private List<SortCourseBean> titleData = new ArrayList<>();
    /**
     * Name of the last tapped tab. Because it starts as an empty string, the first tap on any tab
     * with a non-empty name triggers a reload.
     */
    private String selectTitle = "";
    private String fatherId = "";

    /**
     * Both extras are plain strings that onCreate reads back. fatherId decides which categories
     * become tabs.
     */
    public static void open(Context context, String title, String fartherId) {
        Intent intent = new Intent(context, WASU_CourseCenterActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("fatherId", fartherId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wasu_activity_coursecenter);
        TextView textView = findViewById(R.id.tv_common_title);
        textView.setText(getIntent().getStringExtra("title"));
        ImageView imageView = findViewById(R.id.iv_common_left);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // If the extra is missing, this is null, and no non-null parent id equals null, so no tab
        // is kept and the strip stays empty.
        fatherId = getIntent().getStringExtra("fatherId");
        scrollTitle = findViewById(R.id.title_wasu_scrollTitle);
        scrollTitleAdapter = new ScrollTitleAdapter(this);
        scrollTitleAdapter.setOnItemClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        scrollTitle.setLayoutManager(linearLayoutManager);
        scrollTitle.setAdapter(scrollTitleAdapter);
        newest_wasu_news = findViewById(R.id.newest_wasu_news);
        newest_wasu_news.setOnClickListener(this);
        hotest_wasu_news = findViewById(R.id.hotest_wasu_news);
        hotest_wasu_news.setOnClickListener(this);
        wasuNewsBar_wasu_news = findViewById(R.id.wasuNewsBar_wasu_news);
        notificationBar_wasu_news = findViewById(R.id.notificationBar_wasu_news);
        recyclerView = findViewById(R.id.rlv_wasu_news);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new CourseBaseListAdapter(this);
        recyclerView.setAdapter(adapter);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh(2000);
                pageNumber = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore(2000);
                pageNumber++;
                getData();
            }
        });
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Only the tabs are requested here; onCreate itself starts no refresh of the course list.
        getTitleData();
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    public void getTitleData() {
        WASU_PageApi.getXXInfo().subscribe(new APIUtils.Result<WASU_Data<SortCourseBean>>() {
            @Override
            public void error(String message) {
                showErrorMessage(message);
            }

            @Override
            public void success(WASU_Data<SortCourseBean> data) {
                // Matching entries are appended to titleData without clearing it first, in the
                // server's order. For example, if items 2 and 5 have parent id fatherId, they
                // become tabs 0 and 1.
                for (int i = 0; i < data.getList().size(); i++) {
                    if (data.getList().get(i).getParentId().equals(fatherId)) {
                        titleData.add(data.getList().get(i));
                    }
                }
                scrollTitleAdapter.setData(titleData);
                // Selects the first tab when at least one matched, so getData has a selected
                // position to read.
                if (titleData.size() > 0) {
                    scrollTitleAdapter.setSelectPosition(0);
                }
            }
        });
    }

    public void getData() {
        // Without tabs there is no category name to query, so a refresh or load-more before
        // getTitleData succeeds requests nothing. The header still closes through the
        // finishRefresh(2000) fallback.
        if (titleData.isEmpty()) {
            return;
        }
        if (isNewest) {
            // The query is built from a page size of 10, the current pageNumber and the name (not
            // the id) of the tab at the adapter's selected position.
            WASU_PageApi.findKCByLatest(10, pageNumber,
                    titleData.get(scrollTitleAdapter.getSelectPosition()).getName())
                    .subscribe(new APIUtils.Result<WASU_Data<CourseBaseBean>>() {
                        @Override
                        public void error(String message) {
                            showErrorMessage(message);
                            // Rolls back the failed page so the next load-more asks for it again.
                            // A failure on page 3 leaves pageNumber at 2, and the next load-more
                            // requests 3. A failed page 1 stays at 1.
                            if (pageNumber > 1) pageNumber--;
                        }

                        @Override
                        public void success(WASU_Data<CourseBaseBean> data) {
                            dataReceived(data.getList());
                        }
                    });
        } else {
            WASU_PageApi.findKCByHotest(10, pageNumber,
                    titleData.get(scrollTitleAdapter.getSelectPosition()).getName())
                    .subscribe(new APIUtils.Result<WASU_Data<CourseBaseBean>>() {
                        @Override
                        public void error(String message) {
                            showErrorMessage(message);
                            if (pageNumber > 1) pageNumber--;
                        }

                        @Override
                        public void success(WASU_Data<CourseBaseBean> data) {
                            dataReceived(data.getList());
                        }
                    });
        }
    }

    public void dataReceived(List<CourseBaseBean> data) {
        // Page 1 replaces the list and any later page appends. The matching finish call closes
        // whichever of the header or footer started the load.
        if (pageNumber == 1) {
            adapter.setData(data);
            refreshLayout.finishRefresh(true);
        } else {
            adapter.addData(data);
            refreshLayout.finishLoadmore(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hotest_wasu_news:
                // The current sort is not checked, so tapping the button that is already active
                // applies the same styling again and still reloads.
                isNewest = false;
                newest_wasu_news.setTextColor(Color.RED);
                hotest_wasu_news.setTextColor(Color.WHITE);
                newest_wasu_news.setBackground(ContextCompat.getDrawable(this, R.drawable.wasu_left_white_reactbg_news));
                hotest_wasu_news.setBackground(ContextCompat.getDrawable(this, R.drawable.wasu__right_redreactbg_news));
                // autoRefresh goes through onRefresh, which resets pageNumber to 1, so the new
                // sort starts from its first page.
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
            default:
                break;
        }
    }

    @Override
    public void OnItemClick(int currentPosition) {
        // Tabs are compared by name, not position. Tapping the same tab again does nothing, and
        // switching between two tabs with equal names never reloads.
        if (!selectTitle.equals(scrollTitleAdapter.getItem(currentPosition).getName())) {
            selectTitle = scrollTitleAdapter.getItem(currentPosition).getName();
            refreshLayout.autoRefresh();
        }
    }
}
