package com.bellelia.zhonghua.zhdj.cili.bean;

/**
 * 督查事项: an item of the list, or one field of its form and of a filled-in record.
 */
public class CheckMatterBody {
    private String id = "";
    private String name = ""; //事项名称
    private String fieldType = ""; //text/image/vod ...
    private String fieldLabel = ""; //字段名
    private String isMust = ""; //Y: 必填
    private String content = ""; //填写内容, 多张图片以逗号分隔
    private String mattersdetailId = "";
    private String mattersdetailType = "";
    private String prompt = ""; //提示
    private String promptContent = "";
    private String hasDetail = "";

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFieldType() {
        return fieldType;
    }

    public String getFieldLabel() {
        return fieldLabel;
    }

    public String getIsMust() {
        return isMust;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMattersdetailId() {
        return mattersdetailId;
    }

    public void setMattersdetailId(String mattersdetailId) {
        this.mattersdetailId = mattersdetailId;
    }

    public String getMattersdetailType() {
        return mattersdetailType;
    }

    public void setMattersdetailType(String mattersdetailType) {
        this.mattersdetailType = mattersdetailType;
    }

    public String getPrompt() {
        return prompt;
    }

    public String getPromptContent() {
        return promptContent;
    }

    public String getHasDetail() {
        return hasDetail;
    }
}
