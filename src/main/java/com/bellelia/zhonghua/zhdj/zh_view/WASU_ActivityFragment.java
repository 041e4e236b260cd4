/*
 * Shows the inspection matters of an organisation and lets admin users switch to another
 * organisation from a side drawer. onCreateView builds the views once, keeps them in rootView, and
 * loads the matters of the user's own organisation. Tapping a matter calls checkHasSon, which
 * fetches that matter's children to decide between the list screen and the detail screen. The
 * drawer's organisation list is paged by getLeftData under the control of leftPageNumber:
 * pull-to-refresh resets it to page 1 and load-more advances it. Picking an organisation reloads
 * the matters, retitles the screen and stores orgId, which is passed on to every matter screen
 * opened afterwards.
 */
package com.bellelia.zhonghua.zhdj.zh_view;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.api.PreferManager;
import com.bellelia.zhonghua.zhdj.centeriron.adapter.Iron_MemberStyleAdapter;
import com.bellelia.zhonghua.zhdj.centeriron.adapter.Iron_ScrollTitleAdapter;
import com.bellelia.zhonghua.zhdj.centeriron.bean.MemberStyleBean;
import com.bellelia.zhonghua.zhdj.centeriron.bean.OrganizationalBody;
import com.bellelia.zhonghua.zhdj.cili.activity.CheckMatterDetailActivity;
import com.bellelia.zhonghua.zhdj.cili.activity.CheckMatterListActivity;
import com.bellelia.zhonghua.zhdj.cili.adapter.CheckMatterAdapter;
import com.bellelia.zhonghua.zhdj.cili.adapter.TreeListAdapter;
import com.bellelia.zhonghua.zhdj.cili.bean.CheckMatterBody;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.fragment.BaseFragment;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_UserApi;
import com.bellelia.zhonghua.zhdj.zh_view.wasuadapter.ActiveAdapter;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_Data;

import java.util.ArrayList;
import java.util.List;

public class WASU_ActivityFragment extends BaseFragment implements View.OnClickListener,ActiveAdapter.ActiveCourseAdapterOnItemClickListener, Iron_ScrollTitleAdapter.OnTitleItemClickListener {
    private View rootView;
    private LinearLayout wasuNewsLayout_wasu_news;
    private LinearLayout notificationLayout_wasu_news;
    private TextView wasuNews_wasu_news,title;
    private TextView notification_wasu_news;
    private View wasuNewsBar_wasu_news,emptyView;
    private View notificationBar_wasu_news;
    private RecyclerView recyclerView,activityChannel;
    private ActiveAdapter adapter;
    private Iron_ScrollTitleAdapter scrollTitleAdapter;
    private Iron_MemberStyleAdapter styleAdapter;
    private CheckMatterAdapter activityAdapter;
    private RefreshLayout refreshLayout;

