package com.bellelia.zhonghua.zhdj.centeriron.bean;

/**
 * 学习会 (Iron_StudyAndSearchAdapter).
 */
public class StumeetingBean implements StudyAndSearchInterface {
    private String title = "";
    private String presenter = "";
    private String createTime = "";
    private String content = "";
    private String imgurl = "";

    @Override
    public String getImgPath() {
        return imgurl;
    }

    @Override
    public String getReleaseName() {
        return presenter;
    }

    @Override
    public String getCreateTimeText() {
        return createTime;
    }

    @Override
    public String getTitleText() {
        return title;
    }

    @Override
    public String getContentText() {
        return content;
    }
}
