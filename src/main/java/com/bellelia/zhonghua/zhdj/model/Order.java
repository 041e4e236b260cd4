package com.bellelia.zhonghua.zhdj.model;

import java.io.Serializable;

/**
 * 订单。列表、详情和下单共用，经 Intent 在页面间传递，下单时整体作为请求体发送。
 * productTpe 是列表接口返回的产品类型（"1" 线路，"2" 门票），productType 是下单时发送的同一含义的字段。
 */
public class Order implements Serializable {

    /**
     * 订单对应的产品种类，由客户端设置，决定走线路还是门票的接口。
     */
    public enum OrderType {
        ROUTE, TICKETS
    }

    private OrderType orderType;
    private Integer orderId;
    private String orderNo;
    private String status;
    private String orderStateName;
    private String orderTime;
    private String productTpe;
    private String productType;
    private long productId;
    private Long routeId;
    private String productName;
    private String imgUrl;
    private String dayDate;
    private String outDate;
    private Integer adultNum;
    private Integer childrenNum;
    private double price;
    private double amt;
    private double agentAmt;
    private double totalPrice;
    private String tripModelName;
    private String regionCodeName;
    private User.UserType userType;
    private String reminder;
    private String noticeFilePath;
    private String salesManName;
    private String salesManPhone;
    private String contacter;
    private String contactPhone;
    private String contactEmail;
    private String supplierShortName;
    private String supplierUserName;
    private String supplierMobile;
    private String remark;
    private String seckillId;
    private String orderNotice;
    private String changeRule;

    public OrderType getOrderType() {
        return orderType;
    }

    public void setOrderType(OrderType orderType) {
        this.orderType = orderType;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getStatus() {
        return status;
    }

    public String getOrderStateName() {
        return orderStateName;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getProductTpe() {
        return productTpe;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public Long getRouteId() {
        return routeId;
    }

    public String getProductName() {
        return productName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getDayDate() {
        return dayDate;
    }

    public void setDayDate(String dayDate) {
        this.dayDate = dayDate;
    }

    public String getOutDate() {
        return outDate;
    }

    /**
     * 门票订单不带人数，未返回时按 0 计。
     */
    public Integer getAdultNum() {
        return adultNum == null ? 0 : adultNum;
    }

    public void setAdultNum(int adultNum) {
        this.adultNum = adultNum;
    }

    public Integer getChildrenNum() {
        return childrenNum == null ? 0 : childrenNum;
    }

    public void setChildrenNum(int childrenNum) {
        this.childrenNum = childrenNum;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getAmt() {
        return amt;
    }

    public double getAgentAmt() {
        return agentAmt;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public String getTripModelName() {
        return tripModelName;
    }

    public String getRegionCodeName() {
        return regionCodeName;
    }

    public User.UserType getUserType() {
        return userType;
    }

    public String getReminder() {
        return reminder;
    }

    public String getNoticeFilePath() {
        return noticeFilePath;
    }

    public String getSalesManName() {
        return salesManName;
    }

    public String getSalesManPhone() {
        return salesManPhone;
    }

    public String getContacter() {
        return contacter;
    }

    public void setContacter(String contacter) {
        this.contacter = contacter;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public String getSupplierShortName() {
        return supplierShortName;
    }

    public String getSupplierUserName() {
        return supplierUserName;
    }

    public String getSupplierMobile() {
        return supplierMobile;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSeckillId(String seckillId) {
        this.seckillId = seckillId;
    }

    public void setOrderNotice(String orderNotice) {
        this.orderNotice = orderNotice;
    }

    public String getChangeRule() {
        return changeRule;
    }

    public void setChangeRule(String changeRule) {
        this.changeRule = changeRule;
    }
}
