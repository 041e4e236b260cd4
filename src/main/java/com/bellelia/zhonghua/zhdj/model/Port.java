package com.bellelia.zhonghua.zhdj.model;

/**
 * 出发港口（出发地），code 用作线路筛选的 deptPortCode。
 */
public class Port {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
