package com.bellelia.zhonghua.zhdj.zh_view.wasubean;

/**
 * Wrapper of the single-news answers (indexRecommend, findNewsById, recommendedFindById): rows is
 * one T, not a list as in WASU_Data.
 */
public class WASU_NewsOutData<T> {
    private T rows;

    public T getRows() {
        return rows;
    }
}
