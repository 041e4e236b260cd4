package com.bellelia.zhonghua.zhdj.model;

/**
 * 提现记录的分页条件。
 */
public class FundWithdrawalFilter {

    private int pageNumber;
    private int pageSize;

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * 翻到下一页，在一页加载成功后调用。
     */
    public void nextPage() {
        pageNumber++;
    }
}
