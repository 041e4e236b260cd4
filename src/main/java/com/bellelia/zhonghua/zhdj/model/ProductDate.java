package com.bellelia.zhonghua.zhdj.model;

/**
 * 产品的一个可售日期。dayDate 为 yyyy-MM-dd；dateProp 为 "1" 表示当天有票。
 */
public class ProductDate {

    private String dayDate;
    private Integer stockNum;
    private int orderMax;
    private String dateProp;

    public String getDayDate() {
        return dayDate;
    }

    public Integer getStockNum() {
        return stockNum;
    }

    public int getOrderMax() {
        return orderMax;
    }

    public String getDateProp() {
        return dateProp;
    }
}
