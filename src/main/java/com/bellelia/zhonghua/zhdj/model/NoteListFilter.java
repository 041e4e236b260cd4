package com.bellelia.zhonghua.zhdj.model;

/**
 * 话题列表的查询条件，也以 JSON 文本经 Intent 在搜索页之间传递。
 * 未设置的字段为 null，不会发送。
 */
public class NoteListFilter {

    private Integer pageNumber;
    private Integer pageSize;
    private Long talentId;
    private Long routeId;
    private Long ticketId;
    private String searchKey;

    public Integer getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(Integer pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * 未设置时为 0。
     */
    public long getTalentId() {
        return talentId == null ? 0L : talentId;
    }

    public void setTalentId(long talentId) {
        this.talentId = talentId;
    }

    public void setRouteId(long routeId) {
        this.routeId = routeId;
    }

    public void setTicketId(long ticketId) {
        this.ticketId = ticketId;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }
}
