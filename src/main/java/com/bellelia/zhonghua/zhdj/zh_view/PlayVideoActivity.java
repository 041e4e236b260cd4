/*
 * Plays video in one of two modes, chosen by which open() overload started the activity. With a
 * playId, getData calls findVideoById. That fetches a parent record, fills the title, summary,
 * counts and the horizontal episode list, and turns an MP4 address into an M3U8 play URL through
 * WasuVodController. With a FileBody list, getData fills videoListAdapter and plays each file's
 * path directly, and two tabs switch between that list and the content text. The player is managed
 * by GSYBaseActivityDetail, which reads getGSYVideoPlayer and getGSYVideoOptionBuilder when
 * onCreate calls initVideoBuilderMode.
 */
package com.bellelia.zhonghua.zhdj.zh_view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.shuyu.gsyvideoplayer.GSYBaseActivityDetail;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.nornezo.vod.WasuVodController;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.zh.VideoListAdapter;
import com.bellelia.zhonghua.zhdj.zh.bean.FileBody;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_PageApi;
import com.bellelia.zhonghua.zhdj.zh_view.wasuadapter.ScrollTitleAdapter;
import com.bellelia.zhonghua.zhdj.zh_view.wasuadapter.SonAdapter;
import com.bellelia.zhonghua.zhdj.zh_view.wasuadapter.StudyPageChannelAdapter;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.CourseBaseBean;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.SortCourseBean;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_VideoOutBean;

import java.util.ArrayList;
import java.util.List;

