package com.bellelia.zhonghua.zhdj.centeriron.bean;

/**
 * 任务管理中的任务.
 */
public class TaskBean {
    private String taskName = "";
    private String taskIntroduction = "";
    private String creationTime = "";

    public String getTaskName() {
        return taskName;
    }

    public String getTaskIntroduction() {
        return taskIntroduction;
    }

    public String getCreationTime() {
        return creationTime;
    }
}
