package com.bellelia.zhonghua.zhdj.model;

/**
 * 查询产品可售日期的条件。routeId 和 ticketId 只设其一；num 是从 startDate 起取的天数，
 * 与 endDate 二选一。未设置的字段为 null，不会发送。
 */
public class ProductDateFilter {

    private Long routeId;
    private Long ticketId;
    private Long promotionId;
    private String startDate;
    private String endDate;
    private Integer num;

    public Long getRouteId() {
        return routeId;
    }

    public void setRouteId(Long routeId) {
        this.routeId = routeId;
    }

    public Long getTicketId() {
        return ticketId;
    }

    public void setTicketId(Long ticketId) {
        this.ticketId = ticketId;
    }

    public void setPromotionId(long promotionId) {
        this.promotionId = promotionId;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setNum(Integer num) {
        this.num = num;
    }
}
