package com.bellelia.zhonghua.zhdj.model;

/**
 * 门票某一天的票种和余量，票种列表直接来自服务端。
 */
public class TicketDateItem extends DateItem {
}
