package com.bellelia.zhonghua.zhdj.api;

/**
 * The envelope every server answer comes in: {"flag": 1, "message": "操作成功", "data": {...}}.
 * flag 1 means success; any other flag is a failure whose reason is in message. data holds the
 * payload of type T and may be missing on calls that return nothing.
 */
public class Body<T> {

    private int flag;
    private String message;
    private T data;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }
}
