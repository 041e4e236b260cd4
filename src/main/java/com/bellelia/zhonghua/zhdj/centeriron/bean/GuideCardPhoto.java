/*
 * Tracks one photo and its upload state: an image URL, an upload flag and a progress value, with
 * id starting at -1 and progress at 0.
 */
package com.bellelia.zhonghua.zhdj.centeriron.bean;

public class GuideCardPhoto {
    private int id = -1;
    private String imgUrl;
    private boolean isUpLoad = false;
    private int upProgress = 0;

    public int getId(){
        return id;
    }
    public void setId(int id){
        this.id = id;
    }
    public boolean isUpLoad() {
        return isUpLoad;
    }
    public void setUpLoad(boolean upLoad) {
        isUpLoad = upLoad;
    }
    public String getImgUrl() {
        return imgUrl;
    }
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getUpProgress() {
        return upProgress;
    }

    /**
     * Stores any int as given; no range is enforced on the progress value.
     */
    public void setUpProgress(int upProgress) {
        this.upProgress = upProgress;
    }
}
