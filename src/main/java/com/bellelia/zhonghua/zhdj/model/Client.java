package com.bellelia.zhonghua.zhdj.model;

import java.io.Serializable;

/**
 * 我的客户列表中的一位客户。deal 为成交订单数。
 */
public class Client implements Serializable {

    private String customerId;
    private String name;
    private String remarkName;
    private String mobile;
    private String email;
    private String headImgUrl;
    private String proCode;
    private String cityCode;
    private String registerTime;
    private String latestLoginTime;
    private int deal;

    public String getCustomerId() {
        return customerId;
    }

    public String getName() {
        return name;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getProCode() {
        return proCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public String getLatestLoginTime() {
        return latestLoginTime;
    }

    public int getDeal() {
        return deal;
    }

    /**
     * 客户列表的查询条件。cusType 为 "C" 或 "DI"，未设置时不按类型筛选。
     */
    public static class Body {
        private long userId;
        private String searchKey;
        private int pageNumber;
        private int pageSize;
        private String cusType;

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public void setSearchKey(String searchKey) {
            this.searchKey = searchKey;
        }

        public void setPageNumber(int pageNumber) {
            this.pageNumber = pageNumber;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setCusType(String cusType) {
            this.cusType = cusType;
        }
    }
}
