/*
 * Shows a party-fee payment form: the member's name comes from the stored user profile, and the
 * user picks a start date and an end date and enters an amount. Tapping either date field or its
 * surrounding row opens the same date picker, which writes the chosen date back into that field.
 * Submitting checks the four fields in order and stops at the first empty one. Only when all four
 * are filled does it build the request body from the profile and the form and post it, and the
 * server's reply is shown as a message.
 */
package com.bellelia.zhonghua.zhdj.centeriron.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.DatePicker;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.api.PreferManager;
import com.bellelia.zhonghua.zhdj.cili.bean.PartyPayBody;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_UserApi;

import java.util.Calendar;

/**
 * 党费缴纳
 */

public class PartyPayActivity extends BaseActivity implements View.OnClickListener {

    private TextView commit;
    private EditText name;
    private EditText payCount;
    private EditText startTime;
    private EditText endTime;
    /**
     * One body object is kept for the activity's lifetime, and each submit overwrites all of its
     * fields before sending.
     */
    private PartyPayBody partyPayBody = new PartyPayBody();
    private LinearLayout sinceTimeLayout_activity_partyPay;
    private LinearLayout endTimeLayout_activity_partyPay;
    private LinearLayout payTime_iron_partyPay;
    /**
     * Static entry point so callers can start this screen from any Context without building the
     * Intent themselves.
     */
    public static void open(Context context) {
        context.startActivity(new Intent(context,PartyPayActivity.class));
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        // No presenter is used; the network call is made directly in toCommit.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iron_activity_partypay);
        TextView tv_title = findViewById(R.id.tv_common_title);
        tv_title.setText("党费缴纳");
        ImageView iv_common_left = findViewById(R.id.iv_common_left);
        iv_common_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initViews();
    }
    public void initViews(){
        name=findViewById(R.id.name_activity_partyPay);
        // Prefills the name from the cached login profile, so a user bean with user info must
        // already be stored before this screen opens.
        name.setText(PreferManager.getInstance().getUserBean().getUserInfo().getName());
        payCount=findViewById(R.id.payCount_activity_partyPay);
        startTime=findViewById(R.id.sinceTime_activity_partyPay);
        startTime.setOnClickListener(this);
        endTime=findViewById(R.id.endTime_activity_partyPay);
        endTime.setOnClickListener(this);
        commit=findViewById(R.id.commit_activity_partyPay);
        sinceTimeLayout_activity_partyPay=findViewById(R.id.sinceTimeLayout_activity_partyPay);
        // Both the row layout and the EditText inside it are wired, so a tap on either one opens
        // the picker.
        sinceTimeLayout_activity_partyPay.setOnClickListener(this);
        endTimeLayout_activity_partyPay=findViewById(R.id.endTimeLayout_activity_partyPay);
        endTimeLayout_activity_partyPay.setOnClickListener(this);
        commit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.commit_activity_partyPay:
                // Checks run name, start, end, then amount, and each returns early with its own
                // message. If both dates are empty, only the start-date message appears.
                if(TextUtils.isEmpty(name.getText().toString())){
                    showErrorMessage("姓名不能为空");
                    return;
                }
                if(TextUtils.isEmpty(startTime.getText().toString())){
                    showErrorMessage("请选择开始时间");
                    return;
                }
                if(TextUtils.isEmpty(endTime.getText().toString())){
                    showErrorMessage("请选择结束时间");
                    return;
                }
                if(TextUtils.isEmpty(payCount.getText().toString())){
                    showErrorMessage("请输入缴纳金额");
                    return;
                }
                toCommit();
                break;
            case R.id.sinceTimeLayout_activity_partyPay:
            // Layout and field ids share a case so both targets open the same picker for the same
            // field.
            case R.id.sinceTime_activity_partyPay:
                showDatePickView(startTime);
                break;
            case R.id.endTimeLayout_activity_partyPay:
            case R.id.endTime_activity_partyPay:
                showDatePickView(endTime);
                break;
        }
    }

    public void toCommit(){
        // Org and user ids are read from the cached profile at send time, not when the form opens.
        partyPayBody.setOrgId(PreferManager.getInstance().getUserBean().getOrg().getId());
        partyPayBody.setUserId(PreferManager.getInstance().getUserBean().getUserId());
        partyPayBody.setPaid(payCount.getText().toString());
        // The start date is sent as the paid date and the end date as the real-paid date.
        partyPayBody.setPaidDate(startTime.getText().toString());
        partyPayBody.setRealpaidDate(endTime.getText().toString());
        // The standard amount is always sent as the fixed string "300", whatever the user entered.
        partyPayBody.setStandard("300");
        WASU_UserApi.partyfeesAdd(partyPayBody).subscribe(new APIUtils.Result<Object>() {
            @Override
            public void error(String s) {
                showErrorMessage(s);
            }

            @Override
            public void success(Object o) {
                // Success also goes through showErrorMessage, which here just displays the
                // confirmation text.
                showErrorMessage("缴纳成功!");
            }
        });
    }

    public void showDatePickView(EditText showText){
        Calendar instance=Calendar.getInstance();
        int year=instance.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based while the picker takes one-based months, so January (0)
        // becomes 1 here.
        int month=instance.get(Calendar.MONTH)+1;
        int day=instance.get(Calendar.DAY_OF_MONTH);
        DatePicker picker=new DatePicker(this,DatePicker.YEAR_MONTH_DAY);
        // Years run from 1900 up to the current year, so a future year cannot be chosen.
        picker.setRange(1900, year);
        picker.setSelectedItem(year, month, day);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Writes the picker's year, month and day strings joined by hyphens into whichever
                // field was passed in.
                showText.setText(year+"-"+month+"-"+day);
            }
        });
        picker.show();
    }

}
