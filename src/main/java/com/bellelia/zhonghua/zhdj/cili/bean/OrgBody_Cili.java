package com.bellelia.zhonghua.zhdj.cili.bean;

import com.bellelia.zhonghua.zhdj.centeriron.bean.Particulars;
import com.bellelia.zhonghua.zhdj.centeriron.bean.UserBody;

import java.util.List;

/**
 * 组织成员查询的结果.
 */
public class OrgBody_Cili {
    private List<UserBody> rows; //成员
    private Particulars org; //组织简介
    private UserBody secretary; //书记
    private UserBody linkman; //联系人

    public List<UserBody> getRows() {
        return rows;
    }

    public Particulars getOrg() {
        return org;
    }

    public UserBody getSecretary() {
        return secretary;
    }

    public UserBody getLinkman() {
        return linkman;
    }
}
