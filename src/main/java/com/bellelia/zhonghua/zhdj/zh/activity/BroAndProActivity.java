/*
 * Shows one of three paged news lists, chosen by the integer "type" intent extra, inside a
 * pull-to-refresh layout. initView picks the title and the list adapter for that type and ends
 * with autoRefresh, which fires the refresh listener. That listener resets pageNumber to 1 and
 * calls getData, while load-more increments pageNumber and calls getData again. getData sends a
 * category string per type to WASU_PageApi.newsInfoList and, on success, replaces the adapter's
 * rows when pageNumber is 1 or appends them otherwise, then closes the matching refresh or
 * load-more indicator. Tapping a row opens ProganAndEducationDetailActivity with a kind string and
 * either the row's id or its typeId, depending on useTypeId.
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
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.zh.BroAdapter;
import com.bellelia.zhonghua.zhdj.zh.BroRequireAdapter;
import com.bellelia.zhonghua.zhdj.zh.ProAndEducationAdapter;
import com.bellelia.zhonghua.zhdj.zh.bean.BroRequireAndProganEduBody;
import com.bellelia.zhonghua.zhdj.zh.bean.NewsInfo;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_PageApi;
import com.bellelia.zhonghua.zhdj.zh_view.wasuadapter.ScrollTitleAdapter;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.SortCourseBean;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_Data;
import com.bellelia.zhonghua.zhdj.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class BroAndProActivity extends BaseActivity {
    private RecyclerView recycleView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Starts at 0, but every refresh sets it to 1 before requesting; load-more then adds 1 to the
     * last page requested.
     */
    private int pageNumber = 0;
    /**
     * Sent with pageNumber on every newsInfoList call as the number of rows per page.
     */
    private int pageSize = 100;
    private BroAdapter adapter;
    private ProAndEducationAdapter proAndEducationAdapter;
    private BroRequireAdapter broRequireAdapter;
    private RecyclerView titleRlv;
    private ScrollTitleAdapter scrollTitleAdapter;

    /**
     * Leaves out the useTypeId extra, so onCreate keeps useTypeId false and tapped rows open by
     * id.
     */
    public static void open(Context context, int type) {
        Intent intent = new Intent(context, BroAndProActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * When true, tapping a row sends its typeId instead of its id to the detail screen; it stays
     * false unless the launching intent carries useTypeId equal to 1.
     */
    private Boolean useTypeId = false;

    /**
     * The int argument is stored as an extra and onCreate turns it into true only for the value 1:
     * open(ctx, 3, 1) makes rows open by typeId, while open(ctx, 3, 0) or open(ctx, 3, 2) open
     * them by id.
     */
    public static void open(Context context, int type, int useTypeId) {
        Intent intent = new Intent(context, BroAndProActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("useTypeId", useTypeId);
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
        // The hasExtra check leaves the field at false for intents built by the two-argument open.
        if (getIntent().hasExtra("useTypeId")) {
            useTypeId = getIntent().getIntExtra("useTypeId", 0) == 1;
        }
        initView();
    }

    public void initView() {
        TextView titleView = findViewById(R.id.tv_common_title);
        findViewById(R.id.iv_common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        recycleView = (RecyclerView) findViewById(R.id.rlv);
        refreshLayout = findViewById(R.id.refreshLayout);
        // Refresh always restarts at page 1, which the success handlers in getData treat as
        // replace-all rather than append.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNumber = 1;
                getData();
            }
        });
        // Load-more advances the page before requesting; if that request fails, the error handler
        // passes pageNumber to Util.endFailedLoad and stores what it returns.
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                pageNumber++;
                getData();
            }
        });


        refreshLayout.setRefreshHeader(new WaterDropHeader(this));//刷新头
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));//加载尾
        adapter = new BroAdapter(this);
        adapter.setClickListener(new BroAdapter.MailListAdapterClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (BroAndProActivity.this.getIntent().getIntExtra("type", 0) == 2) {
                    ProganAndEducationDetailActivity.open(BroAndProActivity.this, "pro", adapter.getmData().get(position).getId());
                } else {
                    ProganAndEducationDetailActivity.open(BroAndProActivity.this, "bro", adapter.getmData().get(position).getId());
                }

            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        //设置RecyclerView 的布局形式
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        // Types 1 and 3 both use BroRequireAdapter, differing only in the setType value, the title
        // and the kind string sent to the detail screen; type 2 uses ProAndEducationAdapter plus a
        // tab row. For any other type no adapter is set on the list and getData sends no request.
        if (getIntent().getIntExtra("type", 0) == 1) {
            titleView.setText("通知要求");
            broRequireAdapter = new BroRequireAdapter(this);
            broRequireAdapter.setClickListener(new BroRequireAdapter.MailListAdapterClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The field is read at tap time, so the value set in onCreate applies to every
                    // click.
                    if (!useTypeId) {
                        ProganAndEducationDetailActivity.open(BroAndProActivity.this, "bro", broRequireAdapter.getmData().get(position).getId());
                    } else {
                        ProganAndEducationDetailActivity.open(BroAndProActivity.this, "bro", broRequireAdapter.getmData().get(position).getTypeId());
                    }

                }
            });
            broRequireAdapter.setType(-2);
            recycleView.setAdapter(broRequireAdapter);
        } else if (getIntent().getIntExtra("type", 0) == 2) {
            titleView.setText("宣教互动");
            // Two-tab row that is set up here but then hidden with GONE right after its adapter is
            // attached.
            titleRlv = findViewById(R.id.titleRlv_iron_activity_orgList);
            LinearLayoutManager titleLayoutManager = new LinearLayoutManager(this);
            //设置RecyclerView 的布局形式
            titleLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

            titleRlv.setLayoutManager(titleLayoutManager);
            scrollTitleAdapter = new ScrollTitleAdapter(this);
            scrollTitleAdapter.setFillCount(2);
            titleRlv.setAdapter(scrollTitleAdapter);
            titleRlv.setVisibility(View.GONE);

            List<SortCourseBean> dataList = new ArrayList<>();
            SortCourseBean sortCourseBean0 = new SortCourseBean();
            sortCourseBean0.setName("警示教育");
            SortCourseBean sortCourseBean1 = new SortCourseBean();
            sortCourseBean1.setName("廉洁宣教");
            dataList.add(sortCourseBean0);
            dataList.add(sortCourseBean1);

            scrollTitleAdapter.setData(dataList);
            scrollTitleAdapter.setSelectPosition(0);
            // A tab click only passes the tab's name to proAndEducationAdapter.setType and does
            // not call getData, so no new request is made. The listener refers to
            // proAndEducationAdapter, which is assigned a few lines below while onCreate is still
            // running, before any click can be handled.
            scrollTitleAdapter.setOnItemClickListener(new ScrollTitleAdapter.OnItemClickListener() {
                @Override
                public void OnItemClick(int position) {
                    proAndEducationAdapter.setType(scrollTitleAdapter.getItem(position).getName());
                }
            });


            proAndEducationAdapter = new ProAndEducationAdapter(this);
            proAndEducationAdapter.setClickListener(new ProAndEducationAdapter.MailListAdapterClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (!useTypeId) {
                        ProganAndEducationDetailActivity.open(BroAndProActivity.this, "pro", proAndEducationAdapter.getmData().get(position).getId());
                    } else {
                        ProganAndEducationDetailActivity.open(BroAndProActivity.this, "pro", proAndEducationAdapter.getmData().get(position).getTypeId());
                    }

                }
            });
            // Only this adapter receives rows for type 2; getData's type 2 branch fills it.
            recycleView.setAdapter(proAndEducationAdapter);
        } else if (getIntent().getIntExtra("type", 0) == 3) {
            titleView.setText("工作动态");
            broRequireAdapter = new BroRequireAdapter(this);
            broRequireAdapter.setType(3);
            broRequireAdapter.setClickListener(new BroRequireAdapter.MailListAdapterClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (!useTypeId) {
                        ProganAndEducationDetailActivity.open(BroAndProActivity.this, "workActivity", broRequireAdapter.getmData().get(position).getId());
                    } else {
                        ProganAndEducationDetailActivity.open(BroAndProActivity.this, "workActivity", broRequireAdapter.getmData().get(position).getTypeId());
                    }

                }
            });
            recycleView.setAdapter(broRequireAdapter);
        }


        // Starts the first load: autoRefresh fires the refresh listener, which sets pageNumber to
        // 1 and calls getData. It comes after the adapter is chosen because the success handlers
        // in getData write into that adapter.
        refreshLayout.autoRefresh();

    }

    /**
     * Re-reads the type extra on every call; the three branches differ only in the category string
     * sent and the adapter they fill. Results arrive through the APIUtils.Result callbacks, error
     * or success.
     */
    public void getData() {

        if (getIntent().getIntExtra("type", 0) == 1) {

            WASU_PageApi.newsInfoList("6", pageNumber, pageSize)
                    .subscribe(new APIUtils.Result<WASU_Data<NewsInfo>>() {

                        @Override
                        public void error(String msg) {
                            showErrorMessage(msg);
                            // Util.endFailedLoad receives the layout and the failed page, and its
                            // return value becomes the new pageNumber, so the next load-more
                            // increments from that value.
                            pageNumber = Util.endFailedLoad(refreshLayout, pageNumber);
                        }

                        @Override
                        public void success(WASU_Data<NewsInfo> data) {
                            // Page 1 means the request came from refresh, so converted rows
                            // replace the list and the header closes; any later page appends its
                            // rows and closes the footer. Rows pass through
                            // BroRequireAndProganEduBody.createFromNewsInfo first.
                            if (pageNumber == 1) {
                                broRequireAdapter.setmData(BroRequireAndProganEduBody.createFromNewsInfo(data.getRows()));
                                refreshLayout.finishRefresh(true);
                            } else {
                                broRequireAdapter.addData(BroRequireAndProganEduBody.createFromNewsInfo(data.getRows()));
                                refreshLayout.finishLoadmore(true);
                            }


                        }
                    });


        } else if (getIntent().getIntExtra("type", 0) == 2) {
            WASU_PageApi.newsInfoList("7", pageNumber, pageSize)
                    .subscribe(new APIUtils.Result<WASU_Data<NewsInfo>>() {

                        @Override
                        public void error(String msg) {
                            showErrorMessage(msg);
                            // Same failure handling as type 1: the page number is replaced by the
                            // value Util.endFailedLoad returns.
                            pageNumber = Util.endFailedLoad(refreshLayout, pageNumber);
                        }

                        @Override
                        public void success(WASU_Data<NewsInfo> data) {


                            // Same replace-or-append rule as type 1, but filling
                            // proAndEducationAdapter.
                            if (pageNumber == 1) {
                                proAndEducationAdapter.setmData(BroRequireAndProganEduBody.createFromNewsInfo(data.getRows()));
                                refreshLayout.finishRefresh(true);
                            } else {
                                proAndEducationAdapter.addData(BroRequireAndProganEduBody.createFromNewsInfo(data.getRows()));
                                refreshLayout.finishLoadmore(true);
                            }
                        }
                    });
        } else if (getIntent().getIntExtra("type", 0) == 3) {
            // Type 3 fills the same broRequireAdapter field as type 1; only one of the two
            // branches runs per screen because the type extra is fixed when the activity starts.
            WASU_PageApi.newsInfoList("10", pageNumber, pageSize)
                    .subscribe(new APIUtils.Result<WASU_Data<NewsInfo>>() {

                        @Override
                        public void error(String msg) {
                            showErrorMessage(msg);
                            pageNumber = Util.endFailedLoad(refreshLayout, pageNumber);
                        }

                        @Override
                        public void success(WASU_Data<NewsInfo> data) {


                            if (pageNumber == 1) {
                                broRequireAdapter.setmData(BroRequireAndProganEduBody.createFromNewsInfo(data.getRows()));
                                refreshLayout.finishRefresh(true);
                            } else {
                                broRequireAdapter.addData(BroRequireAndProganEduBody.createFromNewsInfo(data.getRows()));
                                refreshLayout.finishLoadmore(true);
                            }
                        }
                    });
        }
    }
}
