package com.bellelia.zhonghua.zhdj.zh_view.wasuadapter;

/**
 * 课件详情(courseware/courseDetail)的数据项。No caller reads a field of it yet, so it maps nothing.
 */
public class CourseWareNewsBean {
}
