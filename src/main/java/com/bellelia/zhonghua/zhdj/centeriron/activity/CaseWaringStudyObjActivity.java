/*
 * Lists the study objects of one case-warning item in a four-column table. open() stores the item
 * id. onCreate tells Iron_FourCloumnAdapter how to read each column from a row, then calls
 * autoRefresh to start the first load. Both pull-to-refresh and load-more call getContent, which
 * requests warnStudyObj for the stored id. getContent then replaces the adapter's rows with the
 * response and closes both the refresh and load-more indicators.
 */
package com.bellelia.zhonghua.zhdj.centeriron.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.bellelia.zhonghua.zhdj.centeriron.bean.UserBody;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_UserApi;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_Data;

/**
 * 案例示警教育学习对象
 */

public class CaseWaringStudyObjActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private Iron_FourCloumnAdapter fourCloumnAdapter;
    private RefreshLayout refreshLayout;
    private int pageNumber = 0;
    public static void open(Context context,String id) {
        Intent intent = new Intent(context, CaseWaringStudyObjActivity.class);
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
        setContentView(R.layout.iron_activity_casewaring_stuobj);
        ((TextView) this.findViewById(R.id.tv_common_title)).setText("学习对象");
        this.findViewById(R.id.iv_common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        recyclerView = findViewById(R.id.rlv_wasu_news);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // A vertical linear list gives one row per study object; the four columns come from the
        // adapter.
        recyclerView.setLayoutManager(manager);
        fourCloumnAdapter = new Iron_FourCloumnAdapter(this);
        recyclerView.setAdapter(fourCloumnAdapter);
        // Each getter casts the row to UserBody. This holds for rows set in getContent, which come
        // from a WASU_Data<UserBody> response. The columns are, in order, organisation name, name,
        // job number and mobile number.
        fourCloumnAdapter.setCloumnGeter(new Iron_FourCloumnAdapter.CloumnGeter() {
            @Override
            public String getCloumnOne(Iron_FourCloumnBean object) {
                UserBody body = (UserBody) object;
                return body.getOrgName();
            }

            @Override
            public String getCloumnTwo(Iron_FourCloumnBean object) {
                UserBody body = (UserBody) object;
                return body.getName();
            }

            @Override
            public String getCloumnThree(Iron_FourCloumnBean object) {
                UserBody body = (UserBody) object;
                return body.getJobNumber();
            }

            @Override
            public String getCloumnFour(Iron_FourCloumnBean object) {
                UserBody body = (UserBody) object;
                return body.getMobieTel();
            }
        });

        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNumber=1;
                getContent();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                pageNumber++;
                getContent();
            }
        });
        refreshLayout.setRefreshHeader((new WaterDropHeader(this)));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Triggers the refresh listener, which performs the first load, so the list fills without
        // the user pulling down.
        refreshLayout.autoRefresh();
    }


    public void getContent() {
        // The id is read from the Intent on every call, so refresh and load-more always query the
        // same item.
        WASU_UserApi.warnStudyObj(getIntent().getStringExtra("id")).subscribe(new APIUtils.Result<WASU_Data<UserBody>>() {
            @Override
            public void error(String msg) {
                showErrorMessage(msg);
                // Both indicators are closed because either listener may have started the call.
                // Passing false marks the operation as failed.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadmore(false);
            }

            @Override
            public void success(WASU_Data<UserBody> data) {
                // setData replaces the list with the response, and both indicators are then closed
                // as successful.
                fourCloumnAdapter.setData(data.getRows());
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);

            }
        });
    }


}
