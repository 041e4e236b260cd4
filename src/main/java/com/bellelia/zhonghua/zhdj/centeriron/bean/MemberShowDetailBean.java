package com.bellelia.zhonghua.zhdj.centeriron.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 员工秀场详情: the show, its image paths and its comments.
 */
public class MemberShowDetailBean {
    private Show show;
    private List<Comment> commentList = new ArrayList<>();
    private List<String> imagePathList = new ArrayList<>();
    private String praiseNum = "0";

    public Show getShow() {
        return show;
    }

    public List<Comment> getCommentList() {
        return commentList;
    }

    public List<String> getImagePathList() {
        return imagePathList;
    }

    public String getPraiseNum() {
        return praiseNum;
    }

    public static class Show {
        private String opusName = ""; //作品内容
        private String createTime = "";
        private String praiseNum = "0";
        private UserBody user;

        public String getOpusName() {
            return opusName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getPraiseNum() {
            return praiseNum;
        }

        public UserBody getUser() {
            return user;
        }
    }

    public static class Comment {
        private String comment = "";
        private String createTime = "";
        private String userId = "";

        public String getComment() {
            return comment;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getUserId() {
            return userId;
        }
    }
}
