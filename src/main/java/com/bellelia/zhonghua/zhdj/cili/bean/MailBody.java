package com.bellelia.zhonghua.zhdj.cili.bean;

/**
 * 书记信箱的信件.
 */
public class MailBody {
    private String id = "";
    private String title = "";
    private String content = "";

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
