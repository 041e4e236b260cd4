/*
 * Shows a paged, three-column grid of model-person entries fetched with
 * WASU_UserApi.pioneermodelList, with pull-to-refresh and load-more. Callers start it through
 * open, passing a subject that becomes the screen title. onCreate wires the views and calls
 * autoRefresh; the refresh listener resets pageNumber to 1 and the load-more listener increments
 * it, and both then call getData. getData replaces the adapter's rows for page 1 and appends them
 * for later pages, so pageNumber is the state shared by the listeners, the request and its result
 * handling. Tapping a grid cell opens a dialog filled from that row's fields.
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
import com.bellelia.zhonghua.zhdj.centeriron.adapter.VanguardModelAdapter;
import com.bellelia.zhonghua.zhdj.centeriron.bean.VanguardModelBody;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_UserApi;
import com.bellelia.zhonghua.zhdj.zh_view.wasuadapter.SearchResultAdapter;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_Data;

/**
 * @describe 先锋模范列表
 */
public class VanguardModelListActivity extends BaseActivity implements View.OnClickListener, VanguardModelAdapter.NoticeAdapterOnItemClickListener {

    private LinearLayout wasuNewsLayout_wasu_news;
    private LinearLayout notificationLayout_wasu_news;
    private TextView wasuNews_wasu_news;
    private TextView notification_wasu_news;
    private TextView newest_wasu_news;
    private TextView hotest_wasu_news;
    private View wasuNewsBar_wasu_news;
    private View notificationBar_wasu_news;

    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    /**
     * Holds 0 until the first refresh sets it to 1; after that it is the 1-based page last
     * requested, which getData sends and reads again when the response arrives.
     */
    private int pageNumber = 0;             //当前页
    /**
     * Records whether the newest or the hottest button was chosen last; onClick sets it before
     * asking for a refresh.
     */
    private boolean isNewest = true;
    /**
     * Records which of the two tabs was chosen last; onClick sets it before asking for a refresh.
     */
    private boolean isWasuNews = true;

    private SearchResultAdapter searchResultAdapter;    //搜索内容的adapter

    /**
     * Intent extra key shared by open, which writes the subject, and onCreate, which reads it back
     * as the title.
     */
    private static final String KEY_WASU_SUBJECT = "subject";

    /**
     * @param subject 栏目名称
     * @describe 启动本Activity
     */
    public static void open(Context context, String subject) {
        // Only the subject string travels in the intent; everything else on the screen comes from
        // the network once the activity starts.
        Intent intent = new Intent(context, VanguardModelListActivity.class);
        intent.putExtra(KEY_WASU_SUBJECT, subject);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wasu_activity_news);
        //标题与返回键
        TextView title = (TextView) findViewById(R.id.tv_common_title);
        // Without the extra, getStringExtra yields null and the title shows no text.
        title.setText(getIntent().getStringExtra(KEY_WASU_SUBJECT));
        findViewById(R.id.iv_common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //找到界面上的布局   为了将其隐藏
        findViewById(R.id.titleLayout_wasu).setVisibility(View.GONE);
        //最新与最热
        findViewById(R.id.isNewestLayout).setVisibility(View.GONE);

        //华数新闻与通知
        wasuNewsLayout_wasu_news = (LinearLayout) findViewById(R.id.wasuNewsLayout_wasu_news);
        wasuNewsLayout_wasu_news.setOnClickListener(this);
//        通知
        notificationLayout_wasu_news = (LinearLayout) findViewById(R.id.notificationLayout_wasu_news);
        notificationLayout_wasu_news.setOnClickListener(this);
//        华数新闻
        wasuNews_wasu_news = (TextView) findViewById(R.id.wasuNews_wasu_news);
//        通知
        notification_wasu_news = (TextView) findViewById(R.id.notification_wasu_news);
//        最新
        newest_wasu_news = (TextView) findViewById(R.id.newest_wasu_news);
        newest_wasu_news.setOnClickListener(this);
//        最热
        hotest_wasu_news = (TextView) findViewById(R.id.hotest_wasu_news);
        hotest_wasu_news.setOnClickListener(this);
//        华数新闻下的红线
        wasuNewsBar_wasu_news = (View) findViewById(R.id.wasuNewsBar_wasu_news);
//        通知下的红线
        notificationBar_wasu_news = (View) findViewById(R.id.notificationBar_wasu_news);

        recyclerView = (RecyclerView) findViewById(R.id.rlv_wasu_news);
        // Three cells per row, so each page of 10 rows fills three full rows and one cell of a
        // fourth.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new VanguardModelAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

//        刷新与加载
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Schedules the header to close after 2000 ms even if no response comes; a
                // successful page 1 closes it earlier through finishRefresh(true).
                refreshLayout.finishRefresh(2000);
                // Resetting to 1 makes getData's success branch replace the list instead of
                // appending to it.
                pageNumber = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadmore(2000);
                // Incremented before the request, so for example after pages 1 and 2 this asks for
                // page 3; if that fails, error steps back to 2.
                pageNumber++;
                getData();
            }
        });

