package com.bellelia.zhonghua.zhdj.centeriron.bean;

/**
 * 用章申请的提交内容.
 */
public class SealApplyBody {
    private String name = ""; //申请人
    private String nameId = "";
    private String passName = ""; //审批人
    private String purpose = ""; //用途
    private String signet = ""; //印章名称
    private String signetId = "";
    private String type = "";
    private String time = ""; //使用时间

    public void setName(String name) {
        this.name = name;
    }

    public void setNameId(String nameId) {
        this.nameId = nameId;
    }

    public void setPassName(String passName) {
        this.passName = passName;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public void setSignet(String signet) {
        this.signet = signet;
    }

    public void setSignetId(String signetId) {
        this.signetId = signetId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
