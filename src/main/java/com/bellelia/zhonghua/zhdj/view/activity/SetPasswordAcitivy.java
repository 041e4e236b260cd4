/*
 * Sets a password in one of three modes given by the short "type" extra: 0 registers, 1 registers
 * and also binds the account from two extra strings, and 2 resets the password for cellNum. When
 * registering, the user may pick a portrait through the image picker, and onActivityResult stores
 * its local path. On submit, the password is checked first. A picked portrait that still exists is
 * uploaded, and completeListener then sets portraitUrl and calls register. Otherwise the default
 * portrait path is used and register is called straight away. The presenter reports back through
 * registerSuccess or resetSuccess, and both open the login screen.
 */
package com.bellelia.zhonghua.zhdj.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.GlideImageLoader;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.upyun.library.listener.UpCompleteListener;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.contract.SetPasswordContract;
import com.bellelia.zhonghua.zhdj.model.User;
import com.bellelia.zhonghua.zhdj.presenters.SetPasswordPresenter;
import com.bellelia.zhonghua.zhdj.utils.ScreenUtil;
import com.bellelia.zhonghua.zhdj.utils.Util;

import java.io.File;
import java.util.ArrayList;

public class SetPasswordAcitivy extends BaseActivity<SetPasswordContract.Presenter> implements SetPasswordContract.View {
    private ImageView iv_back, iv_bg, iv_portrait;
    private TextView tv_portraitTip;
    private EditText et_password, et_passwordAgain;
    private LinearLayout layout_submit;

    private String cellNum, password, code, binding_user_id, binding_user_type, portraitUrl;
    /**
     * Used as an index into hints and hints_again, so it must be 0, 1 or 2.
     */
    private short type;
    private String TAG = "SetPasswordAcitivy";

    /**
     * Request code matched in onActivityResult to find the picker's result.
     */
    private final short PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        type = getIntent().getShortExtra("type", (short) 0);
        cellNum = getIntent().getStringExtra("cellNum");
        code = getIntent().getStringExtra("code");
        if (type == 1) {
            binding_user_id = getIntent().getStringExtra("binding_user_id");
            binding_user_type = getIntent().getStringExtra("binding_user_type");
        }
        initView();
        initViewsEvent();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Called on every focus change, so sizes are read after layout, when iv_bg has a real
        // height.
        int height = iv_bg.getHeight();
        int width = ScreenUtil.getScreenWidth(this);
        // With a 1080-pixel-wide screen the portrait is 152 px square and 628 px from the left.
        int r = (int) (width * 0.141f);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(r, r);
        int ml = (int) (width * 0.5815);
        // The portrait's bottom edge sits 71.2% of the background height above the bottom, e.g.
        // 712 px for a 1000-pixel image.
        double mb = height * 0.712;
        lp.setMargins(ml, 0, 0, (int) mb);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        iv_portrait.setLayoutParams(lp);