//        设置刷新的头的样式和刷新样式
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        //默认第一个
        refreshLayout.autoRefresh();
    }

    /**
     * 获得数据
     */
    public void getData() {
        // Requests 10 rows for the current page; the two empty strings are passed as they are.
        WASU_UserApi.pioneermodelList("", "", 10, pageNumber)
                .subscribe(new APIUtils.Result<WASU_Data<VanguardModelBody>>() {
                    @Override
                    public void error(String msg) {
                        showErrorMessage(msg);
                        // Steps back the page that load-more already counted, so the next
                        // load-more asks for the same page again; page 1 is never lowered, so a
                        // failed refresh still retries page 1.
                        if (pageNumber > 1) pageNumber--;
                    }

                    @Override
                    public void success(WASU_Data<VanguardModelBody> WASU_data) {

                        // The page number at the time the response arrives picks the branch, so a
                        // refresh that lands while a load-more is pending makes that later
                        // response count as page 1.
                        if (pageNumber == 1){
                            adapter.setData(WASU_data.getRows());
                            refreshLayout.finishRefresh(true);
                        } else {
                            adapter.addData(WASU_data.getRows());
                            refreshLayout.finishLoadmore(true);
                        }

                    }
                });
    }

    @Override
    public void onClick(View v) {
        // The two tab layouts swap red text and the underline between them; the newest and hottest
        // buttons swap text colour and background drawables. Each case ends with autoRefresh,
        // which reloads from page 1.
        switch (v.getId()) {
            case R.id.wasuNewsLayout_wasu_news:
//                华数新闻界面

//                显示
                wasuNews_wasu_news.setTextColor(Color.parseColor("#ffff4444"));
                wasuNewsBar_wasu_news.setVisibility(View.VISIBLE);
                //通知字体为灰色
                notification_wasu_news.setTextColor(Color.GRAY);
                //通知下的红线隐藏
                notificationBar_wasu_news.setVisibility(View.INVISIBLE);
                isWasuNews = true;
                // Through the refresh listener this resets pageNumber to 1, so the list is rebuilt
                // rather than extended.
                refreshLayout.autoRefresh();
                break;
            case R.id.notificationLayout_wasu_news:
//                通知界面

                //华数新闻字体为灰色
                wasuNews_wasu_news.setTextColor(Color.GRAY);
                //华数新闻下的红线隐藏
                wasuNewsBar_wasu_news.setVisibility(View.INVISIBLE);
                //通知字体为红色
                notification_wasu_news.setTextColor(Color.parseColor("#ffff4444"));
                //通知下的红线显示
                notificationBar_wasu_news.setVisibility(View.VISIBLE);
                isWasuNews = false;
                refreshLayout.autoRefresh();
                break;

            case R.id.newest_wasu_news:
//                华数新闻    联网获取数据最新
                isNewest = true;
                newest_wasu_news.setTextColor(Color.WHITE);
                hotest_wasu_news.setTextColor(Color.RED);
                // The left and right drawables give the pair of buttons a segmented look; the red
                // one marks the selected side.
                newest_wasu_news.setBackground(ContextCompat.getDrawable(this, R.drawable.wasu_redreactbg_news));
                hotest_wasu_news.setBackground(ContextCompat.getDrawable(this, R.drawable.wasu__right_white_reactbg_news));
                //联网请求数据
                refreshLayout.autoRefresh();
                break;

            case R.id.hotest_wasu_news:

//                华数新闻    联网获取数据最热
                isNewest = false;
                newest_wasu_news.setTextColor(Color.RED);
                hotest_wasu_news.setTextColor(Color.WHITE);
                newest_wasu_news.setBackground(ContextCompat.getDrawable(this, R.drawable.wasu_left_white_reactbg_news));
                hotest_wasu_news.setBackground(ContextCompat.getDrawable(this, R.drawable.wasu__right_redreactbg_news));
                //联网请求数据
                refreshLayout.autoRefresh();
                break;

        }
    }

    /**
     * Shared by onCreate, which creates it, getData, which fills it, and onStyleItemClick, which
     * reads rows back by position.
     */
    private VanguardModelAdapter adapter;

    @Override
    public void onStyleItemClick(View v, int position) {
        // The position comes from the adapter's click callback, so it indexes the rows that
        // getData last set or appended.
        VanguardModelBody item = adapter.getItem(position);
        // A new dialog and content view are built on every tap; nothing is reused between taps.
        RxDialog rxDialog = new RxDialog(this);
        View contentView =
                LayoutInflater.from(this).inflate(R.layout.iron_dialog_newstyle, null);

        TextView name = (TextView) contentView.findViewById(R.id.name_iron_dialog);
        // The same name is written both here and into the content-name view below.
        name.setText(item.getName());
        TextView contentName = (TextView) contentView.findViewById(R.id.contentName_iron_dialog);
        contentName.setText(item.getName());
        ImageView head = (ImageView) contentView.findViewById(R.id.head_iron_dialog);
        // Glide loads the image URL asynchronously and shows the placeholder portrait if loading
        // fails.
        Glide.with(this).load(item.getImgurl()).error(R.drawable.portrait_placeholder).into(head);
        TextView phone = (TextView) contentView.findViewById(R.id.phoneNum_iron_dialog);
        phone.setText(item.getPhoneNumber());
        TextView org = (TextView) contentView.findViewById(R.id.orgName_iron_dialog);
        org.setText(item.getOrgname());
        TextView introduce = (TextView) contentView.findViewById(R.id.introduce_iron_dialog);
        introduce.setText(item.getIntroduce());
        TextView story = (TextView) contentView.findViewById(R.id.story_iron_dialog);
        story.setText(item.getStory());

        //关闭
        View closeImg = contentView.findViewById(R.id.closeImg_iron_dialog);
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close image is the dialog's own dismiss control, wired to this dialog
                // instance.
                rxDialog.dismiss();
            }
        });
        rxDialog.setContentView(contentView);
        rxDialog.show();
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        // Returns null, so no presenter is supplied; data loading runs directly through getData.
        return null;
    }
}
