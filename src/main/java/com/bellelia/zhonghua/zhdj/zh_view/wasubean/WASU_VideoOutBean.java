package com.bellelia.zhonghua.zhdj.zh_view.wasubean;

/**
 * Wrapper of findById: list is one T (the course with its episodes in getData()), not a list.
 */
public class WASU_VideoOutBean<T> {
    private T list;

    public T getList() {
        return list;
    }
}
