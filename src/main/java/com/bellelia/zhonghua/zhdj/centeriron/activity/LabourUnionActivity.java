/*
 * Shows one paged list at a time, chosen by the string in nowType, with pull-to-refresh and
 * load-more. getData branches on nowType to pick the API call, the adapter and the layout manager.
 * The header tabs and the popup list's item clicks change nowType and then call autoRefresh. The
 * refresh listener resets pageNumber to 1 and the load-more listener increments it, and both call
 * getData. Success replaces the adapter data on page 1 and appends it on later pages; failures go
 * through onListError. showStudyPlanDialg separately shows a list of users in a dialog with four
 * columns.
 */
package com.bellelia.zhonghua.zhdj.centeriron.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vondear.rxtools.view.dialog.RxDialog;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.api.PreferManager;
import com.bellelia.zhonghua.zhdj.centeriron.adapter.ActivityAdapter;
import com.bellelia.zhonghua.zhdj.centeriron.adapter.Iron_FourCloumnAdapter;
import com.bellelia.zhonghua.zhdj.centeriron.adapter.Iron_StudyAndSearchAdapter;
import com.bellelia.zhonghua.zhdj.centeriron.adapter.Iron_StudyPlanAdapter;
import com.bellelia.zhonghua.zhdj.centeriron.adapter.Iron_VerticalSelectAdapter;
import com.bellelia.zhonghua.zhdj.centeriron.adapter.MeetListAdapter;
import com.bellelia.zhonghua.zhdj.centeriron.adapter.UnionAdapter;
import com.bellelia.zhonghua.zhdj.centeriron.bean.IronActivityBody;
import com.bellelia.zhonghua.zhdj.centeriron.bean.Iron_FourCloumnBean;
import com.bellelia.zhonghua.zhdj.centeriron.bean.MeetListBody;
import com.bellelia.zhonghua.zhdj.centeriron.bean.SelectItemBean;
import com.bellelia.zhonghua.zhdj.centeriron.bean.UnionBody;
import com.bellelia.zhonghua.zhdj.centeriron.bean.UserBody;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_UserApi;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_Data;
import com.bellelia.zhonghua.zhdj.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 工会工作
 */
