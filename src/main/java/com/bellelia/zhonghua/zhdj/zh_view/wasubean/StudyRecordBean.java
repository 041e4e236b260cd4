package com.bellelia.zhonghua.zhdj.zh_view.wasubean;

/**
 * One study record (quryRecoard): the video that was watched.
 */
public class StudyRecordBean {
    private Vod vod = new Vod();

    public Vod getVod() {
        return vod;
    }

    public static class Vod {
        private String title = "";
        private String imageLink = "";
        private int hot;//浏览量

        public String getTitle() {
            return title;
        }

        public String getImageLink() {
            return imageLink;
        }

        public int getHot() {
            return hot;
        }
    }
}
