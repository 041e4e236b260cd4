package com.bellelia.zhonghua.zhdj.zh.bean;

/**
 * One category of the secretary channel (listCategory), shown as a title tab.
 */
public class ShujiBody {
    private String id = "";
    private String title = "";

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
