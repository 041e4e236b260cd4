/*
 * Shows a paged list of branch meetings or party courses, chosen by a horizontal row of four tabs,
 * in one vertical RecyclerView whose adapter is swapped per tab. A tab click sets resourceCode and
 * attaches the matching adapter, then autoRefresh fires the refresh listener, which sets
 * pageNumber to 1 and calls getData; load-more raises pageNumber and calls getData again. getData
 * snapshots the page, serial and code, so its callbacks can tell whether they still belong to the
 * list now on screen. loadSerial rises on every page-1 request. Item clicks open a detail screen
 * for the tapped meeting or course.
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
import com.bellelia.zhonghua.zhdj.centeriron.adapter.Iron_CourseAdapter;
import com.bellelia.zhonghua.zhdj.centeriron.adapter.Iron_MeetingAdapter;
import com.bellelia.zhonghua.zhdj.centeriron.adapter.Iron_ScrollTitleAdapter;
import com.bellelia.zhonghua.zhdj.centeriron.bean.CourseBody;
import com.bellelia.zhonghua.zhdj.centeriron.bean.Iron_ShowNameBaseBean;
import com.bellelia.zhonghua.zhdj.centeriron.bean.MeetingBody;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_UserApi;
import com.bellelia.zhonghua.zhdj.zh_view.wasuadapter.SearchResultAdapter;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_Data;

import java.util.ArrayList;
import java.util.List;

public class Iron_MeetingListActivity extends BaseActivity implements View.OnClickListener, Iron_MeetingAdapter.NoticeAdapterOnItemClickListener,
        Iron_ScrollTitleAdapter.OnTitleItemClickListener,Iron_CourseAdapter.CourseAdapterOnItemClickListener {

    /**
     * Next page to request: 0 until the first refresh sets it to 1, raised by load-more, and
     * stepped back when a current load-more fails.
     */
    private int pageNumber = 0;
    /**
     * Generation counter bumped by each page-1 request; callbacks compare the value they captured
     * against it so responses from an older refresh are ignored.
     */
    private int loadSerial = 0;
    /**
     * Set by the newest and hottest toggles in onClick.
     */
    private boolean isNewest = true;
    /**
     * Set by the two category toggles in onClick.
     */
    private boolean isWasuNews = true;
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView, scrollTitleRlv;
    private LinearLayout wasuNewsLayout_wasu_news, notificationLayout_wasu_news;
    private TextView wasuNews_wasu_news, notification_wasu_news, newest_wasu_news, hotest_wasu_news;
    private View wasuNewsBar_wasu_news, notificationBar_wasu_news;
    private SearchResultAdapter searchResultAdapter;
    private Iron_MeetingAdapter adapter;
    private Iron_CourseAdapter courseAdapter;

    private Iron_ScrollTitleAdapter scrollTitleAdapter;
    /**
     * List code passed to listAll. It starts as the code of tab 0, so the first autoRefresh loads
     * the tab that onCreate selects; OnTitleItemClick replaces it.
     */
    private String resourceCode = "dzb";

    /**
     * Starts this screen; subject becomes the title bar text that onCreate reads back.
     */
    public static void open(Context context, String subject) {
        Intent intent = new Intent(context, Iron_MeetingListActivity.class);
        intent.putExtra("subject", subject);
        context.startActivity(intent);
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iron_activity_meeting);

        ((TextView) findViewById(R.id.tv_common_title)).setText(getIntent().getStringExtra("subject"));
        ((ImageView) findViewById(R.id.iv_common_left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Both header rows whose views onClick listens to are hidden on this screen.
        findViewById(R.id.titleLayout_wasu).setVisibility(View.GONE);
        findViewById(R.id.isNewestLayout).setVisibility(View.GONE);
        scrollTitleRlv = findViewById(R.id.scrollTitleRlv);
        LinearLayoutManager scrollTitleLlm = new LinearLayoutManager(this);
        scrollTitleLlm.setOrientation(LinearLayoutManager.HORIZONTAL);
        scrollTitleRlv.setLayoutManager(scrollTitleLlm);
        scrollTitleAdapter = new Iron_ScrollTitleAdapter<Iron_ShowNameBaseBean>(this);
        scrollTitleAdapter.setFillCount(4);
        scrollTitleRlv.setAdapter(scrollTitleAdapter);
        scrollTitleAdapter.setOnItemClickListener(this);

        // Built here but not attached; OnTitleItemClick swaps it into recyclerView only for the
        // course tab.
        courseAdapter = new Iron_CourseAdapter(this);
        courseAdapter.setOnItemClickListener(this);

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
        // The meeting adapter is attached first so it matches the initial resourceCode.
        adapter = new Iron_MeetingAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The header closes after a fixed 2000 ms, whether or not the response has
                // arrived. Setting page 1 makes getData bump loadSerial and replace the rows
                // instead of appending.
                refreshLayout.finishRefresh(2000);
                pageNumber = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The counter advances before the fetch; if that fetch fails while still current,
                // the error callback steps it back.
                refreshlayout.finishLoadmore(2000);
                pageNumber++;
                getData();
            }
        });
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // OnTitleItemClick maps these labels to list codes by comparing their text, so a label
        // changed here must also change there.
        Iron_ShowNameBaseBean showNameBaseBean1 = new Iron_ShowNameBaseBean();
        showNameBaseBean1.setShowName("支部党员大会");
        Iron_ShowNameBaseBean showNameBaseBean2 = new Iron_ShowNameBaseBean();
        showNameBaseBean2.setShowName("支部委员会");
        Iron_ShowNameBaseBean showNameBaseBean3 = new Iron_ShowNameBaseBean();
        showNameBaseBean3.setShowName("党小组会");
        Iron_ShowNameBaseBean showNameBaseBean4 = new Iron_ShowNameBaseBean();
        showNameBaseBean4.setShowName("党课");
        List<Iron_ShowNameBaseBean> showNameBaseBeanList = new ArrayList<>();
        showNameBaseBeanList.add(showNameBaseBean1);
        showNameBaseBeanList.add(showNameBaseBean2);
        showNameBaseBeanList.add(showNameBaseBean3);
        showNameBaseBeanList.add(showNameBaseBean4);
        scrollTitleAdapter.setData(showNameBaseBeanList);
        // Selecting tab 0 keeps the highlight in step with resourceCode. autoRefresh comes last so
        // every listener and adapter exists when the first onRefresh runs.
        scrollTitleAdapter.setSelectPosition(0);
        refreshLayout.autoRefresh();
    }

    /**
     * Fetches page pageNumber of the current list into the adapter for that list. Example: a
     * refresh sets serial 3 and page 1, then a scroll requests page 2 under serial 3. A tab switch
     * then refreshes with serial 4, so a late page-2 success carrying serial 3 is ignored and is
     * not appended to the new tab's rows.
     */
    public void getData() {
        if (pageNumber == 1) {
            loadSerial++;
        }
        // The snapshots are taken before the request because the fields can change while it is in
        // flight.
        final int page = pageNumber;
        final int serial = loadSerial;
        final String code = resourceCode;
        // "dk" (party lessons) loads the course list, every other code loads meetings
        if (!resourceCode.equals("dk")) {
            // Ten rows per page. Whether rows replace or append is decided by the page that was
            // requested; a response from an older refresh or another tab is dropped.
            WASU_UserApi.listAll(10, pageNumber, resourceCode).subscribe(new APIUtils.Result<WASU_Data<MeetingBody>>() {
                @Override
                public void error(String msg) {
                    // Only a load-more from the current generation is rolled back, so the next
                    // load-more asks for the same page again. Example: page 3 fails and pageNumber
                    // becomes 2; the next scroll requests 3 again. A page-1 failure leaves the
                    // counter at 1.
                    if (page > 1 && serial == loadSerial) {
                        pageNumber = page - 1;
                    }
                    showErrorMessage(msg);
                }

                @Override
                public void success(WASU_Data<MeetingBody> result) {
                    // Both the generation and the list code must still match, or the rows would
                    // land in a list the user has left.
                    if (serial != loadSerial || !code.equals(resourceCode)) {
                        return;
                    }
                    // Page 1 replaces the adapter contents; later pages are appended.
                    if (page == 1) {
                        adapter.setData(result.getRows());
                    } else {
                        adapter.addData(result.getRows());
                    }
                }
            });
        } else {
            // The course request takes no list code; its callbacks use the same rollback and
            // staleness rules as the meeting branch.
            WASU_UserApi.listAllCourse(10, pageNumber).subscribe(new APIUtils.Result<WASU_Data<CourseBody>>() {
                @Override
                public void error(String msg) {
                    if (page > 1 && serial == loadSerial) {
                        pageNumber = page - 1;
                    }
                    showErrorMessage(msg);
                }

                @Override
                public void success(WASU_Data<CourseBody> result) {
                    // The same staleness check as the meeting branch, applied to the course
                    // adapter.
                    if (serial != loadSerial || !code.equals(resourceCode)) {
                        return;
                    }
                    if (page == 1) {
                        courseAdapter.setData(result.getRows());
                    } else {
                        courseAdapter.addData(result.getRows());
                    }
                }
            });
        }
    }


    @Override
    public void onClick(View view) {
        // Each branch recolours its pair of toggles, records the choice in a flag, then calls
        // autoRefresh to reload from page 1.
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
    public void OnTitleItemClick(int position) {
        // The tab is identified by its label text, not its position. Any label other than the
        // first three falls through to the course branch. The adapter is swapped before
        // autoRefresh, so the page-1 response lands in the adapter now shown.
        if (scrollTitleAdapter.getItem(position).getShowName().equals("支部党员大会")) {
            resourceCode = "dzb";
            recyclerView.setAdapter(adapter);
        } else if (scrollTitleAdapter.getItem(position).getShowName().equals("支部委员会")) {
            resourceCode = "zb";
            recyclerView.setAdapter(adapter);
        } else if (scrollTitleAdapter.getItem(position).getShowName().equals("党小组会")) {
            resourceCode = "dxz";
            recyclerView.setAdapter(adapter);
        } else {
            resourceCode = "dk";
            recyclerView.setAdapter(courseAdapter);
        }
        refreshLayout.autoRefresh();
    }

    @Override
    public void onStyleItemClick(View view, int itemPosition) {
        // The selected tab's label becomes the detail title, and the id comes from the tapped row
        // of the meeting adapter.
        MeetingDetailActivity.open(this, scrollTitleAdapter.getItem(scrollTitleAdapter.getSelectPosition()).getShowName(), adapter.getItem(itemPosition).getId());
    }

    @Override
    public void onCourseItemClick(View view, int itemPosition) {
        // The tapped course's title and id are passed to the course detail screen.
        CourseDetailActivity.open(this,courseAdapter.getItem(itemPosition).getTitle(),courseAdapter.getItem(itemPosition).getId());
    }
}
