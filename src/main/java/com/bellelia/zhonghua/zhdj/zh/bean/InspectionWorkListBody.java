package com.bellelia.zhonghua.zhdj.zh.bean;

/**
 * One entry of a report sub-list (reportSonList).
 */
public class InspectionWorkListBody {
    private String id = "";
    private String title = "";

    public InspectionWorkListBody() {
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
