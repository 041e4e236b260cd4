/*
 * One income record parsed by Gson from productName, dateTime and amt, with a helper that builds
 * placeholder lists.
 */
package com.bellelia.zhonghua.zhdj.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FundIncomeItem {
    @SerializedName("productName")
    private String productName;
    @SerializedName("dateTime")
    private String dateTime;
    @SerializedName("amt")
    private double amount;

    public String getProductName() {
        return productName;
    }

    public String getDateTime() {
        return dateTime;
    }

    /**
     * Truncates the fraction by casting, so the 530.12 that testObjs stores reads as 530.
     */
    public int getAmountAsInt() {
        return (int) amount;
    }

    /**
     * Returns count identical items with fixed values; a count of zero or less gives an empty
     * list, since the loop never runs.
     */
    public static List<FundIncomeItem> testObjs(int count) {
        ArrayList<FundIncomeItem> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            FundIncomeItem item = new FundIncomeItem();
            item.productName = "测试名称";
            item.dateTime = "2000-01-01";
            item.amount = 530.12;
            list.add(item);
        }
        return list;
    }
}
