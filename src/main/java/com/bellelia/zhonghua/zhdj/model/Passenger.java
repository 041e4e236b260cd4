package com.bellelia.zhonghua.zhdj.model;

import java.io.Serializable;

/**
 * 常用出行人。id 为 0 表示尚未保存；isChildren 为 "1" 表示儿童，"0" 表示成人；sex 为 "M"/"F"。
 */
public class Passenger implements Serializable {

    private int id;
    private String name;
    private String isChildren;
    private String sex;
    private String birthday;
    private String identityType;
    private String identityNo;
    private String phone;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIsChildren() {
        return isChildren;
    }

    public void setIsChildren(String isChildren) {
        this.isChildren = isChildren;
    }

    /**
     * 是否儿童，由 isChildren 推出。
     */
    public boolean getMinor() {
        return "1".equals(isChildren);
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setIdentityType(String identityType) {
        this.identityType = identityType;
    }

    public String getIdentityNo() {
        return identityNo;
    }

    public void setIdentityNo(String identityNo) {
        this.identityNo = identityNo;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
