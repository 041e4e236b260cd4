/*
 * Shows a screen with two header buttons that each open a shared drop-down list of options;
 * picking an option sets the current type, clears the list and starts a refresh. The refresh and
 * load-more listeners adjust a shared page counter and call getData, which chooses a layout, an
 * adapter and an API request from the current type string, then replaces or appends the returned
 * rows. Seal rows can open an application dialog that checks its fields and submits a request.
 * Meeting rows open a detail screen filled from either a nested meeting object or the row itself.
 * Nothing loads until an option is picked, because the current type starts empty.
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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.qqtheme.framework.picker.DatePicker;

import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vondear.rxtools.view.dialog.RxDialog;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.api.PreferManager;
import com.bellelia.zhonghua.zhdj.centeriron.adapter.Iron_FourCloumnAdapter;
import com.bellelia.zhonghua.zhdj.centeriron.adapter.Iron_StudyAndSearchAdapter;
import com.bellelia.zhonghua.zhdj.centeriron.adapter.Iron_StudyPlanAdapter;
import com.bellelia.zhonghua.zhdj.centeriron.adapter.Iron_VerticalSelectAdapter;
import com.bellelia.zhonghua.zhdj.centeriron.adapter.MeetListAdapter;
import com.bellelia.zhonghua.zhdj.centeriron.adapter.SealAdapter;
import com.bellelia.zhonghua.zhdj.centeriron.bean.Iron_FourCloumnBean;
import com.bellelia.zhonghua.zhdj.centeriron.bean.MeetListBody;
import com.bellelia.zhonghua.zhdj.centeriron.bean.Seal;
import com.bellelia.zhonghua.zhdj.centeriron.bean.SealApplyBody;
import com.bellelia.zhonghua.zhdj.centeriron.bean.SelectItemBean;
import com.bellelia.zhonghua.zhdj.centeriron.bean.StudyPlanBean;
import com.bellelia.zhonghua.zhdj.centeriron.bean.UserBody;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_UserApi;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_Data;
import com.bellelia.zhonghua.zhdj.utils.Util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Serves as its own click listener for the two header buttons, its own listener for picks in the
 * drop-down list, and its own listener for meeting-row clicks.
 */
public class AffairsComprehensiveActivity extends BaseActivity implements View.OnClickListener, Iron_VerticalSelectAdapter.OnTitleItemClickListener, MeetListAdapter.MeetAdapterOnItemClickListener {

    private RecyclerView recyclerView;

    private LinearLayout parentLayout, centerStudyLayout, cultureLayout;
    private ImageView leftArrow, rightArrow;
    private TextView centerStudyText, cultureText;
    private PopupWindow popupWindow;
    private Iron_VerticalSelectAdapter<SelectItemBean> verticalSelectAdapter;
    private List<SelectItemBean> leftSelectBeanList, rightSelectBeanList;
    private RecyclerView verticalSelectRlv;
    private RefreshLayout refreshLayout;
    /**
     * Stays 0 until the first refresh. A refresh sets it to 1 and each load-more adds one, so 1
     * means the first page and any larger value means a page to append.
     */
    private int pageNumber = 0;
    private Iron_StudyAndSearchAdapter studyAndSearchAdapter;
    private Iron_FourCloumnAdapter fourCloumnAdapter;
    private Iron_StudyPlanAdapter studyPlanAdapter;
    private LinearLayoutManager linearLayoutManager;
    private SealAdapter sealAdapter;

    /**
     * nowType is the text of the last picked option and is the only thing getData switches on. It
     * starts empty, so getData falls through to its final branch until a pick is made.
     */
    private String leftType = "会议展示", rightType = "印章中心", nowType = "";
    /**
     * Each header side remembers its own picked row, so reopening a side's list highlights what
     * was last picked there.
     */
    private int leftSelectPosition = 0, rightSelectPosition = 0;
    /**
     * Records which header button opened the popup, so a pick updates the matching remembered
     * position.
     */
    private boolean isLeft = true;
    private MeetListAdapter meetListAdapter;

