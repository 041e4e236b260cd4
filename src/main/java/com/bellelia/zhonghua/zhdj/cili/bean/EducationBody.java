package com.bellelia.zhonghua.zhdj.cili.bean;

/**
 * 学历选项.
 */
public class EducationBody {
    private String id = "";
    private String text = ""; //学历名称

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
