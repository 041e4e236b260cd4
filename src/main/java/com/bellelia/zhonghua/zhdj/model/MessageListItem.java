package com.bellelia.zhonghua.zhdj.model;

/**
 * 消息中心的一条消息。msgType 同时是消息图标数组的下标；readFlag 为 0 表示未读。
 */
public class MessageListItem {

    private long msgId;
    private int msgType;
    private String msgName;
    private String title;
    private short readFlag;

    public long getMsgId() {
        return msgId;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getMsgName() {
        return msgName;
    }

    public String getTitle() {
        return title;
    }

    public short getReadFlag() {
        return readFlag;
    }

    public void setReadFlag(short readFlag) {
        this.readFlag = readFlag;
    }

    /**
     * 消息列表的分页查询条件。
     */
    public static class Body {
        private long userId;
        private int pageNumber;
        private int pageSize;

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public void setPageNumber(int pageNumber) {
            this.pageNumber = pageNumber;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }
}
