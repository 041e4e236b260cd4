/*
 * Collects a membership application form, checks it and sends it to the server as an ApplyBody.
 * onCreate makes this activity the click listener of every form view, then starts two requests at
 * once: one fills the list of education options, the other reads the application status and covers
 * the form with a status view until its button is pressed. Picker clicks write the chosen values
 * back into text fields. The submit click copies those fields into the shared applyBody in a fixed
 * order and stops at the first empty required field. Picking a portrait comes back through
 * onActivityResult, which previews the image, uploads it and stores the resulting URL as the icon
 * in applyBody.
 */
package com.bellelia.zhonghua.zhdj.centeriron.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.GlideImageLoader;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.api.PreferManager;
import com.bellelia.zhonghua.zhdj.centeriron.bean.ApplyBody;
import com.bellelia.zhonghua.zhdj.centeriron.bean.Iron_UpLoadFileBody;
import com.bellelia.zhonghua.zhdj.centeriron.bean.MeetingOutData;
import com.bellelia.zhonghua.zhdj.cili.bean.EducationBody;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.utils.Util;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_UserApi;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_Data;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Iron_JoinOrganizationApplyActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Starts empty and is replaced only when getEducationList succeeds. An education picker opened
     * before that response arrives, or after the request fails, is built from this empty array.
     */
    String[] educationAry = new String[]{};
    /**
     * Kept parallel to educationAry by index. At submit time the chosen display text is mapped
     * back to an education id by scanning this list.
     */
    List<EducationBody> educationBodyList = new ArrayList<>();
    /**
     * Created once in onCreate and shared by the submit path and the upload callback. The icon is
     * set asynchronously, so a submit sent before the upload finishes carries no new icon.
     */
    private ApplyBody applyBody;
    private TextView commit_iron_apply;
    private ImageView headImg_iron_apply;
    private LinearLayout sexLayout_iron_apply;
    private LinearLayout birthday_iron_apply;
    private LinearLayout cardTypeLayout_iron_apply;
    private EditText emergencyContact_iron_apply;
    private EditText company_iron_apply;
    private EditText applyDate_iron_apply;
    private EditText homeAddress_iron_apply;
    private EditText otherExplain_iron_apply;
    private EditText personalIntroduction_iron_apply;
    private EditText achievement_iron_apply;

    private EditText name_iron_apply;
    private EditText sex_iron_apply;
    private EditText post_iron_apply;
    private EditText year_iron_apply;
    private EditText month_iron_apply;
    private EditText day_iron_apply;
    private EditText workPlace_iron_apply;
    private EditText cardType_iron_apply;
    private EditText cardNum_iron_apply;
    private EditText graduated_iron_apply;
    private EditText highestEducation_iron_apply;
    private EditText telephone_iron_apply;
    private EditText mobilePhone_iron_apply;
    private List<View> allViewList;

    /**
     * Starts the activity with no extras. All of its initial data comes from PreferManager and the
     * two server requests.
     */
    public static void open(Context context) {
        Intent intent = new Intent(context, Iron_JoinOrganizationApplyActivity.class);
        context.startActivity(intent);
    }

    /**
     * No presenter is supplied; this activity calls WASU_UserApi directly.
     */
    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iron_activity_joapply);
        ((TextView) findViewById(R.id.tv_common_title)).setText("入党申请");
        ((ImageView) findViewById(R.id.iv_common_left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        allViewList = new ArrayList<>();
        applyBody = new ApplyBody();

        // Requires a logged-in user bean in PreferManager. The id is set once here, and later
        // submits reuse the same body, so it is never cleared.
        applyBody.setId(PreferManager.getInstance().getUserBean().getUserId());

        // Plain text fields such as name are also given this listener. onClick only acts on ids
        // listed in its switch, so clicks on those fields do nothing beyond normal editing.
        headImg_iron_apply = findViewById(R.id.headImg_iron_apply);
        headImg_iron_apply.setOnClickListener(this);
        allViewList.add(headImg_iron_apply);

        sexLayout_iron_apply = findViewById(R.id.sexLayout_iron_apply);
        sexLayout_iron_apply.setOnClickListener(this);
        allViewList.add(sexLayout_iron_apply);

        birthday_iron_apply = findViewById(R.id.birthday_iron_apply);
        birthday_iron_apply.setOnClickListener(this);
        allViewList.add(birthday_iron_apply);

        cardTypeLayout_iron_apply = findViewById(R.id.cardTypeLayout_iron_apply);
        cardTypeLayout_iron_apply.setOnClickListener(this);
        allViewList.add(cardTypeLayout_iron_apply);

        commit_iron_apply = findViewById(R.id.commit_iron_apply);
        commit_iron_apply.setOnClickListener(this);
        allViewList.add(commit_iron_apply);

        emergencyContact_iron_apply = findViewById(R.id.emergencyContact_iron_apply);
        emergencyContact_iron_apply.setOnClickListener(this);
        allViewList.add(emergencyContact_iron_apply);

        company_iron_apply = findViewById(R.id.company_iron_apply);
        company_iron_apply.setOnClickListener(this);
        allViewList.add(company_iron_apply);

        applyDate_iron_apply = findViewById(R.id.applyDate_iron_apply);
        applyDate_iron_apply.setOnClickListener(this);
        allViewList.add(applyDate_iron_apply);

        homeAddress_iron_apply = findViewById(R.id.homeAddress_iron_apply);
        homeAddress_iron_apply.setOnClickListener(this);
        allViewList.add(homeAddress_iron_apply);

        otherExplain_iron_apply = findViewById(R.id.otherExplain_iron_apply);
        otherExplain_iron_apply.setOnClickListener(this);
        allViewList.add(otherExplain_iron_apply);

        personalIntroduction_iron_apply = findViewById(R.id.personalIntroduction_iron_apply);
        personalIntroduction_iron_apply.setOnClickListener(this);
        allViewList.add(personalIntroduction_iron_apply);

        achievement_iron_apply = findViewById(R.id.achievement_iron_apply);
        achievement_iron_apply.setOnClickListener(this);
        allViewList.add(achievement_iron_apply);

        name_iron_apply = findViewById(R.id.name_iron_apply);
        name_iron_apply.setOnClickListener(this);
        allViewList.add(name_iron_apply);

        sex_iron_apply = findViewById(R.id.sex_iron_apply);
        sex_iron_apply.setOnClickListener(this);
        allViewList.add(sex_iron_apply);

        post_iron_apply = findViewById(R.id.post_iron_apply);
        post_iron_apply.setOnClickListener(this);
        allViewList.add(post_iron_apply);

        year_iron_apply = findViewById(R.id.year_iron_apply);
        year_iron_apply.setOnClickListener(this);
        allViewList.add(year_iron_apply);

        month_iron_apply = findViewById(R.id.month_iron_apply);
        month_iron_apply.setOnClickListener(this);
        allViewList.add(month_iron_apply);

        day_iron_apply = findViewById(R.id.day_iron_apply);
        day_iron_apply.setOnClickListener(this);
        allViewList.add(day_iron_apply);

        workPlace_iron_apply = findViewById(R.id.workPlace_iron_apply);
        workPlace_iron_apply.setOnClickListener(this);
        allViewList.add(workPlace_iron_apply);

        cardType_iron_apply = findViewById(R.id.cardType_iron_apply);
        cardType_iron_apply.setOnClickListener(this);
        allViewList.add(cardType_iron_apply);

        cardNum_iron_apply = findViewById(R.id.cardNum_iron_apply);
        cardNum_iron_apply.setOnClickListener(this);
        allViewList.add(cardNum_iron_apply);

        graduated_iron_apply = findViewById(R.id.graduated_iron_apply);
        graduated_iron_apply.setOnClickListener(this);
        allViewList.add(graduated_iron_apply);

        highestEducation_iron_apply = findViewById(R.id.highestEducation_iron_apply);
        highestEducation_iron_apply.setOnClickListener(this);
        allViewList.add(highestEducation_iron_apply);

        telephone_iron_apply = findViewById(R.id.telephone_iron_apply);
        telephone_iron_apply.setOnClickListener(this);
        allViewList.add(telephone_iron_apply);

        mobilePhone_iron_apply = findViewById(R.id.mobilePhone_iron_apply);
        mobilePhone_iron_apply.setOnClickListener(this);
        allViewList.add(mobilePhone_iron_apply);

        // Both requests start together, and neither waits for the other to finish.
        getEducationList();
        getJoinProgress();
    }

    /**
     * Loads the education options. On error nothing changes, so the picker stays empty and no
     * submitted text can match an id. On success it builds a display array in list order: three
     * educations give ss[0..2], each holding that entry's text.
     */
    public void getEducationList() {
        WASU_UserApi.educationList().subscribe(new APIUtils.Result<WASU_Data<EducationBody>>() {
            @Override
            public void error(String message) {

            }

            @Override
            public void success(WASU_Data<EducationBody> data) {
                // Replaces the list rather than appending to it, so calling this again does not
                // add duplicates.
                educationBodyList = data.getEducations();
                String[] ss = new String[educationBodyList.size()];

                for (int i = 0; i < educationBodyList.size(); i++) {
                    ss[i] = educationBodyList.get(i).getText();
                }

                educationAry = ss;
            }
        });
    }

    /**
     * Reads the application status as an integer in rows. Each success inflates a new overlay and
     * passes it to showViewFillScreen, which covers the form. The overlay stays up until its
     * button calls hideViewWhichFillScreen. On error only the message is shown and the form stays
     * usable.
     */
    public void getJoinProgress() {
        WASU_UserApi.joinProgress().subscribe(new APIUtils.Result<MeetingOutData<Integer>>() {
            @Override
            public void error(String message) {
                showErrorMessage(message);
            }

            @Override
            public void success(MeetingOutData<Integer> data) {
                View view = View.inflate(Iron_JoinOrganizationApplyActivity.this, R.layout.iron_view_fill_joinorg, null);
                ImageView fillImg = view.findViewById(R.id.fill_img);
                Button button = view.findViewById(R.id.fill_btn);

                // Statuses 0, 1 and 4 show the not-joined image, and 2 shows the joined image.
                // Statuses -1, 3 and any unlisted value keep the image and button text from the
                // layout, but the overlay is shown anyway.
                switch (data.getRows()) {
                    case -1:
                        break;
                    case 0:
                        fillImg.setImageResource(R.drawable.iron_organization_unjoin);
                        button.setText("点击查看入党申请");
                        break;
                    case 1:
                        fillImg.setImageResource(R.drawable.iron_organization_unjoin);
                        button.setText("点击查看入党申请");
                        break;
                    case 2:
                        fillImg.setImageResource(R.drawable.iron_organization_joined);
                        button.setText("点击查看入党申请");
                        break;
                    case 3:
                        break;
                    case 4:
                        fillImg.setImageResource(R.drawable.iron_organization_unjoin);
                        button.setText("点击查看入党申请");
                        break;
                }
                // The button only dismisses the overlay, whatever the status was.
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideViewWhichFillScreen();
                    }
                });
                showViewFillScreen(view);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id. Ids not listed here, such as the name or address fields, fall
        // through with no action.
        switch (v.getId()) {
            case R.id.headImg_iron_apply:
                // The picker instance comes from getInstance, so it is configured right before the
                // grid is launched. The result returns to onActivityResult under PICK_IMAGE.
                initImagePicker();
                Intent intent = new Intent(Iron_JoinOrganizationApplyActivity.this, ImageGridActivity.class);
                startActivityForResult(intent, PICK_IMAGE);

                break;
            case R.id.sexLayout_iron_apply:
            case R.id.sex_iron_apply:
                // Offers two fixed options with the first one preselected. The picked text is
                // written into sex_iron_apply, which submit later reads back.
                OptionPicker picker = new OptionPicker(Iron_JoinOrganizationApplyActivity.this, new String[]{
                        "男", "女"
                });
                picker.setOffset(1);
                picker.setTextSize(14);
                picker.setSelectedIndex(0);
                picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(String item) {
                        sex_iron_apply.setText(item);
                    }
                });
                picker.show();
                break;
            case R.id.birthday_iron_apply:
            case R.id.year_iron_apply:
            case R.id.month_iron_apply:
            case R.id.day_iron_apply:
                // Calendar.MONTH is zero-based, so 1 is added: March reads as 2 and becomes 3. The
                // picker's year range runs from 1900 to the current year, and it opens on today's
                // date.
                Calendar c = Calendar.getInstance();
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH) + 1;
                // 获取当前月份的日期号码
                int day = c.get(Calendar.DAY_OF_MONTH);
                DatePicker picker0 = new DatePicker(this, DatePicker.YEAR_MONTH_DAY);
                picker0.setRange(1900, year);
                picker0.setSelectedItem(year, month, day);
                picker0.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        year_iron_apply.setText(year);
                        month_iron_apply.setText(month);
                        day_iron_apply.setText(day);
                    }
                });
                picker0.show();
                break;
            case R.id.commit_iron_apply:
                // Fields are checked in this order: name, sex, nation, birth year, work place
                // (optional), id number, school, education, landline, mobile, apply date, address,
                // introduction, achievement and other notes. The first empty required field shows
                // its message and returns without sending anything. Values written before that
                // point stay in applyBody and are overwritten on the next attempt.
                if (!TextUtils.isEmpty(name_iron_apply.getText().toString())) {
                    applyBody.setName(name_iron_apply.getText().toString());
                } else {
                    showErrorMessage("请填写姓名!");
                    return;
                }
                if (!TextUtils.isEmpty(sex_iron_apply.getText().toString())) {
                    applyBody.setSex(sex_iron_apply.getText().toString());
                } else {
                    showErrorMessage("请选择性别!");
                    return;
                }
                if (!TextUtils.isEmpty(post_iron_apply.getText().toString())) {
                    // The text of post_iron_apply is stored as the nation, which matches the
                    // message shown when it is empty.
                    applyBody.setNation(post_iron_apply.getText().toString());
                } else {
                    showErrorMessage("请填写民族!");
                    return;
                }
                // Only the year field is checked. Month and day are joined as they stand, so if
                // they are empty the result is, for example, "1990--".
                if (!TextUtils.isEmpty(year_iron_apply.getText().toString())) {
                    applyBody.setBirthday(year_iron_apply.getText().toString() + "-" + month_iron_apply.getText().toString() + "-" + day_iron_apply.getText().toString());
                } else {
                    showErrorMessage("请选择出生日期!");
                    return;
                }
                // Optional. When the field is empty, applyBody keeps whatever work post it already
                // held, which is nothing on the first submit.
                if (!TextUtils.isEmpty(workPlace_iron_apply.getText().toString())) {
                    applyBody.setWorkPost(workPlace_iron_apply.getText().toString());
                }
                if (!TextUtils.isEmpty(cardNum_iron_apply.getText().toString())) {
                    applyBody.setCredentialNum(cardNum_iron_apply.getText().toString());
                } else {
                    showErrorMessage("请填写身份证号!");
                    return;
                }
                if (!TextUtils.isEmpty(graduated_iron_apply.getText().toString())) {
                    applyBody.setSchool(graduated_iron_apply.getText().toString());
                } else {
                    showErrorMessage("请填写毕业院校!");
                    return;
                }
                if (!TextUtils.isEmpty(highestEducation_iron_apply.getText().toString())) {
                    // Compares the text against every loaded education and keeps the id of the
                    // last match. If nothing matches, for example because the list never loaded,
                    // no education id is set and the submit still goes ahead.
                    for (int i = 0; i < educationBodyList.size(); i++) {
                        if (educationBodyList.get(i).getText().equals(highestEducation_iron_apply.getText().toString())) {
                            applyBody.setEducation(educationBodyList.get(i).getId());
                        }
                    }
                } else {
                    showErrorMessage("请选择学历！");
                    return;
                }
                if (!TextUtils.isEmpty(telephone_iron_apply.getText().toString())) {
                    applyBody.setTel(telephone_iron_apply.getText().toString());
                } else {
                    showErrorMessage("请填写固定电话！");
                    return;
                }
                if (!TextUtils.isEmpty(mobilePhone_iron_apply.getText().toString())) {
                    applyBody.setMobieTel(mobilePhone_iron_apply.getText().toString());
                } else {
                    showErrorMessage("请填写手机号！");
                    return;
                }
                if (!TextUtils.isEmpty(applyDate_iron_apply.getText().toString())) {
                    applyBody.setApplyTime(applyDate_iron_apply.getText().toString());
                } else {
                    showErrorMessage("请选择申请日期！");
                    return;
                }
                if (!TextUtils.isEmpty(homeAddress_iron_apply.getText().toString())) {
                    applyBody.setHomeAddress(homeAddress_iron_apply.getText().toString());
                } else {
                    showErrorMessage("请填写住址!");
                    return;
                }
                if (!TextUtils.isEmpty(personalIntroduction_iron_apply.getText().toString())) {
                    applyBody.setIntroduce(personalIntroduction_iron_apply.getText().toString());
                } else {
                    showErrorMessage("请填写个人简介!");
                    return;
                }
                if (!TextUtils.isEmpty(achievement_iron_apply.getText().toString())) {
                    applyBody.setAchievement(achievement_iron_apply.getText().toString());
                } else {
                    showErrorMessage("请填写主要成就");
                    return;
                }
                if (!TextUtils.isEmpty(otherExplain_iron_apply.getText().toString())) {
                    applyBody.setOtherExplain(otherExplain_iron_apply.getText().toString());
                } else {
                    showErrorMessage("请填写说明!");
                    return;
                }

                // On success a message is shown and the activity finishes. On error the server
                // message is shown and the form stays filled in for a retry.
                WASU_UserApi.developEdit(applyBody).subscribe(new APIUtils.Result<Object>() {
                    @Override
                    public void error(String message) {
                        showErrorMessage(message);
                    }

                    @Override
                    public void success(Object o) {
                        showErrorMessage("提交成功！");
                        finish();
                    }
                });

                break;
            // The application date goes into a single field, already formatted as year-month-day,
            // unlike the birthday's three fields. The picker opens on today's date, with years
            // from 1900 to the current year.
            case R.id.applyDate_iron_apply:
                Calendar c0 = Calendar.getInstance();
                int year2 = c0.get(Calendar.YEAR);
                int month2 = c0.get(Calendar.MONTH) + 1;
                // 获取当前月份的日期号码
                int day2 = c0.get(Calendar.DAY_OF_MONTH);
                DatePicker picker2 = new DatePicker(this, DatePicker.YEAR_MONTH_DAY);
                picker2.setRange(1900, year2);
                picker2.setSelectedItem(year2, month2, day2);
                picker2.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        applyDate_iron_apply.setText(year + "-" + month + "-" + day);
                    }
                });
                picker2.show();

                break;
            case R.id.highestEducation_iron_apply:
                // Uses whatever educationAry holds at the moment of the click, so a list loaded
                // later shows up on the next click.
                OptionPicker picker3 = new OptionPicker(Iron_JoinOrganizationApplyActivity.this, educationAry);
                picker3.setOffset(1);
                picker3.setTextSize(14);
                picker3.setSelectedIndex(0);
                picker3.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(String item) {
                        highestEducation_iron_apply.setText(item);
                    }
                });
                picker3.show();

                break;
        }
    }

    /**
     * Path of the most recently picked portrait, used for both the preview and the upload.
     */
    private String tempPortraitPath;

    private final short PICK_CITY = 0;
    /**
     * Request code that onActivityResult matches when the image grid returns.
     */
    private final short PICK_IMAGE = 1;

    /**
     * Sets up single-image selection with the camera offered and a circular crop. The crop focus
     * area is 200dp on each side, and the output is 140 by 140.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(true);
        imagePicker.setSaveRectangle(false);
        imagePicker.setStyle(CropImageView.Style.CIRCLE);

        imagePicker.setFocusWidth((int) Util.dp2px(200.0F, Iron_JoinOrganizationApplyActivity.this));
        imagePicker.setFocusHeight((int) Util.dp2px(200.0F, Iron_JoinOrganizationApplyActivity.this));

        imagePicker.setOutPutX(140);
        imagePicker.setOutPutY(140);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-null data gates the handling; resultCode is not examined. A return without
        // data skips both the preview and the upload.
        switch (requestCode) {
            case PICK_IMAGE:
                if (data != null) {
                    // In single-selection mode the first entry of the returned list is the chosen
                    // image.
                    ArrayList<ImageItem> selectImageList = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    tempPortraitPath = selectImageList.get(0).path;
                    File file = new File(tempPortraitPath);
                    // The file must exist on disk. If it does not, a toast is shown and the return
                    // skips the upload, so applyBody keeps its earlier icon.
                    if (file.exists()) {
                        Glide.with(Iron_JoinOrganizationApplyActivity.this).load(tempPortraitPath).into(headImg_iron_apply);
                    } else {
                        Toast.makeText(Iron_JoinOrganizationApplyActivity.this, "图片获取失败", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The upload starts right after the preview. A failed upload shows the server
                    // message and leaves the icon at its previous value, or unset, even though the
                    // new image is already shown.
                    WASU_UserApi.uploadImg(tempPortraitPath).subscribe(new APIUtils.Result<MeetingOutData<Iron_UpLoadFileBody>>() {
                        @Override
                        public void error(String message) {
                            showErrorMessage(message);
                        }

                        @Override
                        public void success(MeetingOutData<Iron_UpLoadFileBody> data) {
                            showErrorMessage("上传成功!");
                            applyBody.setIcon(APIUtils.getServerUrl() + "fileService" + data.getRows().getPath());
                        }
                    });
                }
                break;
            default:
                break;
        }
    }
}
