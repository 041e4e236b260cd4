/*
 * Holds a generic list under total, which starts as an empty ArrayList until setTotal replaces it.
 */
package com.bellelia.zhonghua.zhdj.zh.bean;

import java.util.ArrayList;
import java.util.List;

public class ZH_Data<T> {
    private List<T> total=new ArrayList<>();

    public List<T> getTotal() {
        return total;
    }

    public void setTotal(List<T> total) {
        this.total = total;
    }
}
