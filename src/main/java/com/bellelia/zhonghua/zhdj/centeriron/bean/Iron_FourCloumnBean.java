package com.bellelia.zhonghua.zhdj.centeriron.bean;

/**
 * 四列表格一行的数据: Iron_FourCloumnAdapter / Iron_ThreeCloumnAdapter show c1 to c4 when no
 * CloumnGeter is set. Subclasses override the getters to fill the columns from their own fields.
 */
public class Iron_FourCloumnBean {
    private String c1 = "";
    private String c2 = "";
    private String c3 = "";
    private String c4 = "";

    public String getC1() {
        return c1;
    }

    public String getC2() {
        return c2;
    }

    public String getC3() {
        return c3;
    }

    public String getC4() {
        return c4;
    }
}
