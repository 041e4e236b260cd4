/*
 * Runs a Youth League work screen that shows one paged list at a time in a pull-to-refresh
 * RecyclerView, choosing the source by the string held in nowType. The two header tabs and the
 * popup selector only change nowType and call autoRefresh. The refresh and load-more listeners
 * then set pageNumber and call getData, which swaps in the matching layout manager and adapter and
 * requests ten rows from WASU_UserApi. Each success callback replaces the adapter's rows on page 1
 * and appends them otherwise, while failures go through onListError. Tapping an activity row opens
 * its detail screen, and showStudyPlanDialg lists people in a four-column dialog.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * 共青团工作
 */
public class YouthLeagueActivity extends BaseActivity implements View.OnClickListener, Iron_VerticalSelectAdapter.OnTitleItemClickListener, MeetListAdapter.MeetAdapterOnItemClickListener {

    /**
     * Handles both the pull-down refresh and the load-more gesture. Each path through getData ends
     * one of its indicators: on success, through onListError, or in the fallback branch.
     */
    private RefreshLayout refreshLayout;
    private ActivityAdapter activityAdapter;
    private RecyclerView recyclerView;
    /**
     * One-based page sent to the server. It is 0 until the first refresh, reset to 1 by every
     * pull-down refresh and raised by one per load-more. Example: a refresh loads page 1, then two
     * load-mores ask for pages 2 and 3.
     */
    private int pageNumber = 0;

    /**
     * Created by initPopWindow; its list reports picks to OnTitleItemClick.
     */
    private PopupWindow popupWindow;
    private LinearLayout parentLayout;

    //筛选左侧
    private LinearLayout centerStudyLayout;
    private TextView centerStudyText;
    //筛选右侧
    private LinearLayout cultureLayout;
    private TextView cultureText;


    private ImageView leftArrow;
    private ImageView rightArrow;

    private Iron_StudyAndSearchAdapter studyAndSearchAdapter;
    private Iron_StudyPlanAdapter studyPlanAdapter;


    /**
     * Starts the screen with no extras, so it always opens on the default nowType.
     */
    public static void open(Context context) {
        context.startActivity(new Intent(context, YouthLeagueActivity.class));
    }

    /**
     * Kept and reused by the 组织建设 branch on every load, while the grid branches build a new
     * GridLayoutManager each time.
     */
    private LinearLayoutManager linearLayoutManager;

    private UnionAdapter unionAdapter;

