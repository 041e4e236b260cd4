/*
 * Describes one ticket: id, main image and logo URLs, name, code, a real-time issue flag, an
 * address, an integer price and a sale notice. mockObject builds a fully filled sample instance
 * with fixed values. All other members are plain accessors.
 */
package com.bellelia.zhonghua.zhdj.model;

/**
 * 用来表示一个门票的数据结构
 */
public class Ticket {

    private long ticketId;
    private String imgMainUrl;
    private String ticketName;
    private String logo;
    private String ticketCode;
    private String stockConfirm; // 是否实时出票
    private String addr; // 门票地址

    /**
     * price is an int, so it holds whole numbers only; the sample instance uses 259.
     */
    private int price;
    private String saleNotice;

    /**
     * Returns a new Ticket with every field set to a fixed sample value, such as ticketId 1, price
     * 259 and stockConfirm "1". Each call creates a separate instance, so callers can change one
     * without affecting another.
     */
    public static Ticket mockObject() {
        Ticket ticket = new Ticket();
        ticket.ticketId = 1;
        ticket.imgMainUrl = "https://placekitten.com/g/500/300";
        ticket.ticketName = "喵 门票名称";
        ticket.price = 259;
        ticket.logo = "https://placekitten.com/g/100/100";
        ticket.ticketCode = "TCode10000";
        ticket.stockConfirm = "1";
        ticket.saleNotice = "Sale Notice from mock object";
        ticket.addr = "某地";
        return ticket;
    }

    public void setSaleNotice(String saleNotice) {
        this.saleNotice = saleNotice;
    }

    public String getSaleNotice() {
        return saleNotice;
    }

    public long getTicketId() {
        return ticketId;
    }

    public void setTicketId(long ticketId) {
        this.ticketId = ticketId;
    }

    public String getImgMainUrl() {
        return imgMainUrl;
    }

    public void setImgMainUrl(String imgMainUrl) {
        this.imgMainUrl = imgMainUrl;
    }

    public String getTicketName() {
        return ticketName;
    }

    public void setTicketName(String ticketName) {
        this.ticketName = ticketName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getTicketCode() {
        return ticketCode;
    }

    public void setTicketCode(String ticketCode) {
        this.ticketCode = ticketCode;
    }

    public String getStockConfirm() {
        return stockConfirm;
    }

    public void setStockConfirm(String stockConfirm) {
        this.stockConfirm = stockConfirm;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public int getPrice() {
        return price;
    }

}
