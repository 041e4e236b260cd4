/*
 * Shows a four-tab discipline inspection screen whose content depends on the field type, which is
 * set from the tab strip. A tab tap sets type to position + 1 and calls autoRefresh. The refresh
 * listener resets pageNumber to 1 and the load-more listener increments it, and both then call
 * getData, so getData always reads the current type and pageNumber. getData swaps the layout
 * manager and adapter of the right-hand list for each tab. On tab 2 it also fills the left
 * category list, whose taps, and the reselect after each reload, go through typeListClick.
 */
package com.bellelia.zhonghua.zhdj.zh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import com.bellelia.zhonghua.zhdj.centeriron.adapter.Iron_OrgListAdapter;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.zh.InspectionGridAdapter;
import com.bellelia.zhonghua.zhdj.zh.InspectionListAdapter;
import com.bellelia.zhonghua.zhdj.zh.InspectionNewsInfoAdapter;
import com.bellelia.zhonghua.zhdj.zh.InspectionTypeListAdapter;
import com.bellelia.zhonghua.zhdj.zh.InspectionVerticalAdapter;
import com.bellelia.zhonghua.zhdj.zh.MyReportAdapter;
import com.bellelia.zhonghua.zhdj.zh.bean.InspectionWorkBody;
import com.bellelia.zhonghua.zhdj.zh.bean.InspectionWorkListBody;
import com.bellelia.zhonghua.zhdj.zh.bean.MyReport;
import com.bellelia.zhonghua.zhdj.zh.bean.NewsInfo;
import com.bellelia.zhonghua.zhdj.zh.bean.SecretarySayBody;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_PageApi;
import com.bellelia.zhonghua.zhdj.zh_view.wasuadapter.ScrollTitleAdapter;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.SortCourseBean;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_Data;
import com.bellelia.zhonghua.zhdj.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class InspectionWorkActivity extends BaseActivity {

    public static void open(Context context, int dataType) {
        Intent intent = new Intent(context, InspectionWorkActivity.class);
        intent.putExtra("dataType", dataType);
        context.startActivity(intent);
    }

    private RecyclerView contentRlv;

    /**
     * Horizontal tab strip holding the four fixed titles built in onCreate.
     */
    private RecyclerView titleRlv;
    private Iron_OrgListAdapter orgListAdapter;
    private ScrollTitleAdapter scrollTitleAdapter;
    /**
     * Page index used by the paged tabs. It starts at 0, but the first autoRefresh sets it to 1
     * before any request is made.
     */
    private int pageNumber = 0;
    private RefreshLayout refreshLayout;
    /**
     * Main content list. Its layout manager and adapter are replaced on every load, depending on
     * type and, on tab 2, on the chosen category.
     */
    private RecyclerView righlist;
    private InspectionVerticalAdapter verticalAdapter;
    private InspectionGridAdapter gridAdapter;
    private InspectionListAdapter sonListAdapter;
    private MyReportAdapter myReportAdapter;
    private InspectionTypeListAdapter inspectionTypeListAdapter;
    private InspectionNewsInfoAdapter newsInfoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zh_activity_inspectionwork);
        TextView tvTitle = (TextView) findViewById(R.id.tv_common_title);
        tvTitle.setText("纪检工作");
        findViewById(R.id.iv_common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        righlist = (RecyclerView) findViewById(R.id.cntentRlv_iron_activity_righlist);
        contentRlv = (RecyclerView) findViewById(R.id.cntentRlv_iron_activity_orgList);
        LinearLayoutManager contentlayoutManager = new LinearLayoutManager(this);
        contentlayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        contentRlv.setLayoutManager(contentlayoutManager);
        verticalAdapter = new InspectionVerticalAdapter(this);
        sonListAdapter = new InspectionListAdapter(this);
        // Position indexes the adapter's current data, so the id belongs to the row as it is shown
        // now.
        sonListAdapter.setClickListener(new InspectionListAdapter.MailListAdapterClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ProganAndEducationDetailActivity.open(
                        InspectionWorkActivity.this,
                        "Inspection",
                        sonListAdapter.getmData().get(position).getId()
                );
            }
        });
        newsInfoAdapter = new InspectionNewsInfoAdapter(InspectionWorkActivity.this);
        newsInfoAdapter.setClickListener(new InspectionNewsInfoAdapter.MailListAdapterClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tab 3 rows are the local menu built in getData, so they open a news channel with
                // the row's id ("11" to "15") as parent and "0" as child. Tab 4 rows come from the
                // server and open the detail screen instead.
                if (type ==3){
                    // Matches the exact title given to the entry with id "13" in getData, so that
                    // entry shows a message and opens nothing.
                    if (newsInfoAdapter.getmData().get(position).getTitle().equals("工作流程（暂未开放）")){
                        showErrorMessage("该功能暂未开放~");
                        return;
                    }
                    NewsChannelActivity.open(InspectionWorkActivity.this,   newsInfoAdapter.getmData().get(position).getTitle(), newsInfoAdapter.getmData().get(position).getId(), "0");

                }else {
                    ProganAndEducationDetailActivity.open(
                            InspectionWorkActivity.this,
                            "oneMonth",
                            newsInfoAdapter.getmData().get(position).getId()
                    );
                }
            }
        });

        myReportAdapter = new MyReportAdapter(InspectionWorkActivity.this);
        myReportAdapter.setClickListener(new MyReportAdapter.MailListAdapterClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ProganAndEducationDetailActivity.open(
                        InspectionWorkActivity.this,
                        "myReport",
                        myReportAdapter.getmData().get(position).getId()
                );
            }
        });

        gridAdapter = new InspectionGridAdapter(this);
        gridAdapter.setClickListener(new InspectionGridAdapter.MailListAdapterClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the channel of a child category by its name, its parent's id and its own
                // id.
                NewsChannelActivity.open(InspectionWorkActivity.this,
                        gridAdapter.getmData().get(position).getName(),
                        gridAdapter.getmData().get(position).getParentId(),
                        gridAdapter.getmData().get(position).getId());
            }
        });
        inspectionTypeListAdapter = new InspectionTypeListAdapter(InspectionWorkActivity.this);
        inspectionTypeListAdapter.setClickListener(new InspectionTypeListAdapter.MailListAdapterClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Goes through the same method that getData calls after a reload, so a tap and an
                // automatic reselect lay out the right list the same way.
                typeListClick(position);
            }
        });
        orgListAdapter = new Iron_OrgListAdapter(this);
        orgListAdapter.setOnItemClickListener(new Iron_OrgListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
            }
        });
        // This adapter is only the starting one; the first successful tab 2 load replaces it with
        // the type list adapter.
        contentRlv.setAdapter(orgListAdapter);

        titleRlv = (RecyclerView) findViewById(R.id.titleRlv_iron_activity_orgList);
        LinearLayoutManager titlelayoutManager = new LinearLayoutManager(this);
        titlelayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        titleRlv.setLayoutManager(titlelayoutManager);
        scrollTitleAdapter = new ScrollTitleAdapter(this);
        scrollTitleAdapter.setFillCount(4);
        titleRlv.setAdapter(scrollTitleAdapter);
        // List order decides type: position 0 (my reports) gives type 1, and position 3 (one talk
        // a month) gives type 4.
        List<SortCourseBean> fagnzhonData = new ArrayList();
        SortCourseBean fagn1 = new SortCourseBean();
        fagn1.setName("我的报告");
        SortCourseBean fagn2 = new SortCourseBean();
        fagn2.setName("纪检档案");
        SortCourseBean fagn3 = new SortCourseBean();
        fagn3.setName("业务指南");
        SortCourseBean fagn4 = new SortCourseBean();
        fagn4.setName("一月一讲");
        fagnzhonData.add(fagn1);
        fagnzhonData.add(fagn2);
        fagnzhonData.add(fagn3);
        fagnzhonData.add(fagn4);
        scrollTitleAdapter.setData(fagnzhonData);
        // Highlighting position 0 matches the initial value of type, which is 1.
        scrollTitleAdapter.setSelectPosition(0);
        scrollTitleAdapter.setOnItemClickListener(new ScrollTitleAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // Tapping the tab already shown does nothing. For example, tapping position 2
                // while type is 3 is ignored, while tapping position 1 sets type to 2 and
                // refreshes.
                if (type != position + 1) {
                    type = position + 1;
                    // refreshLayout is assigned further down in onCreate. This listener only runs
                    // on a user tap after onCreate has finished, so the field is set by then.
                    refreshLayout.autoRefresh();
                }
            }
        });

        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts from the first page, so the success handlers replace
                // rather than append.
                pageNumber = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more keeps the same type. Tabs 2 and 3 do not use pageNumber, so on those
                // tabs a load-more reloads the same data.
                pageNumber++;
                getData();
            }
        });
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Triggers onRefresh, so the screen loads tab 1, page 1, as soon as it opens.
        refreshLayout.autoRefresh();
    }

    /**
     * Current tab, from 1 to 4. The field initializer runs before onCreate, so type is already 1
     * when the first refresh starts.
     */
    private int type = 1;

    /**
     * Each branch sets whether the left list is visible, puts the right adapter on righlist, loads
     * or builds the data, and ends the refresh or load-more state.
     */
    public void getData() {
        if (type == 2) {
            // Tab 2 is the only tab that shows the left category column.
            contentRlv.setVisibility(View.VISIBLE);
            // The request takes no page number. Every call replaces the whole type list and ends
            // with finishRefresh and finishLoadmore.
            WASU_PageApi.reportTypeList().subscribe(new APIUtils.Result<List<InspectionWorkBody>>() {

                @Override
                public void error(String msg) {
                    showErrorMessage(msg);
                    // Both are ended because this branch serves refresh and load-more alike and
                    // cannot tell which one started it.
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadmore(false);
                }

                @Override
                public void success(List<InspectionWorkBody> data) {
                    contentRlv.setAdapter(inspectionTypeListAdapter);
                    inspectionTypeListAdapter.setmData(data);
                    refreshLayout.finishRefresh(true);
                    refreshLayout.finishLoadmore(true);
                    // Replays the click on the previously selected category so the right list
                    // keeps showing it after a reload. A value of -1 means nothing is selected, so
                    // the right list becomes an empty vertical list.
                    if (inspectionTypeListAdapter.getSelectPosition() != -1) {
                        typeListClick(inspectionTypeListAdapter.getSelectPosition());
                    } else {
                        LinearLayoutManager fagnzhonlayoutManager = new LinearLayoutManager(InspectionWorkActivity.this);
                        righlist.setLayoutManager(fagnzhonlayoutManager);
                        righlist.setAdapter(verticalAdapter);
                        verticalAdapter.setmData(new ArrayList<InspectionWorkBody>());
                    }
                }
            });
        } else if (type == 1) {
            // Tabs 1, 3 and 4 hide the left category column.
            contentRlv.setVisibility(View.GONE);
            LinearLayoutManager fagnzhonlayoutManager = new LinearLayoutManager(InspectionWorkActivity.this);
            righlist.setLayoutManager(fagnzhonlayoutManager);
            // The adapter is attached before the request, so the report rows already loaded stay
            // on screen until the response arrives.
            righlist.setAdapter(myReportAdapter);
            WASU_PageApi.ownerReportList(100, pageNumber).subscribe(new APIUtils.Result<WASU_Data<MyReport>>() {
                @Override
                public void error(String msg) {
                    // pageNumber takes the value that Util.endFailedLoad returns for the failed
                    // page, so the next load-more starts from that value.
                    pageNumber = Util.endFailedLoad(refreshLayout, pageNumber);
                }

                @Override
                public void success(WASU_Data<MyReport> data) {
                    // Page 1 replaces the list and ends the refresh; later pages append and end
                    // the load-more. For example, one refresh followed by two load-mores loads
                    // pages 1, 2 and 3, in that order, into one list.
                    if (pageNumber == 1) {
                        myReportAdapter.setmData(data.getRows());
                        refreshLayout.finishRefresh(true);
                    } else {
                        myReportAdapter.addData(data.getRows());
                        refreshLayout.finishLoadmore(true);
                    }
                }
            });

        } else if (type == 3) {
            contentRlv.setVisibility(View.GONE);
            LinearLayoutManager fagnzhonlayoutManager = new LinearLayoutManager(InspectionWorkActivity.this);
            righlist.setLayoutManager(fagnzhonlayoutManager);
            // Tabs 3 and 4 share one adapter, so the menu flag has to be set again each time
            // before the adapter is attached.
            newsInfoAdapter.setMenu(true);
            righlist.setAdapter(newsInfoAdapter);

            // All five menu entries share this same four-item list. Their ids "11" to "15" become
            // the channel parent ids when an entry is clicked.
            List<String> sonList = new ArrayList<>();
            sonList.add("严格遵守政治纪律和政治规矩");
            sonList.add("严格遵守政治纪律和政治规矩");
            sonList.add("严格遵守政治纪律和政治规矩");
            sonList.add("严格遵守政治纪律和政治规矩");
            SecretarySayBody secretarySayBody1 = new SecretarySayBody("党纪法规", sonList, "11");
            SecretarySayBody secretarySayBody2 = new SecretarySayBody("规章制度", sonList, "12");
            SecretarySayBody secretarySayBody3 = new SecretarySayBody("工作流程（暂未开放）", sonList, "13");
            SecretarySayBody secretarySayBody4 = new SecretarySayBody("参考模板", sonList, "14");
            SecretarySayBody secretarySayBody5 = new SecretarySayBody("案例指导", sonList, "15");
            List<SecretarySayBody> fsjList = new ArrayList<>();
            fsjList.add(secretarySayBody1);
            fsjList.add(secretarySayBody2);
            fsjList.add(secretarySayBody3);
            fsjList.add(secretarySayBody4);
            fsjList.add(secretarySayBody5);
            // A load-more on this tab rebuilds the same five rows instead of appending any.
            newsInfoAdapter.setmData(fsjList);

            // No request is made here, so the refresh and load-more are completed at once.
            refreshLayout.finishRefresh(true);
            refreshLayout.finishLoadmore(true);
        } else if (type == 4) {
            contentRlv.setVisibility(View.GONE);
            LinearLayoutManager fagnzhonlayoutManager = new LinearLayoutManager(InspectionWorkActivity.this);
            righlist.setLayoutManager(fagnzhonlayoutManager);
            newsInfoAdapter.setMenu(false);
            righlist.setAdapter(newsInfoAdapter);
            // Loads category "16" from the news list, using the current page.
            WASU_PageApi.newsInfoList("16", pageNumber, 100).
                    subscribe(new APIUtils.Result<WASU_Data<NewsInfo>>() {
                        @Override
                        public void error(String msg) {
                            showErrorMessage(msg);
                            pageNumber = Util.endFailedLoad(refreshLayout, pageNumber);
                        }

                        @Override
                        public void success(WASU_Data<NewsInfo> data) {
                            if (type != 4) {
                                // The tab changed while this page loaded, and its refresh was
                                // refused; it starts now.
                                refreshLayout.finishRefresh(true);
                                refreshLayout.finishLoadmore(true);
                                refreshLayout.autoRefresh();
                                return;
                            }
                            // Same replace-or-append rule as tab 1: page 1 replaces the rows, and
                            // any later page is added to the end.
                            if (pageNumber == 1) {
                                // Server rows are converted to SecretarySayBody so that both tab 3
                                // and tab 4 feed the same adapter type.
                                newsInfoAdapter.setmData(SecretarySayBody.createFromNewsInfo(data.getRows()));
                                refreshLayout.finishRefresh(true);
                            } else {
                                newsInfoAdapter.addData(SecretarySayBody.createFromNewsInfo(data.getRows()));
                                refreshLayout.finishLoadmore(true);
                            }
                        }
                    });
        }
    }

    /**
     * Lays out the right list for the category at position. If it has children and style "2", it
     * uses a vertical list built from the category. If it has children and style "1", it uses a
     * two-column grid of the children. If it has no children or any other style, it shows a flat
     * list of that category's rows fetched from the server.
     */
    public void typeListClick(int position) {
        if (inspectionTypeListAdapter.getmData().get(position).getChildren().size() > 0 &&
                inspectionTypeListAdapter.getmData().get(position).getStyle().equals("2")) {
            LinearLayoutManager fagnzhonlayoutManager = new LinearLayoutManager(InspectionWorkActivity.this);
            righlist.setLayoutManager(fagnzhonlayoutManager);
            righlist.setAdapter(verticalAdapter);
            verticalAdapter.setmData(InspectionWorkBody.
                    createVerticalBodyList(inspectionTypeListAdapter.getmData().get(position)));
        } else if (inspectionTypeListAdapter.getmData().get(position).getChildren().size() > 0 &&
                inspectionTypeListAdapter.getmData().get(position).getStyle().equals("1")) {
            // Two columns per row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(InspectionWorkActivity.this, 2);
            righlist.setLayoutManager(gridLayoutManager);
            righlist.setAdapter(gridAdapter);
            gridAdapter.setmData(
                    inspectionTypeListAdapter.getmData().get(position).getChildren()
            );
        } else {
            LinearLayoutManager fagnzhonlayoutManager = new LinearLayoutManager(InspectionWorkActivity.this);
            righlist.setLayoutManager(fagnzhonlayoutManager);
            righlist.setAdapter(sonListAdapter);
            // The list is cleared before the request so that rows of the previously chosen
            // category do not stay visible while this one loads.
            sonListAdapter.setmData(new ArrayList<InspectionWorkListBody>());

            // Always page 1 with up to 100 rows, with no load-more. Errors leave the cleared list
            // empty and show a message.
            WASU_PageApi.reportSonList(
                    inspectionTypeListAdapter.getmData().get(position).getId(),
                    "", 1, 100
            ).subscribe(new APIUtils.Result<WASU_Data<InspectionWorkListBody>>() {
                @Override
                public void success(WASU_Data<InspectionWorkListBody> data) {
                    sonListAdapter.setmData(data.getRows());
                }

                @Override
                public void error(String msg) {
                    showErrorMessage(msg);
                }
            });
        }
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        // This screen calls the API helpers directly and uses no presenter.
        return null;
    }
}
