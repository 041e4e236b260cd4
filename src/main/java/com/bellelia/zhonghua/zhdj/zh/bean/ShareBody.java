package com.bellelia.zhonghua.zhdj.zh.bean;

/**
 * Answer of shareUrl / reportShareUrl: the title and the address to share.
 */
public class ShareBody {
    private Forward forward;

    public Forward getForward() {
        return forward;
    }

    public static class Forward {
        private String title = "";
        private String path = "";

        public String getTitle() {
            return title;
        }

        public String getPath() {
            return path;
        }
    }
}
