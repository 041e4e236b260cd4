package com.bellelia.zhonghua.zhdj.model;

/**
 * 个人基本资料。sex 为 "M"/"F"；proCode、cityCode 是城市库中的省、市代码。
 */
public class UserInfo {

    private String headImg;
    private String alias;
    private String sex;
    private String signature;
    private String birthday;
    private String proCode;
    private String cityCode;
    private String wxin;
    private String qq;
    private String mobile;
    private String email;

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getAlias() {
        return alias;
    }

    /**
     * 性别的中文显示："男"、"女"，未填写时为 null。
     */
    public String getStringSex() {
        if ("M".equals(sex)) {
            return "男";
        }
        if ("F".equals(sex)) {
            return "女";
        }
        return null;
    }

    public String getSignature() {
        return signature;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getProCode() {
        return proCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getWxin() {
        return wxin;
    }

    public String getQq() {
        return qq;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }
}