    /**
     * Shared by the 会议展示 and 已签到的会议 types, so a switch between them shows the old rows until page
     * 1 replaces them.
     */
    private MeetListAdapter meetListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iron_activity_propaganda);
        TextView textView = findViewById(R.id.tv_common_title);
        textView.setText("共青团工作");
        ImageView imageView = findViewById(R.id.iv_common_left);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        parentLayout = findViewById(R.id.parentLayout);

        centerStudyLayout = (LinearLayout) findViewById(R.id.centerStudyLayout);//筛选左侧组布局
        cultureLayout = (LinearLayout) findViewById(R.id.cultureLayout);//筛选右侧组布局

        centerStudyLayout.setOnClickListener(this);//筛选左侧组布局点击事件
        cultureLayout.setOnClickListener(this);//筛选右侧组布局点击事件


        centerStudyText = (TextView) findViewById(R.id.centerStudyText);//筛选左侧组布局标题
        centerStudyText.setText("组织建设");///筛选左侧组布局设置标题

        cultureText = (TextView) findViewById(R.id.cultureText);//筛选右侧组布局标题
        cultureText.setText("团委活动");///筛选右侧组布局设置标题

        leftArrow = (ImageView) findViewById(R.id.arrowLeft);//左侧箭头
        rightArrow = (ImageView) findViewById(R.id.arrowRight);//右侧箭头
        // Both arrows stay hidden, so the tabs act as plain switches rather than drop-down
        // openers.
        leftArrow.setVisibility(View.INVISIBLE);
        rightArrow.setVisibility(View.INVISIBLE);

        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        meetListAdapter = new MeetListAdapter(this);
        meetListAdapter.setOnItemClickListener(this);

        unionAdapter = new UnionAdapter(this);
        unionAdapter.setTag(2);
        unionAdapter.setOnItemClickListener(new UnionAdapter.NoticeAdapterOnItemClickListener() {
            @Override
            public void onStyleItemClick(View view, int position) {

            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.rlv_wasu_news);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);


        activityAdapter = new ActivityAdapter(YouthLeagueActivity.this);
        activityAdapter.setOnItemClickListener(new ActivityAdapter.NoticeAdapterOnItemClickListener() {
            @Override
            public void onStyleItemClick(View view, int position) {
                // Passes the row's motif twice, its id, presenter name, start, introduction and
                // image URL, plus two flags: whether inactivity is "Y" and whether the presenter
                // id equals the logged-in user's id from PreferManager.
                Iron_ActivityDetailActivity.open(YouthLeagueActivity.this, activityAdapter.getItem(position).getMotif(), activityAdapter.getItem(position).getId(), activityAdapter.getItem(position).getMotif(),
                        activityAdapter.getItem(position).getPresenter().getName(), activityAdapter.getItem(position).getBegin(),
                        activityAdapter.getItem(position).getIntroduce(), activityAdapter.getItem(position).getInactivity().equals("Y"), "2", activityAdapter.getItem(position).getPresenterid().equals(
                                PreferManager.getInstance().getUserBean().getUserId()), activityAdapter.getItem(position).getImgUrl()
                );
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts at page 1, which the success handlers read to replace
                // the list rather than append to it.
                pageNumber = 1;//下拉刷新从第一页开始
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Advances before the request, so getData asks for the next page; on failure
                // onListError takes back the number that Util.endFailedLoad returns.
                pageNumber++;
                getData();
            }
        });
        refreshLayout.setRefreshHeader(new WaterDropHeader(YouthLeagueActivity.this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(YouthLeagueActivity.this));
        // Starts the first load. autoRefresh fires the refresh listener above, which loads page 1
        // of the initial type, 组织建设.
        refreshLayout.autoRefresh();
        Log.i("nowType",nowType);

    }
    /**
     * Loads page pageNumber for the current nowType by exact string match. The branch also sets
     * the look: the meeting and activity types use a two-column grid, and 组织建设 uses a single
     * column. Example: after a tap on the right tab, nowType is 团委活动, so activityList(1, 10, "2",
     * "1") fills activityAdapter. Any other name, including the four popup categories, reaches the
     * last branch and makes no request.
     */
    public void getData(){
        if(nowType.equals("会议展示")){
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            recyclerView.setAdapter(meetListAdapter);
            WASU_UserApi.meetList(pageNumber, 10).
                    subscribe(new APIUtils.Result<WASU_Data<MeetListBody>>() {
                        @Override
                        public void error(String msg) {
                            onListError(msg);
                        }

                        @Override
                        public void success(WASU_Data<MeetListBody> data) {
                            // pageNumber is read when the response arrives. A value of 1 means a
                            // refresh, so the rows replace the list; any later page is appended
                            // and only the load-more footer is closed.
                            if (pageNumber == 1) {
                                meetListAdapter.setData(data.getRows());
                                refreshLayout.finishRefresh(true);
                            } else {
                                meetListAdapter.addData(data.getRows());
                                refreshLayout.finishLoadmore(true);
                            }
                        }
                    });
        }else if(nowType.equals("已签到的会议")){
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            recyclerView.setAdapter(meetListAdapter);
            // Same handling as the branch above, but the server list is filtered by the 共青团活动
            // name.
            WASU_UserApi.signMeetList("共青团活动", pageNumber, 10).
                    subscribe(new APIUtils.Result<WASU_Data<MeetListBody>>() {
                        @Override
                        public void error(String msg) {
                            onListError(msg);
                        }

                        @Override
                        public void success(WASU_Data<MeetListBody>data) {
                            if (pageNumber == 1) {
                                meetListAdapter.setData(data.getRows());
                                refreshLayout.finishRefresh(true);
                            } else {
                                meetListAdapter.addData(data.getRows());
                                refreshLayout.finishLoadmore(true);
                            }
                        }
                    });
        }else if(nowType.equals("组织建设")) {
            // Reattaches the shared vertical manager, which undoes a grid set by an earlier
            // branch.
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(unionAdapter);
            WASU_UserApi.lunionList(pageNumber, 10, "").
                    subscribe(new APIUtils.Result<WASU_Data<UnionBody>>() {
                        @Override
                        public void error(String msg) {
                            onListError(msg);
                        }

                        @Override
                        public void success(WASU_Data<UnionBody> data) {
                            if (pageNumber == 1) {
                                unionAdapter.setData(data.getRows());
                                refreshLayout.finishRefresh(true);
                            } else {
                                unionAdapter.addData(data.getRows());
                                refreshLayout.finishLoadmore(true);
                            }
                        }
                    });
        } else if (nowType.equals("团委活动")) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(YouthLeagueActivity.this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(new GridLayoutManager(YouthLeagueActivity.this, 2));
            recyclerView.setAdapter(activityAdapter);
            // The success handler follows the same page-1 replace or append rule as the other
            // branches.
            WASU_UserApi.activityList(pageNumber, 10, "2", "1").
                    subscribe(new APIUtils.Result<WASU_Data<IronActivityBody>>() {
                        @Override
                        public void error(String msg) {
                            onListError(msg);
                        }

                        @Override
                        public void success(WASU_Data<IronActivityBody> data) {
                            if (pageNumber == 1) {
                                activityAdapter.setData(data.getRows());
                                refreshLayout.finishRefresh(true);
                            } else {
                                activityAdapter.addData(data.getRows());
                                refreshLayout.finishLoadmore(true);
                            }
                        }
                    });
        }else {
            // Only the refresh indicator is ended here. No request is sent, and the list keeps
            // whatever adapter was last set.
            refreshLayout.finishRefresh();
            showErrorMessage("暂无数据");
        }


    }

    /**
     * Shows a failed load and ends its indicator; a failed later page is asked for again next time.
     */
    private void onListError(String msg) {
        showErrorMessage(msg);
        // The page that failed goes in, and the value returned becomes the page that the next
        // load-more will advance from.
        pageNumber = Util.endFailedLoad(refreshLayout, pageNumber);
    }
    /**
     * Popup list of the fixed category names, built in initPopWindow.
     */
    private RecyclerView verticalSelectRlv;
    private Iron_VerticalSelectAdapter<SelectItemBean> verticalSelectAdapter;

    /**
     * 初始化下拉框
     */
    public void initPopWindow() {
        // Builds a full-width popup that wraps its content height, holding a one-column list of
        // four fixed category names with the first one marked selected. Clicks on the list go to
        // OnTitleItemClick on this activity.
        LayoutInflater inflater = (LayoutInflater) getBaseContext()
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflating against parentLayout without attaching resolves the root's layout params while
        // leaving parentLayout's own children unchanged.
        final LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.iron_pop_verticalselect
                , parentLayout, false);
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        verticalSelectRlv = layout.findViewById(R.id.popRlv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        verticalSelectRlv.setLayoutManager(linearLayoutManager);
        verticalSelectAdapter = new Iron_VerticalSelectAdapter<>(this);
        verticalSelectRlv.setAdapter(verticalSelectAdapter);
        verticalSelectAdapter.setOnItemClickListener(this);


        // Refills the right-side list on each call, and the same list backs the adapter.
        rightSelectBeanList = new ArrayList<>();
        rightSelectBeanList.add(new SelectItemBean("会议研讨类"));
        rightSelectBeanList.add(new SelectItemBean("参观学习类"));
        rightSelectBeanList.add(new SelectItemBean("爱心扶助类"));
        rightSelectBeanList.add(new SelectItemBean("文体娱乐类"));
        verticalSelectAdapter.setData(rightSelectBeanList);
        verticalSelectAdapter.setSelectPosition(0);

        /**
         设置弹出窗体的背景
         */
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        /**
         设置弹出窗体可获取焦点
         */
        popupWindow.setFocusable(true);

        /**
         设置点击弹出窗体外部可关闭
         */
        popupWindow.setOutsideTouchable(true);

        popupWindow.update();


    }

    private List<SelectItemBean> leftSelectBeanList;
    private List<SelectItemBean> rightSelectBeanList;
    private String leftType = "会议展示";
    private String rightType = "印章中心";
    /**
     * Key that getData matches as an exact string. The initial value equals the left tab's title,
     * so the first load shows the same list as a tap on that tab.
     */
    private String nowType = "组织建设";//当前选中的类型

    /**
     * Records the last popup pick for whichever side isLeft names at the moment of the pick.
     */
    private int leftSelectPosition = 0;//左侧选中位置
    private int rightSelectPosition = 0;//右侧选中位置


    /**
     * Set by the tab clicks and read by OnTitleItemClick to decide which position field to update.
     */
    private boolean isLeft = true;//左侧被选中？



    @Override
    public void onClick(View v) {
        // Paints the tapped tab #C21E36 with white text and the other tab the reverse. It then
        // sets nowType to the tapped tab's title and refreshes, so the list reloads from page 1
        // even if that tab was already active.
        switch (v.getId()) {
            case R.id.centerStudyLayout:
                isLeft = true;//左侧被点击
                centerStudyLayout.setBackgroundColor(Color.parseColor("#C21E36"));
                centerStudyText.setTextColor(Color.WHITE);
                cultureLayout.setBackgroundColor(Color.WHITE);
                cultureText.setTextColor(Color.parseColor("#C21E36"));
                nowType = "组织建设";
                refreshLayout.autoRefresh();
                break;
            case R.id.cultureLayout:
                isLeft = false;
                centerStudyLayout.setBackgroundColor(Color.WHITE);
                centerStudyText.setTextColor(Color.parseColor("#C21E36"));
                cultureLayout.setBackgroundColor(Color.parseColor("#C21E36"));
                cultureText.setTextColor(Color.WHITE);

                nowType = "团委活动";
                refreshLayout.autoRefresh();
                break;
        }
    }

    /**
     * 在下拉框点击其中选项之后
     *
     * @param position 被点击选项的位置
     */
    @Override
    public void OnTitleItemClick(int position) {
        // Picking the name that is already shown does nothing, so no reload or list reset happens.
        if (nowType.equals(verticalSelectAdapter.getItem(position).getShowName())) {
            return;
        }
        // Detaches the current list before the reload, so rows of the previous type are not shown
        // while the new type loads.
        recyclerView.setAdapter(null);
        if (isLeft) {
            leftSelectPosition = position;
        } else {
            rightSelectPosition = position;
        }
        // The picked display name becomes the getData key, and autoRefresh then reloads from page
        // 1.
        nowType = verticalSelectAdapter.getItem(position).getShowName();
        refreshLayout.autoRefresh();//触发刷新

    }

    @Override
    public void onMeetItemClick(View view, int position) {


    }


    private Iron_FourCloumnAdapter fourCloumnAdapter;

    /**
     * Shows people in an RxDialog as four columns read from each UserBody: name, job number,
     * duties and department id. The casts in the getters hold because every row comes from the
     * List of UserBody given here. Each call builds a new adapter and overwrites
     * fourCloumnAdapter, and the close image dismisses the dialog.
     */
    public void showStudyPlanDialg(List<UserBody> bodyList) {
        final RxDialog rxDialog = new RxDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.iron_dialog_studypeople, null);
        RecyclerView fourCloumnRlv = (RecyclerView) view.findViewById(R.id.rlv_dialog);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        fourCloumnRlv.setLayoutManager(linearLayoutManager);
        fourCloumnAdapter = new Iron_FourCloumnAdapter<>(this);
        fourCloumnRlv.setAdapter(fourCloumnAdapter);
        fourCloumnAdapter.setCloumnGeter(new Iron_FourCloumnAdapter.CloumnGeter() {
            @Override
            public String getCloumnOne(Iron_FourCloumnBean data) {
                return ((UserBody) data).getName();
            }

            @Override
            public String getCloumnTwo(Iron_FourCloumnBean data) {
                return ((UserBody) data).getJobNumber();
            }

            @Override
            public String getCloumnThree(Iron_FourCloumnBean data) {
                return ((UserBody) data).getDuties();
            }

            @Override
            public String getCloumnFour(Iron_FourCloumnBean data) {
                return ((UserBody) data).getDepartmentId();
            }
        });
        fourCloumnAdapter.setData(bodyList);
        view.findViewById(R.id.closeImg_iron_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialog.dismiss();
            }
        });
        rxDialog.setContentView(view);
        rxDialog.show();
    }

    /**
     * Supplies no presenter; every list on this screen is loaded directly through WASU_UserApi in
     * getData.
     */
    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }
}
