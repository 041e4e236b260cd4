package com.bellelia.zhonghua.zhdj.zh.bean;

/**
 * One to-do reminder row: its text, time and who released it.
 */
public class DoPromptBody {
    private String title = "";
    private String time = "";
    private String releaseName = "";

    public DoPromptBody(String title, String time, String releaseName) {
        this.title = title;
        this.time = time;
        this.releaseName = releaseName;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getReleaseName() {
        return releaseName;
    }
}
