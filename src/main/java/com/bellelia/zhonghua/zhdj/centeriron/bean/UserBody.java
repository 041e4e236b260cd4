package com.bellelia.zhonghua.zhdj.centeriron.bean;

import java.io.Serializable;

/**
 * 党员/用户信息. Serializable because CadreDetailActivity receives it as an Intent extra.
 */
public class UserBody extends Iron_FourCloumnBean implements Serializable {
    private String id = "";
    private String name = ""; //姓名
    private String userName = "";
    private String jobNumber = ""; //工号
    private String duties = ""; //职务
    private String departmentId = ""; //所属单位
    private String workPost = ""; //工作岗位
    private String sex = "";
    private String nation = ""; //民族
    private String birthday = "";
    private String homeAddress = ""; //籍贯
    private String startWorkTime = ""; //参加工作时间
    private String school = ""; //毕业院校
    private String mainExperience = ""; //主要经历
    private String achievement = ""; //主要业绩
    private String credentialNum = ""; //身份证号
    private String orgName = "";
    private String mobieTel = ""; //手机
    private String imgPath = ""; //头像
    private String path = ""; //头像路径
    private String paid = ""; //缴费金额
    private String paidDate = ""; //缴费日期

    /**
     * As a row of the four-column table: id, name, work post and mobile phone.
     */
    @Override
    public String getC1() {
        return id;
    }

    @Override
    public String getC2() {
        return name;
    }

    @Override
    public String getC3() {
        return workPost;
    }

    @Override
    public String getC4() {
        return mobieTel;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getJobNumber() {
        return jobNumber;
    }

    public String getDuties() {
        return duties;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public String getWorkPost() {
        return workPost;
    }

    public String getSex() {
        return sex;
    }

    public String getNation() {
        return nation;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getHomeAddress() {
        return homeAddress;
    }

    public String getStartWorkTime() {
        return startWorkTime;
    }

    public String getSchool() {
        return school;
    }

    public String getMainExperience() {
        return mainExperience;
    }

    public String getAchievement() {
        return achievement;
    }

    public String getCredentialNum() {
        return credentialNum;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getMobieTel() {
        return mobieTel;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getPath() {
        return path;
    }

    public String getPaid() {
        return paid;
    }

    public String getPaidDate() {
        return paidDate;
    }

    public void setPaidDate(String paidDate) {
        this.paidDate = paidDate;
    }
}
