/*
 * Tree node with id, name, icon, content and style that holds child nodes and the id of its
 * parent. The same type also serves as a two-column row through leftBody and rightBody.
 * createVerticalBodyList turns a node's children into such rows, and reading children through
 * getChildren stamps each child with the parent's id.
 */
package com.bellelia.zhonghua.zhdj.zh.bean;

import java.util.ArrayList;
import java.util.List;

public class InspectionWorkBody {
    private String parentId = "";

    public static List<InspectionWorkBody> createVerticalBodyList(InspectionWorkBody bodyX){
        List<InspectionWorkBody> listX = new ArrayList<>();
        // A node with no children, or with a null children list, yields an empty row list.
        if (bodyX.getChildren()!=null&&bodyX.getChildren().size()>0){
            for (int i=0;i<bodyX.getChildren().size();i++){
                InspectionWorkBody body = new InspectionWorkBody();
                body.setLeftBody(bodyX.getChildren().get(i));
                body.getLeftBody().setParentId(bodyX.getId());
                // The extra increment makes each pass consume two children; with five children the
                // rows are (0,1), (2,3) and (4), and the last row keeps rightBody null.
                i++;
                if (i<bodyX.getChildren().size()){
                    body.setRightBody(bodyX.getChildren().get(i));
                    body.getRightBody().setParentId(bodyX.getId());
                }
                listX.add(body);
            }
        }
       return listX;
    }


    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public InspectionWorkBody getLeftBody() {
        return leftBody;
    }

    public void setLeftBody(InspectionWorkBody leftBody) {
        this.leftBody = leftBody;
    }

    public InspectionWorkBody getRightBody() {
        return rightBody;
    }

    public void setRightBody(InspectionWorkBody rightBody) {
        this.rightBody = rightBody;
    }

    private InspectionWorkBody leftBody;
    private InspectionWorkBody rightBody;

    public InspectionWorkBody() {
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    private String icon = "";
    private  String content="";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String name = "";

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    private String style = "";//当前为哪一种类型

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String id = "";
    private List<InspectionWorkBody> children = new ArrayList<>();



    public List<InspectionWorkBody> getChildren() {
        // Each call rewrites every child's parentId to this node's current id, so children get the
        // right parent even if id changed after they were added; a null list is returned as is.
        for (int i=0;children!=null&&i<children.size();i++){
            children.get(i).setParentId(id);

        }
        return children;
    }

    public void setChildren(List<InspectionWorkBody> children) {
        this.children = children;
    }
}
