package com.bellelia.zhonghua.zhdj.model;

/**
 * 预订须知，content 为展示给用户的文本。
 */
public class Notice {

    private String content;

    public String getContent() {
        return content;
    }
}
