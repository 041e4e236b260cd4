package com.bellelia.zhonghua.zhdj.cili.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.cili.bean.SmallWishBody;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_UserApi;

import java.util.Calendar;
import java.util.Locale;

/**
 * 发布微心愿：填写心愿名称、价格、地点、内容和截止日期，提交到 smallwish/add。
 */
public class SmallWishSignUpActivity extends BaseActivity {
    private EditText name, price, address, content;
    private TextView endTime;

    public static void open(Context context) {
        context.startActivity(new Intent(context, SmallWishSignUpActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cili_activity_smallwish_signup);
        ((TextView) findViewById(R.id.tv_common_title)).setText("新增微心愿");
        findViewById(R.id.iv_common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        name = findViewById(R.id.wishName);
        price = findViewById(R.id.wishPrice);
        address = findViewById(R.id.wishAddress);
        content = findViewById(R.id.wishContent);
        endTime = findViewById(R.id.wishEndTime);
        endTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickEndDate();
            }
        });
        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
    }

    /**
     * 截止时间取所选日期的当天 23:59:59，格式 yyyy-MM-dd HH:mm:ss(与详情页倒计时解析的一致)。
     */
    private void pickEndDate() {
        Calendar c = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                endTime.setText(String.format(Locale.CHINA, "%04d-%02d-%02d 23:59:59", year, month + 1, dayOfMonth));
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void submit() {
        if (TextUtils.isEmpty(name.getText().toString().trim())) {
            showErrorMessage("请输入心愿名称");
            return;
        }
        if (TextUtils.isEmpty(content.getText().toString().trim())) {
            showErrorMessage("请输入心愿内容");
            return;
        }
        if (TextUtils.isEmpty(endTime.getText().toString())) {
            showErrorMessage("请选择截止时间");
            return;
        }
        SmallWishBody body = new SmallWishBody();
        body.setTitle(name.getText().toString().trim());
        body.setPrice(price.getText().toString().trim());
        body.setPlace(address.getText().toString().trim());
        body.setContent(content.getText().toString().trim());
        body.setEndTime(endTime.getText().toString());
        WASU_UserApi.smallwishAdd(body).subscribe(new APIUtils.Result<Object>() {
            @Override
            public void error(String message) {
                showErrorMessage(message);
            }

            @Override
            public void success(Object result) {
                showErrorMessage("发布成功！");
                finish();
            }
        });
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }
}
