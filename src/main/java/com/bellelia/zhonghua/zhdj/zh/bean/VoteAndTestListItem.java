package com.bellelia.zhonghua.zhdj.zh.bean;

/**
 * One row of the vote / survey lists (listVoteAndAsk, listApp, appPaper).
 */
public class VoteAndTestListItem {
    private String id = "";
    private String title = "";
    private String content = "";
    private String state = "";//未完成/已截止/已完成
    private String endTime = "";
    private String stopTime = "";

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getState() {
        return state;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStopTime() {
        return stopTime;
    }
}
