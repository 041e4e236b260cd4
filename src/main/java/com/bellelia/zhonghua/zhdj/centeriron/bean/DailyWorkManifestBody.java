package com.bellelia.zhonghua.zhdj.centeriron.bean;

/**
 * 日常工作清单.
 */
public class DailyWorkManifestBody extends Iron_FourCloumnBean {
    private String workBrief = ""; //清单名称
    private String releaseDate = ""; //发布时间
    private String releasePerson = ""; //发布人
    private String specifiedObject = ""; //指定对象
    private String workContent = ""; //工作内容

    /**
     * Columns: 年份 (the year of releaseDate), 发布人, 发布时间, 清单名称.
     */
    @Override
    public String getC1() {
        return releaseDate != null && releaseDate.length() >= 4 ? releaseDate.substring(0, 4) : releaseDate;
    }

    @Override
    public String getC2() {
        return releasePerson;
    }

    @Override
    public String getC3() {
        return releaseDate;
    }

    @Override
    public String getC4() {
        return workBrief;
    }

    public String getWorkBrief() {
        return workBrief;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getSpecifiedObject() {
        return specifiedObject;
    }

    public String getWorkContent() {
        return workContent;
    }
}
