package com.bellelia.zhonghua.zhdj.centeriron.bean;

/**
 * 案例警示教育.
 */
public class IronCaseWaringBody {
    private String id = "";
    private String project = ""; //案例名称
    private String publisher = "";
    private String createTime = "";
    private String intro = "";

    public String getId() {
        return id;
    }

    public String getProject() {
        return project;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getIntro() {
        return intro;
    }
}
