package com.bellelia.zhonghua.zhdj.zh.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of MeetListAdapter: subject, start time ("yyyy-MM-dd HH:mm"), place and image.
 */
public class MeetBody {
    private String id = "";
    private String subject = "";
    private String startTime = "";
    private String place = "";
    private String image = "";

    /**
     * News rows shown as meeting rows, in source order: the title becomes the subject, the update
     * time the start time, the issuing unit the place, and the first image (or "") the image.
     */
    public static List<MeetBody> createFromNewsInfo(List<NewsInfo> listSource) {
        List<MeetBody> list = new ArrayList<>();
        for (NewsInfo x : listSource) {
            MeetBody body = new MeetBody();
            body.id = x.getId();
            body.subject = x.getTitle();
            body.startTime = x.getUtime();
            body.place = x.getuCompany();
            body.image = x.getImgs().size() > 0 ? x.getImgs().get(0).getPath() : "";
            list.add(body);
        }
        return list;
    }

    public String getId() {
        return id;
    }

    public String getSubject() {
        return subject;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getPlace() {
        return place;
    }

    public String getImage() {
        return image;
    }
}
