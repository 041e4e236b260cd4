/*
 * Shows a paged list of questions under two tabs, 自问自答 and 用户问题, whose positions 0 and 1 map to
 * type 1 and 2. Pull-to-refresh resets the page to 1 and load-more advances it. getData fetches
 * that page for the current type and either replaces or appends the adapter's rows. A reply whose
 * page or type no longer matches is thrown away, so tab switches and overlapping loads never mix
 * rows. The search box and the comment bar both open AddAskActivity with the current type, and
 * returning to this screen triggers a refresh.
 */
package com.bellelia.zhonghua.zhdj.zh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.zh.AskAndAnswerAdapter;
import com.bellelia.zhonghua.zhdj.zh.bean.CenterSpiritBody;
import com.bellelia.zhonghua.zhdj.zh.bean.CommentBody;
import com.bellelia.zhonghua.zhdj.zh.bean.NewsInfo;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_PageApi;
import com.bellelia.zhonghua.zhdj.zh_view.wasuadapter.ScrollTitleAdapter;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.SortCourseBean;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_Data;
import com.bellelia.zhonghua.zhdj.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class AskAndAnswerActivity extends BaseActivity {
    private RecyclerView recycleView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Starts at 0, but the refresh listener sets it to 1 before requesting, and a load-more from 0
     * asks for page 1.
     */
    private int pageNumber = 0;//当前页
    /**
     * Large enough that one request usually fills the list before load-more is needed.
     */
    private int pageSize = 100;//每页数量
    private AskAndAnswerAdapter adapter;

    private EditText editText;

    private RecyclerView titleRlv;
    private ScrollTitleAdapter scrollTitleAdapter;
    /**
     * Shared by getData and AddAskActivity.open; set from the tab position, so it is 1 or 2.
     */
    private int type=1;
    public static void open(Context context) {
        Intent intent = new Intent(context, AskAndAnswerActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cili_activity_smallwish);

        titleRlv = (RecyclerView) findViewById(R.id.titleRlv_iron_activity_orgList);

        LinearLayoutManager titleLayoutmanager = new LinearLayoutManager(this);
        titleLayoutmanager.setOrientation(LinearLayoutManager.HORIZONTAL);
        titleRlv.setLayoutManager(titleLayoutmanager);
        scrollTitleAdapter = new ScrollTitleAdapter(this);
        scrollTitleAdapter.setFillCount(2);
        List<SortCourseBean> mData=new ArrayList<>();
        SortCourseBean bean1=new SortCourseBean();
        bean1.setName("自问自答");
        SortCourseBean bean2=new SortCourseBean();
        bean2.setName("用户问题");

        mData.add(bean1);
        mData.add(bean2);

        scrollTitleAdapter.setData(mData);
        scrollTitleAdapter.setSelectPosition(0);
        scrollTitleAdapter.setOnItemClickListener(new ScrollTitleAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // Position 0 gives type 1 and position 1 gives type 2; the refresh then reloads
                // page 1 of the new tab.
                type=position+1;
                refreshLayout.autoRefresh();
            }
        });
        titleRlv.setAdapter(scrollTitleAdapter);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 whenever the screen comes back, for example after AddAskActivity posts a
        // question and finishes.
        refreshLayout.autoRefresh();
    }

    public void initView() {
        editText = (EditText) findViewById(R.id.et_activity_search_searchEditText);
        editText.clearFocus();

        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the box opens the question form rather than searching; the current type
                // is passed as its flag.
                AddAskActivity.open(AskAndAnswerActivity.this,type);
            }
        });

        // This fires on both gaining and losing focus. Only gaining focus opens AddAskActivity,
        // as a click does.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    AddAskActivity.open(AskAndAnswerActivity.this,type);
                }
            }
        });

        View commentLayout = findViewById(R.id.commentLayout);
        // The bar is hidden by default in the shared layout and shown here.
        commentLayout.setVisibility(View.VISIBLE);
        commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              AddAskActivity.open(AskAndAnswerActivity.this,type);
            }
        });

        ((TextView) findViewById(R.id.tv_common_title)).setText("你问我答");

        findViewById(R.id.iv_common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recycleView = (RecyclerView) findViewById(R.id.rlv);

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always starts over at page 1, and success then replaces the whole
                // list.
                pageNumber = 1;
                getData();

            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Incremented before the request and rolled back on error, so a failed page is
                // asked for again on the next load-more.
                pageNumber++;
                getData();
            }
        });
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        adapter = new AskAndAnswerAdapter(this);
        adapter.setClickListener(new AskAndAnswerAdapter.MailListAdapterClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // The detail screen gets a one-entry comment list built from the row's response
                // time and content.
                ArrayList<CommentBody> commentBodies=new ArrayList<>();
                CommentBody commentBody=new CommentBody();
                commentBody.setTime(adapter.getmData().get(position).getResTime());
                commentBody.setContent(adapter.getmData().get(position).getContent());
                commentBodies.add(commentBody);
                AskAnswerDetailActivity.open(AskAndAnswerActivity.this,"ask",adapter.getmData().get(position).getId(),adapter.getmData().get(position).getTitle(),adapter.getmData().get(position).getContent(),commentBodies);

            }
        });
        LinearLayoutManager layoutmanager = new LinearLayoutManager(this);
        layoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(layoutmanager);
        recycleView.setAdapter(adapter);

        // This runs during onCreate, and onResume asks for another refresh right after.
        refreshLayout.autoRefresh();
    }

    /**
     * A reply for a tab left while it loaded is dropped. That tab change's refresh was refused
     * while this one ran, so the indicators end here and the new tab loads now.
     */
    private void dropStale(int requestType) {
        // When only the page moved and the tab is the same, nothing happens here and the reply is
        // simply discarded.
        if (requestType != type) {
            // Both indicators are ended because the stale reply could have come from either a
            // refresh or a load-more.
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadmore(false);
            refreshLayout.autoRefresh();
        }
    }

    public void getData() {
        // Snapshots of the state this request was made for, compared against the live fields when
        // the reply arrives.
        final int requestPage = pageNumber;
        final int requestType = type;
        WASU_PageApi.askAnswer(pageSize,pageNumber,type).subscribe(new APIUtils.Result<WASU_Data<NewsInfo>>() {
            @Override
            public void error(String message) {
                showErrorMessage(message);
                // Example: a refresh starts on type 1, the user switches to the second tab and
                // type becomes 2, then the error arrives. requestType 1 differs, so dropStale ends
                // the spinners and reloads type 2 instead of rolling back a page that belongs to
                // the new tab.
                if (requestPage != pageNumber || requestType != type) {
                    dropStale(requestType);
                    return;
                }
                // The page number returned by Util.endFailedLoad replaces the current one.
                pageNumber = Util.endFailedLoad(refreshLayout, pageNumber);
            }

            @Override
            public void success(WASU_Data<NewsInfo> newsInfoWASU_data) {
                // Same check as in error, so rows from an old tab or page are never added to the
                // list.
                if (requestPage != pageNumber || requestType != type) {
                    dropStale(requestType);
                    return;
                }
                // Page 1 replaces the adapter's rows; any later page, such as 3, is appended after
                // the rows already loaded.
                if (pageNumber == 1) {
                    adapter.setmData(CenterSpiritBody.createFromNewsInfo(newsInfoWASU_data.getRows()));
                    refreshLayout.finishRefresh(true);
                } else {
                    adapter.addData(CenterSpiritBody.createFromNewsInfo(newsInfoWASU_data.getRows()));
                    refreshLayout.finishLoadmore(true);
                }
            }
        });
    }

}
