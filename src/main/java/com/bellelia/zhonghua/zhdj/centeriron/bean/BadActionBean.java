package com.bellelia.zhonghua.zhdj.centeriron.bean;

/**
 * 不良行为数据库的一类.
 */
public class BadActionBean {
    private String id = "";
    private String name = "";
    private String description = "";

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
