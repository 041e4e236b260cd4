package com.bellelia.zhonghua.zhdj.centeriron.bean;

/**
 * 入党申请的提交内容.
 */
public class ApplyBody {
    private String id = "";
    private String name = "";
    private String sex = "";
    private String nation = "";
    private String birthday = "";
    private String workPost = "";
    private String credentialNum = "";
    private String school = "";
    private String education = "";
    private String tel = "";
    private String mobieTel = "";
    private String applyTime = "";
    private String homeAddress = "";
    private String introduce = "";
    private String achievement = "";
    private String otherExplain = ""; //其他说明
    private String icon = ""; //头像

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setWorkPost(String workPost) {
        this.workPost = workPost;
    }

    public void setCredentialNum(String credentialNum) {
        this.credentialNum = credentialNum;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setMobieTel(String mobieTel) {
        this.mobieTel = mobieTel;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public void setHomeAddress(String homeAddress) {
        this.homeAddress = homeAddress;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setAchievement(String achievement) {
        this.achievement = achievement;
    }

    public void setOtherExplain(String otherExplain) {
        this.otherExplain = otherExplain;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
