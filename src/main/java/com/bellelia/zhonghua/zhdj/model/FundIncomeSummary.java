/*
 * Income totals and account balance read from JSON and exposed only as whole numbers.
 */
package com.bellelia.zhonghua.zhdj.model;

import com.google.gson.annotations.SerializedName;

public class FundIncomeSummary {
    //累计收益
    @SerializedName("totalAmt")
    private double incomeTotal;
    //当月收益
    @SerializedName("curMonthAmt")
    private double incomeMonth;
    //当日收益
    @SerializedName("curDayAmt")
    private double incomeToday;
    //账户余额
    @SerializedName("acctBalance")
    private double balance;

    /**
     * Every getter here casts its double to int, dropping the fraction without rounding: a balance
     * of 12.9 returns 12. The raw doubles have no getters.
     */
    public int getBalanceAsInt() {
        return (int) balance;
    }

    public int getIncomeTodayAsInt() {
        return (int) incomeToday;
    }

    public int getIncomeMonthAsInt() {
        return (int) incomeMonth;
    }

    public int getIncomeTotalAsInt() {
        return (int) incomeTotal;
    }
}
