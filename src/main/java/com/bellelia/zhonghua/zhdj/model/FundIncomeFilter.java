package com.bellelia.zhonghua.zhdj.model;

/**
 * 收入明细的分页条件。
 */
public class FundIncomeFilter {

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
