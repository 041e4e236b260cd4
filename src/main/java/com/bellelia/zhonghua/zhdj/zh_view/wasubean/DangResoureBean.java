package com.bellelia.zhonghua.zhdj.zh_view.wasubean;

/**
 * One party resource row (findByLatest, findByHot ...).
 */
public class DangResoureBean {
    private String id = "";
    private String subject = "";

    public String getId() {
        return id;
    }

    public String getSubject() {
        return subject;
    }
}
