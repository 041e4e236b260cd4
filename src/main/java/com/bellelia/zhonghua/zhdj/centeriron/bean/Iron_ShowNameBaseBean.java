package com.bellelia.zhonghua.zhdj.centeriron.bean;

import java.io.Serializable;

/**
 * 标题栏/选择栏一项的显示名称 (Iron_ScrollTitleAdapter, Iron_VerticalSelectAdapter).
 * Serializable so that subclasses such as OrganizationalBody survive Util.deepCopy.
 */
public class Iron_ShowNameBaseBean implements Serializable {
    private String showName = "";

    public Iron_ShowNameBaseBean() {
    }

    public Iron_ShowNameBaseBean(String showName) {
        this.showName = showName;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }
}
