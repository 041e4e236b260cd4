/*
 * Shows the current balance and today's, this month's and total income, with a header link to the
 * detail list and a withdraw button. On every start it asks the presenter to set the withdraw
 * button visibility from the stored user type, then to fetch the income summary. The presenter
 * answers through updateWithdrawBtnVisibility and updateIncomeInfo. Unlike the account screen, it
 * reloads each time it returns to the foreground.
 */
package com.bellelia.zhonghua.zhdj.main.fund.income;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.main.fund.incomelist.IncomeListActivity;
import com.bellelia.zhonghua.zhdj.main.fund.withdrawal.WithdrawalActivity;
import com.bellelia.zhonghua.zhdj.model.FundIncomeSummary;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;

public final class IncomeActivity extends BaseActivity<IncomeContract.Presenter> implements IncomeContract.View, View.OnClickListener{
    TextView tvCurrentBalance, tvIncomeToday, tvIncomeMonth, tvIncomeTotal, tvWithdraw;
    public static void start(Context context){
        context.startActivity(new Intent(context, IncomeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income);
        ((TextView) findViewById(R.id.tv_common_title)).setText("我的收益");
        findViewById(R.id.iv_common_left).setOnClickListener(this);
        findViewById(R.id.iv_common_right).setVisibility(View.GONE);
        // The header's right icon is hidden and its text view is used instead as the link to the
        // detail list.
        TextView tvCommonRight = (TextView) findViewById(R.id.tv_common_right);
        tvCommonRight.setText("明细");
        tvCommonRight.setVisibility(View.VISIBLE);
        tvCommonRight.setOnClickListener(this);
        tvCurrentBalance = ((TextView) findViewById(R.id.tv_current_balance));
        tvIncomeToday = ((TextView) findViewById(R.id.tv_income_today));
        tvIncomeMonth = ((TextView) findViewById(R.id.tv_income_month));
        tvIncomeTotal = ((TextView) findViewById(R.id.tv_income_total));
        tvWithdraw = ((TextView) findViewById(R.id.tv_withdraw));
        tvWithdraw.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on the main thread, so refresh executes at once. Because there is no
        // first-start flag, figures reload after returning from the detail or withdrawal screens.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
    }

    @Override
    public void refresh() {
        // Visibility comes from locally stored preferences before the network fetch starts. No
        // loading view is shown for this screen.
        getmPresenter().updateByUserType();
        getmPresenter().requestIncomeInfo();
    }

    @Override
    public void updateIncomeInfo(FundIncomeSummary summary) {
        // Concatenating with "" turns each int into text. Passing the int directly would call the
        // setText overload that takes a string resource id.
        tvCurrentBalance.setText(""+summary.getBalanceAsInt());
        tvIncomeToday.setText(""+summary.getIncomeTodayAsInt());
        tvIncomeMonth.setText(""+summary.getIncomeMonthAsInt());
        tvIncomeTotal.setText(""+summary.getIncomeTotalAsInt());
    }

    @Override
    public void updateWithdrawBtnVisibility(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden button takes no layout space.
        tvWithdraw.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected IncomeContract.Presenter createPresenter() {
        return new IncomePresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_left:
                onBackPressed();
                break;
            case R.id.tv_common_right:
                IncomeListActivity.start(IncomeActivity.this);
                break;
            case R.id.tv_withdraw:
                // This screen is reachable only while the button is visible, which depends on the
                // user type.
                WithdrawalActivity.start(IncomeActivity.this);
                break;

        }
    }
}
