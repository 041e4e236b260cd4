package com.bellelia.zhonghua.zhdj.centeriron.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 未缴费党员查询的结果.
 */
public class UnPayBody {
    private List<UserBody> list = new ArrayList<>(); //未缴费党员
    private String endDate = ""; //截止日期

    public List<UserBody> getList() {
        return list;
    }

    public String getEndDate() {
        return endDate;
    }
}
