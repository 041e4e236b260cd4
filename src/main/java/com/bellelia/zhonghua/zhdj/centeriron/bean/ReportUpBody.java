/*
 * Collects the fields of one report to be sent: the topic and problem categories, the person
 * reported (the ed fields), the reporting person (the ing fields), free-text details and an image
 * URL. Every field except imgurl starts as null, so a getter returns null for anything never set.
 * Setters store values as given without validation.
 */
package com.bellelia.zhonghua.zhdj.centeriron.bean;

public class ReportUpBody {
    /**
     * Subject categories run from jubaotopic down to bigProblem and smallProblem; each is set
     * independently, so nothing here keeps them consistent with one another.
     */
    private String jubaotopic; //举报课题
    private String bigProblem; //大主题
    private String smallProblem; //小主题
    private String edName; //举报对象姓名
    private String edDepartment; //举报对象所在单位
    private String edDuty; //举报对象职务
    private String edLevel; //行政级别
    private String edLeader; //对象领导人
    private String problemdetail; //详细描述
    private String jbpeople; //举报详细描述
    /**
     * showname is a string, not a boolean; this class does not interpret its value.
     */
    private String showname; //是否公开姓名
    private String ingName; //举报人姓名
    private String ingTel; //电话
    private String ingMail; //邮件
    private String ingBirthplace; //籍贯
    private String ingLive; //住址
    /**
     * jbdata is held as a plain string; no parsing or formatting happens here.
     */
    private String jbdata;
    private String appId; //手机端编号
    /**
     * The only field with a non-null default, so getImgurl returns "" rather than null when
     * setImgurl was never called.
     */
    private String imgurl = "";

    public String getJbpeople() {
        return jbpeople;
    }

    public void setJbpeople(String jbpeople) {
        this.jbpeople = jbpeople;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * ingTel and ingMail are kept as raw strings; no format check is made on the phone number or
     * mail address.
     */
    public String getIngTel() {
        return ingTel;
    }

    public void setIngTel(String ingTel) {
        this.ingTel = ingTel;
    }

    public String getIngMail() {
        return ingMail;
    }

    public void setIngMail(String ingMail) {
        this.ingMail = ingMail;
    }

    public String getIngBirthplace() {
        return ingBirthplace;
    }

    public void setIngBirthplace(String ingBirthplace) {
        this.ingBirthplace = ingBirthplace;
    }

    public String getIngLive() {
        return ingLive;
    }

    public void setIngLive(String ingLive) {
        this.ingLive = ingLive;
    }

    public String getEdName() {
        return edName;
    }

    public void setEdName(String edName) {
        this.edName = edName;
    }

    public String getEdDepartment() {
        return edDepartment;
    }

    public void setEdDepartment(String edDepartment) {
        this.edDepartment = edDepartment;
    }

    public String getEdDuty() {
        return edDuty;
    }

    public void setEdDuty(String edDuty) {
        this.edDuty = edDuty;
    }

    public String getEdLevel() {
        return edLevel;
    }

    public void setEdLevel(String edLevel) {
        this.edLevel = edLevel;
    }

    public String getIngName() {
        return ingName;
    }

    public void setIngName(String ingName) {
        this.ingName = ingName;
    }

    public String getEdLeader() {
        return edLeader;
    }

    public void setEdLeader(String edLeader) {
        this.edLeader = edLeader;
    }

    public String getJubaotopic() {
        return jubaotopic;
    }

    public void setJubaotopic(String jubaotopic) {
        this.jubaotopic = jubaotopic;
    }

    public String getBigProblem() {
        return bigProblem;
    }

    public void setBigProblem(String bigProblem) {
        this.bigProblem = bigProblem;
    }

    public String getSmallProblem() {
        return smallProblem;
    }

    public void setSmallProblem(String smallProblem) {
        this.smallProblem = smallProblem;
    }

    public String getProblemdetail() {
        return problemdetail;
    }

    public void setProblemdetail(String problemdetail) {
        this.problemdetail = problemdetail;
    }

    public String getImgurl() {
        return imgurl;
    }

    /**
     * Passing null replaces the empty default, after which getImgurl returns null like the other
     * fields.
     */
    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getJbdata() {
        return jbdata;
    }

    public void setJbdata(String jbdata) {
        this.jbdata = jbdata;
    }

    public String getShowname() {
        return showname;
    }

    public void setShowname(String showname) {
        this.showname = showname;
    }
}
