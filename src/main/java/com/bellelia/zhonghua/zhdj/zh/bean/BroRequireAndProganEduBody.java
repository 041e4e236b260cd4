/*
 * List item carrying a title, time, id, first image path, ucom and type id, all starting as empty
 * strings, plus an optional nested list of the same type. The static factory turns NewsInfo
 * records into these items one for one, so the result has the same size and order as its source.
 */
package com.bellelia.zhonghua.zhdj.zh.bean;

import java.util.ArrayList;
import java.util.List;

public class BroRequireAndProganEduBody  {
    private String title="";
    private String time="";
    private String id="";
    private String img="";
    private String ucom="";
    private String typeId="";


    public static List<BroRequireAndProganEduBody> createFromNewsInfo(List<NewsInfo> listSource){

        List<BroRequireAndProganEduBody> list = new ArrayList<>();
        for (NewsInfo x:listSource){
            BroRequireAndProganEduBody body = new BroRequireAndProganEduBody();
            body.setTitle(x.getTitle());
            body.setId(x.getId());
            body.setTime(x.getUtime());
            // Uses the path of the first image only; when the image list is empty the item gets an
            // empty image path instead of an index error.
            String img = x.getImgs().size()>0?x.getImgs().get(0).getPath():"";
            body.setImg(img);
            body.setUcom(x.getuCompany());
            body.setTypeId(x.getTypeId());
            list.add(body);
        }
        return list;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getUcom() {
        return ucom;
    }

    public void setUcom(String ucom) {
        this.ucom = ucom;
    }
    /**
     * Sets only title, time and the nested list; img, id, ucom and typeId keep their empty-string
     * defaults.
     */
    public BroRequireAndProganEduBody(String title, String time, List<BroRequireAndProganEduBody> bodyList) {
        this.title = title;
        this.time = time;
        this.bodyList = bodyList;
    }

    public BroRequireAndProganEduBody() {
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * Stays null unless given through the three-argument constructor or setBodyList;
     * createFromNewsInfo never fills it.
     */
    private List<BroRequireAndProganEduBody> bodyList;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public List<BroRequireAndProganEduBody> getBodyList() {
        return bodyList;
    }

    public void setBodyList(List<BroRequireAndProganEduBody> bodyList) {
        this.bodyList = bodyList;
    }
}
