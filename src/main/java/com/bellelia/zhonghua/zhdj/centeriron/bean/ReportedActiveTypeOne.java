package com.bellelia.zhonghua.zhdj.centeriron.bean;

/**
 * 活动上报详情.
 */
public class ReportedActiveTypeOne {
    private String name = "";
    private String startTime = "";
    private String endTime = "";
    private String content = "";
    private String presenter = ""; //参加人, 逗号分隔

    public String getName() {
        return name;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getContent() {
        return content;
    }

    public String getPresenter() {
        return presenter;
    }
}
