/*
 * Wraps a single MailListBean field, rows, with a plain getter and setter.
 */
package com.bellelia.zhonghua.zhdj.zh_view.wasubean;

public class WASU_MailOutData<T> {
    private MailListBean rows;
    public MailListBean getRows() {
        return rows;
    }

    public void setRows(MailListBean rows) {
        this.rows = rows;
    }
}
