/*
 * Gson model of a fund account, mapping the JSON keys accountNo, amt and name to its fields.
 */
package com.bellelia.zhonghua.zhdj.model;

import com.google.gson.annotations.SerializedName;

public class FundAccountInfo {
    @SerializedName("accountNo")
    private String aliAccount;
    @SerializedName("amt")
    private double balance;
    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }

    public String getAliAccount() {
        return aliAccount;
    }

    /**
     * Casts toward zero, dropping the fraction: 99.99 gives 99, and -0.5 gives 0.
     */
    public int getBalanceAsInt() {
        return (int) balance;
    }
}
