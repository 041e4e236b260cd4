package com.bellelia.zhonghua.zhdj.model;

/**
 * 支付订单请求体。payMethod 为 "1" 表示支付宝。
 */
public class PayOrderRequest {

    private long orderId;
    private String orderNo;
    private String payMethod;

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }
}
