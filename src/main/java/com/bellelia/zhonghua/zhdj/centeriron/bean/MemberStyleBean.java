/*
 * Holds one member showcase entry: title, time, release name, icon path and counters, plus a
 * nested Show describing the work and its author. Every field has a non-null default, so a fresh
 * instance already returns displayable text, "0" for each count and a Show whose user is a new
 * UserBody.
 */
package com.bellelia.zhonghua.zhdj.centeriron.bean;

public class MemberStyleBean {
    private String time = "2017/10/08";
    private String title = "大河向东流";
    private String releaseName = "老骥伏枥";
    private String iconUrlPath = "";
    /**
     * Created eagerly so getShow returns non-null until setShow is given null.
     */
    private Show show = new Show();
    /**
     * Counts are strings, so callers that do arithmetic must parse them; "0" parses to zero.
     */
    private String commentNum = "0";
    private String praiseNum = "0";
    /**
     * comment also defaults to "0" and is kept apart from commentNum; setting one does not change
     * the other.
     */
    private String comment = "0";

    public String getIconUrlPath() {
        return iconUrlPath;
    }

    public void setIconUrlPath(String iconUrlPath) {
        this.iconUrlPath = iconUrlPath;
    }

    public Show getShow() {
        return show;
    }

    public void setShow(Show show) {
        this.show = show;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getReleaseName() {
        return releaseName;
    }

    public String getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setReleaseName(String releaseName) {
        this.releaseName = releaseName;
    }

    /**
     * Static, so Gson builds it through its constructor and the defaults below (a non-null user)
     * hold for a parsed show too.
     */
    public static class Show{
        /**
         * createTime defaults to the same date string as the outer time field but is stored
         * separately.
         */
        private String createTime = "2017/10/08";
        private String id = "";
        /**
         * A fresh UserBody, so calls on getUser() do not hit null for a new Show.
         */
        private UserBody user = new UserBody();
        private String opusName = "";
        private String cate = "";
        private String introduce = "";
        /**
         * Separate from the outer praiseNum; the two counts are stored independently.
         */
        private String praiseNum = "0";

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public UserBody getUser() {
            return user;
        }

        public void setUser(UserBody user) {
            this.user = user;
        }

        public String getOpusName() {
            return opusName;
        }

        public void setOpusName(String opusName) {
            this.opusName = opusName;
        }

        public String getCate() {
            return cate;
        }

        public void setCate(String cate) {
            this.cate = cate;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getPraiseNum() {
            return praiseNum;
        }

        public void setPraiseNum(String praiseNum) {
            this.praiseNum = praiseNum;
        }
    }
}
