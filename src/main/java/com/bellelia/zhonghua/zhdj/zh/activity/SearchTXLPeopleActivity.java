/*
 * A contacts search screen built on the shared list layout, with its search row made visible.
 * Tapping the search button reads the text field, and non-empty text goes to
 * WASU_PageApi.findUserByName. The tels list in the reply replaces the rows of CallAdapter, which
 * is the adapter attached to the RecyclerView. Pull-to-refresh and load-more are switched off at
 * the end of initView, so the list changes only through searches.
 */
package com.bellelia.zhonghua.zhdj.zh.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.bellelia.zhonghua.zhdj.centeriron.bean.UserBody;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.zh.CallAdapter;
import com.bellelia.zhonghua.zhdj.zh.MyTestAdapter;
import com.bellelia.zhonghua.zhdj.zh.bean.InspectionWorkListBody;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_PageApi;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_Data;

import java.util.ArrayList;
import java.util.List;

public class SearchTXLPeopleActivity extends BaseActivity {
    private MyTestAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private int pageNumber = 0;
    private int pageSize = 100;
    private RecyclerView recycleView;
    public static void open(Context context) {
        Intent intent = new Intent(context, SearchTXLPeopleActivity.class);
        context.startActivity(intent);
    }
    private EditText searchEt;
    private View tosearch;
    /**
     * Holds the search results; searchPersonByName replaces its data with each reply that has at
     * least one entry.
     */
    private CallAdapter callAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cili_activity_smallwish);
        // Of the list screens that inflate cili_activity_smallwish, only this one turns the search
        // row on.
        findViewById(R.id.searchLayout).setVisibility(View.VISIBLE);
        searchEt = (EditText)findViewById(R.id.et_search);
        tosearch = findViewById(R.id.tosearch);
        tosearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty only checks for zero length, so an empty field starts no
                // request, while a field holding only spaces is still sent as the name.
                if(TextUtils.isEmpty(searchEt.getText().toString())){

                }else{
                    searchPersonByName(searchEt.getText().toString());
                }
            }
        });
        initView();
    }

    public void initView() {
        // The grey backdrop is set in code on the shared layout's root view; SecretaryActivity
        // sets the same color.
        findViewById(R.id.parentLayout).setBackgroundColor(Color.parseColor("#E6E6E6"));
        ((TextView) findViewById(R.id.tv_common_title)).setText("通讯录");
        findViewById(R.id.iv_common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchTXLPeopleActivity.this.finish();
            }
        });
        recycleView = (RecyclerView)findViewById(R.id.rlv);
        refreshLayout = (SmartRefreshLayout)findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNumber = 1;
                getData();
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                pageNumber +=  1;
                getData();
            }
        });
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        callAdapter = new CallAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(manager);
        // The RecyclerView shows callAdapter, so search results appear here; the list stays empty
        // until the first successful search.
        recycleView.setAdapter(callAdapter);
        // With both pull gestures turned off, the list is driven only by searchPersonByName.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(false);
    }

    public void getData() {
        InspectionWorkListBody bodyA = new InspectionWorkListBody();
        InspectionWorkListBody bodyB = new InspectionWorkListBody();
        InspectionWorkListBody bodyC = new InspectionWorkListBody();
        InspectionWorkListBody bodyD = new InspectionWorkListBody();
        List<InspectionWorkListBody> bodies = new ArrayList<>();
        bodies.add(bodyA);
        bodies.add(bodyB);
        bodies.add(bodyC);
        bodies.add(bodyD);
        adapter.setmData(bodies);
        refreshLayout.finishRefresh();
    }

    /*搜索通讯录人员*/
    public void searchPersonByName(String username){
        // This goes through showErrorMessage even though it is a progress notice and not an error.
        showErrorMessage("正在搜索中...");
        // The search term is passed unchanged, with 1000 and 1 as the other two arguments. Only
        // this one request is made per search, and no further pages are fetched.
        WASU_PageApi.findUserByName(1000,1,username).subscribe(new APIUtils.Result<WASU_Data<UserBody>>() {
            @Override
            public void success(WASU_Data<UserBody> result) {
                // A reply with no matches only shows a notice; the previous search's rows stay in
                // callAdapter.
                if(result.getTels().size()>0){
                    callAdapter.setData(result.getTels());
                }else{
                    showErrorMessage("没有搜索到相关用户!");
                }
            }

            @Override
            public void error(String error) {
                // On failure the list also keeps whatever the last successful search put into it.
                showErrorMessage(error);

            }
        });
    }
    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }
}
