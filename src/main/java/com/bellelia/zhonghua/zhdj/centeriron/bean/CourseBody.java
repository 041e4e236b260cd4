package com.bellelia.zhonghua.zhdj.centeriron.bean;

/**
 * 课程.
 */
public class CourseBody {
    private String id = "";
    private String title = "";
    private String content = "";
    private String createtime = "";
    private String originator = "";
    private String originatorname = "";
    private String fileUrl = "";
    private String img = "";
    private String hot = ""; //热度

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getOriginator() {
        return originator;
    }

    public String getOriginatorname() {
        return originatorname;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getImg() {
        return img;
    }

    public String getHot() {
        return hot;
    }
}
