/*
 * Title entry with an optional list of sub-titles and an id, which can be built from NewsInfo
 * records or directly through its constructors.
 */
package com.bellelia.zhonghua.zhdj.zh.bean;

import java.util.ArrayList;
import java.util.List;

public class SecretarySayBody {
    private String title = "";
    private List<String> sonTitleList;

    /**
     * Copies only title and id from each NewsInfo, in source order; sonTitleList stays null for
     * these entries.
     */
    public static List<SecretarySayBody> createFromNewsInfo(List<NewsInfo> listSource){

        List<SecretarySayBody> list = new ArrayList<>();
        for (NewsInfo x:listSource){
            SecretarySayBody body = new SecretarySayBody();
            body.setTitle(x.getTitle());
            body.setId(x.getId());
            list.add(body);
        }
        return list;
    }

    /**
     * Leaves id null, unlike the three-argument constructor.
     */
    public SecretarySayBody(String title, List<String> sonTitleList) {
        this.title = title;
        this.sonTitleList = sonTitleList;
    }

    public SecretarySayBody() {
    }

    public SecretarySayBody(String title, List<String> sonTitleList, String id) {
        this.title = title;
        this.sonTitleList = sonTitleList;
        this.id = id;
    }

    /**
     * Has no initializer, so it is null until set, while title starts as an empty string.
     */
    private String id ;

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

    public List<String> getSonTitleList() {
        return sonTitleList;
    }

    public void setSonTitleList(List<String> sonTitleList) {
        this.sonTitleList = sonTitleList;
    }
}
