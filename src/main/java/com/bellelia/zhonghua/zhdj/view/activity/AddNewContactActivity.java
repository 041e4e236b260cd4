/*
 * Lets the user fill in or edit one traveller's details and save them through a
 * PassengerPresenter. The Passenger arrives as a Serializable intent extra and is handed to the
 * presenter, which may call showPassenger to fill the form. The same object then collects the
 * picked birthday and, when the title bar's right text is tapped, the validated form fields before
 * it is sent as an add or an edit. A successful add comes back through submitAddPassenger, which
 * reports RESULT_OK to the caller and closes the screen. The back icon asks for confirmation
 * before closing.
 */
package com.bellelia.zhonghua.zhdj.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.contract.PassengerContract;
import com.bellelia.zhonghua.zhdj.model.Passenger;
import com.bellelia.zhonghua.zhdj.presenters.PassengerPresenter;
import com.bellelia.zhonghua.zhdj.utils.Util;

import java.util.Calendar;
import java.util.List;

public class AddNewContactActivity extends BaseActivity<PassengerContract.PassengerPresenterInterface>
        implements PassengerContract.PassengerView {

    @BindView(R.id.et_new_contact_name)
    EditText etNewContactName;

    @BindView(R.id.et_new_contact_id_number)
    EditText etNewContactIdNumber;

    @BindView(R.id.et_new_contact_phone_number)
    EditText etNewContactPhoneNumber;

    @BindView(R.id.radio_male)
    RadioButton radioMale;

    @BindView(R.id.radio_female)
    RadioButton radioFemale;

    @BindView(R.id.tv_birthday)
    TextView tvBirthday;

    @BindView(R.id.tv_common_title)
    TextView titleText;

    @BindView(R.id.iv_common_left)
    ImageView titleLeft;

    @BindView(R.id.iv_common_right)
    ImageView titleRight;

    @BindView(R.id.tv_common_right_text)
    TextView titleRightText;

    @BindView(R.id.tv_current_passenger)
    TextView listHeader;

    /**
     * Working copy edited by this screen; showPassenger replaces it when the presenter supplies
     * one.
     */
    private Passenger passenger;

    private Context mContext;

    /**
     * Intent extra key under which the caller puts the Passenger.
     */
    public static final String KEY_PASSENGER_JSON = "passenger";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_contact);
        // Must follow setContentView so the bound views exist; initView then uses them.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected PassengerContract.PassengerPresenterInterface createPresenter() {
        return new PassengerPresenter();
    }

    void initView() {
        titleText.setText("添加出行人");
        titleRight.setVisibility(View.GONE);
        titleRightText.setText("完成");
        titleRightText.setVisibility(View.VISIBLE);
        mContext = this;
        // The extra is expected to be present, because its minor flag picks the header label right
        // below.
        passenger = (Passenger) getIntent().getSerializableExtra(KEY_PASSENGER_JSON);
        mPresenter.initWithPassenger(passenger);
        listHeader.setText(String.format("客人（%s）",
               passenger.getMinor() ? "儿童":"成人"));
    }

    @OnClick(R.id.tv_birthday)
    public void onBirthdayClicked() {
        // Calendar.MONTH is zero-based, so 1 is added to preselect the current month; for example,
        // March gives 2, which becomes 3.
        Calendar cal = Calendar.getInstance();
        final int year = cal.get(Calendar.YEAR);
        final int month = cal.get(Calendar.MONTH) + 1;
        final int day = cal.get(Calendar.DAY_OF_MONTH);

        DatePicker picker = new DatePicker(this, DatePicker.YEAR_MONTH_DAY);
        // Years offered run from 1900 to the current year.
        picker.setRange(1900, year);
        picker.setSelectedItem(year, month, day);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The picker's strings are joined with hyphens as they come, so the stored format
                // follows whatever padding the picker gives.
                String birthday = year + "-" + month + "-" + day;
                passenger.setBirthday(birthday);
                tvBirthday.setText(birthday);
            }
        });
        picker.show();
    }

    @OnClick(R.id.iv_common_left)
    public void onCommonLeftClicked() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("放弃填写？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AddNewContactActivity.this.finish();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    @OnClick(R.id.tv_common_right_text)
    public void onCommonRightClicked() {
        // Name is required. ID number and phone are optional, but if filled they must pass
        // Util.verifyIDCard and Util.verifyPhoneNumber. The first failing check shows its message
        // and stops the save.
        if (TextUtils.isEmpty(etNewContactName.getText())) {
            showErrorMessage("联系人姓名不能为空");
            return;
        }
        if (!TextUtils.isEmpty(etNewContactIdNumber.getText()) && !Util.verifyIDCard(etNewContactIdNumber.getText().toString())) {
            showErrorMessage("身份证号有误");
            return;
        }
        if (!TextUtils.isEmpty(etNewContactPhoneNumber.getText()) && !Util.verifyPhoneNumber(etNewContactPhoneNumber.getText().toString())) {
            showErrorMessage("手机号有误");
            return;
        }

        passenger.setName(etNewContactName.getText().toString());
        passenger.setIdentityNo(etNewContactIdNumber.getText().toString());
        // Identity type is always set to "1", whatever was entered.
        passenger.setIdentityType("1");
        passenger.setPhone(etNewContactPhoneNumber.getText().toString());
        // With neither radio checked, the passenger's existing sex value is left unchanged.
        if(radioMale.isChecked() || radioFemale.isChecked())
            passenger.setSex(radioMale.isChecked() ? "M" : "F");

        // An id of 0 marks a passenger not yet stored, so it is added; any other id is edited.
        if (passenger.getId() == 0) {
            getmPresenter().addPassenger(passenger);
        } else {
            getmPresenter().editPassenger(passenger);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_add_new_contact, menu);
        return true;
    }

    @Override
    public void submitAddPassenger(Passenger passenger) {
        Toast.makeText(mContext,"添加成功",Toast.LENGTH_SHORT).show();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showAllPassengers(List<Passenger> passengerList) {

    }

    /**
     * Called by the presenter to fill the form; a null passenger leaves both the form and the
     * current object as they were.
     */
    @Override
    public void showPassenger(Passenger passenger) {
        if (passenger == null)
            return;

        this.passenger = passenger;
        etNewContactName.setText(passenger.getName());
        etNewContactIdNumber.setText(passenger.getIdentityNo());
        etNewContactPhoneNumber.setText(passenger.getPhone());
        // The radios are only changed when a sex is recorded; a value other than "M" or "F"
        // unchecks both.
        if(passenger.getSex() != null) {
            radioMale.setChecked(passenger.getSex().equals("M"));
            radioFemale.setChecked(passenger.getSex().equals("F"));
        }
        tvBirthday.setText(passenger.getBirthday());
    }
}
