package com.bellelia.zhonghua.zhdj.cili.bean;

/**
 * 微心得.
 */
public class SmallHeartBody {
    private String id = "";
    private String title = "";
    private String content = "";
    private String originatorName = ""; //发布人
    private String orgName = "";
    private String createTime = "";

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getOriginatorName() {
        return originatorName;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getCreateTime() {
        return createTime;
    }
}
