/*
 * Plays a video on a detail screen built on the GSYVideoPlayer base activity. onCreate asks a VOD
 * controller for an M3U8 playback address from fixed arguments, logs it, finds the player view,
 * applies the option builder through initVideoBuilderMode and then calls setUp with that address.
 * The base class reaches the player and its options through getGSYVideoPlayer and
 * getGSYVideoOptionBuilder. The fullscreen button is rewired to go straight into window
 * fullscreen, and automatic rotation is turned off.
 */
package com.bellelia.zhonghua.zhdj.zh_view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYBaseActivityDetail;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.nornezo.vod.WasuVodController;
import com.bellelia.zhonghua.zhdj.R;

public class WASU_TvLiveActivity extends GSYBaseActivityDetail implements View.OnClickListener{

    private SampleControlVideo sampleControlVideo;
    private View rootView;
    private TextView back;
    private TextView title;
    private TextView centerNews;
    private TextView zjdj;
    private TextView newVillage;
    private TextView zjtv;
    private TextView cctv;

    public static void open(Context context) {
        Intent intent = new Intent(context, WASU_TvLiveActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wasu_activity_tv_live);
        // Builds the playback address from the encoded string and fixed id, name and date
        // arguments, and asks for M3U8 format.
        String vod= WasuVodController.getInstance(this).create("1b01GW4yMA9eDgZlfy5qc0l/CihKBm0rcjE+f0p4NWFeE1Q6U2dMKiFUIDkAFkhZP1wCawVFW3UsPE5jAXoEUjtQQHE=", "1","2971403", "数码时代", "20171121", WasuVodController.VODFORMAT.M3U8);
        Log.i("live", vod);
        // Must be assigned before initVideoBuilderMode runs, because getGSYVideoPlayer returns
        // this field to the base class.
        sampleControlVideo = (SampleControlVideo) findViewById(R.id.videoPlay_wasu_tvLive);


        initVideoBuilderMode();
        // Runs after the builder is applied, so the address from the controller is the last one
        // handed to the player.
        sampleControlVideo.setUp(vod
                , false, "标题");

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public GSYBaseVideoPlayer getGSYVideoPlayer() {
        return sampleControlVideo;
    }

    @Override
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {

        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.bg_img_placeholder);
        // Caches while playing and allows touch gestures. It turns off automatic rotation and
        // landscape lock, and turns on the fullscreen animation and the fullscreen lock.
        return new GSYVideoOptionBuilder()
                .setThumbImageView(imageView)
                .setUrl(
                        "http://live.kzblive.com/c/cckw.php?id=cctv1"
                )
                .setCacheWithPlay(true)
                .setVideoTitle(" ")
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(true)//打开动画
                .setNeedLockFull(true)
                .setSeekRatio(1);
    }

    @Override
    public boolean getDetailOrientationRotateAuto() {
        // Returning false keeps the detail page from rotating automatically with the device.
        return false;
    }

    @Override
    public void initVideo() {
        super.initVideo();
        // Null-checked because the player layout may have no fullscreen button.
        if (getGSYVideoPlayer().getFullscreenButton() != null) {
            getGSYVideoPlayer().getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //直接横屏
                    getGSYVideoPlayer().startWindowFullscreen(WASU_TvLiveActivity.this, true, true);
                }
            });
        }
    }

    /**
     * Left empty because the fullscreen button's own listener, set in initVideo, starts
     * fullscreen.
     */
    @Override
    public void clickForFullScreen() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Turns the base class's orientation helper off after each configuration change, so sensor
        // rotation does not switch the screen.
        orientationUtils.setEnable(false);
    }

    private void loadCover(ImageView imageView, String url) {
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
        super.onQuitFullscreen(url, objects);
    }
}
