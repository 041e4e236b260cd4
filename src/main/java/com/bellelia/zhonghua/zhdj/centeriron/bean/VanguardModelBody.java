package com.bellelia.zhonghua.zhdj.centeriron.bean;

/**
 * 先锋模范.
 */
public class VanguardModelBody {
    private String name = "";
    private String imgurl = "";
    private String phoneNumber = "";
    private String orgname = "";
    private String introduce = "";
    private String story = ""; //先进事迹

    public String getName() {
        return name;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getOrgname() {
        return orgname;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getStory() {
        return story;
    }
}
