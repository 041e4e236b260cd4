/*
 * Lists 微心得 entries in a vertical, pull-to-refresh, paged list, choosing between the public list
 * and the user's own from the "type" extra set by open. initView wires refresh and load-more
 * listeners that set pageNumber and call getData. getData's callbacks then replace or append the
 * adapter's rows and close the matching refresh or load-more state. pageNumber is the shared
 * state: page 1 means replace, any other page means append, and a failed load-more rolls it back.
 * Tapping a row opens SmallHeartDetailActivity with that row's id.
 */
package com.bellelia.zhonghua.zhdj.cili.activity;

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
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.cili.adapter.SmallHeartAdapter;
import com.bellelia.zhonghua.zhdj.cili.bean.SmallHeartBody;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_UserApi;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_Data;

public class SmallHeartListActivity extends BaseActivity {
    /**
     * The start value 0 is replaced by 1 when autoRefresh, at the end of initView, fires the
     * refresh listener.
     */
    private int pageNumber = 0;
    private int pageSize=10;
    private RecyclerView recycleView;
    private SmartRefreshLayout refreshLayout;
    private SmallHeartAdapter adapter;

    /**
     * type selects the list. 1, which is also the default when the extra is missing, loads the
     * public list and any other value loads the user's own list; the title changes only for 2.
     */
    public static void open(Context context,int type) {
        Intent i = new Intent(context, SmallHeartListActivity.class);
        i.putExtra("type",type);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cili_activity_smallwish);
        initView();
    }

    public void initView() {
        TextView tvCommonTitle = ((TextView) findViewById(R.id.tv_common_title));
        tvCommonTitle.setText("微心得");
        if(getIntent().getIntExtra("type",1)==2){
            tvCommonTitle.setText("我的微心得");
        }
        findViewById(R.id.iv_common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        recycleView = findViewById(R.id.rlv);
        refreshLayout = findViewById(R.id.refreshLayout);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts from page 1, which getData's callbacks read as replacing the
                // list.
                pageNumber = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page advances before the fetch. If the request fails the error callback
                // steps it back, e.g. 3 → 4 fails → 3, so the next load-more asks for page 4
                // again.
                pageNumber = pageNumber + 1;
                getData();
            }
        });
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));

        adapter = new SmallHeartAdapter(this);
        adapter.setClickListener(new SmallHeartAdapter.SmallHeartAdapterClickListener() {
            @Override
            public void onHeartClick(View v,int position) {
                // Looks up the tapped row in the adapter's data by position and passes its id to
                // the detail screen.
                SmallHeartDetailActivity.open(SmallHeartListActivity.this,adapter.getmData().get(position).getId());
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);

        recycleView.setAdapter(adapter);

        refreshLayout.autoRefresh();
    }

    public void getData(){
        // Reads the same "type" extra as the title. 1 requests the public list with the fixed
        // third argument "2"; anything else requests the user's own list with an empty string.
        if(getIntent().getIntExtra("type",1)==1){
            WASU_UserApi.smallexperienceList(pageNumber,pageSize,"2").subscribe(new APIUtils.Result<WASU_Data<SmallHeartBody>>() {
                @Override
                public void error(String message) {
                    showErrorMessage(message);
                    // A failed refresh leaves the rows already shown in place, while a failed
                    // load-more undoes its page increment.
                    if (pageNumber == 1) {
                        refreshLayout.finishRefresh(false);
                    } else {
                        pageNumber = pageNumber - 1;
                        refreshLayout.finishLoadmore(false);
                    }
                }

                @Override
                public void success(final WASU_Data<SmallHeartBody> data) {
                    // Page 1 replaces the adapter's rows, so a pull-to-refresh drops any
                    // previously appended pages; later pages are appended.
                    if (pageNumber == 1) {
                        adapter.setmData(data.getRows());
                        refreshLayout.finishRefresh(true);
                    } else {
                        adapter.addData(data.getRows());
                        refreshLayout.finishLoadmore(true);
                    }

                }
            });
        }else{
            // Same callbacks as the branch above, with the user's own list as the source.
            WASU_UserApi.minesmallexperienceList(pageNumber,pageSize,"").subscribe(new APIUtils.Result<WASU_Data<SmallHeartBody>>() {
                @Override
                public void error(String message) {
                    showErrorMessage(message);
                    if (pageNumber == 1) {
                        refreshLayout.finishRefresh(false);
                    } else {
                        pageNumber = pageNumber - 1;
                        refreshLayout.finishLoadmore(false);
                    }
                }

                @Override
                public void success(final WASU_Data<SmallHeartBody> data) {
                    if (pageNumber == 1) {
                        adapter.setmData(data.getRows());
                        refreshLayout.finishRefresh(true);
                    } else {
                        adapter.addData(data.getRows());
                        refreshLayout.finishLoadmore(true);
                    }

                }
            });
        }

    }

    /**
     * Returns null; requests go straight through WASU_UserApi in getData.
     */
    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }
}
