/*
 * Three order-income amounts, each with a getter and setter.
 */
package com.bellelia.zhonghua.zhdj.model;

public class MyIncomeModel {
    /*
    myOrders	我的下级产生的订单	Double
    salOrders	销培的订单	Double
    intOrders	我的自营订单	Double
    */
    Double myOrders;
    Double salOrders;
    Double intOrders;

    /**
     * All three are boxed Double, so unset values are null, and unboxing one into a double throws
     * NullPointerException.
     */
    public Double getIntOrders() {
        return intOrders;
    }

    public void setIntOrders(Double intOrders) {
        this.intOrders = intOrders;
    }

    public Double getMyOrders() {
        return myOrders;
    }

    public void setMyOrders(Double myOrders) {
        this.myOrders = myOrders;
    }

    public Double getSalOrders() {
        return salOrders;
    }

    public void setSalOrders(Double salOrders) {
        this.salOrders = salOrders;
    }
}
