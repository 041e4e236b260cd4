package com.bellelia.zhonghua.zhdj.zh_view.wasubean;

/**
 * One row of the collection list; its id is what a selection removes.
 */
public class CollectionBean {
    private String id = "";

    public CollectionBean() {
    }

    public String getId() {
        return id;
    }
}
