/*
 * Shows and edits one user's basic profile. onCreate reads the "type" extra to decide whose
 * profile to show, and wires the edit handlers only for the signed-in user's own profile; for
 * anyone else the text fields are disabled. It then shows the loading overlay and asks the
 * presenter for the data, which arrives in dataReceived and fills the form. Gender, birthday and
 * city come from pickers, and a picked portrait is uploaded through Util.uploadToUpyun, after
 * which its save path is stored on userInfo. The back arrow gathers every field into a map for the
 * presenter's saveUserInfo, and saveUserInfoSuccess closes the screen.
 */
package com.bellelia.zhonghua.zhdj.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.GlideImageLoader;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.upyun.library.listener.UpCompleteListener;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.PreferManager;
import com.bellelia.zhonghua.zhdj.contract.BasicInfoContract;
import com.bellelia.zhonghua.zhdj.model.UserInfo;
import com.bellelia.zhonghua.zhdj.presenters.BasicInfoPresenter;
import com.bellelia.zhonghua.zhdj.utils.CityDBManager;
import com.bellelia.zhonghua.zhdj.utils.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class BasicInfoActivity extends BaseActivity<BasicInfoContract.Presenter> implements BasicInfoContract.View {
    private static final String TAG = "BasicInfoActivity";
    /**
     * Values of the short "type" extra: TYPE_self edits the stored signed-in user's profile, and
     * TYPE_other views another user's profile read-only.
     */
    public static final short TYPE_self = 0;
    public static final short TYPE_other = 1;
    private short type;
    private long userid;

    private String title = "基本资料";
    private ImageView iv_back;
    private ImageView iv_consult;
    private TextView tv_title;

    private RelativeLayout layout_portrait;
    private RelativeLayout layout_gender;
    private RelativeLayout layout_nickname;
    private RelativeLayout layout_signature;
    private RelativeLayout layout_birthday;
    private RelativeLayout layout_city;
    private RelativeLayout layout_wechatid;
    private RelativeLayout layout_qq;
    private RelativeLayout layout_cellnum;
    private RelativeLayout layout_email;

    private ImageView iv_portrait;
    private TextView tv_gender;
    private TextView tv_birthday;
    private TextView tv_city;
    private EditText et_nickname;
    private EditText et_signature;
    private EditText et_wechatid;
    private EditText et_qq;
    private EditText et_cellnum;
    private EditText et_email;

    private UserInfo userInfo;
    private String tempPortraitPath;
    /**
     * Remote path for the latest portrait upload. It is set before the upload starts and read by
     * completeListener.
     */
    private String savePath;
    private boolean isChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_info);
        // A missing extra defaults to TYPE_self.
        type = getIntent().getShortExtra("type", TYPE_self);
        if (type == TYPE_self) {
            // Long.valueOf throws NumberFormatException if the stored user id is not numeric.
            userid = Long.valueOf(PreferManager.getInstance(this).getDefaultUserBean().getUserId());
        } else {
            // A caller opening another user's profile must pass "userid" as a numeric string.
            userid = Long.valueOf(getIntent().getStringExtra("userid"));
        }

        initViews();
        if (type == TYPE_self) {
            initViewsEvent();
        } else {
            // For another user only the text fields are disabled. The row click handlers are never
            // set, so the portrait, gender, birthday and city cannot be changed either.
            et_nickname.setEnabled(false);
            et_signature.setEnabled(false);
            et_wechatid.setEnabled(false);
            et_qq.setEnabled(false);
            et_cellnum.setEnabled(false);
            et_email.setEnabled(false);
        }
        // The overlay stays up until dataReceived calls stopLoadingView.
        showLoadingView();
        mPresenter.getUserInfo(userid);
    }

    private void initViews() {
        iv_back = (ImageView) findViewById(R.id.iv_common_left);
        iv_consult = (ImageView) findViewById(R.id.iv_common_right);
        tv_title = (TextView) findViewById(R.id.tv_common_title);
        layout_portrait = (RelativeLayout) findViewById(R.id.layout_activity_basic_info_portrait);
        layout_gender = (RelativeLayout) findViewById(R.id.layout_activity_basic_info_gender);
        layout_nickname = (RelativeLayout) findViewById(R.id.layout_activity_basic_info_nickname);
        layout_signature = (RelativeLayout) findViewById(R.id.layout_activity_basic_info_signature);
        layout_wechatid = (RelativeLayout) findViewById(R.id.layout_activity_basic_info_wechatid);
        layout_qq = (RelativeLayout) findViewById(R.id.layout_activity_basic_info_qq);
        layout_cellnum = (RelativeLayout) findViewById(R.id.layout_activity_basic_info_cellnum);
        layout_email = (RelativeLayout) findViewById(R.id.layout_activity_basic_info_email);
        layout_birthday = (RelativeLayout) findViewById(R.id.layout_activity_basic_info_birthday);
        layout_city = (RelativeLayout) findViewById(R.id.layout_activity_basic_info_city);

        iv_portrait = (ImageView) findViewById(R.id.iv_activity_basic_info_portrait);
        tv_gender = (TextView) findViewById(R.id.tv_activity_basic_info_gender);
        tv_birthday = (TextView) findViewById(R.id.tv_activity_basic_info_birthday);
        tv_city = (TextView) findViewById(R.id.tv_activity_basic_info_city);

        et_nickname = (EditText) findViewById(R.id.et_activity_basic_info_nickname);
        et_signature = (EditText) findViewById(R.id.et_activity_basic_info_signature);
        et_wechatid = (EditText) findViewById(R.id.et_activity_basic_info_wechatid);
        et_qq = (EditText) findViewById(R.id.et_activity_basic_info_qq);
        et_cellnum = (EditText) findViewById(R.id.et_activity_basic_info_cellnum);
        et_email = (EditText) findViewById(R.id.et_activity_basic_info_email);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the profile has loaded, or when viewing another user, back simply closes
                // the screen. Otherwise the screen stays open until saveUserInfoSuccess closes it.
                if (userInfo != null && type != TYPE_other) {
                    HashMap<String, String> temp = new HashMap<>();
                    // Every key is put even when its field is blank, so blank text fields are sent
                    // as empty strings rather than null.
                    temp.put("alias", getTextOrNull(et_nickname));
                    temp.put("signature", getTextOrNull(et_signature));
                    temp.put("wxin", getTextOrNull(et_wechatid));
                    temp.put("qq", getTextOrNull(et_qq));
                    temp.put("mobile", getTextOrNull(et_cellnum));
                    temp.put("email", getTextOrNull(et_email));
                    // headImg is read from userInfo, which completeListener updates after a
                    // successful upload.
                    temp.put("headImg", userInfo.getHeadImg());
                    // An empty gender text sends a null sex.
                    if (getTextOrNull(tv_gender) == null || getTextOrNull(tv_gender).isEmpty()) {
                        temp.put("sex", null);
                    } else {
                        // Any non-empty text other than "男" is sent as "F".
                        temp.put("sex", getTextOrNull(tv_gender).equals("男") ? "M" : "F");
                    }
                    temp.put("birthday", getTextOrNull(tv_birthday));
                    // City codes from a city pick are used only when both are set; otherwise the
                    // loaded profile's codes are sent back unchanged.
                    if (proCode != null && cityCode != null) {
                        temp.put("proCode", proCode);
                        temp.put("cityCode", cityCode);
                    } else {
                        temp.put("proCode", userInfo.getProCode());
                        temp.put("cityCode", userInfo.getCityCode());
                    }
                    mPresenter.saveUserInfo(userid, temp);
                } else {
                    finish();
                }
            }
        });

        iv_consult.setVisibility(View.GONE);
        tv_title.setText(title);
    }

    /**
     * Set only by a successful PICK_CITY result, and null until the user picks a city.
     */
    private String proCode;
    private String cityCode;

    private void initViewsEvent() {
        // The ImagePicker singleton is configured before any row can open ImageGridActivity.
        initImagePicker();
        layout_portrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This goes through the startActivityForResult override in BaseActivity, so the
                // slide-in animation applies.
                startActivityForResult(new Intent(BasicInfoActivity.this, ImageGridActivity.class), PICK_IMAGE);
            }
        });
        layout_gender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OptionPicker picker = new OptionPicker(BasicInfoActivity.this, new String[]{
                        "男", "女"
                });
                picker.setOffset(1);
                picker.setTextSize(14);
                /* 设置默认选中项的下标*/
                picker.setSelectedIndex(0);
                picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(String text) {
                        tv_gender.setText(text);
                    }
                });
                picker.show();
            }
        });
        layout_nickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posting defers focus and the keyboard until after the click has been handled,
                // because showSoftInput acts on the view that has focus. The rows below repeat
                // this pattern.
                et_nickname.post(new Runnable() {
                    @Override
                    public void run() {
                        et_nickname.requestFocusFromTouch();
                        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        manager.showSoftInput(et_nickname, 0);
                    }
                });
            }
        });

        layout_signature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_signature.post(new Runnable() {
                    @Override
                    public void run() {
                        et_signature.requestFocusFromTouch();
                        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        manager.showSoftInput(et_signature, 0);
                    }
                });
            }
        });
        layout_birthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                // Calendar.MONTH is zero-based, so adding 1 gives a month from 1 to 12; for
                // example, March is 2 and becomes 3.
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);

                DatePicker picker = new DatePicker(BasicInfoActivity.this, DatePicker.YEAR_MONTH_DAY);
                // Years run from 1900 to the current year, and today's date is preselected.
                picker.setRange(1900, year);//年份范围
                picker.setSelectedItem(year, month, day);
                picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        // The year, month and day strings are joined with hyphens as they come
                        // from the picker, and this text is sent as birthday on save.
                        tv_birthday.setText(year + "-" + month + "-" + day);
                    }
                });
                picker.show();
            }
        });
        layout_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ProvincesListActivity must return RESULT_OK with "city", "proCode" and
                // "cityCode" extras for onActivityResult to use the pick.
                startActivityForResult(new Intent(BasicInfoActivity.this, ProvincesListActivity.class), PICK_CITY);
            }
        });
        layout_wechatid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_wechatid.post(new Runnable() {
                    @Override
                    public void run() {
                        et_wechatid.requestFocusFromTouch();
                        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        manager.showSoftInput(et_wechatid, 0);
                    }
                });
            }
        });
        layout_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_qq.post(new Runnable() {
                    @Override
                    public void run() {
                        et_qq.requestFocusFromTouch();
                        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        manager.showSoftInput(et_qq, 0);
                    }
                });
            }
        });
        layout_cellnum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_cellnum.post(new Runnable() {
                    @Override
                    public void run() {
                        et_cellnum.requestFocusFromTouch();
                        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        manager.showSoftInput(et_cellnum, 0);
                    }
                });
            }
        });
        layout_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_email.post(new Runnable() {
                    @Override
                    public void run() {
                        et_email.requestFocusFromTouch();
                        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        manager.showSoftInput(et_email, 0);
                    }
                });
            }
        });
    }

    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(true);        //允许裁剪
        imagePicker.setSaveRectangle(false); //是否按矩形区域保存
        imagePicker.setStyle(CropImageView.Style.CIRCLE);//裁剪框的形状
        // The crop frame is 200dp converted to pixels, while the saved file is a fixed 140x140
        // pixels.
        imagePicker.setFocusWidth((int) Util.dp2px(200.0F, this));                   //裁剪框的宽度。单位像素
        imagePicker.setFocusHeight((int) Util.dp2px(200.0F, this));                  //裁剪框的高度。单位像素
        imagePicker.setOutPutX(140);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(140);                         //保存文件的高度。单位像素
    }

    /**
     * Request codes that onActivityResult compares against requestCode.
     */
    private final short PICK_CITY = 0;
    private final short PICK_IMAGE = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PICK_CITY:
                // A cancelled pick leaves the city text and codes as they were.
                if (resultCode == RESULT_OK) {
                    tv_city.setText(data.getStringExtra("city"));
                    proCode = data.getStringExtra("proCode");
                    cityCode = data.getStringExtra("cityCode");
                }
                break;
            case PICK_IMAGE:
                // This branch checks data rather than resultCode. Only the first item is used,
                // because multi mode is off.
                if (data != null) {
                    ArrayList<ImageItem> imageItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    tempPortraitPath = imageItems.get(0).path;
                    File file = new File(tempPortraitPath);
                    // If the file is missing, the method stops here with a toast and no upload.
                    if (!file.exists()) {
                        Toast.makeText(this, "图片获取失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    savePath = Util.getUPYUNSavePath();
                    // The result goes to completeListener, which changes the portrait and headImg
                    // only on success.
                    Util.uploadToUpyun(file, savePath, null, completeListener);
                }
                break;
        }
    }

    UpCompleteListener completeListener = new UpCompleteListener() {
        @Override
        public void onComplete(boolean success, String msg) {
            Log.e("411", success + ":" + msg);
            if (success) {
                ImageLoader.getInstance().displayImage("" + savePath, iv_portrait);
                // The new path becomes userInfo's headImg, so the next back-arrow save sends it.
                userInfo.setHeadImg("" + savePath);
            } else {
                Toast.makeText(BasicInfoActivity.this, "头像上传失败", Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    public void dataReceived(UserInfo userInfo) {
        this.userInfo = userInfo;

        // A null headImg falls back to the default portrait path.
        ImageLoader.getInstance().displayImage(userInfo.getHeadImg() == null ? "/user_portrait/default_portrait.png" : userInfo.getHeadImg(), iv_portrait);
        tv_gender.setText(userInfo.getStringSex());
        et_nickname.setText(userInfo.getAlias());
        et_signature.setText(userInfo.getSignature());
        tv_birthday.setText(userInfo.getBirthday());
        // The city text is shown only when both codes exist, as the province name, a space, then
        // the city name, both looked up through CityDBManager.
        if (userInfo.getProCode() == null || userInfo.getCityCode() == null) {
            tv_city.setText(null);
        } else {
            tv_city.setText(CityDBManager.getProName(this, userInfo.getProCode()) + " " + CityDBManager.getCityName(this, userInfo.getCityCode()));
        }
        et_wechatid.setText(userInfo.getWxin());
        et_qq.setText(userInfo.getQq());
        et_cellnum.setText(userInfo.getMobile());
        et_email.setText(userInfo.getEmail());

        // Ends the loading overlay shown in onCreate.
        stopLoadingView();
    }

    @Override
    public void saveUserInfoSuccess() {
        // showErrorMessage only shows a short toast, so it also serves for the success notice.
        // finish then plays the slide-out animation from BaseActivity.
        showErrorMessage("基本信息保存成功");
        finish();
    }

    @Override
    protected BasicInfoContract.Presenter createPresenter() {
        return new BasicInfoPresenter();
    }

    /**
     * Returns null for a null view or null text; otherwise it returns the text as a string, which
     * may be empty.
     */
    private String getTextOrNull(TextView v) {
        if (v == null) {
            return null;
        }
        if (v.getText() == null) {
            return null;
        }
        return v.getText().toString();
    }
}
