/*
 * Generic holder for a single rows value of type T, null until set.
 */
package com.bellelia.zhonghua.zhdj.centeriron.bean;

public class MeetingOutData<T> {
    private T rows;

    public T getRows() {
        return rows;
    }

    public void setRows(T rows) {
        this.rows = rows;
    }
}
