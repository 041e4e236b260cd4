/*
 * Generic holder whose single type parameter T types every single-value field and the elements of
 * every list, so one instance carries one element type throughout; for example, a
 * WASU_Data<String> exposes secretary as a String and orgList as a List<String>. Only activity and
 * total have fixed types. Each getter returns the stored reference and each setter stores the one
 * it is given, without copying, so edits to a list passed in show through the getter.
 */
package com.bellelia.zhonghua.zhdj.zh_view.wasubean;

import java.util.List;

public class WASU_Data<T> {
    private T secretary; // 书记
    private T secretaryImg; // 书记头像

    private T deputySecretary; // 副书记
    private T deputySecretaryImg; // 副书记头像
    private List<T> orgList; // 组织架构
    private List<T> educations; // 教育列表
    private List<T> courseWare; // 课件列表
    private List<T> questions; // 考题列表
    private List<T> noResult; // 普通问答列表
    private List<T> conResult; // 其他问答列表
    private List<T> list;

    /**
     * total is a plain int, default 0, set independently of rows; nothing here ties it to
     * rows.size(), so the two can disagree.
     */
    private int total;
    private List<T> rows;

    /**
     * hotline and tels, like every object field here, stay null until set, so callers must check
     * before use.
     */
    private T hotline;

    public T getHotline() {
        return hotline;
    }

    public void setHotline(T hotline) {
        this.hotline = hotline;
    }

    private List<T> tels;

    public List<T> getTels() {
        return tels;
    }

    public void setTels(List<T> tels) {
        this.tels = tels;
    }



    public List<T> getEducations() {
        return educations;
    }

    public void setEducations(List<T> educations) {
        this.educations = educations;
    }

    public List<T> getOrgList() {
        return orgList;
    }

    public void setOrgList(List<T> orgList) {
        this.orgList = orgList;
    }

    public T getDeputySecretary() {
        return deputySecretary;
    }

    public void setDeputySecretary(T deputySecretary) {
        this.deputySecretary = deputySecretary;
    }

    public T getSecretary() {
        return secretary;
    }

    public void setSecretary(T secretary) {
        this.secretary = secretary;
    }

    public List<T> getCourseWare() {
        return courseWare;
    }

    public void setCourseWare(List<T> courseWare) {
        this.courseWare = courseWare;
    }

    /**
     * activity is fixed to ActivityDetail whatever T is, so it keeps its type when the rest of the
     * instance is specialized.
     */
    private ActivityDetail activity;

    public ActivityDetail getActivity() {
        return activity;
    }

    public void setActivity(ActivityDetail activity) {
        this.activity = activity;
    }

    public List<T> getQuestions() {
        return questions;
    }

    public void setQuestions(List<T> questions) {
        this.questions = questions;
    }

    public List<T> getNoResult() {
        return noResult;
    }

    public void setNoResult(List<T> noResult) {
        this.noResult = noResult;
    }

    public List<T> getConResult() {
        return conResult;
    }

    public void setConResult(List<T> conResult) {
        this.conResult = conResult;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<T> getRows() {
        return rows;
    }

    public void setRows(List<T> rows) {
        this.rows = rows;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public T getSecretaryImg() {
        return secretaryImg;
    }

    public void setSecretaryImg(T secretaryImg) {
        this.secretaryImg = secretaryImg;
    }

    public T getDeputySecretaryImg() {
        return deputySecretaryImg;
    }

    public void setDeputySecretaryImg(T deputySecretaryImg) {
        this.deputySecretaryImg = deputySecretaryImg;
    }
}
