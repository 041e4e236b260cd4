/*
 * Holds earnings-page statistics, namely order counts, a salesperson count and sale amounts, plus
 * a nested Body that pairs a user ID with a day, month or year period for requesting them.
 */
package com.bellelia.zhonghua.zhdj.model;

public class Achievement {
    /**天*/
    public final  static char TYPE_day = '1';
    /**月*/
    public final  static char TYPE_month = '2';
    /**年*/
    public final  static char TYPE_year = '3';
    /**团队订单数量*/
    private int intorductorNum;
    /**自营订单数量*/
    private int orderNum;
    /**销售员数*/
    private int salesManNum;
    /**销售商销售总额*/
    private double salesAmt;
    /**我的总采购订单数量*/
    private int custermerNum;
    /**我所有下级代理商采购订单金额*/
    private double agentAmt;

    public double getAgentAmt() {
        return agentAmt;
    }

    public void setAgentAmt(double agentAmt) {
        this.agentAmt = agentAmt;
    }

    public int getCustermerNum() {
        return custermerNum;
    }

    public void setCustermerNum(int custermerNum) {
        this.custermerNum = custermerNum;
    }

    public int getIntorductorNum() {
        return intorductorNum;
    }

    public void setIntorductorNum(int intorductorNum) {
        this.intorductorNum = intorductorNum;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public double getSalesAmt() {
        return salesAmt;
    }

    public void setSalesAmt(double salesAmt) {
        this.salesAmt = salesAmt;
    }

    public int getSalesManNum() {
        return salesManNum;
    }

    public void setSalesManNum(int salesManNum) {
        this.salesManNum = salesManNum;
    }

    /**获取收益页面主体数据的请求体*/
    public static class Body{
        //用户ID
        private long userId;
        //查询类型,1:代表天,2:代表月,3:代表年
        private char dateType;

        /**
         * Both fields are set here; the setters let a caller reuse one Body for another period,
         * e.g. switching TYPE_day to TYPE_month.
         */
        public Body(long userId, char dateType) {
            this.userId = userId;
            this.dateType = dateType;
        }

        /**
         * Returns the raw char, e.g. '2' rather than the number 2.
         */
        public char getDateType() {
            return dateType;
        }

        public void setDateType(char dateType) {
            this.dateType = dateType;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }
    }
}
