package com.bellelia.zhonghua.zhdj.cili.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps rows as a list of groups, e.g. the filled-in records of a supervision item, each
 * record being the list of its fields.
 */
public class CILI_NCOutBody<T> {
    private List<List<T>> rows = new ArrayList<>();

    public List<List<T>> getRows() {
        return rows;
    }
}
