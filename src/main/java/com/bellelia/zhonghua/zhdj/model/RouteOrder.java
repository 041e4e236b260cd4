package com.bellelia.zhonghua.zhdj.model;

import java.util.List;

/**
 * 线路订单：在 Order 之外带班期、房间数、游客名单和分项单价。
 * comsumerId 是已选游客 id 以逗号连接的文本。
 */
public class RouteOrder extends Order {

    private int dateId;
    private int roomNum;
    private int extrabedNum;
    private double adultPrice;
    private double childrenPrice;
    private double bedPrice;
    private String comsumerId;
    private List<Passenger> passengerList;

    public int getDateId() {
        return dateId;
    }

    public void setDateId(int dateId) {
        this.dateId = dateId;
    }

    public void setRoomNum(int roomNum) {
        this.roomNum = roomNum;
    }

    public int getExtrabedNum() {
        return extrabedNum;
    }

    public double getAdultPrice() {
        return adultPrice;
    }

    public double getChildrenPrice() {
        return childrenPrice;
    }

    public double getBedPrice() {
        return bedPrice;
    }

    public void setComsumerId(String comsumerId) {
        this.comsumerId = comsumerId;
    }

    public List<Passenger> getPassengerList() {
        return passengerList;
    }

    public void setPassengerList(List<Passenger> passengerList) {
        this.passengerList = passengerList;
    }
}
