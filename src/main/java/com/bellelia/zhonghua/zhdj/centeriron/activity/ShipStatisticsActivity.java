/*
 * Shows the party-fee total for a chosen organization and date, and lists paid or unpaid members
 * on request. The selection lives in three fields: nowOrgName feeds the total query (shipMoney),
 * while nowOrgId and nowMonth feed the member list queries. onCreate seeds them from the stored
 * user info and today's date. Changing the date through the picker fires the EditText watcher,
 * which re-queries the total. The organization picker is built at once but is filled later, when
 * selectOrg returns and its organizations are grouped under three type headers; a pick re-queries
 * the total. The two check buttons fetch member rows and show them in a four-column dialog.
 */
package com.bellelia.zhonghua.zhdj.centeriron.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.DatePicker;

import com.bigkoo.pickerview.OptionsPickerView;
import com.vondear.rxtools.view.dialog.RxDialog;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.api.PreferManager;
import com.bellelia.zhonghua.zhdj.centeriron.adapter.Iron_FourCloumnAdapter;
import com.bellelia.zhonghua.zhdj.centeriron.bean.MeetingOutData;
import com.bellelia.zhonghua.zhdj.centeriron.bean.OrganizationalBody;
import com.bellelia.zhonghua.zhdj.centeriron.bean.ShipStatisticsBody;
import com.bellelia.zhonghua.zhdj.centeriron.bean.UnPayBody;
import com.bellelia.zhonghua.zhdj.centeriron.bean.UserBody;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_UserApi;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_Data;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 党费统计
 */

public class ShipStatisticsActivity extends BaseActivity implements View.OnClickListener{
    private TextView personalMsgCheck;
    private TextView unPayMsgCheck;
    private EditText sinceTime_activity_shipstatistics;
    private EditText branch_activity_shipstatistics;
    private LinearLayout sinceTimeLayout_activity_shipstatistics;
    private LinearLayout branchLayout_activity_shipstatistics;
    private TextView countNum;

    private OptionsPickerView pvOptions;
    private List<OrganizationalBody> orgListOne;
    private List<List<OrganizationalBody>> orgListTwo;

    /**
     * These defaults are replaced in onCreate before any query runs. Despite its name, nowMonth
     * holds the full year-month-day text taken from the date field.
     */
    private String nowOrgId ="0";
    private String nowMonth ="0";
    private String nowOrgName ="";

    /**
     * A new adapter is created for each dialog, so this field always refers to the latest one
     * shown.
     */
    private Iron_FourCloumnAdapter fourCloumnAdapter;

