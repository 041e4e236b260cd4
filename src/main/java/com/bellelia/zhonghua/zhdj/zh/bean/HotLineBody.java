package com.bellelia.zhonghua.zhdj.zh.bean;

/**
 * The hotline card of an organisation (hotLine, read from WASU_Data.getHotline()). hotlineFile is
 * the optional attachment, null when there is none.
 */
public class HotLineBody {
    private String organId = "";
    private String departmentnumber = "";
    private String linkman = "";//联系人
    private String tel = "";//电话
    private String phone = "";//手机
    private String email = "";
    private String address = "";
    private String postalcode = "";
    private FileBody hotlineFile;

    public String getOrganId() {
        return organId;
    }

    public String getDepartmentnumber() {
        return departmentnumber;
    }

    public String getLinkman() {
        return linkman;
    }

    public String getTel() {
        return tel;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getAddress() {
        return address;
    }

    public String getPostalcode() {
        return postalcode;
    }

    public FileBody getHotlineFile() {
        return hotlineFile;
    }
}
