package com.bellelia.zhonghua.zhdj.zh_view.wasubean;

/**
 * One news row of the study pages (getAllNews, getBannerImg, indexRecommend ...).
 */
public class NewsBean {
    private String id = "";
    private String subject = "";
    private String img = "";
    /** The HTML body, sent by the detail answers (findNewsById, recommendedFindById). */
    private String content = "";

    public String getId() {
        return id;
    }

    public String getSubject() {
        return subject;
    }

    public String getImg() {
        return img;
    }

    public String getContent() {
        return content;
    }
}
