/*
 * Mutable bean for an item identified by classicId, with a title, body content, read and favourite
 * counts, and two separate image fields, imgUrl and imgMainUrl. Every getter and setter is plain,
 * with no conversion or checks, so any value, null included, is stored as given.
 */
package com.bellelia.zhonghua.zhdj.model;

public class Recommendation {
    private String imgUrl;
    private String title;
    private long classicId;
    private int readNum;
    private int favorNum;
    private String imgMainUrl;
    private String content;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getClassicId() {
        return classicId;
    }

    public void setClassicId(long classicId) {
        this.classicId = classicId;
    }

    public int getReadNum() {
        return readNum;
    }

    public void setReadNum(int readNum) {
        this.readNum = readNum;
    }

    public int getFavorNum() {
        return favorNum;
    }

    public void setFavorNum(int favorNum) {
        this.favorNum = favorNum;
    }

    public String getImgMainUrl() {
        return imgMainUrl;
    }

    public void setImgMainUrl(String imgMainUrl) {
        this.imgMainUrl = imgMainUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
