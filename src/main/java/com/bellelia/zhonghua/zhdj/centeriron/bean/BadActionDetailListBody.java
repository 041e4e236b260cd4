/*
 * Holds one disciplinary record for a person and exposes four of its fields through the
 * superclass's column getters, so a four-column view can read it without knowing the field names.
 * Every field starts as an empty string, so getters return "" rather than null until a setter
 * stores something else. The remaining fields are read only through their own getters.
 */
package com.bellelia.zhonghua.zhdj.centeriron.bean;

public class BadActionDetailListBody extends Iron_FourCloumnBean {
    private String departmentId = "" ; //所属单位Id
    private String punishTime = "" ; //惩罚时间
    private String userName = "" ; //用户姓名
    /**
     * uname, usex, ubirthday and upartyStatus are separate from userName; getC1 reads userName
     * only, so filling uname alone leaves the first column empty.
     */
    private String uname = "";
    private String usex = "";
    private String ubirthday = "";
    private String upartyStatus = "";
    private String detailDescription = "" ; //详情描述
    private String detailNum = "";
    private String reason = "" ; //惩罚原因
    private String detailTime = "";
    private String uduties = "" ; //用户职务
    private String punishName = "" ; //惩罚名称

    /**
     * Column order is name, duties, department id, punish time; changing which field a getC method
     * returns changes which value appears in that position.
     */
    @Override
    public String getC1() { return userName; }

    @Override
    public String getC2() { return uduties; }

    /**
     * Returns the raw department id, not a department name.
     */
    @Override
    public String getC3() { return departmentId; }

    @Override
    public String getC4() { return punishTime; }


    public String getDepartmentId() { return departmentId; }

    /**
     * Setters store the argument as given, so passing null replaces the empty default and later
     * getters return null.
     */
    public void setDepartmentId(String departmentId) { this.departmentId = departmentId; }

    public String getPunishTime() {
        return punishTime;
    }

    public void setPunishTime(String punishTime) {
        this.punishTime = punishTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUname() { return uname; }

    public void setUname(String uname) { this.uname = uname; }

    public String getUsex() { return usex; }

    public void setUsex(String usex) { this.usex = usex; }

    public String getUbirthday() { return ubirthday; }

    public void setUbirthday(String ubirthday) { this.ubirthday = ubirthday; }

    public String getUpartyStatus() { return upartyStatus; }

    public void setUpartyStatus(String upartyStatus) { this.upartyStatus = upartyStatus; }

    public String getDetailDescription() { return detailDescription; }

    public void setDetailDescription(String detailDescription) { this.detailDescription = detailDescription; }

    public String getDetailNum() { return detailNum; }

    public void setDetailNum(String detailNum) { this.detailNum = detailNum; }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getDetailTime() {
        return detailTime;
    }

    public void setDetailTime(String detailTime) {
        this.detailTime = detailTime;
    }

    public String getUduties() {
        return uduties;
    }

    public void setUduties(String uduties) {
        this.uduties = uduties;
    }

    public String getPunishName() {
        return punishName;
    }

    public void setPunishName(String punishName) {
        this.punishName = punishName;
    }
}
