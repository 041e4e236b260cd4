package com.bellelia.zhonghua.zhdj.model;

/**
 * 经典推荐列表的过滤条件，目前只用到分页字段。
 */
public class RecommendationListFilter extends RouteListFilter {
}
