package com.bellelia.zhonghua.zhdj.zh.bean;

/**
 * One row of "my approvals" (ownerApprovalList, ownerApprovalHistory); to-do rows are turned into
 * this by WaitDoBody.convert.
 */
public class MyApproval {
    private String id = "";
    private String title = "";
    private String content = "";
    private String typeId = "";
    private String utime = "";
    private String createTime = "";
    private String flag = "";//"1" 为审批类
    private String appThis = "";//"1" 为审批记录

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getUtime() {
        return utime;
    }

    public void setUtime(String utime) {
        this.utime = utime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getAppThis() {
        return appThis;
    }
}
