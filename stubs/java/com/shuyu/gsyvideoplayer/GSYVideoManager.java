// Stand-in for GSYVideoPlayer (CarGuo, com.shuyu.gsyvideoplayer): the shared player manager. No media
// player exists here (the players only report that video cannot play), so there is nothing to release
// or to switch.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

public class GSYVideoManager {

    private static GSYVideoManager instance;

    public static synchronized GSYVideoManager instance() {
        if (instance == null) {
            instance = new GSYVideoManager();
        }
        return instance;
    }

    /** Nothing is ever playing, so there is nothing to release. */
    public void releaseMediaPlayer() {
    }

    /** Chooses the decoding kernel in the real library; without playback there is none to choose. */
    public void setVideoType(Context context, int type) {
    }
}
