/*
 * Adapts a search topic to StudyAndSearchInterface so it can be shown the same way as study items:
 * topic becomes the title, publishers the release name, publishtime the creation time, imgurl the
 * image path and topiccontent the content. All fields default to "", so no interface getter
 * returns null unless null is set.
 */
package com.bellelia.zhonghua.zhdj.centeriron.bean;

public class SearchTopicBean implements StudyAndSearchInterface {
    private String topic = "";
    private String publishers = "";
    /**
     * managername and id are not exposed through the interface; they are read only through their
     * own getters.
     */
    private String managername = "";
    private String publishtime = "";
    private String id = "";
    private String imgurl = "";
    private String topiccontent = "";

    @Override
    public String getImgPath() {
        return imgurl;
    }

    @Override
    public String getReleaseName() {
        return publishers;
    }

    @Override
    public String getCreateTimeText() {
        return publishtime;
    }

    @Override
    public String getTitleText() {
        return topic;
    }

    @Override
    public String getContentText() {
        return topiccontent;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getPublishers() {
        return publishers;
    }

    public void setPublishers(String publishers) {
        this.publishers = publishers;
    }

    public String getManagername() {
        return managername;
    }

    public void setManagername(String managername) {
        this.managername = managername;
    }

    public String getPublishtime() {
        return publishtime;
    }

    public void setPublishtime(String publishtime) {
        this.publishtime = publishtime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgurl() {
        return imgurl;
    }

    /**
     * Changes getImgPath as well, since both read imgurl.
     */
    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }
}
