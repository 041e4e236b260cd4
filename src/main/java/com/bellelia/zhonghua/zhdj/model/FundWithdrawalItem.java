/*
 * Withdrawal record parsed by Gson from amt, accountNo, status, statusName and dateTime, plus a
 * helper that fills lists with identical sample records.
 */
package com.bellelia.zhonghua.zhdj.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FundWithdrawalItem {
    @SerializedName("amt")
    private double amount;
    @SerializedName("accountNo")
    private String aliAccount;
    @SerializedName("status")
    private String status;
    @SerializedName("statusName")
    private String statusName;
    @SerializedName("dateTime")
    private String dateTime;

    /**
     * Unlike the income models, the amount is returned as the full double rather than cast to int.
     */
    public double getAmount() {
        return amount;
    }

    public String getAliAccount() {
        return aliAccount;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getDateTime() {
        return dateTime;
    }

    /**
     * Builds count fresh instances with the same fixed field values, and zero or a negative count
     * yields an empty list. The values are assigned straight to private fields, which only code
     * inside this class can do.
     */
    public static List<FundWithdrawalItem> testObjs(int count) {
        ArrayList<FundWithdrawalItem> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            FundWithdrawalItem item = new FundWithdrawalItem();
            item.amount = 105;
            item.dateTime = "2000-01-01";
            item.status = "status";
            item.statusName = "状态";
            item.aliAccount = "13000000000";
            list.add(item);
        }
        return list;
    }
}
