/*
 * Read-only model of a timed promotion on a route, with the same display fields as Route. Values
 * are exposed only through getters, so they can only be filled by reflection, as Gson does. Two
 * fields take other JSON keys through SerializedName. The start time is kept as a raw string, with
 * a parsed Date view beside it.
 */
package com.bellelia.zhonghua.zhdj.model;

import com.google.gson.annotations.SerializedName;
import com.bellelia.zhonghua.zhdj.utils.Util;

import java.util.Date;
import java.util.List;

/**
 * 秒杀活动
 */
public class Promotion {

    public long getPromotionId() {

        return promotionId;
    }

    public long getRouteId() {
        return routeId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getRouteName() {
        return routeName;
    }

    public List<Route.Month> getOutMonths() {
        return outMonths;
    }

    public String getDeptPortName() {
        return deptPortName;
    }

    public double getPrice() {
        return price;
    }

    public String getTripModelName() {
        return tripModelName;
    }

    /**
     * Parses startTime with Util.getDateTime on every call. getTrueStartTime returns the unparsed
     * string.
     */
    public Date getStartTime() {
        return Util.getDateTime(startTime);
    }

    public String getTrueStartTime() {
        return startTime;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getDescribe() {
        return describe;
    }

    public String getSupplierShortName() {
        return supplierShortName;
    }

    public String getRouteCode() {
        return routeCode;
    }

    public String getTag() {
        return tag;
    }

    public String getChangeRule() {
        return changeRule;
    }

    public String getOrderNotice() {
        return orderNotice;
    }

    public String getStockConfirm() {
        return stockConfirm;
    }

    /**
     * Gson reads and writes this field under the JSON key "seckillId".
     */
    @SerializedName("seckillId")
    private long promotionId;
    private long routeId;
    private String imgUrl;
    private String routeName;
    private List<Route.Month> outMonths;
    private String deptPortName;
    private double price;

    private String supplierShortName;
    private String routeCode;
    private String tag;

    private String tripModelName;

    private String startTime;
    private String status;
    private String statusName;

    /**
     * Gson maps the JSON key "detail_page" to this field.
     */
    @SerializedName("detail_page")
    private String describe;

    private String changeRule;
    private String orderNotice;
    private String stockConfirm;
}
