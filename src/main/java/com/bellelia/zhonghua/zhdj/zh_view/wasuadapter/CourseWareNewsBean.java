package com.bellelia.zhonghua.zhdj.zh_view.wasuadapter;

/**
 * 课件详情(courseware/courseDetail)的数据项。Only the HTML body is read (NewsDetailActivity).
 */
public class CourseWareNewsBean {
    private String content = "";

    public String getContent() {
        return content;
    }
}
