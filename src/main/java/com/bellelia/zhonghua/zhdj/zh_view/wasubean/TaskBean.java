/*
 * Holds one record of string values, each read and written through a plain getter and setter with
 * no checks, conversion or link between fields. Every field starts with a non-null default, so a
 * fresh instance returns "" for id, userId and missonName, "0.0" for score and totalIntegral, and
 * "0" for the rest. Values change only when a setter runs, and a setter stores whatever it is
 * given, null included.
 */
package com.bellelia.zhonghua.zhdj.zh_view.wasubean;

/**
 * 任务
 */

public class TaskBean {

    /**
     * Identity fields default to the empty string rather than null, so string calls such as
     * length() or equals() on a fresh instance do not throw.
     */
    private String id = "";
    private String userId = "";
    private String missonName = "";
    /**
     * Counts and times are kept as text; the "0" default parses with Integer.parseInt or
     * Long.parseLong, but a setter stores its value verbatim, so callers that parse must handle
     * whatever format arrived.
     */
    private String loginTime = "0";
    private String activityTime = "0";
    private String duration = "0";
    private String daysTime = "0";
    private String examTime = "0";
    /**
     * Unlike the other number-like fields, score defaults to "0.0", which Double.parseDouble reads
     * as 0.0 but Integer.parseInt rejects with NumberFormatException; totalIntegral has the same
     * default.
     */
    private String score = "0.0";
    /**
     * Each current-prefixed field is stored on its own; nothing here keeps it in step with the
     * matching field without the prefix, such as loginTime.
     */
    private String currentLoginTime = "0";
    private String currentActivityTime = "0";
    private String currentDaysTime = "0";
    private String currentExamTime = "0";
    private String currentDuration = "0";
    private String createTime = "0";
    private String unActivityTime = "0";
    private String currentUnActivityTime = "0";
    /**
     * total, rank and totalPeople are separate values; the class does not derive one from another
     * or check that rank lies within totalPeople.
     */
    private String total = "0";
    private String rank = "0";
    private String totalIntegral = "0.0";
    private String totalPeople = "0";

    public String getCurrentLoginTime() {
        return currentLoginTime;
    }

    public void setCurrentLoginTime(String currentLoginTime) {
        this.currentLoginTime = currentLoginTime;
    }

    public String getCurrentDuration() {
        return currentDuration;
    }

    public void setCurrentDuration(String currentDuration) {
        this.currentDuration = currentDuration;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMissonName() {
        return missonName;
    }

    public void setMissonName(String missonName) {
        this.missonName = missonName;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public String getActivityTime() {
        return activityTime;
    }

    public void setActivityTime(String activityTime) {
        this.activityTime = activityTime;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getDaysTime() {
        return daysTime;
    }

    public void setDaysTime(String daysTime) {
        this.daysTime = daysTime;
    }

    public String getExamTime() {
        return examTime;
    }

    public void setExamTime(String examTime) {
        this.examTime = examTime;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getCurrentActivityTime() {
        return currentActivityTime;
    }

    public void setCurrentActivityTime(String currentActivityTime) {
        this.currentActivityTime = currentActivityTime;
    }

    public String getCurrentDaysTime() {
        return currentDaysTime;
    }

    public void setCurrentDaysTime(String currentDaysTime) {
        this.currentDaysTime = currentDaysTime;
    }

    public String getCurrentExamTime() {
        return currentExamTime;
    }

    public void setCurrentExamTime(String currentExamTime) {
        this.currentExamTime = currentExamTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUnActivityTime() {
        return unActivityTime;
    }

    public void setUnActivityTime(String unActivityTime) {
        this.unActivityTime = unActivityTime;
    }

    public String getCurrentUnActivityTime() {
        return currentUnActivityTime;
    }

    public void setCurrentUnActivityTime(String currentUnActivityTime) {
        this.currentUnActivityTime = currentUnActivityTime;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getTotalIntegral() {
        return totalIntegral;
    }

    public void setTotalIntegral(String totalIntegral) {
        this.totalIntegral = totalIntegral;
    }

    public String getTotalPeople() {
        return totalPeople;
    }

    public void setTotalPeople(String totalPeople) {
        this.totalPeople = totalPeople;
    }
}
