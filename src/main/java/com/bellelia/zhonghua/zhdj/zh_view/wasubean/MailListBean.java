package com.bellelia.zhonghua.zhdj.zh_view.wasubean;

/**
 * 书记信箱的一封信 (findAllMail, findMailById). rcontent is the reply, empty until answered.
 */
public class MailListBean {
    private String id = "";
    private String depertment = "";
    private String phone = "";
    private String createtime = "";
    private String content = "";
    private String rcontent = "";//回复内容

    public String getId() {
        return id;
    }

    public String getDepertment() {
        return depertment;
    }

    public String getPhone() {
        return phone;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getContent() {
        return content;
    }

    public String getRcontent() {
        return rcontent;
    }
}
