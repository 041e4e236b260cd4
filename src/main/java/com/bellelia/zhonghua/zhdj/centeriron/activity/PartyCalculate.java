/*
 * Works out a monthly or yearly amount due from an entered income, using a four-tier percentage
 * rule. Tapping the mode row shows a picker for the income mode. Calculate reads the mode text and
 * the number, sends a monthly figure straight to calcuM and turns a yearly one into a monthly
 * average first, then writes the result text.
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

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;

public class PartyCalculate extends BaseActivity implements View.OnClickListener {
    private TextView incomeMode, calculate, calculateResult;
    private EditText incomeCount;
    private LinearLayout incomeModeLayout;

    public static void open(Context context) {
        Intent intent = new Intent(context, PartyCalculate.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iron_activity_partycalculate);
        ((TextView) findViewById(com.bellelia.zhonghua.zhdj.R.id.tv_common_title)).setText("党费计算器");
        ((ImageView) findViewById(com.bellelia.zhonghua.zhdj.R.id.iv_common_left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initViews();
    }

    /**
     * Looks up the views and connects the mode row and the calculate button to onClick; the income
     * field and the result text are only read and written there.
     */
    public void initViews() {
        incomeMode = (TextView) findViewById(R.id.incomeModeText_iron_partyCalculate);
        incomeModeLayout = (LinearLayout) findViewById(R.id.incomeModeLayout_iron_partyCalculate);
        incomeModeLayout.setOnClickListener(this);
        calculate = (TextView) findViewById(R.id.calculate_iron_partyCalculate);
        calculate.setOnClickListener(this);
        //输入框
        incomeCount = (EditText) findViewById(R.id.incomeModeCount_iron_partyCalculate);

        calculateResult = (TextView) findViewById(R.id.calculateResult_iron_partyCalculate);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.incomeModeLayout_iron_partyCalculate:
                // The calculate branch later compares the text of incomeMode with the monthly
                // label.
                showStringPicker(incomeMode, new String[]{"月薪制", "年薪制"});
                break;
            case R.id.calculate_iron_partyCalculate:
                // Only empty input is stopped here; Integer.parseInt throws NumberFormatException
                // for text that is not a whole number within int range.
                if (TextUtils.isEmpty(incomeCount.getText().toString())) {
                    showErrorMessage("请输入收入");
                    return;
                }
                // Any text other than the monthly label, including an unset mode, takes the yearly
                // wording. The yearly branch applies the calcuM tiers to the monthly average.
                if (incomeMode.getText().toString().equals("月薪制")) {
                    // The double is added to the text as is, so an income of 3000 shows 15.0.
                    calculateResult.setText("每月应缴纳" + calcuM(Integer.parseInt(incomeCount.getText().toString())));
                } else {
                    // Integer division drops the remainder before the tier is chosen: 60011
                    // becomes 5000 a month, which gives 50.0, then 600.0 for the year.
                    calculateResult.setText("每年应缴纳" + calcuM(Integer.parseInt(incomeCount.getText().toString()) / 12) * 12);
                }
                break;
        }
    }

    //计算规则
    public double calcuM(int monty) {
        // The rate applies to the whole amount, not in bands: 3000 and below is 0.5%, up to 5000 is
        // 1%, up to 10000 is 1.5%, otherwise 2%. For example, 3000 gives 15.0, 5000 gives 50.0,
        // and 6000 gives 90.0.
        if (monty <= 3000) {
            return 0.005 * monty;
        } else if (monty <= 5000) {
            return 0.01 * monty;
        } else if (monty <= 10000) {
            return 0.015 * monty;
        } else {
            return 0.02 * monty;
        }
    }

    /**
     * No presenter; the calculation runs inside the activity.
     */
    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }
}
