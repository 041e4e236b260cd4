package com.bellelia.zhonghua.zhdj.centeriron.bean;

/**
 * 左右两栏选择列表中的一项 (Iron_VerticalSelectAdapter).
 */
public class SelectItemBean extends Iron_ShowNameBaseBean {
    public SelectItemBean(String showName) {
        super(showName);
    }
}
