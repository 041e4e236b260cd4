/*
 * Plain mutable bean pairing a classicId with a destination string. Both setters store their
 * values unchanged.
 */
package com.bellelia.zhonghua.zhdj.model;

public class RecommendationRouteFilter {
    private long classicId;
    private String destnAddr;

    public long getClassicId() {
        return classicId;
    }

    public void setClassicId(long classicId) {
        this.classicId = classicId;
    }

    public String getDestnAddr() {
        return destnAddr;
    }

    public void setDestnAddr(String destnAddr) {
        this.destnAddr = destnAddr;
    }
}
