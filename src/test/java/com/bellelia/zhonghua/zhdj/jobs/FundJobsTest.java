package com.bellelia.zhonghua.zhdj.jobs;

import android.view.View;
import android.widget.ListView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.main.fund.editaliaccount.EditAliAccountActivity;
import com.bellelia.zhonghua.zhdj.main.fund.income.IncomeActivity;
import com.bellelia.zhonghua.zhdj.main.fund.incomelist.IncomeListActivity;
import com.bellelia.zhonghua.zhdj.main.fund.withdrawal.WithdrawalActivity;
import com.bellelia.zhonghua.zhdj.main.fund.withdrawallist.WithdrawalListActivity;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job J77: the fund's income, its details, withdrawal, withdrawal history and the bound payment account. */
public class FundJobsTest extends AccountJobsSupport {

    private static final String ACCOUNT = "{\"accountNo\":\"zhang@example.com\",\"amt\":250.8,\"name\":\"张三\"}";

    @Test
    public void incomeShowsTheFiguresAndOpensTheDetailsAndTheWithdrawal() throws Exception {
        loginAs("DB");
        replies.put("fund/getMyIncome", ok("{\"acctBalance\":350.5,\"curDayAmt\":20,\"curMonthAmt\":800,\"totalAmt\":5600}"));
        replies.put("fund/getMyIncomeDetail", ok("[{\"productName\":\"三亚五日游\",\"dateTime\":\"2024-05-01\",\"amt\":530.12},"
                + "{\"productName\":\"鼓浪屿门票\",\"dateTime\":\"2024-05-02\",\"amt\":12}]"));
        IncomeActivity income = open(IncomeActivity.class, null).get();
        untilText(income, R.id.tv_current_balance, "350");
        assertEquals("20", text(income, R.id.tv_income_today));
        assertEquals("800", text(income, R.id.tv_income_month));
        assertEquals("5600", text(income, R.id.tv_income_total));
        assertEquals(View.VISIBLE, income.findViewById(R.id.tv_withdraw).getVisibility());

        clearStarted();
        click(income, R.id.tv_common_right);
        IncomeListActivity details = follow(nextStarted(), IncomeListActivity.class);
        ListView list = (ListView) details.findViewById(R.id.lv_income_list);
        untilRows(list, 2);
        assertEquals("+530|2024-05-01|三亚五日游", rowText(list, 0));
        assertEquals("+12|2024-05-02|鼓浪屿门票", rowText(list, 1));
        String sent = body("fund/getMyIncomeDetail");
        assertTrue(sent, sent.contains("\"pageNumber\":1") && sent.contains("\"pageSize\":10"));

        click(income, R.id.tv_withdraw);
        assertEquals(WithdrawalActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aSalesmanSeesNoWithdrawButton() throws Exception {
        loginAs("DS");
        IncomeActivity income = open(IncomeActivity.class, null).get();
        assertEquals(View.GONE, income.findViewById(R.id.tv_withdraw).getVisibility());
    }

    @Test
    public void withdrawalChecksTheAmountThenAppliesAndShowsTheHistory() throws Exception {
        loginAs("DB");
        replies.put("tp/account/getAccountInfo", ok(ACCOUNT));
        replies.put("fund/cashApply", ok(null));
        replies.put("fund/cashDetail", ok("[{\"amt\":200,\"accountNo\":\"zhang@example.com\",\"statusName\":\"处理中\",\"dateTime\":\"2024-05-03\"},"
                + "{\"amt\":105,\"accountNo\":\"zhang@example.com\",\"statusName\":\"已到账\",\"dateTime\":\"2024-04-01\"}]"));
        WithdrawalActivity withdrawal = open(WithdrawalActivity.class, null).get();
        untilText(withdrawal, R.id.tv_current_balance, "可用金额 250 元");
        assertEquals("zhang@example.com", text(withdrawal, R.id.tv_account));
        assertEquals("张三", text(withdrawal, R.id.tv_name));

        click(withdrawal, R.id.btn_ok);
        assertEquals("请填写提现金额", toast());
        type(withdrawal, R.id.et_withdrawal_amount, "50");
        click(withdrawal, R.id.btn_ok);
        assertEquals("每次提现金额需要不少于100元", toast());
        type(withdrawal, R.id.et_withdrawal_amount, "300");
        click(withdrawal, R.id.btn_ok);
        assertEquals("提现余额不足", toast());
        assertFalse(requested("fund/cashApply"));

        type(withdrawal, R.id.et_withdrawal_amount, "200");
        click(withdrawal, R.id.btn_ok);
        assertEquals("{\"amt\":200}", body("fund/cashApply"));
        untilToast("申请提现成功！");
        assertTrue(withdrawal.isFinishing());
        WithdrawalListActivity history = follow(nextStarted(), WithdrawalListActivity.class);
        ListView list = (ListView) history.findViewById(R.id.lv_withdrawal_list);
        untilRows(list, 2);
        assertEquals("处理中|zhang@example.com|-200.0|2024-05-03", rowText(list, 0));
        assertEquals("已到账|zhang@example.com|-105.0|2024-04-01", rowText(list, 1));
    }

    @Test
    public void withoutABoundAccountTheWithdrawalAsksForOne() throws Exception {
        loginAs("DI");
        replies.put("tp/account/getAccountInfo", ok("{\"accountNo\":\"\",\"amt\":500}"));
        WithdrawalActivity withdrawal = open(WithdrawalActivity.class, null).get();
        untilText(withdrawal, R.id.tv_current_balance, "可用金额 500 元");
        assertEquals(View.VISIBLE, withdrawal.findViewById(R.id.ll_new_account).getVisibility());
        assertEquals(View.GONE, withdrawal.findViewById(R.id.ll_existing_account).getVisibility());
        type(withdrawal, R.id.et_withdrawal_amount, "200");
        click(withdrawal, R.id.btn_ok);
        assertEquals("请先添加支付宝账户", toast());
        clearStarted();
        click(withdrawal, R.id.ll_new_account);
        assertEquals(EditAliAccountActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void bindingAnAccountNeedsEveryFieldAndTheSmsCode() throws Exception {
        loginAs("DB");
        replies.put("tp/account/getAccountInfo", ok(ACCOUNT));
        replies.put("user/sendValidateCode", ok(null));
        replies.put("tp/account/save", ok(null));
        final EditAliAccountActivity edit = open(EditAliAccountActivity.class, null).get();
        untilText(edit, R.id.et_ali_account, "zhang@example.com");
        assertEquals("张三", text(edit, R.id.et_name));

        type(edit, R.id.et_phone_number, "12345");
        click(edit, R.id.btn_get_verification_code);
        assertEquals("请填写正确的手机号码", toast());
        type(edit, R.id.et_phone_number, "13800000000");
        click(edit, R.id.btn_ok);
        assertEquals("请填写所有信息", toast());

        click(edit, R.id.btn_get_verification_code);
        assertEquals("{\"phoneNo\":\"13800000000\"}", body("user/sendValidateCode"));
        untilToast("验证码已经发送");
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !edit.findViewById(R.id.btn_get_verification_code).isEnabled();
            }
        });

        type(edit, R.id.et_verification_code, "5566");
        click(edit, R.id.btn_ok);
        String sent = body("tp/account/save");
        assertTrue(sent, sent.contains("\"accountNo\":\"zhang@example.com\"") && sent.contains("\"name\":\"张三\"")
                && sent.contains("\"phoneNo\":\"13800000000\"") && sent.contains("\"validateCode\":\"5566\""));
        untilToast("支付宝账户已经保存");
        assertTrue(edit.isFinishing());
    }
}
