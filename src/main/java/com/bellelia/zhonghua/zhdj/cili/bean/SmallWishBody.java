package com.bellelia.zhonghua.zhdj.cili.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 微心愿: a list row, its detail, and the body posted by SmallWishSignUpActivity.
 */
public class SmallWishBody {
    private String id = "";
    private String title = "";
    private String content = "";
    private String type = "";
    private String price = ""; //金额
    private String integration = ""; //积分
    private String pay = ""; //支付方式
    private String place = "";
    private String userName = "";
    private String orgName = "";
    private String endTime = ""; //yyyy-MM-dd HH:mm:ss
    private String img = "";
    private List<ImageInfo> listImage = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getIntegration() {
        return integration;
    }

    public String getPay() {
        return pay;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getUserName() {
        return userName;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getImg() {
        return img;
    }

    public List<ImageInfo> getListImage() {
        return listImage;
    }

    public static class ImageInfo {
        private String path = "";

        public String getPath() {
            return path;
        }
    }
}
