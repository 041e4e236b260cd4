package com.bellelia.zhonghua.zhdj.view.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

/**
 * 订单筛选：产品类型（全部/线路/门票）和下单日期范围。
 * 确定时以 RESULT_OK 返回 "queryObject"（HashMap&lt;String, String&gt;），只含已选的条件：
 * productType 为 "1" 线路、"2" 门票；startDate、endDate 为 yyyy-MM-dd。
 * 什么都不选时返回空表，即清除订单列表原有的筛选条件。返回键不改变筛选。
 */
public class OrderFilterActivity extends BaseActivity {

    public static final String EXTRA_QUERY_OBJECT = "queryObject";

    private RadioGroup rgProductType;
    private TextView tvStartDate;
    private TextView tvEndDate;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_filter);

        ((TextView) findViewById(R.id.tv_common_title)).setText("筛选");
        findViewById(R.id.iv_common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rgProductType = (RadioGroup) findViewById(R.id.rg_order_filter_product_type);
        rgProductType.check(R.id.rb_order_filter_type_all);
        tvStartDate = (TextView) findViewById(R.id.tv_order_filter_start_date);
        tvEndDate = (TextView) findViewById(R.id.tv_order_filter_end_date);
        tvStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(tvStartDate);
            }
        });
        tvEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(tvEndDate);
            }
        });

        findViewById(R.id.btn_order_filter_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rgProductType.check(R.id.rb_order_filter_type_all);
                tvStartDate.setText("");
                tvEndDate.setText("");
            }
        });
        findViewById(R.id.btn_order_filter_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    /**
     * 弹出日期选择，初始为该项已选的日期，未选时为今天。
     */
    private void pickDate(final TextView target) {
        Calendar calendar = Calendar.getInstance();
        String current = target.getText().toString();
        if (!TextUtils.isEmpty(current)) {
            String[] parts = current.split("-");
            calendar.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
        }
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                target.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void confirm() {
        String startDate = tvStartDate.getText().toString();
        String endDate = tvEndDate.getText().toString();
        // yyyy-MM-dd 的文本顺序与日期顺序一致
        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate) && startDate.compareTo(endDate) > 0) {
            Toast.makeText(this, "开始日期不能晚于结束日期", Toast.LENGTH_SHORT).show();
            return;
        }

        HashMap<String, String> queryObject = new HashMap<>();
        int checkedId = rgProductType.getCheckedRadioButtonId();
        if (checkedId == R.id.rb_order_filter_type_route) {
            queryObject.put("productType", "1");
        } else if (checkedId == R.id.rb_order_filter_type_ticket) {
            queryObject.put("productType", "2");
        }
        if (!TextUtils.isEmpty(startDate)) {
            queryObject.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            queryObject.put("endDate", endDate);
        }

        Intent data = new Intent();
        data.putExtra(EXTRA_QUERY_OBJECT, queryObject);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }
}
