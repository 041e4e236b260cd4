package com.bellelia.zhonghua.zhdj.zh_view.wasubean;

/**
 * One row of the study record list; vodId is what a selection removes.
 */
public class StudyRecord {
    private String vodId = "";
    private String title = "";
    private String duration = "";

    public StudyRecord() {
    }

    public String getVodId() {
        return vodId;
    }

    public String getTitle() {
        return title;
    }

    public String getDuration() {
        return duration;
    }
}
