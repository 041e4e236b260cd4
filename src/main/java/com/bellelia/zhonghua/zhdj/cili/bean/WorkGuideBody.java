package com.bellelia.zhonghua.zhdj.cili.bean;

/**
 * 办事指南.
 */
public class WorkGuideBody {
    private String id = "";
    private String title = "";
    private String content = ""; //指南内容

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
