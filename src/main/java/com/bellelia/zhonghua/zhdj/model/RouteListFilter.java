/*
 * Holds the criteria for a route list query: destination, trip date and mode, region, departure
 * port, a trip-length range in days, a price range, an index set id, paging, three sort options
 * and a keyword. Every field is a wrapper type or a string, so an unset criterion stays null
 * rather than becoming zero. The class only stores values through its setters and getters, and
 * toString renders most of them as text.
 */
package com.bellelia.zhonghua.zhdj.model;

/**
 * 主要用来表示线路列表的过滤器
 */
public class RouteListFilter {

    private String destnAddr;
    private String tripDate;
    private Integer tripModel;
    private Integer regionCode;
    private String deptPortCode;
    /**
     * The class keeps no ordering between tripDaysStart and tripDaysEnd, and either bound may be
     * null on its own.
     */
    private Integer tripDaysEnd;
    private Integer tripDaysStart;
    private Integer idxSetId;
    /**
     * startPrice and endPrice are Double, so a bound that was never set stays null. No check here
     * requires startPrice to be at most endPrice.
     */
    private Double startPrice;
    private Double endPrice;
    /**
     * pageNumber and pageSize are stored exactly as given, and no default page or size is applied
     * in this class.
     */
    private Integer pageNumber;
    private Integer pageSize;
    /**
     * Each of the three order fields holds an Integer code, and this class does not define what
     * the values mean.
     */
    private Integer priceOrder; //排序方式
    private Integer saleOrder; //排序方式
    private Integer attentionOrder; //排序方式

    /**
     * keyword can be written through setKeyword. The class has no getter for it, and toString
     * leaves it out.
     */
    private String keyword;

    @Override
    public String toString() {
        // Builds a multi-line string with one "label: value" pair per line, and every line, the
        // last included, ends in a newline. String concatenation prints null fields as "null".
        // idxSetId and keyword do not appear in the output.
        return "destnAttr: " + destnAddr + "\n" +
                "tripDate: " + tripDate + "\n" +
                "tripModel: " + tripModel + "\n" +
                "regionCode: " + regionCode + "\n" +
                "deptPortCode: " + deptPortCode + "\n" +
                "tripDaysStart: " + tripDaysStart + "\n" +
                "tripDaysEnd: " + tripDaysEnd + "\n" +
                "startPrice: " + startPrice + "\n" +
                "endPrice: " + endPrice + "\n" +
                "pageNumber: " + pageNumber + "\n" +
                "pageSize: " + pageSize + "\n" +
                "priceOrder: " + priceOrder + "\n" +
                "saleOrder: " + saleOrder + "\n" +
                "attentionOrder: " + attentionOrder + "\n";
    }

    public String getDestnAddr() {
        return destnAddr;
    }

    public void setDestnAddr(String destnAddr) {
        this.destnAddr = destnAddr;
    }

    public String getTripDate() {
        return tripDate;
    }

    public void setTripDate(String tripDate) {
        this.tripDate = tripDate;
    }

    public Integer getTripModel() {
        return tripModel;
    }

    public void setTripModel(Integer tripModel) {
        this.tripModel = tripModel;
    }

    public Integer getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(Integer regionCode) {
        this.regionCode = regionCode;
    }

    public String getDeptPortCode() {
        return deptPortCode;
    }

    public void setDeptPortCode(String deptPortCode) {
        this.deptPortCode = deptPortCode;
    }

    public Integer getTripDaysEnd() {
        return tripDaysEnd;
    }

    public void setTripDaysEnd(Integer tripDaysEnd) {
        this.tripDaysEnd = tripDaysEnd;
    }

    public Integer getTripDaysStart() {
        return tripDaysStart;
    }

    public void setTripDaysStart(Integer tripDaysStart) {
        this.tripDaysStart = tripDaysStart;
    }

    public Double getStartPrice() {
        return startPrice;
    }

    public void setStartPrice(Double startPrice) {
        this.startPrice = startPrice;
    }

    public Double getEndPrice() {
        return endPrice;
    }

    public void setEndPrice(Double endPrice) {
        this.endPrice = endPrice;
    }

    public Integer getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(Integer pageNumber) {
        this.pageNumber = pageNumber;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public Integer getPriceOrder() {
        return priceOrder;
    }

    public void setPriceOrder(Integer priceOrder) {
        this.priceOrder = priceOrder;
    }

    public Integer getSaleOrder() {
        return saleOrder;
    }

    public void setSaleOrder(Integer saleOrder) {
        this.saleOrder = saleOrder;
    }

    public Integer getAttentionOrder() {
        return attentionOrder;
    }

    public void setAttentionOrder(Integer attentionOrder) {
        this.attentionOrder = attentionOrder;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public Integer getIdxSetId() {
        return idxSetId;
    }

    public void setIdxSetId(Integer idxSetId) {
        this.idxSetId = idxSetId;
    }
}
