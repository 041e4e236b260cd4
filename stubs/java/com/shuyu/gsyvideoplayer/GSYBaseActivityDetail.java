// Stand-in for GSYVideoPlayer (CarGuo, com.shuyu.gsyvideoplayer): the base of a detail screen with a
// player on it. The subclass supplies the player and its options; initVideoBuilderMode() applies them.
// The player cannot play here, so full screen only tells the user so.
package com.shuyu.gsyvideoplayer;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public abstract class GSYBaseActivityDetail extends AppCompatActivity {

    protected OrientationUtils orientationUtils;

    public abstract GSYBaseVideoPlayer getGSYVideoPlayer();

    public abstract GSYVideoOptionBuilder getGSYVideoOptionBuilder();

    /** Called after the full-screen button was used. */
    public abstract void clickForFullScreen();

    /** Whether the screen should follow the device rotation. */
    public abstract boolean getDetailOrientationRotateAuto();

    /** Sets up the rotation helper and the full-screen button of the player. */
    public void initVideo() {
        orientationUtils = new OrientationUtils(this, getGSYVideoPlayer());
        orientationUtils.setEnable(getDetailOrientationRotateAuto());
        if (getGSYVideoPlayer().getFullscreenButton() != null) {
            getGSYVideoPlayer().getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getGSYVideoPlayer().startWindowFullscreen(GSYBaseActivityDetail.this, true, true);
                    clickForFullScreen();
                }
            });
        }
    }

    /** initVideo(), then applies getGSYVideoOptionBuilder() to the player. */
    public void initVideoBuilderMode() {
        initVideo();
        getGSYVideoOptionBuilder().build(getGSYVideoPlayer());
    }

    /** Called when the player leaves full screen, which never happens here. */
    public void onQuitFullscreen(String url, Object... objects) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GSYVideoManager.instance().releaseMediaPlayer();
    }
}
