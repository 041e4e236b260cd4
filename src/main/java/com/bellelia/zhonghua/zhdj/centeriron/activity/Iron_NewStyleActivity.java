/*
 * Shows a paged three-column grid of ExcellentBody entries fetched from
 * WASU_UserApi.excellentList, with pull-to-refresh and load-more driven by a SmartRefresh
 * RefreshLayout. onCreate wires the views and listeners and ends with autoRefresh, which fires the
 * refresh listener. That listener and the load-more listener both set the shared pageNumber and
 * call getData, whose callbacks replace or append the adapter rows depending on whether pageNumber
 * is 1. Tapping a tab or sort control restyles the controls and calls autoRefresh again, so each
 * switch reloads from page 1. Tapping a grid item opens a dialog filled from that item's fields.
 */
package com.bellelia.zhonghua.zhdj.centeriron.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vondear.rxtools.view.dialog.RxDialog;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.centeriron.adapter.Iron_NewStyleAdapter;
import com.bellelia.zhonghua.zhdj.centeriron.bean.ExcellentBody;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_UserApi;
import com.bellelia.zhonghua.zhdj.zh_view.wasuadapter.SearchResultAdapter;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_Data;

public class Iron_NewStyleActivity extends BaseActivity implements View.OnClickListener, Iron_NewStyleAdapter.NoticeAdapterOnItemClickListener {
    private LinearLayout wasuNewsLayout_wasu_news;
    private LinearLayout notificationLayout_wasu_news;
    private TextView wasuNews_wasu_news;
    private TextView notification_wasu_news;
    private View wasuNewsBar_wasu_news;
    private View notificationBar_wasu_news;//tab标签
    private TextView newest_wasu_news;
    private TextView hotest_wasu_news;
    private RecyclerView recyclerView;
    private Iron_NewStyleAdapter adapter;
    private SearchResultAdapter searchResultAdapter;
    private RefreshLayout refreshLayout;
    /**
     * Page used by the next request. It starts at 0, but the first load comes through the refresh
     * listener, which sets it to 1 before getData runs, so page 1 is the first page requested.
     */
    private int pageNumber = 0;
    /**
     * Set by onClick to record which sort button and which tab were last selected.
     */
    private boolean isNewest = true;
    private boolean isWasuNews = true;

