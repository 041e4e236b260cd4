package com.bellelia.zhonghua.zhdj.centeriron.bean;

/** 党内活动详情的数据接口
 */
public interface ActionDetailInterface {
    /** 获取党内活动ID */
    String getActionID();
    /** 获取会议标题 */
    String getActionTitle();
    /** 获取主持人 */
    String getActionAuthor();
    /** 获取会议内容 */
    String getActionContent();
    /** 获取会议时间 */
    String getActionTime();
    /** 获取党内活动图片URL */
    String[] getActionImg();
}
