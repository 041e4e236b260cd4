package com.bellelia.zhonghua.zhdj.centeriron.bean;

/**
 * 印章 (印章列表与我的用章申请).
 */
public class Seal {
    private String id = "";
    private String name = ""; //印章名称
    private String type = "";
    private String status = ""; //状态
    private String apply = ""; //申请人/保管人
    private String createTime = "";

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public String getApply() {
        return apply;
    }

    public String getCreateTime() {
        return createTime;
    }
}
