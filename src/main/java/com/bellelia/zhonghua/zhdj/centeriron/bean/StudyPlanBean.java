/*
 * Holds one study plan: leader, participants, plan content, time, method, requirements and an sid,
 * plus two isall_ flags. Every field is a string defaulting to "", so getters return "" until set
 * and no value is checked or converted here.
 */
package com.bellelia.zhonghua.zhdj.centeriron.bean;

public class StudyPlanBean {
    private String leader = "";
    private String people = "";
    private String contentplan = "";
    private String studytime = "";
    /**
     * isall_leader and isall_people are strings, not booleans; any meaning of their values is
     * decided by the caller.
     */
    private String isall_leader = "";
    private String isall_people = "";
    private String studyway = "";
    private String studyrequire = "";
    private String sid = "";

    public String getLeader() {
        return leader;
    }

    public void setLeader(String leader) {
        this.leader = leader;
    }

    public String getPeople() {
        return people;
    }

    public void setPeople(String people) {
        this.people = people;
    }

    public String getContentplan() {
        return contentplan;
    }

    public void setContentplan(String contentplan) {
        this.contentplan = contentplan;
    }

    public String getStudytime() {
        return studytime;
    }

    public void setStudytime(String studytime) {
        this.studytime = studytime;
    }

    public String getIsall_leader() {
        return isall_leader;
    }

    public void setIsall_leader(String isall_leader) {
        this.isall_leader = isall_leader;
    }

    public String getIsall_people() {
        return isall_people;
    }

    /**
     * Stores the value as given; passing null makes getIsall_people return null instead of the
     * empty default.
     */
    public void setIsall_people(String isall_people) {
        this.isall_people = isall_people;
    }

    public String getStudyway() {
        return studyway;
    }

    public void setStudyway(String studyway) {
        this.studyway = studyway;
    }

    public String getStudyrequire() {
        return studyrequire;
    }

    public void setStudyrequire(String studyrequire) {
        this.studyrequire = studyrequire;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
