package com.bellelia.zhonghua.zhdj.cili.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 督查事项的提交内容: the filled-in fields, grouped as one record.
 */
public class CheckMatterUpBodyParent {
    private String orgId = "";
    private String mattersId = "";
    private List<List<CheckMatterUpBodySon>> mattersdetails = new ArrayList<>();

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setMattersId(String mattersId) {
        this.mattersId = mattersId;
    }

    public List<List<CheckMatterUpBodySon>> getMattersdetails() {
        return mattersdetails;
    }
}
