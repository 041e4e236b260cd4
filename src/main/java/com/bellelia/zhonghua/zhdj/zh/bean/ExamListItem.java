package com.bellelia.zhonghua.zhdj.zh.bean;

/**
 * One row of the exam list (testList).
 */
public class ExamListItem {
    private String id = "";
    private String title = "";
    private String createTime = "";
    private String endTime = "";
    private String state = "";

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getState() {
        return state;
    }
}
