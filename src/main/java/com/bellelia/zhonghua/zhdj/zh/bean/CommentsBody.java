package com.bellelia.zhonghua.zhdj.zh.bean;

/**
 * One comment of an article (commentListDate).
 */
public class CommentsBody {
    private String userName = "";
    private String createTime = "";
    private String comContent = "";

    public String getUserName() {
        return userName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getComContent() {
        return comContent;
    }
}
