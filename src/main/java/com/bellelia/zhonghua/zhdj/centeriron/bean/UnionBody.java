package com.bellelia.zhonghua.zhdj.centeriron.bean;

/**
 * 工会/团委.
 */
public class UnionBody {
    private String id = "";
    private String name = "";
    private String chairman = ""; //主席

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getChairman() {
        return chairman;
    }
}
