/*
 * Holds eight string properties for one live-stream entry (id, name, abstract, logo, play URL, HLS
 * address, play flag and update time) with a plain getter and setter for each and no other logic.
 */
package com.bellelia.zhonghua.zhdj.zh_view.wasubean;

/**
 * Has only the implicit no-argument constructor, so instances start with every field null and are
 * filled through the setters, which store each value unchanged.
 */
public class LiveBean {
    private String live_id;
    private String live_name;
    private String live_abstract;
    private String live_logo;
    private String live_playurl;
    private String live_hls;
    /**
     * Held as a String like the other fields, so code reading it compares text, not a boolean.
     */
    private String live_isplay;
    private String live_updatetime;

    public String getLive_id() {
        return live_id;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    public String getLive_name() {
        return live_name;
    }

    public void setLive_name(String live_name) {
        this.live_name = live_name;
    }

    public String getLive_abstract() {
        return live_abstract;
    }

    public void setLive_abstract(String live_abstract) {
        this.live_abstract = live_abstract;
    }

    public String getLive_logo() {
        return live_logo;
    }

    public void setLive_logo(String live_logo) {
        this.live_logo = live_logo;
    }

    public String getLive_playurl() {
        return live_playurl;
    }

    public void setLive_playurl(String live_playurl) {
        this.live_playurl = live_playurl;
    }

    public String getLive_hls() {
        return live_hls;
    }

    public void setLive_hls(String live_hls) {
        this.live_hls = live_hls;
    }

    public String getLive_isplay() {
        return live_isplay;
    }

    public void setLive_isplay(String live_isplay) {
        this.live_isplay = live_isplay;
    }

    public String getLive_updatetime() {
        return live_updatetime;
    }

    public void setLive_updatetime(String live_updatetime) {
        this.live_updatetime = live_updatetime;
    }
}
