/*
 * Plays one course video and shows its details, built on the GSYBaseActivityDetail video-detail
 * base class. open() passes a title and a course id. onCreate binds the SampleControlVideo player,
 * sets the display type, and hands the player and its options to the base class through
 * getGSYVideoPlayer and getGSYVideoOptionBuilder. getData then fetches the course by id, fills the
 * text views, and gives the player the real video URL. The player options start with an empty URL,
 * so playback depends on getData succeeding.
 */
package com.bellelia.zhonghua.zhdj.centeriron.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.shuyu.gsyvideoplayer.GSYBaseActivityDetail;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.centeriron.bean.CourseBody;
import com.bellelia.zhonghua.zhdj.centeriron.bean.MeetingOutData;
import com.bellelia.zhonghua.zhdj.zh_view.SampleControlVideo;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_UserApi;

/**
 * Function：视频播放
 */
public class CourseDetailActivity extends GSYBaseActivityDetail {

    private TextView personalName;
    private TextView title;
    private TextView time;
    private TextView hot;
    private TextView content;
    private ImageView collection;
    private ImageView cache;

    private SampleControlVideo sampleControlVideo;

    public static void open(Context context, String title, String id) {
        Intent intent = new Intent(context, CourseDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iron_activity_coursedetail);
        // The player must be found before initVideoBuilderMode runs, because getGSYVideoPlayer
        // returns this field.
        sampleControlVideo = (SampleControlVideo) findViewById(R.id.videoPlay_wasu_live);
        // The library's display type is set to full-screen scaling before the player is
        // configured.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
        initVideoBuilderMode();
        // The player's own back button closes the screen, because this layout uses the player's
        // top bar instead of a separate title bar.
        sampleControlVideo.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        personalName = findViewById(R.id.personalName_iron_course);
        title = findViewById(R.id.title_iron_course);
        time = findViewById(R.id.time_iron_course);
        hot = findViewById(R.id.signIn_iron_meeting);
        content = findViewById(R.id.content_iron_course);
        collection = findViewById(R.id.collectionImg_iron_course);

        collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        cache = findViewById(R.id.cache_iron_course);
        cache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // Runs after every view is bound, because the success callback writes into them.
        getData();
    }


    //界面数据加载
    public void getData() {
        // Here getRows returns a single CourseBody, not a list, and each text view is filled from
        // its getters.
        WASU_UserApi.listByCourseId(getIntent().getStringExtra("id")).subscribe(new APIUtils.Result<MeetingOutData<CourseBody>>() {
            @Override
            public void success(MeetingOutData<CourseBody> data) {
                hot.setText(data.getRows().getHot());
                title.setText(data.getRows().getTitle());
                content.setText(data.getRows().getContent());
                time.setText(data.getRows().getCreatetime());
                personalName.setText(data.getRows().getOriginatorname());
                // Gives the player the course's file URL with caching off and an empty title,
                // replacing the empty URL set in the option builder.
                sampleControlVideo.setUp(data.getRows().getFileUrl(), false, "");
            }

            @Override
            public void error(String msg) {
                Toast.makeText(CourseDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }



    @Override
    public GSYBaseVideoPlayer getGSYVideoPlayer() {
        return sampleControlVideo;
    }

    @Override
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.iron_placeholder);
        // Sets the player options: a placeholder thumbnail, no caching while playing, touch
        // gestures enabled, no automatic rotation and no landscape lock. The URL is left empty
        // because getData supplies the real one once the course arrives.
        return new GSYVideoOptionBuilder()
                .setThumbImageView(imageView)
                .setCacheWithPlay(false)
                .setUrl("")
                .setVideoTitle(" ")
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setSeekRatio(1)
                ;
    }

    @Override
    public void clickForFullScreen() {

    }


    /**
     * 是否启动旋转横屏，true表示启动
     */
    @Override
    public boolean getDetailOrientationRotateAuto() {
        return false;
    }


}
