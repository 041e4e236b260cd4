/*
 * Builds a list screen whose rows are four freshly constructed InspectionWorkListBody objects,
 * with no network request. initView wires the back button, refresh listeners and adapter, then
 * calls autoRefresh. Each refresh or load-more ends in getData, which replaces the adapter's data
 * with a new four-item list and closes both indicators. The type extra passed to open is read only
 * when choosing the title.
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
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.zh.MyTestAdapter;
import com.bellelia.zhonghua.zhdj.zh.bean.InspectionWorkListBody;

import java.util.ArrayList;
import java.util.List;

public class MyTestActivity extends BaseActivity {
    private RecyclerView recycleView;
    private MyTestAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private int pageNumber = 0;
    /**
     * pageNumber and pageSize are updated by the listeners, but getData never reads them, so they
     * do not affect what is shown.
     */
    private int pageSize = 100;

    public static void open(Context context, int type) {
        Intent intent = new Intent(context, MyTestActivity.class);
        intent.putExtra("type", type);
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
        initView();
    }

    public void initView() {
        findViewById(R.id.parentLayout).setBackgroundColor(Color.parseColor("#E6E6E6"));
        TextView title = findViewById(R.id.tv_common_title);
        // type is read with a default of 0 when the extra is absent; both branches set the same
        // text, so the displayed title does not depend on it.
        if (1 == getIntent().getIntExtra("type", 0)) {
            title.setText("我的考试");
        } else {
            title.setText("我的考试");
        }
        findViewById(R.id.iv_common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recycleView = findViewById(R.id.rlv);
        refreshLayout = findViewById(R.id.refreshLayout);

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
                pageNumber++;
                getData();
            }
        });
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        adapter = new MyTestAdapter(this);
        // The item click listener has an empty body, so tapping a row does nothing.
        adapter.setClickListener(new MyTestAdapter.MailListAdapterClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.setAdapter(adapter);
        // Triggers onRefresh, which sets pageNumber to 1 and fills the list through getData; it
        // must come after setAdapter because getData writes into adapter.
        refreshLayout.autoRefresh();
    }

    public void getData() {
        // Each call constructs four new default bodies, and setmData replaces rather than appends,
        // so a load-more shows the same four rows again instead of growing the list.
        InspectionWorkListBody inspectionBody = new InspectionWorkListBody();
        InspectionWorkListBody inspectionBody2 = new InspectionWorkListBody();
        InspectionWorkListBody inspectionBody3 = new InspectionWorkListBody();
        InspectionWorkListBody inspectionBody4 = new InspectionWorkListBody();
        List<InspectionWorkListBody> list = new ArrayList<>();
        list.add(inspectionBody);
        list.add(inspectionBody2);
        list.add(inspectionBody3);
        list.add(inspectionBody4);
        adapter.setmData(list);
        // Both the refresh and load-more indicators are closed here, without a success flag.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }
}
