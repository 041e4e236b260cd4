package com.bellelia.zhonghua.zhdj.model;

/**
 * 收藏请求体。productType：1 线路，2 经典推荐中的线路，3 门票，4 话题。
 */
public class FavorType {

    private String userId;
    private long productId;
    private int productType;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }
}
