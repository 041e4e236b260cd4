/*
 * Lets study items and search results share one display path by exposing image, publisher, time,
 * title and content as strings.
 */
package com.bellelia.zhonghua.zhdj.centeriron.bean;

/** 学习与搜索的数据接口
 */
public interface StudyAndSearchInterface {
    String getImgPath();            //  获取在线学习图片路径
    String getReleaseName();        //  获取在线学习发布人
    String getCreateTimeText();     //  获取在线学习的发布时间
    String getTitleText();          //  获取在线学习的标题
    String getContentText();        //  获取在线学习的内容
}
