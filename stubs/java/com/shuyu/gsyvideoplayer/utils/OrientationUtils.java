// Stand-in for GSYVideoPlayer (CarGuo, com.shuyu.gsyvideoplayer): follows the device sensor to turn
// the player to landscape. Nothing plays here, so the screen is never turned and the switch has no effect.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class OrientationUtils {

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer player) {
    }

    public void setEnable(boolean enable) {
    }
}
