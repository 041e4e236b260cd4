/*
 * Wraps a single condite string that defaults to empty rather than null.
 */
package com.bellelia.zhonghua.zhdj.centeriron.bean;

public class Particulars {

    private String condite = "";


    public String getCondite() {
        return condite;
    }

    public void setCondite(String condite) {
        this.condite = condite;
    }
}
