package com.bellelia.zhonghua.zhdj.zh_view.wasubean;

/**
 * 分类 (course categories of quryList / getXXInfo). The screens also build these by hand to fill
 * a title strip with id and name.
 */
public class SortCourseBean {
    private String id = "";
    private String name = "";
    private String parentId = "";
    private String assortmentName = "";//分类名称
    private String code = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentId() {
        return parentId;
    }

    public String getAssortmentName() {
        return assortmentName;
    }

    public String getCode() {
        return code;
    }
}
