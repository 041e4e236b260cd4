package com.bellelia.zhonghua.zhdj.centeriron.bean;

/**
 * 通知 (Iron_NoticeAdapter).
 */
public class Iron_NoticeBean {
    private String title = "";
    private String createTime = "";

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }
}
