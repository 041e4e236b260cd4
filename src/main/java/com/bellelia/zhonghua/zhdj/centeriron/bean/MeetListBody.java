package com.bellelia.zhonghua.zhdj.centeriron.bean;

/**
 * 会议列表的一项. It comes in two shapes: a flat meeting (subject, username, start_time ...)
 * or a record wrapping a nested meet plus its presenter; meet is null for the flat shape.
 */
public class MeetListBody {
    private String id = "";
    private String subject = "";
    private String username = "";
    private String userid = "";
    private String start_time = "";
    private String end_time = "";
    private String imagepath = "";
    private Meet meet; //有值时为嵌套形式, 以 meet 的字段为准
    private UserBody presenter; //主持人

    public String getId() {
        return id;
    }

    public String getSubject() {
        return subject;
    }

    public String getUsername() {
        return username;
    }

    public String getUserid() {
        return userid;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getImagepath() {
        return imagepath;
    }

    public Meet getMeet() {
        return meet;
    }

    public UserBody getPresenter() {
        return presenter;
    }

    /**
     * The nested meeting of a sign-in record.
     */
    public static class Meet {
        private String id = "";
        private String subject = "";
        private String presentername = "";
        private String presenterId = "";
        private String createTime = "";
        private String startTime = "";
        private String endTime = "";
        private String introduce = "";
        private String inmeet = ""; //Y: 当前用户参会
        private String imageUrl = "";

        public String getId() {
            return id;
        }

        public String getSubject() {
            return subject;
        }

        public String getPresentername() {
            return presentername;
        }

        public String getPresenterId() {
            return presenterId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getInmeet() {
            return inmeet;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
