package com.bellelia.zhonghua.zhdj.model;

/**
 * 消息详情。msgType 为 1（线路订单）或 2（门票订单）时，busId 是相关订单的 id。
 */
public class MessageDetail {

    private int msgType;
    private String msgName;
    private String createTime;
    private String content;
    private long busId;

    public int getMsgType() {
        return msgType;
    }

    public String getMsgName() {
        return msgName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }

    public long getBusId() {
        return busId;
    }
}
