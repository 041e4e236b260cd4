package com.bellelia.zhonghua.zhdj.model;

/**
 * 绑定或修改提现用的支付宝账户，需附短信验证码。
 */
public class FundAliAccount {

    private String accountNo;
    private String name;
    private String phoneNo;
    private String validateCode;

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }
}
