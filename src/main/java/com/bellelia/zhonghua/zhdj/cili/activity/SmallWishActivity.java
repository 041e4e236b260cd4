/*
 * Shows 微心愿 entries as a two-column, pull-to-refresh, paged grid, with the "type" extra picking
 * the source: the public list (1, the default), the user's own (2) or the claimed ones (3).
 * initView sets the title, adds a header button that opens SmallWishSignUpActivity, and wires
 * refresh and load-more listeners that set pageNumber before calling getData. getData's callbacks
 * replace the grid on page 1, append on later pages and close the matching refresh or load-more
 * state, and they roll pageNumber back when a load-more fails. Tapping a cell opens
 * SmallWishDetailActivity with that wish's id.
 */
package com.bellelia.zhonghua.zhdj.cili.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import com.bellelia.zhonghua.zhdj.cili.adapter.SmallWishAdapter;
import com.bellelia.zhonghua.zhdj.cili.bean.SmallWishBody;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_UserApi;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_Data;

public class SmallWishActivity extends BaseActivity implements View.OnClickListener{
    /**
     * autoRefresh at the end of initView fires the refresh listener, which sets this to 1 before
     * the first request.
     */
    private int pageNumber = 0;
    private int pageSize=10;
    private RecyclerView recycleView;
    private SmartRefreshLayout refreshLayout;
    private SmallWishAdapter adapter;


    /**
     * Only types 1, 2 and 3 are handled. For any other value the title stays 微心愿 and getData sends
     * no request.
     */
    public static void open(Context context,int type) {
        Intent i = new Intent(context, SmallWishActivity.class);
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
        tvCommonTitle.setText("微心愿");
        // The default title is set first and then overwritten for type 2 or 3.
        if(getIntent().getIntExtra("type",1)==2){
            tvCommonTitle.setText("我的微心愿");
        }else if(getIntent().getIntExtra("type",1)==3){
            tvCommonTitle.setText("已认领微心愿");
        }
        findViewById(R.id.iv_common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        TextView tv_common_right_text=((TextView)findViewById(R.id.tv_common_right_text));
        // The header's right-hand text becomes a visible "新增" button for every type, and tapping
        // it opens the sign-up screen.
        tv_common_right_text.setText("新增");
        tv_common_right_text.setVisibility(View.VISIBLE);
        tv_common_right_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SmallWishSignUpActivity.open(SmallWishActivity.this);
            }
        });

        recycleView = findViewById(R.id.rlv);
        refreshLayout = findViewById(R.id.refreshLayout);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 1, which the callbacks treat as replacing the grid.
                pageNumber = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page advances first. A failed load-more steps it back, e.g. 2 → 3 fails → 2,
                // so the next attempt asks for page 3 again.
                pageNumber = pageNumber + 1;
                getData();
            }
        });
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));

        adapter = new SmallWishAdapter(this);
        adapter.setClickListener(new SmallWishAdapter.SmallWishAdapterClickListener() {
            @Override
            public void onWishClick(View v, int position) {
                // Reads the id of the tapped cell from the adapter's data by position.
                SmallWishDetailActivity.open(SmallWishActivity.this,adapter.getmData().get(position).getId());
            }

        });
        // Two columns per row, with each wish taking one cell.
        GridLayoutManager layoutManager=new GridLayoutManager(this,2);
        recycleView.setLayoutManager(layoutManager);

        recycleView.setAdapter(adapter);

        refreshLayout.autoRefresh();
    }

    public void getData(){
        // The branches differ only in endpoint and third argument. Type 1 sends "2" to the public
        // list, while types 2 and 3 send an empty string to the own and claimed lists; all three
        // sets of callbacks are identical.
        if(getIntent().getIntExtra("type",1)==1) {
            WASU_UserApi.smallwishList(pageNumber, pageSize, "2").subscribe(new APIUtils.Result<WASU_Data<SmallWishBody>>() {
                @Override
                public void error(String message) {
                    showErrorMessage(message);
                    // A failed refresh keeps the cells already shown, while a failed load-more
                    // undoes its page increment.
                    if (pageNumber == 1) {
                        refreshLayout.finishRefresh(false);
                    } else {
                        pageNumber = pageNumber - 1;
                        refreshLayout.finishLoadmore(false);
                    }
                }

                @Override
                public void success(final WASU_Data<SmallWishBody> data) {
                    // Page 1 replaces the grid's data and later pages append to it.
                    if (pageNumber == 1) {
                        adapter.setmData(data.getRows());
                        refreshLayout.finishRefresh(true);
                    } else {
                        adapter.addData(data.getRows());
                        refreshLayout.finishLoadmore(true);
                    }

                }
            });
        }else if(getIntent().getIntExtra("type",1)==2) {
            WASU_UserApi.minesmallwishList(pageNumber, pageSize, "").subscribe(new APIUtils.Result<WASU_Data<SmallWishBody>>() {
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
                public void success(final WASU_Data<SmallWishBody> data) {
                    if (pageNumber == 1) {
                        adapter.setmData(data.getRows());
                        refreshLayout.finishRefresh(true);
                    } else {
                        adapter.addData(data.getRows());
                        refreshLayout.finishLoadmore(true);
                    }

                }
            });
        }else if(getIntent().getIntExtra("type",1)==3) {
            WASU_UserApi.recordsmallwishList(pageNumber, pageSize, "").subscribe(new APIUtils.Result<WASU_Data<SmallWishBody>>() {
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
                public void success(final WASU_Data<SmallWishBody> data) {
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

    @Override
    public void onClick(View v) {

    }

    /**
     * Returns null; requests are made directly in getData.
     */
    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }
}
