package com.bellelia.zhonghua.zhdj.centeriron.bean;

/**
 * 工会/团委活动.
 */
public class IronActivityBody {
    private String id = "";
    private String motif = ""; //主题
    private String begin = "";
    private String introduce = "";
    private String inactivity = ""; //Y: 当前用户已参加
    private String presenterid = "";
    private String imgUrl = "";
    private UserBody presenter; //主持人
    private Activity activity;

    public String getId() {
        return id;
    }

    public String getMotif() {
        return motif;
    }

    public String getBegin() {
        return begin;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getInactivity() {
        return inactivity;
    }

    public String getPresenterid() {
        return presenterid;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public UserBody getPresenter() {
        return presenter;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * The activity as nested in a list row.
     */
    public static class Activity {
        private String motif = "";
        private String createTime = "";
        private UserBody presenter;

        public String getMotif() {
            return motif;
        }

        public String getCreateTime() {
            return createTime;
        }

        public UserBody getPresenter() {
            return presenter;
        }
    }
}
