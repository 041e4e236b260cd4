package com.bellelia.zhonghua.zhdj.zh_view.wasubean;

/**
 * One activity row (activityList, myActivityList).
 */
public class WASU_ActivityList {
    private String id = "";
    private String subject = "";
    private String image = "";
    private String startTime = "";

    public String getId() {
        return id;
    }

    public String getSubject() {
        return subject;
    }

    public String getImage() {
        return image;
    }

    public String getStartTime() {
        return startTime;
    }
}
