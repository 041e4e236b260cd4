/*
 * Shows a paged list of company rules for one organization, with pull-to-refresh and load-more.
 * onCreate builds a hidden horizontal title row and the rule list, then starts getOrgList and a
 * refresh at the same time. getData requests nothing until getOrgList has filled the title
 * adapter. getOrgList then sets nowOrgId to the first organization and refreshes again. From then
 * on, refreshes reload page 1 for nowOrgId, load-more appends later pages, and tapping a row opens
 * its detail screen.
 */
package com.bellelia.zhonghua.zhdj.centeriron.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.bellelia.zhonghua.zhdj.api.PreferManager;
import com.bellelia.zhonghua.zhdj.centeriron.adapter.Iron_OrgListAdapter;
import com.bellelia.zhonghua.zhdj.centeriron.bean.OrganizationalBody;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.zh.activity.ProganAndEducationDetailActivity;
import com.bellelia.zhonghua.zhdj.zh.bean.NewsInfo;
import com.bellelia.zhonghua.zhdj.zh.bean.ZH_OrgBody;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_PageApi;
import com.bellelia.zhonghua.zhdj.zh_view.wasuadapter.ScrollTitleAdapter;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.SortCourseBean;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_Data;
import com.bellelia.zhonghua.zhdj.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc:制度列表界面
 */

