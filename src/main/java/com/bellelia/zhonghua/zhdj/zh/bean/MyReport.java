package com.bellelia.zhonghua.zhdj.zh.bean;

/**
 * One row of "my reports" (ownerReportList).
 */
public class MyReport {
    private String id = "";
    private String title = "";
    private String utime = "";
    private String progress = "";//办理进度

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUtime() {
        return utime;
    }

    public String getProgress() {
        return progress;
    }
}
