package com.bellelia.zhonghua.zhdj.zh_view.wasubean;

/**
 * One exam row of the test list (findNoCompelete, findCompelete).
 */
public class TestListItem {
    private String id = "";
    private String subject = "";

    public String getId() {
        return id;
    }

    public String getSubject() {
        return subject;
    }
}
