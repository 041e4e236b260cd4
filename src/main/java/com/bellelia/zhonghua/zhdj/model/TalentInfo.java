/*
 * Holds one talent's profile: id, alias, head image, signature, fan and read counts, an expert
 * flag and an introduction. Only getters exist, so the fields keep Java defaults (0 or null)
 * unless something outside the class fills them.
 */
package com.bellelia.zhonghua.zhdj.model;

/**
 * 用来表示达人的个人信息
 */
public class TalentInfo {

    /**
     * isExpert is a String, so callers compare getIsExpert() against these constants with equals,
     * not ==.
     */
    public static final String IS_EXPERT_TRUE = "1";
    public static final String IS_EXPERT_FALSE = "0";

    private long talentId;
    private String talentAlias;
    private String headImg;
    private String signature;
    private int fansNum;
    private int readNum;
    private String isExpert;
    private String introduction;

    public long getTalentId() {
        return talentId;
    }

    public String getIsExpert() {
        return isExpert;
    }

    public String getTalentAlias() {
        return talentAlias;
    }

    public int getFansNum() {
        return fansNum;
    }

    public int getReadNum() {
        return readNum;
    }

    public String getSignature() {
        return signature;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getHeadImg() {
        return headImg;
    }
}