        // Centre x of the portrait, taken from its current measured width, used to centre the tip
        // beneath it.
        int cl = ml + iv_portrait.getWidth() / 2;
        double offset = (double) Util.dp2px(5f, this) + tv_portraitTip.getHeight();
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Giving a bottom margin of mb minus (5dp + tip height) puts the tip's top 5dp below the
        // portrait's bottom edge.
        lp1.setMargins(cl - tv_portraitTip.getWidth() / 2, 0, 0, (int) (mb - offset));
        lp1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        tv_portraitTip.setLayoutParams(lp1);


    }

    private void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_activity_set_password_back);
        iv_bg = (ImageView) findViewById(R.id.iv_bg);
        iv_portrait = (ImageView) findViewById(R.id.iv_activity_set_password_portrait);
        tv_portraitTip = (TextView) findViewById(R.id.iv_activity_set_password_portrait_tip);
        et_password = (EditText) findViewById(R.id.et_activity_set_password_password);
        et_passwordAgain = (EditText) findViewById(R.id.et_activity_set_password_password_again);
        layout_submit = (LinearLayout) findViewById(R.id.layout_activity_set_password_submit);

        // hints is a field initialised at construction, before onCreate, so it is already set here
        // even though it is declared further down.
        et_password.setHint(hints[type]);
        et_passwordAgain.setHint(hints_again[type]);
    }

    private String[] hints = new String[]{"请输入您的密码（最少8位）", "请输入您的密码（最少8位）", "请输入新密码（最少8位）"};
    private String[] hints_again = new String[]{"请再次输入密码", "请再次输入密码", "请再次输入新密码"};

    private void initViewsEvent() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Reset mode hides the portrait and tip and skips the image picker setup.
        if (type == 2) {
            //修改密码
            iv_portrait.setVisibility(View.GONE);
            tv_portraitTip.setVisibility(View.INVISIBLE);
            iv_bg.setImageResource(R.drawable.bg_login_with_you);
        } else {
            tv_portraitTip.setVisibility(View.VISIBLE);
            iv_portrait.setVisibility(View.VISIBLE);
            iv_bg.setImageResource(R.drawable.bg_login);
            initImagePicker();
            iv_portrait.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(SetPasswordAcitivy.this, ImageGridActivity.class);
                    startActivityForResult(intent, PICK_IMAGE);
                }
            });
        }
        layout_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                password = et_password.getText().toString();
                // The empty and 8-character checks use trimmed text, but the match check compares
                // the untrimmed strings.
                if (password.trim().length() <= 0) {
                    Toast.makeText(SetPasswordAcitivy.this, "请输入您的密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (password.trim().length() < 8) {
                    Toast.makeText(SetPasswordAcitivy.this, "密码至少8位，请重新输入", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!et_passwordAgain.getText().toString().equals(password)) {
                    Toast.makeText(SetPasswordAcitivy.this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (type == 2) {
                    mPresenter.resetPassword(cellNum, password);
                } else {
                    //upload portrait first
                    //then register
                    if (tempPortraitPath == null) {
                        // With no portrait picked, the default server path is used and
                        // registration is not delayed.
                        portraitUrl = "/user_portrait/default_portrait.png";
                        register();
                    } else {
                        File file = new File(tempPortraitPath);
                        if (!file.exists()) {
                            Log.e(TAG, "头像图片获取失败");
                            portraitUrl = "/user_portrait/default_portrait.png";
                            register();
                            return;
                        }

                        // savePath is kept in a field so completeListener can build portraitUrl
                        // from it once the upload reports back.
                        savePath = Util.getUPYUNSavePath();
                        Util.uploadToUpyun(file, savePath, null, completeListener);
                    }
                }

            }
        });


    }

    /**
     * Configures the shared picker singleton for single selection with a circular 200dp crop box
     * and a 140×140 px output file.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setMultiMode(false);                      //单选
        imagePicker.setCrop(true);                           //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(false);                   //是否按矩形区域保存
        imagePicker.setStyle(CropImageView.Style.CIRCLE);  //裁剪框的形状
        imagePicker.setFocusWidth((int) Util.dp2px(200, this));                   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight((int) Util.dp2px(200, this));                  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(140);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(140);                         //保存文件的高度。单位像素
    }

    /**
     * tempPortraitPath stays null until the picker returns a result, which is how submit decides
     * whether to upload.
     */
    private String tempPortraitPath = null, savePath = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE) {
            if (data != null) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // Single mode yields one image, so only the first item is used, and a null result
                // keeps any earlier path.
                tempPortraitPath = images.get(0).path;
            }
        }
    }

    /**
     * On success the portrait shows the uploaded path, on failure the default path is used, and
     * registration goes ahead in both cases.
     */
    UpCompleteListener completeListener = new UpCompleteListener() {
        @Override
        public void onComplete(boolean isSuccess, String result) {
            Log.e(TAG, isSuccess + ":" + result);
            if (isSuccess) {
                portraitUrl = "" + savePath;
                ImageLoader.getInstance().displayImage(portraitUrl, iv_portrait);
                Log.e(TAG, "图片上传成功");
            } else {
                portraitUrl = "/user_portrait/default_portrait.png";
                Log.e(TAG, "图片上传失败");
            }
            register();
        }
    };

    private void register() {
        // password comes from the last submit and portraitUrl from the upload or the default, so
        // this runs only after one of them is set.
        User.RegisterBody body = new User.RegisterBody(cellNum, password, code, portraitUrl, Util.getIMEI(this));
        if (type == 1) {
            // Long.valueOf and the enum valueOf throw if the binding extras are missing or not
            // valid values.
            body.setBandUserId(Long.valueOf(binding_user_id));
            body.setUserType(User.UserType.valueOf(binding_user_type));
        }
        mPresenter.register(body);
    }

    @Override
    protected SetPasswordContract.Presenter createPresenter() {
        return new SetPasswordPresenter();
    }

    @Override
    public void registerSuccess() {
        Toast.makeText(this, "注册成功，请登录", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    @Override
    public void resetSuccess() {
        Toast.makeText(this, "重置成功，请登录", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }
}
