package com.bellelia.zhonghua.zhdj.model;

/**
 * 门票列表的过滤条件，目前只用到分页字段。
 */
public class TicketListFilter extends RouteListFilter {
}