public class PlayVideoActivity extends GSYBaseActivityDetail implements View.OnClickListener,StudyPageChannelAdapter.VideoCourseAdapterOnItemClickListener,
        SonAdapter.SonAdapterOnItemClickListener {


    /**
     * Puts only playId and resourceCode into the intent. getData then looks the video up by
     * playId.
     */
    public static void open(Context context, String playId, String resourceCode){
        Intent intent = new Intent(context,PlayVideoActivity.class);
        intent.putExtra("playId",playId);
        intent.putExtra("resourceCode",resourceCode);
        context.startActivity(intent);
    }

    /**
     * The list travels as Parcelable extras. getData sees it is non-null and skips the id lookup,
     * so playId stays null in this mode.
     */
    public static void open(Context context, String content, ArrayList<FileBody> videoList){
        Intent intent = new Intent(context,PlayVideoActivity.class);
        intent.putExtra("content",content);
        intent.putParcelableArrayListExtra("videoList",videoList);
        context.startActivity(intent);
    }


    private RecyclerView titleRlv;
    private ScrollTitleAdapter scrollTitleAdapter;

    /**
     * The single player view for both modes; each setUp call replaces the source it plays.
     */
    private SampleControlVideo sampleControlVideo;



    // 视频相关的模块
    //标题
    private TextView title;
    //查看详情
    private TextView details;
    //点击后显示出来的简介内容textView
    private TextView showDetailTv;
    //点赞
    private ImageView parse;
    //浏览量
    private TextView browseCount;
    //点赞量
    private TextView likeCount;
    private List<CourseBaseBean> sonList;  // 子集adapter的数据集
    private SonAdapter sonAdapter;  // 资源选集
    /**
     * Stays null until findVideoById finds episodes or an episode is tapped. findVideoById tests
     * it to decide between the first episode and the parent's own video.
     */
    private CourseBaseBean playBean;  // 当前播放的资源
    private CourseBaseBean nowPlayFatherBody; // 点进来时父Bean

    private RecyclerView sonListView;

    private RecyclerView relevantRecommend_wasu_live; // 相关推荐

    private StudyPageChannelAdapter recommendAdapter; // 相关推荐 adapter
    private List<CourseBaseBean> recommendList; // 相关推荐adapter数据集

    /**
     * Holds the URL most recently built by WasuVodController and handed to the player.
     */
    private String playUrl;
    /**
     * Set by getData only in lookup mode; the praise button sends this value.
     */
    private String playId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wasu_activity_live);
        title = (TextView)findViewById(R.id.liveTitle_wasu_live);
        details = (TextView)findViewById(R.id.details_wasu_live);
        details.setOnClickListener(this);
        browseCount = (TextView)findViewById(R.id.browseCount_wasu_live);
        likeCount = (TextView)findViewById(R.id.likeCount_wasu_live);
        relevantRecommend_wasu_live = (RecyclerView)findViewById(R.id.relevantRecommend_wasu_live);
        showDetailTv = (TextView)findViewById(R.id.showDetailTv);
        // Both lists exist before the adapters are created, so recommendAdapter gets a non-null
        // list at once.
        recommendList = new ArrayList<>();
        sonList = new ArrayList<>();
        sonListView = (RecyclerView)findViewById(R.id.sonList);  // 子Adapter的集合
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        sonAdapter = new SonAdapter(this);
        sonAdapter.setOnItemClickListener(this);
        sonListView.setLayoutManager(linearLayoutManager);
        sonListView.setAdapter(sonAdapter);
        recommendAdapter = new StudyPageChannelAdapter(this);
        recommendAdapter.setType("kc");
        recommendAdapter.setData(recommendList);
        recommendAdapter.setOnItemClickListener(this);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        relevantRecommend_wasu_live.setLayoutManager(linearLayoutManager1);
        relevantRecommend_wasu_live.setAdapter(recommendAdapter);  // 相关推荐的adapter
        parse = (ImageView)findViewById(R.id.parseImg);  // 给视频点赞的按钮
        parse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only success gives feedback, as a toast; a failed request is dropped silently,
                // and every tap sends another request.
                WASU_PageApi.praise(playId).subscribe(new APIUtils.Result<Object>() {
                    @Override
                    public void success(Object result) {
                        Toast.makeText(PlayVideoActivity.this, "点赞成功!", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void error(String message) {

                    }
                });
            }
        });
        // The player must be found before initVideoBuilderMode runs, because that call builds the
        // options onto whatever getGSYVideoPlayer returns.
        sampleControlVideo = (SampleControlVideo)findViewById(R.id.videoPlay_wasu_live); // 视频播放


        // GSYVideoType keeps the show type in static state, so this full-screen scaling mode
        // applies to every GSY player in the process, not only this one.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
        GSYVideoManager.instance().setVideoType(this,1);
        // Reads getGSYVideoOptionBuilder and applies it to getGSYVideoPlayer, so the options set
        // there take effect from this point.
        initVideoBuilderMode();
        sampleControlVideo.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The tab listener below uses detailContent and videoListRlv. videoListRlv is assigned
        // only further down, but that is harmless because the listener runs on a click, after
        // onCreate has finished.
        detailContent = findViewById(R.id.videoDetail);
        titleRlv = findViewById(R.id.tabRlv);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);

        titleRlv.setLayoutManager(linearLayoutManager2);

        scrollTitleAdapter = new ScrollTitleAdapter(this);
        scrollTitleAdapter.setFillCount(2);
        titleRlv.setAdapter(scrollTitleAdapter);


        // Two tabs: position 0 shows the video list and position 1 shows the content text.
        List<SortCourseBean> sortCourseBeans = new ArrayList<>();

        SortCourseBean bean = new SortCourseBean();
        bean.setName("视频");
        SortCourseBean bean1 = new SortCourseBean();
        bean1.setName("详情");
        sortCourseBeans.add(bean);
        sortCourseBeans.add(bean1);

        scrollTitleAdapter.setData(sortCourseBeans);

        // Tab 0 starts selected, which matches getData hiding detailContent in list mode.
        scrollTitleAdapter.setSelectPosition(0);

        scrollTitleAdapter.setOnItemClickListener(new ScrollTitleAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // For example, tapping position 1 hides the file list and shows the content text;
                // any position other than 0 behaves the same way.
                if (position == 0){
                    videoListRlv.setVisibility(View.VISIBLE);
                    detailContent.setVisibility(View.GONE);
                }else {
                    videoListRlv.setVisibility(View.GONE);
                    detailContent.setVisibility(View.VISIBLE);
                }
            }
        });



        videoListRlv = findViewById(R.id.videoListRlv);
        // Starts empty; only list mode fills it, in getData.
        videoListAdapter = new VideoListAdapter(1, new ArrayList<>());
        videoListRlv.setLayoutManager(new LinearLayoutManager(this));
        videoListRlv.setAdapter(videoListAdapter);

        // getData runs last because it uses videoListAdapter, detailContent and
        // sampleControlVideo, which are all assigned above.
        getData();


    }


    public void changeSonList() {  // 给子adapter塞数据
        // The adapter receives the same list object as sonList, so onSonItemClick's getItem
        // indexes into the server's episode list.
        sonAdapter.setData(sonList);

    }


    public void findVideoById(){

        // Asynchronous, so the fields below are filled only when the response arrives, after
        // onCreate has returned.
        WASU_PageApi.findById(playId).subscribe(new APIUtils.Result<WASU_VideoOutBean<CourseBaseBean>>() {
            @Override
            public void success(WASU_VideoOutBean<CourseBaseBean> result) {
                // A null result leaves nowPlayFatherBody null, and the code then falls through to
                // the network toast.
                nowPlayFatherBody = result != null ? result.getList() : null;
                // Three outcomes: a parent with at least one episode plays episode 0; a parent
                // with no episodes plays its own MP4; no parent shows a toast.
                if (nowPlayFatherBody!=null && nowPlayFatherBody.getData()!=null && nowPlayFatherBody.getData().size()>0){
                    playBean = result.getList().getData().get(0);
                    // sonList now refers to the response's list rather than the empty list created
                    // in onCreate.
                    sonList = result.getList().getData();
                    showDetailTv.setText(result.getList().getSUMMARY());
                    title.setText(result.getList().getTITLE());
                    likeCount.setText(result.getList().getPRAISE());
                    // Concatenating "" turns the hot count into a String, so setText receives
                    // text.
                    browseCount.setText(result.getList().getHot() + "");
                    changeSonList();

                }

                if (playBean!=null){
                     // The arguments are the MP4 address, "1", the id and publish time converted
                     // to strings, the title, and M3U8 as the output format; the call returns the
                     // URL the player loads.
                     playUrl = WasuVodController.getInstance(PlayVideoActivity.this).create(playBean.getList_mp4Url(),
                            "1",playBean.getList_id() + "",playBean.getList_title(),playBean.getList_pubtime() + "",
                            WasuVodController.VODFORMAT.M3U8);

                    // No startPlayLogic call follows, unlike list mode, so this only sets the
                    // source and title.
                    sampleControlVideo.setUp(playUrl, false, playBean.getList_title());
                    Log.i("playUrl",playUrl);
                }
                else if (nowPlayFatherBody!=null){
                    playUrl = WasuVodController.getInstance(PlayVideoActivity.this).create(
                            nowPlayFatherBody.getMP4(),"1",nowPlayFatherBody.getID()+"",
                            nowPlayFatherBody.getTITLE(),
                            nowPlayFatherBody.getUPDATE_TIME() + "",WasuVodController.VODFORMAT.M3U8);
                    sampleControlVideo.setUp(playUrl, false, nowPlayFatherBody.getTITLE());
                    title.setText(nowPlayFatherBody.getTITLE());
                    showDetailTv.setText(nowPlayFatherBody.getSUMMARY());
                    likeCount.setText(nowPlayFatherBody.getPRAISE() + "");
                    browseCount.setText(nowPlayFatherBody.getHot() + "");
                }
                else {
                    // A missing record gives the same message as a failed request.
                    Toast.makeText(PlayVideoActivity.this, "请检查您的网络状况!", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void error(String message) {
                Toast.makeText(PlayVideoActivity.this, "请检查您的网络状况!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.details_wasu_live:
                // Each tap on the details label flips the summary between shown and hidden.
                if (showDetailTv.getVisibility() == View.VISIBLE) {
                    showDetailTv.setVisibility(View.GONE);
                }else{
                    showDetailTv.setVisibility(View.VISIBLE);
                }

                break;
                default:
                    break;
        }
    }

    @Override
    public void onSonItemClick(View view, int position) { // 集数列表的点击事件
        // The tapped episode becomes the current playBean, and its URL is built the same way as in
        // findVideoById.
        playBean = sonAdapter.getItem(position);
        playUrl = WasuVodController.getInstance(this).create(playBean.getList_mp4Url(), "1",
                "" + playBean.getList_id(), playBean.getList_title(), playBean.getList_pubtime() + "",
                WasuVodController.VODFORMAT.M3U8);
        sampleControlVideo.setUp(playUrl, false, playBean.getList_title());
        // The selection is moved only after the new source is set, so the highlighted episode
        // matches what the player holds.
        sonAdapter.setSelectPosition(position);
    }





    @Override
    public void onVideoCourseItemClick(View view, int position) {

    }

    @Override
    public void clickForFullScreen() {

    }

    @Override
    public boolean getDetailOrientationRotateAuto() {
        // false turns off automatic rotation on the detail page.
        return false;
    }

    @Override
    public GSYBaseVideoPlayer getGSYVideoPlayer() {
        return sampleControlVideo;
    }

    @Override
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {

        // A fixed drawable is shown as the thumbnail before any frame is played.
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.zh_banner_4);
        // The empty URL and blank title are overwritten by the later setUp calls. cacheWithPlay
        // false matches the false passed to every setUp here.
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
                .setSeekRatio(1);
    }

    private void loadCover(ImageView imageView, String url) {

    }

    // 视频播放的内容
    private TextView detailContent;
    private RecyclerView videoListRlv;
    private VideoListAdapter videoListAdapter;
    /**
     * The presence of the videoList extra picks the mode. The lookup mode returns early, so the
     * list wiring below runs only when a list was passed.
     */
    public void getData(){
        List<FileBody> videoList = getIntent().getParcelableArrayListExtra("videoList");
        if (videoList == null) {
            // open(playId, resourceCode) carries no list: the video is looked up by its id.
            playId = getIntent().getStringExtra("playId");
            findVideoById();
            return;
        }
        // The adapter takes the list from the intent as its data.
        videoListAdapter.setNewData(videoList);
        detailContent.setText(getIntent().getStringExtra("content"));

        // A tap marks the row as selected, redraws the whole list so the old highlight clears,
        // then loads and starts that file's path with its original name as the title.
        videoListAdapter.setOnItemClickListener((adapter, view, position) -> {
            videoListAdapter.setSelectPos(position);
            videoListAdapter.notifyDataSetChanged();
            sampleControlVideo.setUp(videoListAdapter.getItem(position).getPath(),false,videoListAdapter.getItem(position).getOriginalName());
            sampleControlVideo.startPlayLogic();
        });

        // The first entry starts playing straight away, so the passed list is expected to hold at
        // least one entry.
        sampleControlVideo.setUp(videoListAdapter.getItem(0).getPath(),false,videoListAdapter.getItem(0).getOriginalName());
        sampleControlVideo.startPlayLogic();

        // Hides the content text so the screen opens on the file list, matching tab 0 being
        // selected.
        detailContent.setVisibility(View.GONE);

    }


}