    /**
     * Starts this screen with no extras; all state is built in onCreate.
     */
    public static void open(Context context) {
        Intent intent = new Intent(context, AffairsComprehensiveActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iron_activity_propaganda);
        ((TextView) findViewById(R.id.tv_common_title)).setText("党务综合");
        ((ImageView) findViewById(R.id.iv_common_left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        parentLayout = findViewById(R.id.parentLayout);
        centerStudyLayout = findViewById(R.id.centerStudyLayout);
        cultureLayout = findViewById(R.id.cultureLayout);
        // Both header buttons share onClick below, which tells them apart by view id.
        centerStudyLayout.setOnClickListener(this);
        cultureLayout.setOnClickListener(this);
        centerStudyText = findViewById(R.id.centerStudyText);
        centerStudyText.setText("会议管理");
        cultureText = findViewById(R.id.cultureText);
        cultureText.setText("印章管理");
        leftArrow = findViewById(R.id.arrowLeft);
        rightArrow = findViewById(R.id.arrowRight);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        meetListAdapter = new MeetListAdapter(this);
        meetListAdapter.setOnItemClickListener(this);
        sealAdapter = new SealAdapter(this);
        // Only seals whose status is not "0" open the application dialog; a tap on a status "0"
        // seal does nothing.
        sealAdapter.setSealAdapterItemClickListener(new SealAdapter.OnSealAdapterItemClickListener() {
            @Override
            public void onSealItemClick(View v, int position) {
                if (!sealAdapter.getItem(position).getStatus().equals("0")) {
                    showDialog(sealAdapter.getItem(position));
                }
            }
        });
        recyclerView = findViewById(R.id.rlv_wasu_news);

        refreshLayout = findViewById(R.id.refreshLayout);
        // Pull-to-refresh, and autoRefresh from OnTitleItemClick, both go through here, so every
        // fresh load restarts at page 1.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNumber = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The counter moves forward before the request; if the request fails, loadFailed
                // settles the counter again.
                pageNumber++;
                getData();
            }
        });
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // The popup must exist before either header button is tapped, since onClick fills and
        // shows it.
        initPopWindow();

    }

    /**
     * One request body is made per dialog and filled only when confirm passes every check, so
     * repeated confirm taps reuse and overwrite the same object.
     */
    public void showDialog(Seal seal) {
        SealApplyBody sealApplyBody = new SealApplyBody();
        final RxDialog rxDialog = new RxDialog(this);
        View view1 = LayoutInflater.from(this).inflate(R.layout.iron_dialog_sealapply, null);
        final EditText name = view1.findViewById(R.id.sealName);
        // The type and applicant fields are prefilled from the seal for display only; on submit
        // the body reads those values from the seal, not from any edits to these fields.
        EditText sealType = view1.findViewById(R.id.sealType);
        sealType.setText(seal.getType());
        final EditText sealUseTime = view1.findViewById(R.id.sealUseTime);
        sealUseTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                // Calendar.MONTH counts from zero, so one is added to match the picker; in March
                // it returns 2 and the picker is given 3.
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                DatePicker picker = new DatePicker(AffairsComprehensiveActivity.this, DatePicker.YEAR_MONTH_DAY);
                // Years are limited to 1900 through the current year, and the picker opens on
                // today's date.
                picker.setRange(1900, year);
                picker.setSelectedItem(year, month, day);
                picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        // The picker hands back strings, which are joined with hyphens, for
                        // example "2020-3-5" if the picker gives unpadded parts.
                        sealUseTime.setText(year + "-" + month + "-" + day);
                    }
                });
                picker.show();
            }
        });
        final EditText sealUseFor = view1.findViewById(R.id.sealUseFor);
        EditText sealApplyPeople = view1.findViewById(R.id.sealApplyPeople);
        sealApplyPeople.setText(seal.getApply());
        view1.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order (name, use time, purpose). The first empty field shows
                // its message and returns, leaving the dialog open for correction.
                if (TextUtils.isEmpty(name.getText().toString())) {
                    showErrorMessage("请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(sealUseTime.getText().toString())) {
                    showErrorMessage("请选择使用时间");
                    return;
                }
                if (TextUtils.isEmpty(sealUseFor.getText().toString())) {
                    showErrorMessage("请填写用途");
                    return;
                }
                sealApplyBody.setName(name.getText().toString());
                // The applicant id comes from the stored user, not from the dialog.
                sealApplyBody.setNameId(PreferManager.getInstance().getUserBean().getUserId());
                sealApplyBody.setPassName(seal.getApply());
                sealApplyBody.setPurpose(sealUseFor.getText().toString());
                sealApplyBody.setSignet(seal.getName());
                sealApplyBody.setSignetId(seal.getId());
                sealApplyBody.setType(seal.getType());
                sealApplyBody.setTime(sealUseTime.getText().toString());
                // The dialog closes on both the error and the success callback, so a failed
                // request has to be entered again from scratch.
                WASU_UserApi.signetAdd(sealApplyBody).subscribe(new APIUtils.Result<Object>() {
                    @Override
                    public void error(String msg) {
                        showErrorMessage(msg);
                        rxDialog.dismiss();
                    }

                    @Override
                    public void success(Object o) {
                        showErrorMessage("申请已提交！");
                        rxDialog.dismiss();
                    }
                });
            }
        });
        view1.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialog.dismiss();
            }
        });
        rxDialog.setContentView(view1);
        rxDialog.show();
    }

    /**
     * Shows a failed load and ends its indicator; a failed later page is asked for again next time.
     */
    private void loadFailed(String msg) {
        showErrorMessage(msg);
        pageNumber = Util.endFailedLoad(refreshLayout, pageNumber);
    }

    /**
     * Every branch sets its layout manager and adapter before sending its request, so the rows
     * that arrive go into the adapter being shown. Paged requests ask for 10 rows. On page 1 the
     * rows replace the list and end the refresh indicator; on later pages they are appended and
     * end the load-more indicator.
     */
    public void getData() {
        if (nowType.equals("会议展示")) {
            // Meeting and seal lists use a two-column grid; each call builds a new grid manager.
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            recyclerView.setAdapter(meetListAdapter);
            WASU_UserApi.meetList(pageNumber, 10).subscribe(new APIUtils.Result<WASU_Data<MeetListBody>>() {
                @Override
                public void error(String msg) {
                    loadFailed(msg);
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
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            recyclerView.setAdapter(meetListAdapter);
            WASU_UserApi.signMeetList("3", pageNumber, 10).subscribe(new APIUtils.Result<WASU_Data<MeetListBody>>() {
                @Override
                public void error(String msg) {
                    loadFailed(msg);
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
        } else if (nowType.equals("学习计划")) {
            // Reuses the single vertical manager made in onCreate rather than a grid.
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(studyPlanAdapter);
            WASU_UserApi.stuplanList("", pageNumber, 10).subscribe(new APIUtils.Result<WASU_Data<StudyPlanBean>>() {
                @Override
                public void error(String msg) {
                    loadFailed(msg);
                }

                @Override
                public void success(WASU_Data<StudyPlanBean> body) {
                    if (pageNumber == 1) {
                        studyPlanAdapter.setData(body.getRows());
                        refreshLayout.finishRefresh(true);
                    } else {
                        studyPlanAdapter.addData(body.getRows());
                        refreshLayout.finishLoadmore(true);
                    }
                }
            });
        } else if (nowType.equals("印章中心")) {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            recyclerView.setAdapter(sealAdapter);
            // The list is requested with an empty string as its third argument.
            WASU_UserApi.sealList(pageNumber, 10, "").subscribe(new APIUtils.Result<WASU_Data<Seal>>() {
                @Override
                public void error(String msg) {
                    loadFailed(msg);
                }

                @Override
                public void success(WASU_Data<Seal> body) {
                    if (pageNumber == 1) {
                        sealAdapter.setData(body.getRows());
                        refreshLayout.finishRefresh(true);
                    } else {
                        sealAdapter.addData(body.getRows());
                        refreshLayout.finishLoadmore(true);
                    }
                }
            });
        } else if (nowType.equals("我的申请")) {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            recyclerView.setAdapter(sealAdapter);
            // This request takes no page or size, so both branches replace the whole list with the
            // same result rather than appending.
            WASU_UserApi.mySignetList().subscribe(new APIUtils.Result<WASU_Data<Seal>>() {
                @Override
                public void error(String msg) {
                    loadFailed(msg);
                }

                @Override
                public void success(WASU_Data<Seal> body) {
                    if (pageNumber == 1) {
                        sealAdapter.setData(body.getRows());
                        refreshLayout.finishRefresh(true);
                    } else {
                        sealAdapter.setData(body.getRows());
                        refreshLayout.finishLoadmore(true);
                    }
                }
            });
        } else {
            // Reached while no option has been picked (nowType still empty) or for an unmatched
            // type. Both indicators are closed so a pull does not keep spinning.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
            showErrorMessage("暂无数据");
        }
    }


    /**
     * Builds one popup that both header buttons share, swapping its option list on each open.
     */
    public void initPopWindow() {
        LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.iron_pop_verticalselect, parentLayout, false);
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        verticalSelectRlv = layout.findViewById(R.id.popRlv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        verticalSelectRlv.setLayoutManager(linearLayoutManager);
        verticalSelectAdapter = new Iron_VerticalSelectAdapter<>(this);
        verticalSelectRlv.setAdapter(verticalSelectAdapter);
        verticalSelectAdapter.setOnItemClickListener(this);
        leftSelectBeanList = new ArrayList<>();
        leftSelectBeanList.add(new SelectItemBean("会议展示"));

        leftSelectBeanList.add(new SelectItemBean("已签到的会议"));

        rightSelectBeanList = new ArrayList<>();
        rightSelectBeanList.add(new SelectItemBean("印章中心"));
        rightSelectBeanList.add(new SelectItemBean("我的申请"));
        // The left list with row 0 highlighted is the starting content, but nothing is loaded
        // until a row is actually picked.
        verticalSelectAdapter.setData(leftSelectBeanList);
        verticalSelectAdapter.setSelectPosition(0);
        // Setting a background drawable together with focusable and outside-touchable lets a tap
        // outside or the back key dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        // No presenter is created; this screen calls the API classes directly.
        return null;
    }

    @Override
    public void onClick(View v) {
        // Each branch highlights the tapped header in red with white text and sets the other to
        // the reverse. It then loads that side's options, restores that side's remembered
        // highlight and drops the popup below the tapped header.
        switch (v.getId()) {
            case R.id.centerStudyLayout:
                isLeft = true;
                centerStudyLayout.setBackgroundColor(Color.parseColor("#C21E36"));
                centerStudyText.setTextColor(Color.WHITE);
                cultureLayout.setBackgroundColor(Color.WHITE);
                cultureText.setTextColor(Color.parseColor("#C21E36"));
                verticalSelectAdapter.setData(leftSelectBeanList);
                verticalSelectAdapter.setSelectPosition(leftSelectPosition);
                popupWindow.showAsDropDown(centerStudyLayout);

                break;
            case R.id.cultureLayout:
                isLeft = false;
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

    /**
     * Called by the popup adapter with the picked row's position within the list currently shown.
     */
    @Override
    public void OnTitleItemClick(int position) {
        popupWindow.dismiss();
        // Picking the type already on display only closes the popup and keeps the current rows and
        // page.
        if (nowType.equals(verticalSelectAdapter.getItem(position).getShowName())) {
            return;
        }
        // Detaching the adapter hides the previous type's rows while the new type loads; getData
        // attaches the proper adapter again.
        recyclerView.setAdapter(null);
        if (isLeft) {
            leftSelectPosition = position;
        } else {
            rightSelectPosition = position;
        }
        nowType = verticalSelectAdapter.getItem(position).getShowName();
        // Triggers the refresh listener set in onCreate, which resets the page to 1 and calls
        // getData with the new type.
        refreshLayout.autoRefresh();
    }

    /**
     * Shows the given users in a four-column list inside a dialog. Each call replaces the
     * four-column adapter field with a new adapter.
     */
    public void showStudyPlanDialg(List<UserBody> bodyList) {
        final RxDialog rxDialog = new RxDialog(this);
        View view1 = LayoutInflater.from(this).inflate(R.layout.iron_dialog_studypeople, null);
        RecyclerView rlv = view1.findViewById(R.id.rlv_dialog);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rlv.setLayoutManager(manager);
        fourCloumnAdapter = new Iron_FourCloumnAdapter<>(this);
        rlv.setAdapter(fourCloumnAdapter);
        // Every bean is cast to UserBody, so the list passed in must hold only UserBody items. The
        // columns, in order, are name, job number, duties and department id.
        fourCloumnAdapter.setCloumnGeter(new Iron_FourCloumnAdapter.CloumnGeter() {
            @Override
            public String getCloumnOne(Iron_FourCloumnBean body) {
                return ((UserBody) body).getName();
            }

            @Override
            public String getCloumnTwo(Iron_FourCloumnBean body) {
                return ((UserBody) body).getJobNumber();
            }

            @Override
            public String getCloumnThree(Iron_FourCloumnBean body) {
                return ((UserBody) body).getDuties();
            }

            @Override
            public String getCloumnFour(Iron_FourCloumnBean body) {
                return ((UserBody) body).getDepartmentId();
            }
        });
        fourCloumnAdapter.setData(bodyList);
        view1.findViewById(R.id.closeImg_iron_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialog.dismiss();
            }
        });
        rxDialog.setContentView(view1);
        rxDialog.show();
    }

    @Override
    public void onMeetItemClick(View caller, int position) {
        if (meetListAdapter.getItem(position).getMeet() != null) {
            // The subject is passed both as the title and as the subject. The second-to-last
            // argument is the same constant in both branches.
            AffairsMeetingDetailActivity.open(this,
                    meetListAdapter.getItem(position).getMeet().getSubject(),
                    meetListAdapter.getItem(position).getMeet().getId(),
                    meetListAdapter.getItem(position).getMeet().getSubject(),
                    meetListAdapter.getItem(position).getMeet().getPresentername(),
                    meetListAdapter.getItem(position).getMeet().getCreateTime(),
                    meetListAdapter.getItem(position).getMeet().getIntroduce(),
                    meetListAdapter.getItem(position).getMeet().getInmeet().equals("Y"),
                    3,
                    meetListAdapter.getItem(position).getMeet().getPresenterId().equals(PreferManager.getInstance().getUserBean().getUserId()));
        } else {
            AffairsMeetingDetailActivity.open(this,
                    meetListAdapter.getItem(position).getSubject(),
                    meetListAdapter.getItem(position).getId(),
                    meetListAdapter.getItem(position).getSubject(),
                    meetListAdapter.getItem(position).getUsername(),
                    meetListAdapter.getItem(position).getStart_time(),
                    "",
                    true,
                    3,
                    meetListAdapter.getItem(position).getUserid().equals(PreferManager.getInstance().getUserBean().getUserId()));
        }
    }
}
