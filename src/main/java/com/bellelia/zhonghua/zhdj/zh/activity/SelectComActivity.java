/*
 * Shows every organization in a pull-to-refresh list, lets the user pick one, and opens
 * HotPhoneActivity with the chosen department number. onCreate builds the screen through initView,
 * whose autoRefresh call fires the refresh listener, then getData, then getLeftData, which loads
 * the organizations into orgListAdapter and ends the refresh animation. The only shared state is
 * orgId. It starts as the logged-in user's department number, a tap on a row replaces it, and the
 * confirm button reads it.
 */
package com.bellelia.zhonghua.zhdj.zh.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.api.PreferManager;
import com.bellelia.zhonghua.zhdj.centeriron.bean.OrganizationalBody;
import com.bellelia.zhonghua.zhdj.cili.adapter.TreeListAdapter;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.zh.InspectionListAdapter;
import com.bellelia.zhonghua.zhdj.zh.InspectionNewsInfoAdapter;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_UserApi;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_Data;

import java.util.ArrayList;
import java.util.List;

/**
 * The screen takes no extras: the starting selection comes from the saved user, and the result
 * leaves through HotPhoneActivity.open rather than being returned to the caller.
 */
public class SelectComActivity extends BaseActivity {


    private TreeListAdapter orgListAdapter;

    private RecyclerView recycleView;

    private SmartRefreshLayout refreshLayout;
    private int pageNumber = 0;

    private int pageSize = 100;
    private InspectionListAdapter inspectionListAdapter;
    private InspectionNewsInfoAdapter adapter;
    /**
     * A field initializer runs when the activity object is constructed, before onCreate, so
     * PreferManager must already hold a user bean with a department number at that point.
     */
    private String orgId = PreferManager.getInstance().getUserBean().getDepartmentnumber();

    /**
     * Adds no extras, so the screen always starts from the saved user's own department.
     */
    public static void open(Context context) {
        Intent intent = new Intent(context, SelectComActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cili_activity_smallwish);
        initView();
    }

    /**
     * 初始化界面
     */
    public void initView() {
        View parentLayout = findViewById(R.id.parentLayout);
        parentLayout.setBackgroundColor(Color.parseColor("#E6E6E6"));
        TextView title = (TextView) findViewById(R.id.tv_common_title);
        title.setText("选择公司");
        TextView right = (TextView) findViewById(R.id.tv_common_right_text);
        right.setVisibility(View.VISIBLE);
        right.setText("确定");
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends whatever orgId holds when the button is pressed; if no row was tapped,
                // that is still the logged-in user's department number.
                HotPhoneActivity.open(SelectComActivity.this, orgId);
            }
        });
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
                pageNumber = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                pageNumber++;
                getData();
            }
        });
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));

        inspectionListAdapter = new InspectionListAdapter(this);
        inspectionListAdapter.setClickListener(new InspectionListAdapter.MailListAdapterClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                ProganAndEducationDetailActivity.open(SelectComActivity.this, "Inspection", inspectionListAdapter.getmData().get(pos).getId());
            }
        });

        adapter = new InspectionNewsInfoAdapter(this);

        adapter.setClickListener(new InspectionNewsInfoAdapter.MailListAdapterClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                ProganAndEducationDetailActivity.open(SelectComActivity.this, "businessGuide", adapter.getmData().get(pos).getId());
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recycleView.setLayoutManager(layoutManager);
        // This adapter is attached only for a moment: the setAdapter call below replaces it, so
        // the list renders orgListAdapter's rows.
        recycleView.setAdapter(adapter);

        orgListAdapter = new TreeListAdapter(this);
        recycleView.setAdapter(orgListAdapter);
        orgListAdapter.setClickListener(new TreeListAdapter.TreeListAdapterClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Only the tapped row's department number is kept; pressing confirm is what acts
                // on it.
                orgId = orgListAdapter.getmData().get(pos).getDepartmentnumber();
                orgListAdapter.setSelectPos(pos);
                // A full notifyDataSetChanged rebinds every row, so the row selected before is
                // redrawn along with the new one.
                orgListAdapter.notifyDataSetChanged();
            }
        });
        // Starts the first load by triggering the refresh listener above, which calls getData;
        // nothing else loads the list on creation.
        refreshLayout.autoRefresh();
        // With load-more disabled, a drag gesture cannot fire onLoadmore, so the list is filled
        // only by refreshes.
        refreshLayout.setEnableLoadmore(false);
    }


    public void getLeftData() {
        // finishRefresh is called on both success and error. On error, the message is shown and
        // the refresh indicator is finished.
        WASU_UserApi.orgAll(5000, 1, 0)
                .subscribe(new APIUtils.Result<WASU_Data<OrganizationalBody>>() {
                    @Override
                    public void error(String result) {
                        showErrorMessage(result);
                        refreshLayout.finishRefresh(false);
                    }

                    @Override
                    public void success(WASU_Data<OrganizationalBody> result) {
                        List<OrganizationalBody> orgs = new ArrayList<>();
                        // Copies the rows one by one into a new ArrayList handed to the adapter.
                        // An empty result gives an empty list, but getRows must not return null,
                        // since the for-each loop would throw on null.
                        for (OrganizationalBody org : result.getRows()) {
                            orgs.add(org);
                        }
                        orgListAdapter.setmData(orgs);
                        refreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * Refresh and load-more both come through here, and each call sends the same orgAll request
     * with the same fixed arguments.
     */
    public void getData() {
        getLeftData();
    }

    /**
     * No presenter is supplied; this activity calls the API layer directly.
     */
    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }
}
