package com.bellelia.zhonghua.zhdj.centeriron.bean;

import java.io.Serializable;

/**
 * 主题教育活动. Serializable because ThemeEducationDetailActivity receives it as an Intent extra.
 */
public class ThemeEducationBody implements Serializable {
    private String id = "";
    private String activityTheme = ""; //活动主题
    private String activityTime = "";
    private String activitySite = "";
    private String introduction = "";
    private String chargePerson = ""; //负责人
    private String chargePersonId = "";
    private String coverPhoto = "";
    private String picture = "";

    public String getId() {
        return id;
    }

    public String getActivityTheme() {
        return activityTheme;
    }

    public String getActivityTime() {
        return activityTime;
    }

    public String getActivitySite() {
        return activitySite;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getChargePerson() {
        return chargePerson;
    }

    public String getChargePersonId() {
        return chargePersonId;
    }

    public String getCoverPhoto() {
        return coverPhoto;
    }

    public String getPicture() {
        return picture;
    }
}
