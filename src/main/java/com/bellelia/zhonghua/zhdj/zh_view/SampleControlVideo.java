package com.bellelia.zhonghua.zhdj.zh_view;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 项目里用的视频播放控件(布局 XML 和代码 new 出来的都是它)。Everything the screens call (setUp,
 * startPlayLogic, getBackButton, getFullscreenButton) comes from StandardGSYVideoPlayer.
 */
public class SampleControlVideo extends StandardGSYVideoPlayer {

    public SampleControlVideo(Context context) {
        super(context);
    }

    public SampleControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
