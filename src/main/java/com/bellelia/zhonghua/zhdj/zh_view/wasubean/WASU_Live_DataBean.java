/*
 * Holds the values of one item of the list that WASU_LiveBean keeps in its data field: pid plus
 * fields prefixed list_, each with a plain setter and getter and no checks.
 */
package com.bellelia.zhonghua.zhdj.zh_view.wasubean;

public class WASU_Live_DataBean {

    /**
     * pid is a plain int with no reference back to a WASU_LiveBean, so nothing here enforces that
     * it matches the bean holding the item.
     */
    private int pid;
    /**
     * The int fields (pid, list_id, list_score, list_hot, list_pubtime, list_reply, list_favs)
     * default to 0, so an unset value reads the same as an explicit zero.
     */
    private int list_id;
    private int list_score;
    /**
     * list_duration and list_status are text, not numbers, and like every String field here read
     * as null until set.
     */
    private String list_duration;
    private String list_status;
    private int list_hot;
    private String list_title;
    /**
     * The link fields list_playLink, list_flashUrl, list_mplayLink and list_mp4Url are stored side
     * by side; the class does not choose between them or check that any is set.
     */
    private String list_playLink;
    private String list_flashUrl;
    private String list_mplayLink;
    private String list_mp4Url;
    private String list_summary;
    /**
     * list_pubtime is a 32-bit int, so any value a setter stores must fit between -2147483648 and
     * 2147483647.
     */
    private int list_pubtime;
    private int list_reply;
    private int list_favs;

    public void setList_id(int list_id) {
        this.list_id = list_id;
    }

    public int getList_id() {
        return list_id;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getPid() {
        return pid;
    }

    public void setList_title(String list_title) {
        this.list_title = list_title;
    }

    public String getList_title() {
        return list_title;
    }

    public void setList_playLink(String list_playLink) {
        this.list_playLink = list_playLink;
    }

    public String getList_playLink() {
        return list_playLink;
    }

    public void setList_flashUrl(String list_flashUrl) {
        this.list_flashUrl = list_flashUrl;
    }

    public String getList_flashUrl() {
        return list_flashUrl;
    }

    public void setList_mplayLink(String list_mplayLink) {
        this.list_mplayLink = list_mplayLink;
    }

    public String getList_mplayLink() {
        return list_mplayLink;
    }

    public void setList_mp4Url(String list_mp4Url) {
        this.list_mp4Url = list_mp4Url;
    }

    public String getList_mp4Url() {
        return list_mp4Url;
    }

    public void setList_summary(String list_summary) {
        this.list_summary = list_summary;
    }

    public String getList_summary() {
        return list_summary;
    }

    public void setList_status(String list_status) {
        this.list_status = list_status;
    }

    public String getList_status() {
        return list_status;
    }

    public void setList_duration(String list_duration) {
        this.list_duration = list_duration;
    }

    public String getList_duration() {
        return list_duration;
    }

    public void setList_pubtime(int list_pubtime) {
        this.list_pubtime = list_pubtime;
    }

    public int getList_pubtime() {
        return list_pubtime;
    }

    public void setList_hot(int list_hot) {
        this.list_hot = list_hot;
    }

    public int getList_hot() {
        return list_hot;
    }

    public void setList_score(int list_score) {
        this.list_score = list_score;
    }

    public int getList_score() {
        return list_score;
    }

    public void setList_reply(int list_reply) {
        this.list_reply = list_reply;
    }

    public int getList_reply() {
        return list_reply;
    }

    public void setList_favs(int list_favs) {
        this.list_favs = list_favs;
    }

    public int getList_favs() {
        return list_favs;
    }
}
