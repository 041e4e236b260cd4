/*
 * Extends Order with the data a ticket order needs: the ticket id plus two lists of
 * DateItem.OrderItem. One list holds the chosen items and the other holds the order detail.
 */
package com.bellelia.zhonghua.zhdj.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 用来表示门票的订单所需要的所有数据
 */
public class TicketsOrder extends Order {

    /**
     * ticketId has package access, so classes in this package can read and write it without using
     * the accessors.
     */
    long ticketId;
    /**
     * Gson maps the JSON key "types" onto orderItems, so the JSON uses that name rather than the
     * field name.
     */
    @SerializedName("types")
    private List<DateItem.OrderItem> orderItems;

    private List<DateItem.OrderItem> orderDetail;

    public List<DateItem.OrderItem> getOrderItems() {
        return orderItems;
    }

    public void setOrderItems(List<DateItem.OrderItem> orderItems) {
        this.orderItems = orderItems;
    }

    public long getTicketId() {
        return ticketId;
    }

    public void setTicketId(long ticketId) {
        this.ticketId = ticketId;
    }

    public List<DateItem.OrderItem> getOrderDetail() {
        return orderDetail;
    }

    public void setOrderDetail(List<DateItem.OrderItem> orderDetail) {
        this.orderDetail = orderDetail;
    }
}
