package com.bellelia.zhonghua.zhdj.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 某一天可预订的产品：日期（yyyy-MM-dd）、余量和可选的票种/人员类别。
 * 线路由 RouteDateItem 按单价生成票种，门票由服务端直接返回票种列表（键名 "types"，与 TicketsOrder 一致）。
 */
public class DateItem implements Serializable {

    private String dayDate;
    private int stockNum;
    @SerializedName(value = "orderItems", alternate = {"types"})
    private List<OrderItem> orderItems;
    private Order.OrderType orderType;

    public String getDayDate() {
        return dayDate;
    }

    public void setDayDate(String dayDate) {
        this.dayDate = dayDate;
    }

    public int getStockNum() {
        return stockNum;
    }

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

    public List<OrderItem> getOrderItems() {
        return orderItems;
    }

    public void setOrderItems(List<OrderItem> orderItems) {
        this.orderItems = orderItems;
    }

    public void setOrderType(Order.OrderType orderType) {
        this.orderType = orderType;
    }

    /**
     * 一个票种（或成人/儿童/单房差），num 是用户选择的数量。
     */
    public static class OrderItem implements Serializable {
        private String typeName;
        private String descriptions;
        private String agencyFee;
        private int stockNum;
        private double price;
        private int num;

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getDescriptions() {
            return descriptions;
        }

        public void setDescriptions(String descriptions) {
            this.descriptions = descriptions;
        }

        public String getAgencyFee() {
            return agencyFee;
        }

        public void setAgencyFee(String agencyFee) {
            this.agencyFee = agencyFee;
        }

        public int getStockNum() {
            return stockNum;
        }

        public void setStockNum(int stockNum) {
            this.stockNum = stockNum;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