public class Iron_OrgListActivity extends BaseActivity {
    private RecyclerView contentRlv, titleRlv;
    private Iron_OrgListAdapter orgListAdapter;
    private ScrollTitleAdapter scrollTitleAdapter;
    private RefreshLayout refreshLayout;
    /**
     * pageNumber is 0 until the first refresh sets it to 1; each load-more adds one. type is the
     * 1-based position of the selected title and starts at 1, matching the first title.
     */
    private int pageNumber = 0, type = 1;
    /**
     * Organization id sent with every page request. It starts at "-1", becomes the user's
     * department number in onCreate, then the first organization from getOrgList, then whichever
     * title is tapped.
     */
    private String nowOrgId="-1";

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        // No presenter is created; the screen calls WASU_PageApi directly.
        return null;
    }

    /**
     * Starts this screen with the given type stored under the "dataType" extra.
     */
    public static void open(Context context, int type) {
        Intent i = new Intent(context, Iron_OrgListActivity.class);
        i.putExtra("dataType", type);
        context.startActivity(i);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iron_activity_orglist);

        //title
        TextView titleTv = (TextView) findViewById(R.id.tv_common_title);
        titleTv.setText("公司制度");
        findViewById(R.id.iv_common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Iron_OrgListActivity.this.finish();
            }
        });
        findViewById(R.id.parentLayout).setBackgroundColor(Color.parseColor("#E6E6E6"));

        //recycleView
        contentRlv = (RecyclerView) findViewById(R.id.cntentRlv_iron_activity_orgList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        contentRlv.setLayoutManager(linearLayoutManager);
        orgListAdapter = new Iron_OrgListAdapter(this);
        orgListAdapter.setOnItemClickListener(new Iron_OrgListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // Opens the detail screen for the tapped row, passing "system" and the row's id.
                OrganizationalBody data = orgListAdapter.getItem(position);
                ProganAndEducationDetailActivity.open(Iron_OrgListActivity.this, "system", data.getId());
            }
        });
        contentRlv.setAdapter(orgListAdapter);

        //titleRecycleView
        titleRlv = (RecyclerView) findViewById(R.id.titleRlv_iron_activity_orgList);
        // The title row is hidden, but its adapter still matters: getData checks that it is
        // non-empty before loading.
        titleRlv.setVisibility(View.GONE);
        LinearLayoutManager titleLayoutManager = new LinearLayoutManager(this);
        titleLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        titleRlv.setLayoutManager(titleLayoutManager);
        scrollTitleAdapter = new ScrollTitleAdapter(this);
        titleRlv.setAdapter(scrollTitleAdapter);
        getOrgList();
        // The first title is highlighted, matching type 1 and the first organization id that
        // getOrgList picks.
        scrollTitleAdapter.setSelectPosition(0);
        scrollTitleAdapter.setOnItemClickListener(new ScrollTitleAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // Tapping position 2 sets type to 3, switches nowOrgId to that title's id and
                // reloads from page 1 through autoRefresh. Tapping the title that is already
                // selected does nothing.
                if (type != (position + 1)) {
                    type = position + 1;
                    nowOrgId = scrollTitleAdapter.getItem(position).getId();
                    refreshLayout.autoRefresh();
                }
            }
        });

        //refreshLayout
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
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

        nowOrgId = PreferManager.getInstance().getUserBean().getDepartmentnumber();
        // Starts the first refresh. getData explains why it ends without a request while the
        // titles are still loading.
        refreshLayout.autoRefresh();
    }

    /**
     * Loads the organizations shown as titles.
     */
    public void getOrgList() {
        WASU_PageApi.orgList().subscribe(new APIUtils.Result<WASU_Data<ZH_OrgBody>>() {
            @Override
            public void error(String s) {
                showErrorMessage(s);
            }

            @Override
            public void success(WASU_Data<ZH_OrgBody> orgListData) {
                List<SortCourseBean> sortCourseBeanList = new ArrayList<>();
                // Only the first row's id becomes nowOrgId. If no rows come back, nowOrgId stays
                // as it was and the title adapter is left empty, so getData keeps returning early.
                for (int z = 0; z < orgListData.getRows().size(); z++) {
                    if (z == 0) {
                        nowOrgId = orgListData.getRows().get(z).getId();
                    }
                    SortCourseBean sortCourseBean = new SortCourseBean();
                    sortCourseBean.setName(orgListData.getRows().get(z).getName());
                    sortCourseBean.setId(orgListData.getRows().get(z).getId());
                    sortCourseBeanList.add(sortCourseBean);
                }
                scrollTitleAdapter.setData(sortOrgLis(sortCourseBeanList));
                // The titles are now present, so this refresh actually requests page 1 for the
                // chosen organization.
                refreshLayout.autoRefresh();
            }
        });
    }


    public List<SortCourseBean> sortOrgLis(List<SortCourseBean> mList) {
        // Returns the same list unchanged, so the titles keep the order the server sent.
        return mList;
    }

    /**
     * getOrgData
     */
    public void getData() {
        // Until getOrgList has filled the title list, no page is requested. The refresh started in
        // onCreate is ended here, so the refresh triggered after the titles arrive can start and
        // load the first page.
        if (scrollTitleAdapter.getItemCount() == 0) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
            // A load-more that moved pageNumber from 1 to 2 is set back to 1, so the next
            // load-more asks for page 2 again. A refresh keeps page 1.
            if (pageNumber > 1) {
                pageNumber--;
            }
            return;
        }
        List<OrganizationalBody> mList = new ArrayList<>();
        new OrganizationalBody("根据实际需要,办公室主任兼职安全保卫干事责任。",
                "2018-10-01");
        // Requests page pageNumber, with up to 10 items, for the current organization.
        WASU_PageApi.orgInfoList("5", pageNumber, 10, nowOrgId).subscribe(new APIUtils.Result<WASU_Data<NewsInfo>>() {
            @Override
            public void error(String s) {
                showErrorMessage(s);
                // The refresh layout and current page go to Util.endFailedLoad, and the page
                // number it returns replaces pageNumber.
                pageNumber = Util.endFailedLoad(refreshLayout, pageNumber);
            }

            @Override
            public void success(WASU_Data<NewsInfo> orgListBodyResult) {
                // Page 1, which comes from a refresh or a title change, replaces the list and ends
                // the refresh. Any later page is appended and ends the load-more.
                if (pageNumber == 1) {
                    orgListAdapter.setData(OrganizationalBody.createFromNewsInfo(orgListBodyResult.getRows()));
                    refreshLayout.finishRefresh(true);
                } else {
                    orgListAdapter.addData(OrganizationalBody.createFromNewsInfo(orgListBodyResult.getRows()));
                    refreshLayout.finishLoadmore(true);
                }
            }
        });
    }
}
