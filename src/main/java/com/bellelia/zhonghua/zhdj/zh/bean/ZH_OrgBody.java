package com.bellelia.zhonghua.zhdj.zh.bean;

/**
 * One organisation of orgList, shown as a title tab.
 */
public class ZH_OrgBody {
    private String id = "";
    private String name = "";

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
