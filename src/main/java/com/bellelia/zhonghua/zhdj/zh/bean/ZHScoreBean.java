/*
 * Carries one person's name, an optional display name, and read, message and total scores, all as
 * strings.
 */
package com.bellelia.zhonghua.zhdj.zh.bean;

import android.text.TextUtils;

public class ZHScoreBean {
    private String o;
    private String name;
    private String displayname;
    private String readScore;
    private String messageScore;
    private String totalScore;
    /**
     * Only readScore starts as an empty string; the other fields stay null until set.
     */
    public ZHScoreBean() {
        readScore="";
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getO() {
        return o;
    }

    public void setO(String o) {
        this.o = o;
    }

    /**
     * Falls back to name when displayname is null or empty, because TextUtils.isEmpty checks both.
     * For example, displayname "" with name X returns X, and if both are null the result is null.
     */
    public String getDisplayname() {
        if(TextUtils.isEmpty(displayname))
        {
            return name;
        }
        return displayname;
    }

    public void setDisplayname(String displayname) {
        this.displayname = displayname;
    }

    public String getReadScore() {
        return readScore;
    }

    public void setReadScore(String readScore) {
        this.readScore = readScore;
    }

    public String getMessageScore() {
        return messageScore;
    }

    public void setMessageScore(String messageScore) {
        this.messageScore = messageScore;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }
}
