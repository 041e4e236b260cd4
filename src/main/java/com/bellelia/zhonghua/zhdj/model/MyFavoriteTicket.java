/*
 * Plain model of a favorited ticket: favoriteId, mastertId, name, main image URL and price, each
 * with a getter and setter.
 */
package com.bellelia.zhonghua.zhdj.model;

public class MyFavoriteTicket {
    /**
     * Both ids are primitive longs, so unset ones read as 0 rather than null.
     */
    private long favoriteId;
    private long mastertId;
    private String name;
    private String imgMainUrl;
    /**
     * price is a double that no getter here rounds or casts.
     */
    private double price;

    public long getFavoriteId() {
        return favoriteId;
    }

    public void setFavoriteId(long favoriteId) {
        this.favoriteId = favoriteId;
    }

    public String getImgMainUrl() {
        return imgMainUrl;
    }

    public void setImgMainUrl(String imgMainUrl) {
        this.imgMainUrl = imgMainUrl;
    }

    public long getMastertId() {
        return mastertId;
    }

    public void setMastertId(long mastertId) {
        this.mastertId = mastertId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
