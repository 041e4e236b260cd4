/*
 * One statistics row: a count date, an organisation name and a summed amount, all kept as strings
 * that default to "".
 */
package com.bellelia.zhonghua.zhdj.centeriron.bean;

public class ShipStatisticsBody {
    private String countDate = "";
    private String orgName = "";
    private String sumMoney = "";

    public String getCountDate() {
        return countDate;
    }

    public void setCountDate(String countDate) {
        this.countDate = countDate;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    /**
     * The amount is returned as text; callers must parse it before any arithmetic.
     */
    public String getSumMoney() {
        return sumMoney;
    }

    public void setSumMoney(String sumMoney) {
        this.sumMoney = sumMoney;
    }
}
