/*
 * Holds one reply to a comment as an id, user name, creation time and reply text, all starting as
 * empty strings, and converts lists of these replies into CommentBody entries for display.
 */
package com.bellelia.zhonghua.zhdj.zh.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 回复评论的列表条目
 */
public class AskAnswerCommentBody {
    private String id="";
    private String userName="";
    private String createTime="";
    private String hfContent="";

    /**
     * Builds one CommentBody per entry in the same order, copying user name to name, creation time
     * to time and reply text to content; the id is not carried over, and an empty source gives an
     * empty list.
     */
    public static List<CommentBody> createComment(List<AskAnswerCommentBody> listSource){
        List<CommentBody> list = new ArrayList<>();
        for (int i=0;i<listSource.size();i++){
            CommentBody commentBody = new CommentBody();
            commentBody.setContent(listSource.get(i).getHfContent());
            commentBody.setName(listSource.get(i).getUserName());
            commentBody.setTime(listSource.get(i).getCreateTime());
            list.add(commentBody);
        }
        return list;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getHfContent() {
        return hfContent;
    }

    public void setHfContent(String hfContent) {
        this.hfContent = hfContent;
    }
}