    private TextView newest_wasu_news;
    private TextView hotest_wasu_news;
    private int pageNumber=0;
    private boolean isInTime=true;
    private boolean  isWasuNews=true;
    private DrawerLayout drawerLayout;
    private int nowType=1;
    private RecyclerView leftRlv;
    private TreeListAdapter orgListAdapter;
    private RefreshLayout leftRefreshLayout;
    /**
     * 0 means the drawer list has never been requested. The first drawer open and every refresh
     * set it to 1, and each load-more adds 1.
     */
    private int leftPageNumber=0;
    /**
     * Stays "-1" until an organisation is picked in the drawer. checkHasSon passes whatever value
     * it holds to both matter screens.
     */
    private String orgId="-1";
    private int showEmptyTimes=1;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated layout is kept, so a later call returns the same views without building
        // them again or repeating the first matters request.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.wasu_fragment_activity, container, false);
            drawerLayout=rootView.findViewById(R.id.drawerLayout);
            // The lock stops the user from swiping the drawer open. It is opened only through
            // openDrawer from the title icon.
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            title=rootView.findViewById(R.id.tv_common_title);
            title.setTextColor(Color.WHITE);
            title.setText(PreferManager.getInstance().getUserBean().getOrg().getName());
            ImageView imageView=rootView.findViewById(R.id.iv_common_left);
            // The icon, which is the only way to open the drawer, is shown only when IsAdmin
            // equals "Y". Any other value hides it, so those users stay on their own organisation.
            if(PreferManager.getInstance().getUserBean().getUserInfo().getIsAdmin().equals("Y")) {
                imageView.setVisibility(View.VISIBLE);
            }else{
                imageView.setVisibility(View.GONE);
            }
            imageView.setImageResource(R.drawable.cili_search_icon_fragment);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    drawerLayout.openDrawer(Gravity.LEFT);
                    hideEmptyView();
                    // The organisations load the first time the drawer opens.
                    if (leftPageNumber == 0) {
                        leftPageNumber = 1;
                        getLeftData();
                    }
                }
            });
            emptyView=rootView.findViewById(R.id.emptyView);
            emptyView.setVisibility(View.GONE);
            initLeftView();
            activityChannel=rootView.findViewById(R.id.activityChannel);
            LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            activityChannel.setLayoutManager(linearLayoutManager);
            scrollTitleAdapter=new Iron_ScrollTitleAdapter(getContext());
            // The channel strip gets an empty list and is then hidden. Its item clicks go to
            // OnTitleItemClick, which has no body.
            scrollTitleAdapter.setFillCount(2);
            List modeList=new ArrayList<>();
            scrollTitleAdapter.setData(modeList);
            scrollTitleAdapter.setOnItemClickListener(this);
            activityChannel.setAdapter(scrollTitleAdapter);
            activityChannel.setVisibility(View.GONE);
            wasuNewsLayout_wasu_news = rootView.findViewById(R.id.wasuNewsLayout_wasu_news);
            wasuNewsLayout_wasu_news.setOnClickListener(this);
            notificationLayout_wasu_news = rootView.findViewById(R.id.notificationLayout_wasu_news);
            notificationLayout_wasu_news.setOnClickListener(this);
            wasuNews_wasu_news = rootView.findViewById(R.id.wasuNews_wasu_news);
            notification_wasu_news = rootView.findViewById(R.id.notification_wasu_news);
            wasuNewsBar_wasu_news = rootView.findViewById(R.id.wasuNewsBar_wasu_news);
            notificationBar_wasu_news = rootView.findViewById(R.id.notificationBar_wasu_news);
            recyclerView = rootView.findViewById(R.id.rlv_wasu_news);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new ActiveAdapter(getContext());
            adapter.setOnItemClickListener(this);
            List<MemberStyleBean> styleBeanList=new ArrayList<>();
            styleAdapter=new Iron_MemberStyleAdapter(getContext());
            styleAdapter.setData(styleBeanList);
            activityAdapter=new CheckMatterAdapter(getContext());
            // The main list shows the inspection matters through activityAdapter. getData replaces
            // its rows.
            recyclerView.setAdapter(activityAdapter);
            activityAdapter.setClickListener(new CheckMatterAdapter.CheckMatterAdapterClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The tapped position indexes the adapter's current rows. That row's id, name,
                    // prompt, prompt content and hasDetail flag are handed to checkHasSon.
                    checkHasSon(activityAdapter.getmData().get(position).getId(),activityAdapter.getmData().get(position).getName(),activityAdapter.getmData().get(position).getPrompt(),activityAdapter.getmData().get(position).getPromptContent(),activityAdapter.getmData().get(position).getHasDetail());
                }
            });
            refreshLayout = rootView.findViewById(R.id.refreshLayout);
            // The user's own organisation, named in the title, shows its matters until another is
            // picked in the drawer.
            getData(PreferManager.getInstance().getUserBean().getOrg().getId(), null);
        }
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    public void initLeftView(){
        leftRlv=rootView.findViewById(R.id.left_rlv);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getContext());
        linearLayoutManager .setOrientation(LinearLayoutManager.VERTICAL);
        leftRlv.setLayoutManager(linearLayoutManager);
        orgListAdapter=new TreeListAdapter(getContext());
        leftRlv.setAdapter(orgListAdapter);
        orgListAdapter.setClickListener(new TreeListAdapter.TreeListAdapterClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The picked organisation's id and org type are used to reload the matters. The
                // first load in onCreateView passes null as the type.
                getData(orgListAdapter.getmData().get(position).getId(),orgListAdapter.getmData().get(position).getOrgType());
                title.setText(orgListAdapter.getmData().get(position).getName());
                // Storing the id here makes later matter screens open for the picked organisation
                // instead of "-1".
                orgId=orgListAdapter.getmData().get(position).getId();
                drawerLayout.closeDrawer(Gravity.LEFT);
            }
        });
        leftRefreshLayout = rootView.findViewById(R.id.left_refreshLayout);
        leftRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The refresh indicator is told to stop within 2000 ms even if the request never
                // answers. A successful first-page load stops it sooner through
                // finishRefresh(true).
                leftRefreshLayout.finishRefresh(2000);
                leftPageNumber = 1;
                getLeftData();
            }
        });
        leftRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                leftRefreshLayout.finishLoadmore(2000);
                // Example: after page 1 has loaded, a load-more asks for page 2. If that request
                // fails, the error path drops the counter back to 1, so the next load-more asks
                // for page 2 again.
                leftPageNumber +=1;
                getLeftData();
            }
        });
        leftRefreshLayout.setRefreshHeader(new WaterDropHeader(getContext()));
        leftRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
    }

    public void getLeftData(){
        // leftPageNumber decides which page is requested and whether rows replace or extend
        // the list.
        WASU_UserApi.orgList(2000,leftPageNumber,0).subscribe(new APIUtils.Result<WASU_Data<OrganizationalBody>>() {
            @Override
            public void error(String msg) {
                showErrorMessage(msg);
                // Only pages after the first are rolled back. A failed page-1 request leaves the
                // counter at 1, so the list is still replaced on the next success.
                if (leftPageNumber > 1) leftPageNumber--;
            }

            @Override
            public void success(WASU_Data<OrganizationalBody> wasu_data) {
                // Page 1 replaces the whole organisation list and ends the refresh. Any later page
                // is appended and ends the load-more.
                if(leftPageNumber==1){
                    orgListAdapter.setmData(wasu_data.getRows());
                    leftRefreshLayout.finishRefresh(true);
                }else{
                    orgListAdapter.addData(wasu_data.getRows());
                    leftRefreshLayout.finishLoadmore(true);
                }
            }
        });
    }
    public void getData(String id,String orgType){
        WASU_UserApi.inspectionmattersList(id,orgType).subscribe(new APIUtils.Result<WASU_Data<CheckMatterBody>>() {
            @Override
            public void error(String msg) {
                showErrorMessage(msg);
            }

            @Override
            public void success(WASU_Data<CheckMatterBody> checkMatterBodyWASU_Data) {
                // Each success replaces the whole matter list. There is no paging, and a failed
                // request leaves the previous matters on screen.
                activityAdapter.setmData(checkMatterBodyWASU_Data.getRows());
            }
        });
    }

    /**
     * A matter with children opens the list screen. A leaf matter opens the detail screen unless
     * hasDetail is "0". Request errors show a message, and nothing opens.
     */
    public void checkHasSon(String checkMatterId,String title,String prompt,String promptContent,String hasDetail){
        WASU_UserApi.inspectionmattersChildrenMattersList(checkMatterId).subscribe(new APIUtils.Result<WASU_Data<CheckMatterBody>>() {
            @Override
            public void success(WASU_Data<CheckMatterBody> checkMatterBodyWASU_Data) {
                // The matter's own hasDetail flag is checked only when the children request
                // returns no rows.
                if(checkMatterBodyWASU_Data.getRows().size()>0){
                    CheckMatterListActivity.open(getContext(),checkMatterId,title,orgId);
                }else{
                    if (!"0".equals(hasDetail)) {
                        CheckMatterDetailActivity.open(getContext(), title, checkMatterId,orgId,prompt,promptContent);
                    } else {
                        showErrorMessage("暂时不可以添加相关内容");
                    }
                }
            }

            @Override
            public void error(String msg) {
                showErrorMessage(msg);
            }
        });
    }



    @Override
    public void onActiveCourseItemClick(View view, int position) {

    }
    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wasuNewsLayout_wasu_news:
                // The two tabs swap highlight colour and underline bar. isInTime records which tab
                // is active, and an automatic refresh of refreshLayout is then triggered.
                wasuNews_wasu_news.setTextColor(Color.parseColor("#ffff4444"));
                wasuNewsBar_wasu_news.setVisibility(View.VISIBLE);
                notification_wasu_news.setTextColor(Color.GRAY);
                notificationBar_wasu_news.setVisibility(View.INVISIBLE);
                isInTime = true;
                refreshLayout.autoRefresh();
                break;
            case R.id.notificationLayout_wasu_news:
                wasuNews_wasu_news.setTextColor(Color.GRAY);
                wasuNewsBar_wasu_news.setVisibility(View.INVISIBLE);
                notification_wasu_news.setTextColor(Color.parseColor("#ffff4444"));
                notificationBar_wasu_news.setVisibility(View.VISIBLE);
                isInTime = false;
                refreshLayout.autoRefresh();
                break;
            case R.id.hotest_wasu_news:
                isInTime=false;
                newest_wasu_news.setTextColor(Color.RED);
                hotest_wasu_news.setTextColor(Color.WHITE);
                newest_wasu_news.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.wasu_left_white_reactbg_news));
                hotest_wasu_news.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.wasu__right_redreactbg_news));
                refreshLayout.autoRefresh();
                break;
            case R.id.newest_wasu_news:
                isInTime=true;
                newest_wasu_news.setTextColor(Color.WHITE);
                hotest_wasu_news.setTextColor(Color.RED);
                newest_wasu_news.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.wasu_redreactbg_news));
                hotest_wasu_news.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.wasu__right_white_reactbg_news));
                refreshLayout.autoRefresh();
                break;
        }
    }

    @Override
    public void OnTitleItemClick(int index) {
    }
}
