/*
 * Plays one live stream chosen from a fetched list and shows the remaining entries as a vertical
 * recommendation list. onCreate binds the views and the GSY player, then getData requests page 1
 * with up to 100 live entries. The entry whose id matches the "playId" extra, or else the first
 * entry, is removed from that list, turned into a playable address by WasuVodController, and
 * loaded into the player with its name as the title. Tapping a recommendation opens a new instance
 * of this screen for that entry's id, so each choice stacks another activity.
 */
package com.bellelia.zhonghua.zhdj.zh_view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.shuyu.gsyvideoplayer.GSYBaseActivityDetail;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.nornezo.vod.WasuVodController;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_PageApi;
import com.bellelia.zhonghua.zhdj.zh_view.wasuadapter.LiveAdapter;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.LiveBean;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_Data;

import java.util.ArrayList;
import java.util.List;

public class WASU_LiveActivity extends GSYBaseActivityDetail implements View.OnClickListener, LiveAdapter.VideoCourseAdapterOnItemClickListener {

	private TextView title;
	private TextView details;
	private TextView browseCount;
	private TextView likeCount;
	private RecyclerView relevantRecommend_wasu_live;
	private LiveAdapter liveAdapter;
	private SampleControlVideo sampleControlVideo;
	/**
	 * Starts as an empty list handed to the adapter, then is replaced by the fetched rows minus
	 * the entry being played.
	 */
	private List<LiveBean> recommendList;
	/**
	 * Entry currently playing; getData assigns it in the same step that assigns playUrl.
	 */
	private LiveBean playBean;
	/**
	 * Stays null until getData picks a row; that null check decides both the first-row fallback
	 * and whether the player is set up.
	 */
	private String playUrl;

	/**
	 * An empty or absent playId makes getData play the first fetched entry.
	 */
	public static void open(Context context, String playId) {
		Intent intent = new Intent(context, WASU_LiveActivity.class);
		intent.putExtra("playId", playId);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wasu_activity_live);
		title = findViewById(R.id.liveTitle_wasu_live);
		details = findViewById(R.id.details_wasu_live);
		details.setOnClickListener(this);
		browseCount = findViewById(R.id.browseCount_wasu_live);
		likeCount = findViewById(R.id.likeCount_wasu_live);
		relevantRecommend_wasu_live = findViewById(R.id.relevantRecommend_wasu_live);
		// The adapter gets an empty list so the list view can render before the network response
		// arrives.
		recommendList = new ArrayList<>();
		liveAdapter = new LiveAdapter(this);
		liveAdapter.setData(recommendList);
		liveAdapter.setOnItemClickListener(this);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		relevantRecommend_wasu_live.setLayoutManager(layoutManager);
		relevantRecommend_wasu_live.setAdapter(liveAdapter);

		sampleControlVideo = findViewById(R.id.videoPlay_wasu_live);
		GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
		initVideoBuilderMode();

		//设置返回按键功能
		sampleControlVideo.getBackButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Called last because its callback writes to the adapter, the player and the title, all
		// bound above.
		getData();
	}

	public void getData() {
		// Only this one page of 100 entries is searched for the requested id.
		WASU_PageApi.getLiveList(100, 1).subscribe(new APIUtils.Result<WASU_Data<LiveBean>>() {
			@Override
			public void success(WASU_Data<LiveBean> data) {
				if (!TextUtils.isEmpty(getIntent().getStringExtra("playId"))) {
					for (int i = 0; i < data.getRows().size(); i++) {
						if (data.getRows().get(i).getLive_id().equals(getIntent().getStringExtra("playId"))) {
							// The arguments are the entry's HLS address, "1", its id, its name and
							// a compact update time (dashes and colons removed, part before the
							// first space kept), with M3U8 as the format.
							playUrl = WasuVodController.getInstance(WASU_LiveActivity.this).create(data.getRows().get(i).getLive_hls(), "1", data.getRows().get(i).getLive_id(), data.getRows().get(i).getLive_name(), data.getRows().get(i).getLive_updatetime().replace("-", "").replace(":", "").split(" ")[0], WasuVodController.VODFORMAT.M3U8);
							Log.i("playUrl", data.getRows().get(i).getLive_updatetime().replace("-", "").replace(":", "").split(" ")[0]);
							recommendList = data.getRows();
							// The fetched rows become the recommendation list with the played
							// entry removed, so it is not recommended alongside itself.
							playBean = recommendList.remove(i);
							liveAdapter.setData(recommendList);
						}
					}
				}
				// Fallback when no id was given or none matched; if there are no rows at all,
				// playUrl stays null and nothing plays.
				if (playUrl == null && !data.getRows().isEmpty()) {
					playUrl = WasuVodController.getInstance(WASU_LiveActivity.this).create(data.getRows().get(0).getLive_hls(), "1", data.getRows().get(0).getLive_id(), data.getRows().get(0).getLive_name(), data.getRows().get(0).getLive_updatetime().replace("-", "").replace(":", "").split(" ")[0], WasuVodController.VODFORMAT.M3U8);
					Log.i("playUrl", data.getRows().get(0).getLive_updatetime().replace("-", "").replace(":", "").split(" ")[0]);
					recommendList = data.getRows();
					playBean = recommendList.remove(0);
					liveAdapter.setData(recommendList);
				}
				if (playUrl != null) {
					// The false argument turns off caching while playing, matching
					// setCacheWithPlay(false) in the builder.
					sampleControlVideo.setUp(playUrl, false, playBean.getLive_name());
					title.setText(playBean.getLive_name());
					Log.i("playUrl", playUrl);
				}
			}

			@Override
			public void error(String message) {
				// On failure only a toast appears; the list stays empty and the player is never
				// given an address.
				Toast.makeText(WASU_LiveActivity.this, message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public GSYBaseVideoPlayer getGSYVideoPlayer() {
		return sampleControlVideo;
	}

	@Override
	public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
		// The builder uses an empty URL because the real address is passed later through setUp in
		// getData.
		ImageView imageView = new ImageView(this);
		imageView.setImageResource(R.drawable.bg_img_placeholder);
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

	private void loadCover(ImageView imageView, String url) {

	}

	@Override
	public void onVideoCourseItemClick(int position) {
		// Position indexes the adapter's list, which never contains the entry now playing.
		open(WASU_LiveActivity.this, liveAdapter.getItem(position).getLive_id());
	}

	@Override
	public void onClick(View v) {

	}


}
