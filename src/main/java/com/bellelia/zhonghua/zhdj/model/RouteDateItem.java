/*
 * Extends a date entry with per-date route prices, agency fees and traveller counts, and turns
 * them into three order lines. After deserialization, onDeserializeEnd sets the order type to
 * ROUTE and builds the order items, so a freshly parsed date already has them. The items take the
 * prices and counts at build time, so later changes need another call to
 * setOrderItemsWithRouteItem.
 */
package com.bellelia.zhonghua.zhdj.model;

import android.util.Log;

import com.google.gson.annotations.Expose;
import com.bellelia.zhonghua.zhdj.utils.GsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RouteDateItem extends DateItem implements Serializable, GsonUtil.DeserializeCallback {
    private static final String TAG = "RouteDateItem";
    private int dateId;
    private double adultPrice;
    private double childrenPrice;
    private double bedPrice;
    private double agencyFee;
    private double childrenAgencyFee;
    private int orderMax;
    /**
     * When the Gson in use honours Expose annotations, this field is left out on output but can
     * still be read in.
     */
    @Expose(serialize = false)
    private int adultNum;
    private int ChildrenNum;
    private int roomNum;

    public double getAgencyFee() {
        return agencyFee;
    }

    public void setAgencyFee(double agencyFee) {
        this.agencyFee = agencyFee;
    }

    public double getChildrenAgencyFee() {
        return childrenAgencyFee;
    }

    public void setChildrenAgencyFee(double childrenAgencyFee) {
        this.childrenAgencyFee = childrenAgencyFee;
    }

    public int getDateId() {
        return dateId;
    }

    public void setDateId(int dateId) {
        this.dateId = dateId;
    }

    public double getAdultPrice() {
        return adultPrice;
    }

    public void setAdultPrice(double adultPrice) {
        this.adultPrice = adultPrice;
    }

    public double getChildrenPrice() {
        return childrenPrice;
    }

    public void setChildrenPrice(double childrenPrice) {
        this.childrenPrice = childrenPrice;
    }

    public double getBedPrice() {
        return bedPrice;
    }

    public void setBedPrice(double bedPrice) {
        this.bedPrice = bedPrice;
    }

    /**
     * Replaces the order items with three new ones in a fixed order: adult price with adultNum,
     * children price with ChildrenNum, then bed price with roomNum. All three share the date's
     * stock number. Only the first two get an agency fee, passed as a string, e.g. 50.0 becomes
     * "50.0". Descriptions show the double as Java prints it, so a price of 1999 reads "1999.0".
     */
    public void setOrderItemsWithRouteItem() {
        setOrderType(Order.OrderType.ROUTE);
        List<OrderItem> orderItems = new ArrayList<>();
        OrderItem orderItemA = new OrderItem();
        orderItemA.setTypeName("成人");
        orderItemA.setPrice(getAdultPrice());
        orderItemA.setDescriptions("单价：￥" + orderItemA.getPrice() + "元");
        orderItemA.setStockNum(getStockNum());
        orderItemA.setNum(getAdultNum());
        orderItemA.setAgencyFee(getAgencyFee() + "");

        OrderItem orderItemC = new OrderItem();
        orderItemC.setTypeName("儿童");
        orderItemC.setPrice(getChildrenPrice());
        orderItemC.setDescriptions("单价：￥" + orderItemC.getPrice() + "元");
        orderItemC.setStockNum(getStockNum());
        orderItemC.setNum(getChildrenNum());
        orderItemC.setAgencyFee(getChildrenAgencyFee() + "");

        OrderItem orderItemB = new OrderItem();
        orderItemB.setTypeName("单房差");
        orderItemB.setPrice(getBedPrice());
        orderItemB.setDescriptions("单价：￥" + orderItemB.getPrice() + "元");
        orderItemB.setStockNum(getStockNum());
        orderItemB.setNum(getRoomNum());

        orderItems.add(orderItemA);
        orderItems.add(orderItemC);
        orderItems.add(orderItemB);
        setOrderItems(orderItems);
    }

    public int getAdultNum() {
        return adultNum;
    }

    public void setAdultNum(int adultNum) {
        this.adultNum = adultNum;
    }

    public int getChildrenNum() {
        return ChildrenNum;
    }

    public void setChildrenNum(int childrenNum) {
        ChildrenNum = childrenNum;
    }

    public int getRoomNum() {
        return roomNum;
    }

    public void setRoomNum(int roomNum) {
        this.roomNum = roomNum;
    }

    /**
     * Runs as the DeserializeCallback hook. setOrderItemsWithRouteItem also sets the ROUTE type
     * itself.
     */
    @Override
    public void onDeserializeEnd() {
        Log.d(TAG, "onDeserializeEnd: ");
        setOrderType(Order.OrderType.ROUTE);
        setOrderItemsWithRouteItem();
    }

    public int getOrderMax() {
        return orderMax;
    }
}
