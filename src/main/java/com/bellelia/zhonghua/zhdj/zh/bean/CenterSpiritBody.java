/*
 * Common list-item model filled from three sources: news records, exam list items and vote list
 * items. Each source has its own static factory that maps the source fields onto the same title,
 * id, time, image, state and content slots. Every factory returns one item per source entry in
 * source order. Fields that a factory does not set keep their empty-string defaults, and
 * getContent is the only getter that turns null into an empty string.
 */
package com.bellelia.zhonghua.zhdj.zh.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *      先进模板
 * 讲座信息
 * 参与检测和活动
 */

public class CenterSpiritBody  {
    private String title ="";
    private String time ="";
    private String releaseName="";
    private String img="";
    private String id = "";
    private String content = "";
    private String hfContent = "";
    private String resTime = "";//话讲时间
    private String state = "";//投票状态
    private String endTime = "";//投票结束日期

    /**
     * Fills title, id, time (from utime), the first image path, content, hfContent and resTime;
     * state and endTime stay empty.
     */
    public static List<CenterSpiritBody> createFromNewsInfo(List<NewsInfo> listSource){
        List<CenterSpiritBody> list = new ArrayList<>();
        for (NewsInfo x:listSource){
            CenterSpiritBody body = new CenterSpiritBody();
            body.setTitle(x.getTitle());
            body.setId(x.getId());
            body.setTime(x.getUtime());
             // An empty image list yields an empty path rather than an index error.
             String img = x.getImgs().size()>0?x.getImgs().get(0).getPath():"";
             body.setImg(img);
             body.setContent(x.getContent());
             body.setHfContent(x.getHfContent());
             body.setResTime(x.getResTime());
            list.add(body);
        }
        return list;
    }
    /**
     * Maps createTime to time and carries over endTime and state; the image is forced to an empty
     * string and content is left empty.
     */
    public static List<CenterSpiritBody> createFromTestItem(List<ExamListItem> listSource){
        List<CenterSpiritBody> list = new ArrayList<>();
        for (ExamListItem x:listSource){
            CenterSpiritBody body = new CenterSpiritBody();
            body.setTitle(x.getTitle());
            body.setId(x.getId());
            body.setTime(x.getCreateTime());
            body.setEndTime(x.getEndTime());
            body.setImg("");
            body.setState(x.getState());
            list.add(body);
        }
        return list;
    }
    /**
     * =N 代表未投
     * =Y  代表已经投了
     * @param listSource
     * @return
     */
    public static List<CenterSpiritBody> createFromVoteItem(List<VoteAndTestListItem> listSource){
        List<CenterSpiritBody> list = new ArrayList<>();
        for (VoteAndTestListItem x:listSource){
            CenterSpiritBody body = new CenterSpiritBody();
            body.setTitle(x.getTitle());
            body.setId(x.getId());
            // Here time holds the vote's stop time, not a creation time as in the other two
            // factories.
            body.setTime(x.getStopTime());
            body.setImg("");
            body.setState(x.getState());
            body.setContent(x.getContent());
            list.add(body);
        }
        return list;
    }


    public CenterSpiritBody() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Sets only title, time and image; all other fields remain empty strings.
     */
    public CenterSpiritBody(String title, String time, String img) {
        this.title = title;
        this.time = time;
        this.img = img;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getContent() {
        // TextUtils.isEmpty is true for null as well as for an empty string, so this getter never
        // returns null even after setContent(null); the other getters return whatever was set.
        if (TextUtils.isEmpty(content)){

            return "";
        }
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHfContent() {
        return hfContent;
    }

    public void setHfContent(String hfContent) {
        this.hfContent = hfContent;
    }

    public String getResTime() {
        return resTime;
    }

    public void setResTime(String resTime) {
        this.resTime = resTime;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }


    /**
     * None of the factories sets releaseName, so it stays empty unless it is set directly.
     */
    public String getReleaseName() {
        return releaseName;
    }

    public void setReleaseName(String releaseName) {
        this.releaseName = releaseName;
    }
}
