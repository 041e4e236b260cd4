package com.bellelia.zhonghua.zhdj.model;

/**
 * 推荐/专家达人列表中的一项，字段与达人个人信息相同。
 */
public class Expert extends TalentInfo {

    /**
     * 专家达人列表的分页条件，只用到分页字段。
     */
    public static class ExpertFilter extends RouteListFilter {
    }
}
