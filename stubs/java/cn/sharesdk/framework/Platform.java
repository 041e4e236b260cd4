// Stand-in for ShareSDK (MobTech, cn.sharesdk): a share target (WeChat, Moments, ...) and the
// parameters of one share. No platform exists here, since nothing can be shared.
package cn.sharesdk.framework;

public abstract class Platform {

    /** Share type: a web page link. */
    public static final int SHARE_WEBPAGE = 4;

    public abstract String getName();

    public static class ShareParams {
        private int shareType;
        private String title;
        private String text;
        private String url;
        private String imageUrl;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
