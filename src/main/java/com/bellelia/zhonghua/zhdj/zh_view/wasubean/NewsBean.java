package com.bellelia.zhonghua.zhdj.zh_view.wasubean;

/**
 * One news row of the study pages (getAllNews, getBannerImg, indexRecommend ...).
 */
public class NewsBean {
    private String id = "";
    private String subject = "";
    private String img = "";

    public String getId() {
        return id;
    }

    public String getSubject() {
        return subject;
    }

    public String getImg() {
        return img;
    }
}
