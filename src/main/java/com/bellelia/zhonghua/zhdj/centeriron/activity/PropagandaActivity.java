/*
 * Runs the propaganda screen, which has two header tabs; each tab opens a dropdown popup listing
 * its own categories. Choosing a category stores it in nowType, remembers its position for that
 * tab, and triggers a refresh. The refresh listener resets pageNumber to 1 and calls getData,
 * which picks the adapter, the layout manager and the list endpoint by nowType. Load-more
 * increments the page and appends rows, and on failure steps the page back. Tapping a
 * study-or-research item opens a detail screen. Tapping a study-plan item fetches that plan's
 * members and shows them in a four-column dialog.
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
import android.widget.FrameLayout;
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
import com.bellelia.zhonghua.zhdj.centeriron.adapter.Iron_FourCloumnAdapter;
import com.bellelia.zhonghua.zhdj.centeriron.adapter.Iron_StudyAndSearchAdapter;
import com.bellelia.zhonghua.zhdj.centeriron.adapter.Iron_StudyPlanAdapter;
import com.bellelia.zhonghua.zhdj.centeriron.adapter.Iron_VerticalSelectAdapter;
import com.bellelia.zhonghua.zhdj.centeriron.bean.Iron_FourCloumnBean;
import com.bellelia.zhonghua.zhdj.centeriron.bean.SearchTopicBean;
import com.bellelia.zhonghua.zhdj.centeriron.bean.SelectItemBean;
import com.bellelia.zhonghua.zhdj.centeriron.bean.StudyPlanBean;
import com.bellelia.zhonghua.zhdj.centeriron.bean.StumeetingBean;
import com.bellelia.zhonghua.zhdj.centeriron.bean.UserBody;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_UserApi;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_Data;

import java.util.ArrayList;
import java.util.List;

public class PropagandaActivity extends BaseActivity implements View.OnClickListener, Iron_VerticalSelectAdapter.OnTitleItemClickListener, Iron_StudyAndSearchAdapter.StuSeaAdapterOnItemClickListener, Iron_StudyPlanAdapter.StudyPlanAdapterOnItemClickListener {

    private ImageView leftArrow;
    private ImageView rightArrow;
    private LinearLayout centerStudyLayout;
    private LinearLayout cultureLayout;
    private TextView centerStudyText;
    private TextView cultureText;
    private LinearLayout parentLayout;
    /**
     * One adapter serves both dropdown lists; its data is swapped to the left or right list each
     * time a tab opens the popup.
     */
    private Iron_VerticalSelectAdapter<SelectItemBean> verticalSelectAdapter;
    private List<SelectItemBean> leftSelectBeanList;
    private List<SelectItemBean> rightSelectBeanList;
    private PopupWindow popupWindow;
    private LinearLayoutManager linearLayoutManager;
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RecyclerView verticalSelectRlv;
    /**
     * Starts at 0; a category pick triggers a refresh that sets it to 1 before any request is
     * made.
     */
    private int pageNumber = 0;
    private Iron_StudyAndSearchAdapter studyAndSearchAdapter;
    private Iron_StudyPlanAdapter studyPlanAdapter;
    private Iron_FourCloumnAdapter fourCloumnAdapter;
    private String leftType="学习会";
    private String rightType="项目管理理念";
    /**
     * Empty until a category is picked, so any getData call before that lands in the no-data
     * branch.
     */
    private String nowType="";
    /**
     * Each tab remembers its own highlighted row, so reopening a tab shows the item last picked
     * from that tab.
     */
    private int leftSelectPosition =0;
    private int rightSelectPosition=0;
    /**
     * Set by the tab click that opened the popup; OnTitleItemClick uses it to decide which stored
     * position to update.
     */
    private boolean isLeft=true;

    public static void open(Context context) {
        context.startActivity(new Intent(context, PropagandaActivity.class));
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iron_activity_propaganda);
        TextView tv_title = findViewById(R.id.tv_common_title);
        tv_title.setText("宣传工作");
        ImageView iv_common_left = findViewById(R.id.iv_common_left);
        iv_common_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        parentLayout = findViewById(R.id.parentLayout);
        centerStudyLayout = findViewById(R.id.centerStudyLayout);
        cultureLayout = findViewById(R.id.cultureLayout);
        centerStudyLayout.setOnClickListener(this);
        cultureLayout.setOnClickListener(this);
        centerStudyText = findViewById(R.id.centerStudyText);
        cultureText = findViewById(R.id.cultureText);
        leftArrow = (ImageView) findViewById(R.id.arrowLeft);
        rightArrow = (ImageView) findViewById(R.id.arrowRight);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        studyAndSearchAdapter = new Iron_StudyAndSearchAdapter(this);
        // Forwards the tapped item's title, release name, creation time, content and image path to
        // the detail screen.
        studyAndSearchAdapter.setOnItemClickListener(new Iron_StudyAndSearchAdapter.StuSeaAdapterOnItemClickListener() {
            @Override
            public void onStudyOrSearchItemClick(View view, int position) {
                //跳转详情
                StuAndSearchDetailActivity.open(PropagandaActivity.this,
                        studyAndSearchAdapter.getItem(position).getTitleText(),
                        studyAndSearchAdapter.getItem(position).getReleaseName(),
                        studyAndSearchAdapter.getItem(position).getCreateTimeText(),
                        studyAndSearchAdapter.getItem(position).getContentText(),
                        studyAndSearchAdapter.getItem(position).getImgPath());
            }
        });
        studyPlanAdapter = new Iron_StudyPlanAdapter(this);
        // Study-plan taps are routed to this activity's onStudyPlanItemClick.
        studyPlanAdapter.setOnItemClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.rlv_wasu_news);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts at page 1; getData treats page 1 as a replace rather
                // than an append.
                pageNumber = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Advances the page before the request; the error callbacks undo this step.
                pageNumber++;
                getData();
            }
        });
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        initPopWindow();
    }

    public void getData() {
        if (nowType.equals("学习会")) {
            // Study meetings and research topics both show in a two-column grid through the same
            // adapter.
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            recyclerView.setAdapter(studyAndSearchAdapter);
            WASU_UserApi.stumeetingList("", pageNumber, 10).subscribe(new APIUtils.Result<WASU_Data<StumeetingBean>>() {
                @Override
                public void error(String s) {
                    showErrorMessage(s);
                    // Page 1 means the call came from a refresh, so only the refresh indicator is
                    // closed and no page is rolled back.
                    if (pageNumber == 1) {
                        refreshLayout.finishRefresh(true);
                    } else {
                        // Rolls back the page so the next load-more asks for the same page again.
                        // For example, if page 3 fails, the page drops to 2 and the next pull-up
                        // requests 3 again.
                        pageNumber--;
                        refreshLayout.finishLoadmore(false);
                    }
                }

                @Override
                public void success(WASU_Data<StumeetingBean> stumeetingBeanWASU_data) {
                    if (pageNumber == 1) {
                        // On page 1 the rows replace the list; later pages are appended with
                        // addData.
                        studyAndSearchAdapter.setData(stumeetingBeanWASU_data.getRows());
                        refreshLayout.finishRefresh(true);
                    } else {
                        studyAndSearchAdapter.addData(stumeetingBeanWASU_data.getRows());
                        refreshLayout.finishLoadmore(true);
                    }
                }
            });
        } else if (nowType.equals("调研课程")) {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            recyclerView.setAdapter(studyAndSearchAdapter);
            WASU_UserApi.sreachtopicList("", pageNumber, 10).subscribe(new APIUtils.Result<WASU_Data<SearchTopicBean>>() {
                @Override
                public void error(String s) {
                    showErrorMessage(s);
                    if (pageNumber == 1) {
                        refreshLayout.finishRefresh(true);
                    } else {
                        pageNumber--;
                        refreshLayout.finishLoadmore(false);
                    }
                }

                @Override
                public void success(WASU_Data<SearchTopicBean> searchTopicBeanWASU_data) {
                    if (pageNumber == 1) {
                        studyAndSearchAdapter.setData(searchTopicBeanWASU_data.getRows());
                        refreshLayout.finishRefresh(true);
                    } else {
                        studyAndSearchAdapter.addData(searchTopicBeanWASU_data.getRows());
                        refreshLayout.finishLoadmore(true);
                    }
                }
            });

        } else if (nowType.equals("学习计划")) {
            // Study plans use the vertical list manager built in onCreate and the plan adapter
            // instead of the grid.
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(studyPlanAdapter);
            WASU_UserApi.stuplanList("", pageNumber, 10).subscribe(new APIUtils.Result<WASU_Data<StudyPlanBean>>() {
                @Override
                public void error(String s) {
                    showErrorMessage(s);
                    if (pageNumber == 1) {
                        refreshLayout.finishRefresh(true);
                    } else {
                        pageNumber--;
                        refreshLayout.finishLoadmore(false);
                    }
                }

                @Override
                public void success(WASU_Data<StudyPlanBean> studyPlanBeanWASU_data) {
                    if (pageNumber == 1) {
                        studyPlanAdapter.setData(studyPlanBeanWASU_data.getRows());
                        refreshLayout.finishRefresh(true);
                    } else {
                        studyPlanAdapter.addData(studyPlanBeanWASU_data.getRows());
                        refreshLayout.finishLoadmore(true);
                    }
                }
            });
        } else {
            // Reached for every category in the right-hand tab's list and for an empty nowType.
            // Both indicators are closed so neither spinner stays running.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
            showErrorMessage("暂无数据");
        }
    }

    public void initPopWindow() {
        LayoutInflater mLayoutInflater = (LayoutInflater) getBaseContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Inflating against parentLayout without attaching it lets the root's layout params
        // resolve while the popup keeps ownership of the view.
        final LinearLayout menu = (LinearLayout) mLayoutInflater.inflate(
                R.layout.iron_pop_verticalselect, parentLayout, false);
        // The popup spans the full width and wraps its height to the list.
        popupWindow = new PopupWindow(menu,
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        verticalSelectRlv = menu.findViewById(R.id.popRlv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(PropagandaActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        verticalSelectRlv.setLayoutManager(linearLayoutManager);
        verticalSelectAdapter = new Iron_VerticalSelectAdapter(this);
        verticalSelectRlv.setAdapter(verticalSelectAdapter);
        verticalSelectAdapter.setOnItemClickListener(this);
        leftSelectBeanList = new ArrayList<SelectItemBean>();
        leftSelectBeanList.add(new SelectItemBean("学习会"));
        leftSelectBeanList.add(new SelectItemBean("学习计划"));
        leftSelectBeanList.add(new SelectItemBean("调研课程"));
        rightSelectBeanList = new ArrayList<>();
        rightSelectBeanList.add(new SelectItemBean("项目管理理念"));
        rightSelectBeanList.add(new SelectItemBean("项目精神"));
        rightSelectBeanList.add(new SelectItemBean("项目建设目标"));
        rightSelectBeanList.add(new SelectItemBean("制度文化建设"));
        rightSelectBeanList.add(new SelectItemBean("物质文化建设"));
        // The left tab's list and position are loaded first; each tab click reloads the adapter
        // with its own list before showing the popup.
        verticalSelectAdapter.setData(leftSelectBeanList);

        verticalSelectAdapter.setSelectPosition(leftSelectPosition);
        // Setting a background together with focusable and outside-touchable lets a tap outside or
        // the back key dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.centerStudyLayout:
                isLeft=true;
                // Highlights the tapped tab in red with white text and turns the other tab back to
                // white with red text.
                centerStudyLayout.setBackgroundColor(Color.parseColor("#C21E36"));
                centerStudyText.setTextColor(Color.WHITE);
                cultureLayout.setBackgroundColor(Color.WHITE);
                cultureText.setTextColor(Color.parseColor("#C21E36"));

                verticalSelectAdapter.setData(leftSelectBeanList);
                verticalSelectAdapter.setSelectPosition(leftSelectPosition);
                // Anchors the dropdown under the tab that was tapped.
                popupWindow.showAsDropDown(centerStudyLayout);
                break;
            case R.id.cultureLayout:
                isLeft=false;
                centerStudyLayout.setBackgroundColor(Color.WHITE);
                centerStudyText.setTextColor(Color.parseColor("#C21E36"));
                cultureLayout.setBackgroundColor(Color.parseColor("#C21E36"));
                cultureText.setTextColor(Color.WHITE);

                verticalSelectAdapter.setData(rightSelectBeanList);
                verticalSelectAdapter.setSelectPosition(rightSelectPosition);
                popupWindow.showAsDropDown(cultureLayout);
                break;
        }
    }


    @Override
    public void OnTitleItemClick(int position) {
        // Picking the category that is already shown closes nothing and skips the reload. Names
        // are compared, so this works across both lists.
        if(nowType.equals(verticalSelectAdapter.getItem(position).getShowName())){
            return;
        }
        if(isLeft){
            // The position is saved for the tab that opened the popup, so its highlight is
            // restored next time.
            this.leftSelectPosition=position;
        }else{
            this.rightSelectPosition=position;
        }
        nowType=verticalSelectAdapter.getItem(position).getShowName();
        // autoRefresh fires the refresh listener, which resets the page to 1 and calls getData
        // with the new nowType.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onStudyOrSearchItemClick(View view, int position) {
        nowType.equals("学习会");
    }

    public void showStudyPlanDialg(List<UserBody> beanList) {
        RxDialog rxDialog = new RxDialog(this);
        // Inflates the member dialog content with no parent, since RxDialog takes it as its
        // content view afterwards.
        View peopleView = LayoutInflater.from(this).inflate(R.layout.iron_dialog_studypeople, null);
        RecyclerView peopleRlv = peopleView.findViewById(R.id.rlv_dialog);
        LinearLayoutManager peopleLinear = new LinearLayoutManager(PropagandaActivity.this);
        peopleLinear.setOrientation(LinearLayoutManager.VERTICAL);
        peopleRlv.setLayoutManager(peopleLinear);
        // A fresh column adapter is built for each dialog and replaces the one stored in the
        // field.
        fourCloumnAdapter = new Iron_FourCloumnAdapter(this);
        peopleRlv.setAdapter(fourCloumnAdapter);
        // Each column getter casts the bean back to UserBody; this holds because only UserBody
        // rows are passed in. The four columns show name, job number, duties and department id.
        fourCloumnAdapter.setCloumnGeter(new Iron_FourCloumnAdapter.CloumnGeter() {

            @Override
            public String getCloumnOne(Iron_FourCloumnBean bean) {
                return ((UserBody) bean).getName();
            }

            @Override
            public String getCloumnTwo(Iron_FourCloumnBean bean) {
                return ((UserBody) bean).getJobNumber();
            }

            @Override
            public String getCloumnThree(Iron_FourCloumnBean bean) {
                return ((UserBody) bean).getDuties();
            }

            @Override
            public String getCloumnFour(Iron_FourCloumnBean bean) {
                return ((UserBody) bean).getDepartmentId();
            }
        });
        fourCloumnAdapter.setData(beanList);
        // The close icon inside the content dismisses the same dialog instance captured here.
        peopleView.findViewById(R.id.closeImg_iron_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialog.dismiss();
            }
        });

        rxDialog.setContentView(peopleView);
        rxDialog.show();
    }


    @Override
    public void onStudyPlanItemClick(View view, int position) {
        //跳转到成员表
        WASU_UserApi.stuplanPeople(studyPlanAdapter.getItem(position).getSid()).subscribe(new APIUtils.Result<WASU_Data<UserBody>>() {
            @Override
            public void error(String s) {
                // On failure only a message is shown and no dialog opens.
                showErrorMessage(s);
            }

            @Override
            public void success(WASU_Data<UserBody> wasu_data) {
                showStudyPlanDialg(wasu_data.getRows());
            }
        });
    }
}
