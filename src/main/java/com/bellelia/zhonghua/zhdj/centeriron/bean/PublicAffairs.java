package com.bellelia.zhonghua.zhdj.centeriron.bean;

/**
 * 党务公开/通知公告/党建动态的新闻条目 (Iron_PubliAffairsAdapter).
 */
public class PublicAffairs implements NewsBeanInterface {
    private String id = "";
    private String title = "";
    private String content = ""; //html
    private String describe = "";
    private String cover = "";
    private String author = "";
    private String createTime = "";
    private String img = "";

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String getBaseId() {
        return id;
    }

    @Override
    public String getBaseTitle() {
        return title;
    }

    @Override
    public String getBaseDescribe() {
        return describe;
    }

    @Override
    public String getBaseCover() {
        return cover;
    }

    @Override
    public String getBaseAuited() {
        return author;
    }

    @Override
    public String getBaseTime() {
        return createTime;
    }

    @Override
    public String getBaseImg() {
        return img;
    }
}
