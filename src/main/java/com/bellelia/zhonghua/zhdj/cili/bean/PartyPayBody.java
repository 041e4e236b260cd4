package com.bellelia.zhonghua.zhdj.cili.bean;

/**
 * 党费缴纳的提交内容.
 */
public class PartyPayBody {
    private String orgId = "";
    private String userId = "";
    private String paid = ""; //缴费金额
    private String paidDate = "";
    private String realpaidDate = "";
    private String standard = ""; //缴费标准

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPaid(String paid) {
        this.paid = paid;
    }

    public void setPaidDate(String paidDate) {
        this.paidDate = paidDate;
    }

    public void setRealpaidDate(String realpaidDate) {
        this.realpaidDate = realpaidDate;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }
}
