package com.bellelia.zhonghua.zhdj.zh.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the news / notice list endpoints (newsInfoList, askAnswer, bannerImg, selectCollect,
 * ...). The full article is loaded separately as NewsInfoDetail.
 */
public class NewsInfo {
    private String id = "";
    private String title = "";
    private String content = "";
    private String utime = "";//更新时间
    private String uCompany = "";//发布单位
    private String typeId = "";
    private String hfContent = "";//回复内容
    private String resTime = "";//回复时间
    private List<FileBody> imgs = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUtime() {
        return utime;
    }

    public String getuCompany() {
        return uCompany;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getHfContent() {
        return hfContent;
    }

    public String getResTime() {
        return resTime;
    }

    /**
     * Never null: a row sent with "imgs": null gives an empty list, since the converters read
     * getImgs().size() directly.
     */
    public List<FileBody> getImgs() {
        if (imgs == null) {
            imgs = new ArrayList<>();
        }
        return imgs;
    }
}
