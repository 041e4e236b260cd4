package com.bellelia.zhonghua.zhdj.cili.bean;

/**
 * 督查事项中一个字段的提交内容.
 */
public class CheckMatterUpBodySon {
    private String content = "";
    private String mattersdetailType = "";
    private String mattersdetailId = "";

    public void setContent(String content) {
        this.content = content;
    }

    public void setMattersdetailType(String mattersdetailType) {
        this.mattersdetailType = mattersdetailType;
    }

    public void setMattersdetailId(String mattersdetailId) {
        this.mattersdetailId = mattersdetailId;
    }
}
