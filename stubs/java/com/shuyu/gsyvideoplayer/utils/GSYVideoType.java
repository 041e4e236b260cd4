// Stand-in for GSYVideoPlayer (CarGuo, com.shuyu.gsyvideoplayer): the process-wide display type.
// The players use it to scale the cover image (full type crops it to fill the player).
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {

    /** Fills the whole player, cropping what does not fit. */
    public static final int SCREEN_TYPE_FULL = 4;

    private static int showType = 0;

    public static void setShowType(int type) {
        showType = type;
    }

    public static int getShowType() {
        return showType;
    }
}
