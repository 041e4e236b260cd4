/*
 * Plain holder for the values of one exam submission. For each of three question groups, judge,
 * click and multiple, it has a pair of Ans and Cor strings plus a Mark string (muMark for the
 * multiple group), followed by user id and name, exam id, subId, full and passrate. It has no
 * logic; every getter returns exactly what its setter stored. All fields are strings, so marks and
 * the pass rate are kept as text, and nothing here parses or checks them.
 */
package com.bellelia.zhonghua.zhdj.zh.bean;

public class ExamPostBody {
   /**
    * No field has an initializer, so each one is null until its setter is called; a caller
    * building a submission has to fill every value it needs to send.
    */
   private String judgeAns;
   private String judgeCor;
   private String judgeMark;
   private String clickAns;
   private String clickCor;
    private String clickMark;
    private String multipleAns;
    private String multipleCor;
    /**
     * The mark for the multiple group is named muMark, not multipleMark, so its accessors are
     * getMuMark and setMuMark.
     */
    private String muMark;
    private String userId;
    private String userName;
    private String examId;
    private String subId;
    private String full;
    private String passrate;

    public String getJudgeAns() {
        return judgeAns;
    }

    public void setJudgeAns(String judgeAns) {
        this.judgeAns = judgeAns;
    }

    public String getJudgeCor() {
        return judgeCor;
    }

    public void setJudgeCor(String judgeCor) {
        this.judgeCor = judgeCor;
    }

    public String getJudgeMark() {
        return judgeMark;
    }

    public void setJudgeMark(String judgeMark) {
        this.judgeMark = judgeMark;
    }

    public String getClickAns() {
        return clickAns;
    }

    public void setClickAns(String clickAns) {
        this.clickAns = clickAns;
    }

    public String getClickCor() {
        return clickCor;
    }

    public void setClickCor(String clickCor) {
        this.clickCor = clickCor;
    }

    public String getClickMark() {
        return clickMark;
    }

    public void setClickMark(String clickMark) {
        this.clickMark = clickMark;
    }

    public String getMultipleAns() {
        return multipleAns;
    }

    public void setMultipleAns(String multipleAns) {
        this.multipleAns = multipleAns;
    }

    public String getMultipleCor() {
        return multipleCor;
    }

    public void setMultipleCor(String multipleCor) {
        this.multipleCor = multipleCor;
    }

    public String getMuMark() {
        return muMark;
    }

    public void setMuMark(String muMark) {
        this.muMark = muMark;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getExamId() {
        return examId;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public String getSubId() {
        return subId;
    }

    public void setSubId(String subId) {
        this.subId = subId;
    }

    public String getFull() {
        return full;
    }

    public void setFull(String full) {
        this.full = full;
    }

    public String getPassrate() {
        return passrate;
    }

    public void setPassrate(String passrate) {
        this.passrate = passrate;
    }
}
