/*
 * Detail record for one news item. It holds text fields such as title, content, source and time
 * values, flags such as isCollect, isApprove and isUp, and four lists of FileBody entries for
 * images, files, videos and attachments. Only hot, isCollect, source, countN, updateTime and the
 * four lists have initial values; the remaining strings start as null. It holds data only, and
 * getVideos is the one getter that returns a copy instead of the stored list.
 */
package com.bellelia.zhonghua.zhdj.zh.bean;

import java.util.ArrayList;
import java.util.List;

public class NewsInfoDetail {
    /**
     * Starts as the string "0", and isCollect starts as "N", so both hold values even before any
     * setter runs.
     */
    private String hot = "0";
    private String isCollect = "N";
    private String peoples;
    private String images;
    private String utime;
    private String title;
    private String type;
    private String content;
    private String isApprove;
    private String isUp;
    private String utimel;
    private String approve;
    private String id;
    private String notice;
    /**
     * The four lists start empty rather than null, so callers can iterate them or check their size
     * on a fresh object; a setter can still replace them with null.
     */
    private List<FileBody> imgs = new ArrayList<>();
    private List<FileBody> files = new ArrayList<>();
    private List<FileBody> videos = new ArrayList<>();
    private List<FileBody> listFile = new ArrayList<>();//附件
    private String source = "";
    /**
     * Kept as a string with an empty default, so the count is read as text, not as a number.
     */
    private String countN = "";//讨论数量

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

   private String updateTime = "";

    public List<FileBody> getListFile() {
        return listFile;
    }

    public void setListFile(List<FileBody> listFile) {
        this.listFile = listFile;
    }

    public String getSource() {
        return source;
    }

    public String getCountN() {
        return countN;
    }

    public void setCountN(String countN) {
        this.countN = countN;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public String getHot() {
        return hot;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public String getPeoples() {
        return peoples;
    }

    public void setPeoples(String peoples) {
        this.peoples = peoples;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getUtime() {
        return utime;
    }

    public void setUtime(String utime) {
        this.utime = utime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIsApprove() {
        return isApprove;
    }

    public void setIsApprove(String isApprove) {
        this.isApprove = isApprove;
    }

    public String getIsUp() {
        return isUp;
    }

    public void setIsUp(String isUp) {
        this.isUp = isUp;
    }

    public String getUtimel() {
        return utimel;
    }

    public void setUtimel(String utimel) {
        this.utimel = utimel;
    }

    public String getApprove() {
        return approve;
    }

    public void setApprove(String approve) {
        this.approve = approve;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public List<FileBody> getImgs() {
        return imgs;
    }

    public void setImgs(List<FileBody> imgs) {
        this.imgs = imgs;
    }

    public List<FileBody> getFiles() {
        return files;
    }

    public void setFiles(List<FileBody> files) {
        this.files = files;
    }

    /**
     * Returns a new ArrayList holding the current entries, so adding to or removing from the
     * result leaves the stored list unchanged; the FileBody objects themselves are shared, not
     * copied.
     */
    public ArrayList<FileBody> getVideos() {
        ArrayList<FileBody> videoList = new ArrayList<>();
        videoList.addAll(videos);
        return videoList;
    }

    /**
     * Takes an ArrayList although the field is typed List, matching the ArrayList return type of
     * getVideos.
     */
    public void setVideos(ArrayList<FileBody> videos) {
        this.videos = videos;
    }
}
