/*
 * Shows a list of to-do prompts inside a pull-to-refresh layout. initView wires the back button,
 * the refresh and load-more listeners and DoPromptAdapter, then starts an automatic refresh. Every
 * refresh or load-more calls getData. getData builds four identical DoPromptBody entries locally
 * without any network call, hands them to the adapter and closes both indicators.
 */
package com.bellelia.zhonghua.zhdj.zh.activity;

import android.content.Context;
import android.content.Intent;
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
import com.bellelia.zhonghua.zhdj.zh.DoPromptAdapter;
import com.bellelia.zhonghua.zhdj.zh.bean.DoPromptBody;

import java.util.ArrayList;
import java.util.List;

public class DoPromptActivity extends BaseActivity {


    private RecyclerView recycleView;
    private DoPromptAdapter adapter;
    private SmartRefreshLayout refreshLayout;

    private int pageNumber = 0;
    private int pageSize = 10;

    public static void open(Context context){
        context.startActivity(new Intent(context, DoPromptActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cili_activity_smallwish);
        initView();

    }


    /**
     * The adapter and layout manager are attached before autoRefresh, so the first getData
     * triggered by it finds an adapter to fill.
     */
    public void initView(){
        ((TextView)findViewById(R.id.tv_common_title)).setText("待办提示");
        findViewById(R.id.iv_common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        recycleView = (RecyclerView)findViewById(R.id.rlv);
        refreshLayout = (SmartRefreshLayout)findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh and load-more both end in the same getData, so the list shows the same
                // four entries whichever gesture started it.
                pageNumber = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                pageNumber ++;
                getData();

            }
        });
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));

        adapter = new DoPromptAdapter(this);

        adapter.setClickListener(new DoPromptAdapter.MailListAdapterClickListener() {
            @Override
            public void onItemClick(View view, int position) {



            }

        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(manager);
        recycleView.setAdapter(adapter);

        // Fires onRefresh, which sets pageNumber to 1 and calls getData, so the list is filled
        // without a user gesture.
        refreshLayout.autoRefresh();

    }

    public void getData() {
        //模拟数据
       DoPromptBody doPromptBody = new DoPromptBody("您收到最新的党组织法规信息请及时查看处理哦~","2018-10-01","张三");
        DoPromptBody doPromptBody2 = new DoPromptBody("您收到最新的党组织法规信息请及时查看处理哦~","2018-10-01","张三");
        DoPromptBody doPromptBody3 = new DoPromptBody("您收到最新的党组织法规信息请及时查看处理哦~","2018-10-01","张三");
        DoPromptBody doPromptBody4 = new DoPromptBody("您收到最新的党组织法规信息请及时查看处理哦~","2018-10-01","张三");
        List<DoPromptBody> lists = new ArrayList<>();
        lists.add(doPromptBody);
        lists.add(doPromptBody2);
        lists.add(doPromptBody3);
        lists.add(doPromptBody4);
        // Every call passes a fresh list of four entries, whether a refresh or a load-more started
        // it.
        adapter.setmData(lists);
        // Both indicators are closed because getData serves refresh and load-more alike and is not
        // told which one called it.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }



    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }
}
