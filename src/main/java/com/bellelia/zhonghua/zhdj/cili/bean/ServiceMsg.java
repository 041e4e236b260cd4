package com.bellelia.zhonghua.zhdj.cili.bean;

/**
 * 服务信息: a service and its phone number.
 */
public class ServiceMsg {
    private String title = "";
    private String phone = "";

    public String getTitle() {
        return title;
    }

    public String getPhone() {
        return phone;
    }
}
