package com.bellelia.zhonghua.zhdj.model;

/**
 * 下单时填写的联系人，保存在本地以便下次自动填入。
 */
public class Contacts {

    private String name;
    private String phoneNumber;
    private String email;
    private String IDCARDNO;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIDCARDNO() {
        return IDCARDNO;
    }

    public void setIDCARDNO(String IDCARDNO) {
        this.IDCARDNO = IDCARDNO;
    }
}