    /**
     * Starts this screen; subject becomes the text of the common title bar.
     */
    public static void open(Context context, String subject) {
        Intent intent = new Intent(context, Iron_NewStyleActivity.class);
        intent.putExtra("subject", subject);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wasu_activity_news);
        ((TextView) findViewById(R.id.tv_common_title)).setText(getIntent().getStringExtra("subject"));
        findViewById(R.id.iv_common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The title and sort rows are hidden on this screen, though their views are still looked
        // up and given click listeners below.
        findViewById(R.id.titleLayout_wasu).setVisibility(View.GONE);
        findViewById(R.id.isNewestLayout).setVisibility(View.GONE);
        wasuNewsLayout_wasu_news = (LinearLayout) findViewById(R.id.wasuNewsLayout_wasu_news);
        wasuNewsLayout_wasu_news.setOnClickListener(this);
        notificationLayout_wasu_news = (LinearLayout) findViewById(R.id.notificationLayout_wasu_news);
        notificationLayout_wasu_news.setOnClickListener(this);
        wasuNews_wasu_news = (TextView) findViewById(R.id.wasuNews_wasu_news);
        notification_wasu_news = (TextView) findViewById(R.id.notification_wasu_news);
        newest_wasu_news = (TextView) findViewById(R.id.newest_wasu_news);
        newest_wasu_news.setOnClickListener(this);
        hotest_wasu_news = (TextView) findViewById(R.id.hotest_wasu_news);
        hotest_wasu_news.setOnClickListener(this);
        wasuNewsBar_wasu_news = (View) findViewById(R.id.wasuNewsBar_wasu_news);
        notificationBar_wasu_news = (View) findViewById(R.id.notificationBar_wasu_news);
        recyclerView = (RecyclerView) findViewById(R.id.rlv_wasu_news);
        // Three items per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new Iron_NewStyleAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // finishRefresh(2000) closes the header after a 2000 ms delay even if the request
                // has not answered; getData's success path can close it sooner with
                // finishRefresh(true).
                refreshLayout.finishRefresh(2000);
                // A refresh always restarts at page 1, which makes getData replace the adapter
                // contents instead of appending to them.
                pageNumber = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Same timed close as the refresh path, applied to the footer.
                refreshLayout.finishLoadmore(2000);
                // Advanced before the request is sent; getData's error callback steps it back on
                // failure.
                pageNumber += 1;
                getData();
            }
        });
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Fires the refresh listener, which performs the first load.
        refreshLayout.autoRefresh();
    }

    /**
     * Requests 10 rows for pageNumber. The callbacks read pageNumber when the answer arrives, not
     * when the request was sent.
     */
    public void getData() {
        WASU_UserApi.excellentList(10, pageNumber, "").subscribe(new APIUtils.Result<WASU_Data<ExcellentBody>>() {
            @Override
            public void error(String message) {
                // A failed load-more rolls back its increment so that the next attempt asks for
                // the same page: a failure at page 3 sets 2, and the next load-more requests 3
                // again. A failed refresh leaves page 1 in place.
                if (pageNumber > 1) {
                    pageNumber -= 1;
                }
                showErrorMessage(message);
            }

            @Override
            public void success(WASU_Data<ExcellentBody> data) {
                // Page 1 means a refresh, so the rows replace the list and the header closes; any
                // other page appends the rows and closes the footer.
                if (pageNumber == 1) {
                    adapter.setData(data.getRows());
                    refreshLayout.finishRefresh(true);
                } else {
                    adapter.addData(data.getRows());
                    refreshLayout.finishLoadmore(true);
                }
            }
        });
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        // No presenter; this screen calls the API directly from getData.
        return null;
    }

    @Override
    public void onClick(View view) {
        // Each sort or tab tap restyles the controls and then reloads through autoRefresh, so the
        // results always restart at page 1.
        switch (view.getId()) {
            case R.id.hotest_wasu_news:
                isNewest = false;
                // The two sort buttons swap text colour and background so that the selected one
                // shows white text on the red background and the other shows red text on white.
                newest_wasu_news.setTextColor(Color.parseColor("#FF0000"));
                hotest_wasu_news.setTextColor(Color.parseColor("#FFFFFF"));
                newest_wasu_news.setBackground(ContextCompat.getDrawable(this, R.drawable.wasu_left_white_reactbg_news));
                hotest_wasu_news.setBackground(ContextCompat.getDrawable(this, R.drawable.wasu__right_redreactbg_news));
                refreshLayout.autoRefresh();
                break;
            case R.id.newest_wasu_news:
                isNewest = true;
                newest_wasu_news.setTextColor(Color.parseColor("#FFFFFF"));
                hotest_wasu_news.setTextColor(Color.parseColor("#FF0000"));
                newest_wasu_news.setBackground(ContextCompat.getDrawable(this, R.drawable.wasu_redreactbg_news));
                hotest_wasu_news.setBackground(ContextCompat.getDrawable(this, R.drawable.wasu__right_white_reactbg_news));
                refreshLayout.autoRefresh();

                break;
            case R.id.wasuNewsLayout_wasu_news:
                // The selected tab gets the red text and a visible bar; the other turns gray and
                // its bar is made INVISIBLE rather than GONE, so it keeps its space and the tab
                // row does not shift.
                wasuNews_wasu_news.setTextColor(Color.parseColor("#FFFF4444"));
                wasuNewsBar_wasu_news.setVisibility(View.VISIBLE);
                notification_wasu_news.setTextColor(Color.GRAY);
                notificationBar_wasu_news.setVisibility(View.INVISIBLE);
                isWasuNews = true;
                refreshLayout.autoRefresh();
                break;
            case R.id.notificationLayout_wasu_news:
                wasuNews_wasu_news.setTextColor(Color.GRAY);
                wasuNewsBar_wasu_news.setVisibility(View.INVISIBLE);
                notification_wasu_news.setTextColor(Color.parseColor("#FFFF4444"));
                notificationBar_wasu_news.setVisibility(View.VISIBLE);
                isWasuNews = false;
                refreshLayout.autoRefresh();
                break;
        }

    }

    @Override
    public void onStyleItemClick(View itemview, int position) {
        // position comes from the adapter's click callback and indexes the adapter's current rows.
        ExcellentBody body = adapter.getItem(position);
        // A new dialog is inflated from iron_dialog_newstyle on every tap; nothing is kept between
        // taps.
        RxDialog rxDialog = new RxDialog(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View root = inflater.inflate(R.layout.iron_dialog_newstyle, null);
        TextView name_iron_dialog = root.findViewById(R.id.name_iron_dialog);
        name_iron_dialog.setText(body.getName());
        TextView contentName_iron_dialog = root.findViewById(R.id.contentName_iron_dialog);
        contentName_iron_dialog.setText(body.getName());
        ImageView head_iron_dialog = root.findViewById(R.id.head_iron_dialog);
        // Glide puts portrait_placeholder into the header image when the load fails.
        Glide.with(this)
                .load("")
                .error(R.drawable.portrait_placeholder)
                .into(head_iron_dialog);
        TextView phoneNum_iron_dialog = root.findViewById(R.id.phoneNum_iron_dialog);
        phoneNum_iron_dialog.setText(body.getTitle());
        TextView orgName_iron_dialog = root.findViewById(R.id.orgName_iron_dialog);
        TextView introduce_iron_dialog = root.findViewById(R.id.introduce_iron_dialog);
        introduce_iron_dialog.setText(body.getIntroduce());
        TextView story_iron_dialog = root.findViewById(R.id.story_iron_dialog);
        story_iron_dialog.setText(body.getStory());
        // The close icon dismisses the dialog; rxDialog is effectively final, which lets the
        // anonymous listener capture it.
        root.findViewById(R.id.closeImg_iron_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                rxDialog.dismiss();
            }
        });

        // The content view is attached only after every field has been filled, then the dialog is
        // shown.
        rxDialog.setContentView(root);
        rxDialog.show();
    }
}
