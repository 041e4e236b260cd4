package com.bellelia.zhonghua.zhdj.model;

/**
 * 用户协议，content 为协议正文。
 */
public class UserAgreement {

    private String content;

    public String getContent() {
        return content;
    }
}