    public static void open(Context context){
        // No extras are needed; all starting values come from the stored user and the clock.
        Intent intent = new Intent(context, ShipStatisticsActivity.class);
        context.startActivity(intent);
    }



    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iron_activity_shipstatistics);

        TextView title = findViewById(R.id.tv_common_title);
        title.setText("党费统计");
        ImageView leftArrow = findViewById(R.id.iv_common_left);
        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        personalMsgCheck = findViewById(R.id.checkNowPersonal);
        personalMsgCheck.setOnClickListener(this);
        unPayMsgCheck = findViewById(R.id.checkNowUnPay);
        unPayMsgCheck.setOnClickListener(this);
        sinceTimeLayout_activity_shipstatistics = findViewById(R.id.sinceTimeLayout_activity_shipstatistics);
        sinceTimeLayout_activity_shipstatistics.setOnClickListener(this);
        branchLayout_activity_shipstatistics = findViewById(R.id.branchLayout_activity_shipstatistics);
        branchLayout_activity_shipstatistics.setOnClickListener(this);
        sinceTime_activity_shipstatistics = findViewById(R.id.sinceTime_activity_shipstatistics);
        sinceTime_activity_shipstatistics.setOnClickListener(this);
        // The watcher is attached before the date is written below, so that setText already fires
        // a query. The org fields are set before that, so it uses the user's org name. The explicit
        // call afterwards then queries again.
        sinceTime_activity_shipstatistics.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                nowMonth = s.toString();
                getShipPayDetail(nowOrgName,nowMonth);
            }
        });
        branch_activity_shipstatistics = findViewById(R.id.branch_activity_shipstatistics);
        branch_activity_shipstatistics.setText(PreferManager.getInstance().getUserBean().getUserInfo().getOrgName());
        branch_activity_shipstatistics.setOnClickListener(this);
        countNum = findViewById(R.id.countNum);

        Calendar c = Calendar.getInstance();
        int year= c.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, hence the +1. Month and day are not zero-padded here.
        int month=c.get(Calendar.MONTH)+1;
        int day=c.get(Calendar.DAY_OF_MONTH);
        nowOrgId =PreferManager.getInstance().getUserBean().getUserInfo().getOrganId();
        nowOrgName = PreferManager.getInstance().getUserBean().getUserInfo().getOrgName();

        sinceTime_activity_shipstatistics.setText(year+"-"+month+"-"+day);
        // The watcher has already set nowMonth to this same text; the query below is the second
        // one for the starting values.
        nowMonth =sinceTime_activity_shipstatistics.getText().toString();
        getShipPayDetail(nowOrgName,nowMonth);

        // pvOptions exists once this returns, so tapping the branch field cannot fail, but the
        // picker has no items until selectOrg succeeds.
        getOrgList();

    }

    //查询当前组织当前月份的缴纳数目
    public void getShipPayDetail(String orgName,String month){

        // Only the first row's sumMoney is displayed. A null or empty row list leaves the previous
        // total on screen.
        WASU_UserApi.shipMoney(orgName, month, 10, 1)
                .subscribe(new APIUtils.Result<WASU_Data<ShipStatisticsBody>>() {
                    @Override
                    public void error(String message) {
                        showErrorMessage(message);
                    }

                    @Override
                    public void success(WASU_Data<ShipStatisticsBody> shipStatisticsBodyWASU_data) {
                        if(shipStatisticsBodyWASU_data.getRows() != null && shipStatisticsBodyWASU_data.getRows().size()>0){
                            countNum.setText(
                                    shipStatisticsBodyWASU_data.getRows().get(0).getSumMoney()
                            );
                        }
                    }
                });
    }

    //准备组织列表
    public void getOrgList(){
        pvOptions =new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes the three type headers and option2 the organization within that
                // type. The bounds check covers an empty type group and a pick made before
                // orgListTwo is filled.
                if(options1 < 0 || options1 >= orgListTwo.size()
                        || option2 < 0 || option2 >= orgListTwo.get(options1).size()){
                    return;
                }
                nowOrgId = orgListTwo.get(options1).get(option2).getId();
                nowOrgName = orgListTwo.get(options1).get(option2).getName();
                branch_activity_shipstatistics.setText(nowOrgName);
                // The total is re-queried by name with the current date; the member lists only
                // refresh when their buttons are tapped.
                getShipPayDetail(nowOrgName,nowMonth);
            }
        }).setTitleText("地区选择")//标题
                .setContentTextSize(20)//设置滚轮文字大小
                .setDividerColor(Color.LTGRAY)//设置分割线的颜色
                .setSelectOptions(0, 1)//默认选中项
                .setBgColor(Color.parseColor("#DADCDB"))
                .setTitleBgColor(Color.parseColor("#93A6B1"))
                .setTitleColor(Color.BLACK)
                .setCancelColor(Color.BLACK)
                .setSubmitColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels("", "", "")
                .setBackgroundId(0x66000000) //设置外部遮罩颜色
                .build();

        // The header order must match the order in which the grouped lists are added to orgListTwo
        // below, because the picker pairs them by index.
        orgListOne = new ArrayList<>();
        orgListOne.add(new OrganizationalBody("党委"));
        orgListOne.add(new OrganizationalBody("党总支部"));
        orgListOne.add(new OrganizationalBody("党支部"));
        orgListTwo = new ArrayList<>();
        WASU_UserApi.selectOrg().subscribe(new APIUtils.Result<WASU_Data<OrganizationalBody>>() {
            @Override
            public void error(String message) {
                showErrorMessage(message);
            }

            @Override
            public void success(WASU_Data<OrganizationalBody> organizationalBodyWASU_data) {
                List<OrganizationalBody> partyCommittee = new ArrayList<>();  //党委
                List<OrganizationalBody> mainBranch = new ArrayList<>();      //党总支
                List<OrganizationalBody> branch = new ArrayList<>();          //党支部

                // Organizations are grouped by an exact match on getType; any type other than the
                // three headers is dropped.
                for(int i=0;i<organizationalBodyWASU_data.getOrgList().size();i++){
                    if(organizationalBodyWASU_data.getOrgList().get(i).getType().equals("党委")){
                        partyCommittee.add(organizationalBodyWASU_data.getOrgList().get(i));
                    }else if(organizationalBodyWASU_data.getOrgList().get(i).getType().equals("党总支部")){
                        mainBranch.add(organizationalBodyWASU_data.getOrgList().get(i));
                    }else if(organizationalBodyWASU_data.getOrgList().get(i).getType().equals("党支部")){
                        branch.add(organizationalBodyWASU_data.getOrgList().get(i));
                    }
                }
                orgListTwo.add(partyCommittee);
                orgListTwo.add(mainBranch);
                orgListTwo.add(branch);
                // The picker gets its items only now, after the response, with header i shown over
                // orgListTwo.get(i).
                pvOptions.setPicker(orgListOne,orgListTwo);
            }
        });

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.sinceTimeLayout_activity_shipstatistics:
            case R.id.sinceTime_activity_shipstatistics:
                // The row and the field itself both open the same date picker.
                showDatePickView(sinceTime_activity_shipstatistics);
                break;
            case R.id.branchLayout_activity_shipstatistics:
            case R.id.branch_activity_shipstatistics:
                pvOptions.show();
                break;
            case R.id.checkNowPersonal:
                getMsgData();
                break;
            case R.id.checkNowUnPay:
                getUnPayData();
                break;
        }
    }

    //查询所有党员的缴费信息
    public void getMsgData(){
        // The returned rows go unchanged into the shared dialog.
        WASU_UserApi.toPaidViewLast(nowOrgId, nowMonth, 20, 1)
                .subscribe(new APIUtils.Result<WASU_Data<UserBody>>() {
                    @Override
                    public void error(String message) {
                        showErrorMessage(message);
                    }

                    @Override
                    public void success(WASU_Data<UserBody> userBodyWASU_data) {
                        showStudyPlanDialg(userBodyWASU_data.getRows());
                    }
                });
    }

    //查询所有未缴费党员
    public void getUnPayData(){
        WASU_UserApi.toPaidView2(nowOrgId, nowMonth, 20, 1)
                .subscribe(new APIUtils.Result<MeetingOutData<UnPayBody>>() {
                    @Override
                    public void error(String message) {
                        showErrorMessage(message);
                    }

                    @Override
                    public void success(MeetingOutData<UnPayBody> unPayBodyMeetingOutData) {
                        // Each unpaid row takes the response's endDate as its paidDate and copies
                        // name into userName, so the dialog's name and date columns show values
                        // for these rows too.
                        for(int i=0;i<unPayBodyMeetingOutData.getRows().getList().size();i++){
                            unPayBodyMeetingOutData.getRows().getList().get(i).setPaidDate(unPayBodyMeetingOutData.getRows().getEndDate());
                            unPayBodyMeetingOutData.getRows().getList().get(i).setUserName(unPayBodyMeetingOutData.getRows().getList().get(i).getName());
                        }
                        showStudyPlanDialg(unPayBodyMeetingOutData.getRows().getList());
                    }
                });
    }

    //弹出日期选择器
    public void showDatePickView(final EditText showText){
        Calendar c = Calendar.getInstance();
        int year= c.get(Calendar.YEAR);
        int month=c.get(Calendar.MONTH)+1;
        int day=c.get(Calendar.DAY_OF_MONTH);
        DatePicker picker = new DatePicker(this, DatePicker.YEAR_MONTH_DAY);
        // Years run from 1900 to the current year, with today preselected.
        picker.setRange(1900, year);
        picker.setSelectedItem(year,month,day);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Writing the field fires its TextWatcher, which updates nowMonth and re-queries
                // the total.
                showText.setText(year+"-"+month+"-"+day);
            }
        });
        picker.show();
    }

    //党费记录Dialog
    public void showStudyPlanDialg(List<UserBody> list){

        // A fresh dialog and adapter are built each call. The columns are user name, getPaid,
        // getPaid again, and paid date.
        final RxDialog rxDialog = new RxDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.iron_dialog_ship, null);
        RecyclerView recyclerView = view.findViewById(R.id.rlv_dialog);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        fourCloumnAdapter = new Iron_FourCloumnAdapter<UserBody>(this);
        recyclerView.setAdapter(fourCloumnAdapter);

        fourCloumnAdapter.setCloumnGeter(new Iron_FourCloumnAdapter.CloumnGeter<UserBody>() {
            @Override
            public String getCloumnOne(UserBody iron_fourCloumnBean) {
                return iron_fourCloumnBean.getUserName();
            }

            @Override
            public String getCloumnTwo(UserBody iron_fourCloumnBean) {
                return iron_fourCloumnBean.getPaid();
            }

            @Override
            public String getCloumnThree(UserBody iron_fourCloumnBean) {
                return iron_fourCloumnBean.getPaid();
            }

            @Override
            public String getCloumnFour(UserBody iron_fourCloumnBean) {
                return  iron_fourCloumnBean.getPaidDate();
            }
        });
        fourCloumnAdapter.setData(list);

        // The close icon is the dialog's explicit exit.
        view.findViewById(R.id.closeImg_iron_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialog.dismiss();
            }
        });

        rxDialog.setContentView(view);
        rxDialog.show();
    }
}