public class LabourUnionActivity extends BaseActivity implements
        View.OnClickListener, Iron_VerticalSelectAdapter.OnTitleItemClickListener, MeetListAdapter.MeetAdapterOnItemClickListener {
    private LinearLayout parentLayout;
    private RecyclerView verticalSelectRlv;
    private PopupWindow popupWindow;
    /**
     * Backs the popup list; the show name of the item clicked becomes the new nowType in
     * OnTitleItemClick.
     */
    private Iron_VerticalSelectAdapter<SelectItemBean> verticalSelectAdapter;

    private RecyclerView recyclerView;
    private Iron_StudyPlanAdapter studyPlanAdapter;
    private Iron_StudyAndSearchAdapter studyAndSearchAdapter;
    private MeetListAdapter meetListAdapter;
    private LinearLayoutManager linearLayoutManager;
    private RefreshLayout refreshLayout;
    /**
     * Page index sent with every list request; the success handlers treat 1 as "replace data" and
     * anything else as "append". The first request goes through the refresh listener because
     * onCreate calls autoRefresh, so it is sent with 1.
     */
    private int pageNumber = 0;

    /**
     * Adapter for the 组织建设 list, shown with the vertical linearLayoutManager field.
     */
    private UnionAdapter unionAdapter;

    private LinearLayout centerStudyLayout;
    private LinearLayout cultureLayout;
    private TextView centerStudyText;
    private TextView cultureText;

    private ImageView leftArrow;
    private ImageView rightArrow;

    /**
     * Both lists are created in initPopWindow, and the left one is handed to the popup adapter as
     * its data.
     */
    private List<SelectItemBean> leftSelectBeanList;
    private List<SelectItemBean> rightSelectBeanList;
    private String leftType = "会议展示";
    private String rightType = "印章中心";
    /**
     * Key that getData branches on; its initial value equals the left tab's label set in onCreate,
     * so the first automatic refresh loads the union list.
     */
    private String nowType = "组织建设";
    /**
     * Filled by OnTitleItemClick: the left position when isLeft is true, otherwise the right one.
     */
    private int leftSelectPosition = 0;
    private int rightSelectPosition = 0;

    /**
     * True after the left tab (centerStudyLayout) was tapped, false after the right one; it
     * decides which selection position OnTitleItemClick records.
     */
    private boolean isLeft = true;

    /**
     * Adapter for the 工会活动 list; its item clicks open the activity detail screen.
     */
    private ActivityAdapter activityAdapter;

    /**
     * Starts this screen from any Context with no extras.
     */
    public static void open(Context context) {
        Intent intent = new Intent(context, LabourUnionActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iron_activity_propaganda);

        ((TextView) findViewById(R.id.tv_common_title)).setText("工会工作");
        ((ImageView) findViewById(R.id.iv_common_left))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        parentLayout = (LinearLayout) findViewById(R.id.parentLayout);
        centerStudyLayout = (LinearLayout) findViewById(R.id.centerStudyLayout);
        cultureLayout = (LinearLayout) findViewById(R.id.cultureLayout);
        centerStudyLayout.setOnClickListener(this);
        cultureLayout.setOnClickListener(this);
        centerStudyText = (TextView) findViewById(R.id.centerStudyText);
        // The two tab labels are the same strings onClick assigns to nowType, so each tab selects
        // the getData branch with the matching name.
        centerStudyText.setText("组织建设");
        cultureText = (TextView) findViewById(R.id.cultureText);
        cultureText.setText("工会活动");

        leftArrow = (ImageView) findViewById(R.id.arrowLeft);
        rightArrow = (ImageView) findViewById(R.id.arrowRight);
        // INVISIBLE rather than GONE keeps the arrows' space in the tab row.
        leftArrow.setVisibility(View.INVISIBLE);
        rightArrow.setVisibility(View.INVISIBLE);

        // Kept as a field and reused for the union list each time getData takes that branch.
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        meetListAdapter = new MeetListAdapter(LabourUnionActivity.this);
        meetListAdapter.setOnItemClickListener(this);
        unionAdapter=new UnionAdapter(LabourUnionActivity.this);
        unionAdapter.setTag(1);

        recyclerView = (RecyclerView) findViewById(R.id.rlv_wasu_news);
        activityAdapter = new ActivityAdapter(LabourUnionActivity.this);
        activityAdapter.setOnItemClickListener(new ActivityAdapter.NoticeAdapterOnItemClickListener() {
            @Override
            public void onStyleItemClick(View view, int position) {
                // Passes the item's motif twice, then its id, presenter name, begin value,
                // introduce text, whether inactivity equals "Y", the literal "1", whether the
                // presenter id equals the logged-in user's id, and the image url.
                Iron_ActivityDetailActivity.open(LabourUnionActivity.this, activityAdapter.getItem(position).getMotif(), activityAdapter.getItem(position).getId(),
                        activityAdapter.getItem(position).getMotif(), activityAdapter.getItem(position).getPresenter().getName(), activityAdapter.getItem(position).getBegin(),
                        activityAdapter.getItem(position).getIntroduce(), activityAdapter.getItem(position).getInactivity().equals("Y"),
                        "1", activityAdapter.getItem(position).getPresenterid().equals(PreferManager.getInstance().getUserBean().getUserId()),
                        activityAdapter.getItem(position).getImgUrl());
            }
        });

        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Setting 1 makes the success handler call setData and finishRefresh, so a refresh
                // replaces the old rows.
                pageNumber = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Incremented before the request; if it fails, onListError stores whatever
                // Util.endFailedLoad returns as the new page.
                pageNumber++;
                getData();
            }
        });
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));

        // Triggers the refresh listener, which sets page 1 and makes the first getData call.
        refreshLayout.autoRefresh();
        initPopWindow();
    }

    /**
     * Every branch sets the layout manager and adapter before requesting 10 rows, so changing
     * nowType swaps the whole list view. Example: after a refresh, page 1 arrives and setData
     * replaces the rows; a load-more then asks for page 2, and addData appends it before
     * finishLoadmore closes the footer.
     */
    public void getData() {
        if (nowType.equals("会议展示")) {
            // Meetings are shown in a two-column grid.
            recyclerView.setLayoutManager(new GridLayoutManager(LabourUnionActivity.this, 2));
            recyclerView.setAdapter(meetListAdapter);
            WASU_UserApi.meetList(pageNumber, 10)
                    .subscribe(new APIUtils.Result<WASU_Data<MeetListBody>>() {
                        @Override
                        public void error(String msg) {
                            onListError(msg);
                        }

                        @Override
                        public void success(WASU_Data<MeetListBody> body) {
                            if (pageNumber == 1) {
                                meetListAdapter.setData(body.getRows());
                                refreshLayout.finishRefresh(true);
                            } else {
                                meetListAdapter.addData(body.getRows());
                                refreshLayout.finishLoadmore(true);
                            }
                        }
                    });
        } else if (nowType.equals("已签到的会议")) {
            recyclerView.setLayoutManager(new GridLayoutManager(LabourUnionActivity.this, 2));
            recyclerView.setAdapter(meetListAdapter);
            // The signed-meeting query is filtered by the literal 工会活动 label.
            WASU_UserApi.signMeetList("工会活动", pageNumber, 10)
                    .subscribe(new APIUtils.Result<WASU_Data<MeetListBody>>() {
                        @Override
                        public void error(String msg) {
                            onListError(msg);
                        }

                        @Override
                        public void success(WASU_Data<MeetListBody> body) {
                            if (pageNumber == 1) {
                                meetListAdapter.setData(body.getRows());
                                refreshLayout.finishRefresh(true);
                            } else {
                                meetListAdapter.addData(body.getRows());
                                refreshLayout.finishLoadmore(true);
                            }
                        }
                    });
        } else if (nowType.equals("组织建设")) {
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(unionAdapter);
            // The union list is requested with an empty string as its third argument.
            WASU_UserApi.unionList(pageNumber,10,"")
                    .subscribe(new APIUtils.Result<WASU_Data<UnionBody>>() {
                        @Override
                        public void error(String msg) {
                            onListError(msg);
                        }

                        @Override
                        public void success(WASU_Data<UnionBody> body) {
                            if (pageNumber == 1) {
                                unionAdapter.setData(body.getRows());
                                refreshLayout.finishRefresh(true);
                            } else {
                                unionAdapter.addData(body.getRows());
                                refreshLayout.finishLoadmore(true);
                            }
                        }
                    });
        } else if (nowType.equals("工会活动")) {
            LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);

            linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
            // Activities are shown in a two-column grid through activityAdapter.
            recyclerView.setLayoutManager(new GridLayoutManager(LabourUnionActivity.this, 2));
            recyclerView.setAdapter(activityAdapter);
            // The two trailing "1" arguments are fixed filters for this screen's activity list.
            WASU_UserApi.activityList(pageNumber, 10, "1", "1")
                    .subscribe(new APIUtils.Result<WASU_Data<IronActivityBody>>() {
                        @Override
                        public void error(String msg) {
                            onListError(msg);
                        }

                        @Override
                        public void success(WASU_Data<IronActivityBody> body) {
                            if (pageNumber == 1) {
                                activityAdapter.setData(body.getRows());
                                refreshLayout.finishRefresh(true);
                            } else {
                                activityAdapter.addData(body.getRows());
                                refreshLayout.finishLoadmore(true);
                            }
                        }
                    });
        } else {
            // A nowType that matches none of the four labels only stops the refresh animation and
            // shows a message; no request is made.
            refreshLayout.finishRefresh();
            showErrorMessage("暂无数据");
        }
    }

    /**
     * Shows the server or network message, then lets Util.endFailedLoad close the refresh layout's
     * loading state and decide the page number to keep.
     */
    private void onListError(String msg) {
        showErrorMessage(msg);
        pageNumber = Util.endFailedLoad(refreshLayout, pageNumber);
    }

    /**
     * 初始化PopWindow
     */
    public void initPopWindow() {
        // Inflates the popup content with parentLayout as the parent but with attachToRoot false,
        // so layout params resolve without adding it to the screen.
        LayoutInflater layoutInflater = (LayoutInflater) getBaseContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout popLayout = (LinearLayout) layoutInflater.inflate(
                R.layout.iron_pop_verticalselect, parentLayout, false);
        // The popup spans the full width and wraps its height to the list.
        popupWindow = new PopupWindow(popLayout,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        verticalSelectRlv = (RecyclerView) popLayout.findViewById(R.id.popRlv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                LabourUnionActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        verticalSelectRlv.setLayoutManager(linearLayoutManager);
        verticalSelectAdapter = new Iron_VerticalSelectAdapter<>(
                LabourUnionActivity.this);
        verticalSelectRlv.setAdapter(verticalSelectAdapter);
        verticalSelectAdapter.setOnItemClickListener(this);
        leftSelectBeanList = new ArrayList<>();
        rightSelectBeanList = new ArrayList<>();

        // The popup starts out showing the left selection list.
        verticalSelectAdapter.setData(leftSelectBeanList);
        // A non-null background together with focusable and outside-touchable lets a touch outside
        // the popup dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
    }

    @Override
    public void onClick(View view) {
        // Toggles the two tabs: the tapped one gets the red background with white text and the
        // other gets the inverse, then it sets nowType and isLeft.
        int viewId = view.getId();
        if (viewId == R.id.centerStudyLayout) {
            isLeft = true;
            centerStudyLayout
                    .setBackgroundColor(Color.parseColor("#C21E36"));
            centerStudyText.setTextColor(Color.WHITE);
            cultureLayout.setBackgroundColor(Color.WHITE);
            cultureText.setTextColor(Color.parseColor("#C21E36"));
            nowType = "组织建设";
            // Goes through autoRefresh instead of calling getData directly, so the refresh
            // listener resets the page to 1 and the new list replaces the old one.
            refreshLayout.autoRefresh();
        } else if (viewId == R.id.cultureLayout) {
            isLeft = false;
            centerStudyLayout
                    .setBackgroundColor(Color.WHITE);
            centerStudyText.setTextColor(Color.parseColor("#C21E36"));
            cultureLayout.setBackgroundColor(Color.parseColor("#C21E36"));
            cultureText.setTextColor(Color.WHITE);
            nowType = "工会活动";
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void OnTitleItemClick(int position) {
        // Choosing the type already shown does nothing, which avoids a redundant reload.
        if (nowType.equals(verticalSelectAdapter.getItem(position).getShowName())) {
            return;
        }
        // Detaches the current adapter so the previous type's rows are not shown while the new
        // type loads; getData attaches the right adapter again.
        recyclerView.setAdapter(null);
        if (isLeft) {
            this.leftSelectPosition = position;
        } else {
            this.rightSelectPosition = position;
        }
        // The item's show name is used directly as the getData key, so a name matching none of its
        // labels ends in the "暂无数据" message.
        nowType = verticalSelectAdapter.getItem(position).getShowName();
        refreshLayout.autoRefresh();
    }

    @Override
    public void onMeetItemClick(View view, int position) {
        // Meeting items open nothing on this screen.
    }

    /**
     * 学习计划参与人
     */
    private Iron_FourCloumnAdapter fourCloumnAdapter;

    /**
     * Builds a new dialog on each call from the given users, with a close button inside the dialog
     * view.
     */
    public void showStudyPlanDialg(List<UserBody> list) {
        final RxDialog rxDialog = new RxDialog(this);
        View view = LayoutInflater.from(this).inflate(
                R.layout.iron_dialog_studypeople, null);
        RecyclerView recyclerView = (RecyclerView) view
                .findViewById(R.id.rlv_dialog);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // A fresh adapter replaces the field on every call, so the field always refers to the most
        // recently opened dialog.
        fourCloumnAdapter = new Iron_FourCloumnAdapter<>(this);
        recyclerView.setAdapter(fourCloumnAdapter);
        // Each getter casts the row to UserBody, which holds because the data set below is the
        // List<UserBody> argument.
        fourCloumnAdapter
                .setCloumnGeter(new Iron_FourCloumnAdapter.CloumnGeter() {

                    @Override
                    public String getCloumnOne(Iron_FourCloumnBean obj) {
                        return ((UserBody) obj).getName();
                    }

                    @Override
                    public String getCloumnTwo(Iron_FourCloumnBean obj) {
                        return ((UserBody) obj).getJobNumber();
                    }

                    @Override
                    public String getCloumnThree(Iron_FourCloumnBean obj) {
                        return ((UserBody) obj).getDuties();
                    }

                    @Override
                    public String getCloumnFour(Iron_FourCloumnBean obj) {
                        // The fourth column shows the user's department id.
                        return ((UserBody) obj).getDepartmentId();
                    }
                });
        fourCloumnAdapter.setData(list);
        // The close image in the dialog layout is the only view here that dismisses the dialog.
        view.findViewById(R.id.closeImg_iron_dialog).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        rxDialog.dismiss();
                    }
                });
        // The view is fully wired before it becomes the dialog content and is shown.
        rxDialog.setContentView(view);
        rxDialog.show();
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

}
