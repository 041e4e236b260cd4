/*
 * Shows a paged, pull-to-refresh list of courses for one channel, with "newest" and "hottest"
 * tabs. Title, channel id and type come from the extras set by open; type "kc" queries by title
 * and reads rows, while any other type queries by channel id and unwraps each list item's course.
 * A refresh sets pageNumber to 1 and a load-more sets it to the page after loadedPage, and
 * dataReceived records the page that arrived and either replaces or appends the adapter data. Tab
 * clicks flip isNewest and call autoRefresh, which restarts from page 1. Item taps open a news or
 * a video detail screen depending on the type.
 */
package com.bellelia.zhonghua.zhdj.zh_view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_PageApi;
import com.bellelia.zhonghua.zhdj.zh_view.wasuadapter.RecentlyAdapter;
import com.bellelia.zhonghua.zhdj.zh_view.wasuadapter.StudyPageChannelAdapter;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.CourseBaseBean;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_Data;

import java.util.ArrayList;
import java.util.List;

public class WASU_LiveChannelActivity extends BaseActivity implements View.OnClickListener, StudyPageChannelAdapter.VideoCourseAdapterOnItemClickListener {

	private TextView commonTitle;
	private View commonLeft;
	private RecyclerView corseBaseList;
	private StudyPageChannelAdapter studyPageChannelAdapter;

	private TextView hotest_wasu_news;
	private TextView wasuNews_wasu_news;
	private TextView newest_wasu_news;
	private TextView notification_wasu_news;
	private RefreshLayout refreshLayout;
	private RecentlyAdapter adapter;
	/**
	 * Page being requested; it is 0 until the first refresh sets it to 1.
	 */
	private int pageNumber = 0;
	/**
	 * Last page whose data arrived; a failed request does not advance it. Example: after a refresh
	 * it is 1, load-more asks for page 2, and if that fails the next load-more asks for page 2
	 * again.
	 */
	private int loadedPage = 0;
	/**
	 * Chooses between the latest and the hot endpoints in getVideos; only the tab clicks change
	 * it.
	 */
	private boolean isNewest = true;

	/**
	 * The type decides which endpoints getVideos calls and what an item tap opens; "kc" and "kj"
	 * are the values the code checks.
	 */
	public static void open(Context context, String title, String channelID, String type) {
		Intent intent = new Intent(context, WASU_LiveChannelActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("channelId", channelID);
		intent.putExtra("type", type);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wasu_activity_coursebaselist);

		commonTitle = findViewById(R.id.tv_common_title);
		commonTitle.setText(getIntent().getStringExtra("title"));
		commonLeft = findViewById(R.id.iv_common_left);
		commonLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		corseBaseList = findViewById(R.id.rlv_fragment_findguides_guidesList);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		corseBaseList.setLayoutManager(layoutManager);
		studyPageChannelAdapter = new StudyPageChannelAdapter(this);
		corseBaseList.setAdapter(studyPageChannelAdapter);
		studyPageChannelAdapter.setOnItemClickListener(this);
		studyPageChannelAdapter.setType(getIntent().getStringExtra("type"));
		newest_wasu_news = findViewById(R.id.newest_wasu_news);
		newest_wasu_news.setOnClickListener(this);
		hotest_wasu_news = findViewById(R.id.hotest_wasu_news);
		hotest_wasu_news.setOnClickListener(this);

		refreshLayout = findViewById(R.id.refreshLayout);
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				// Schedules the header to close after 2000 ms even if the request fails; on
				// success dataReceived closes it directly.
				refreshlayout.finishRefresh(2000);
				pageNumber = 1;
				getCourseData();
			}
		});
		refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
			@Override
			public void onLoadmore(RefreshLayout refreshlayout) {
				refreshlayout.finishLoadmore(2000);
				// The page after the last one received is requested.
				pageNumber = loadedPage + 1;
				getCourseData();
			}
		});
		refreshLayout.setRefreshHeader(new WaterDropHeader(this));
		refreshLayout.setRefreshFooter(new ClassicsFooter(this));
		// Triggers the refresh listener, so the first load is page 1 of the newest ordering.
		refreshLayout.autoRefresh();
	}

	public void getCourseData() {
		getVideos();
	}

	//获取视频
	public void getVideos() {
		if (isNewest) {
			//获取学习页最新直播
			if (getIntent().getStringExtra("type").equals("kc")) {
				// Page size is 10, and the title extra serves as the query value for the "kc"
				// type.
				WASU_PageApi.findKCByLatest(10, pageNumber, getIntent().getStringExtra("title")).subscribe(new APIUtils.Result<WASU_Data<CourseBaseBean>>() {
					@Override
					public void error(String message) {
						showErrorMessage(message);
					}

					@Override
					public void success(WASU_Data<CourseBaseBean> data) {
						dataReceived(data.getRows());

					}
				});
			} else {
				WASU_PageApi.studyPageCourseTimeList(getIntent().getStringExtra("channelId"), 10, pageNumber).subscribe(new APIUtils.Result<WASU_Data<CourseBaseBean>>() {
					@Override
					public void error(String message) {
						showErrorMessage(message);
					}

					@Override
					public void success(WASU_Data<CourseBaseBean> data) {
						// These responses carry a list of wrappers, so each wrapper's course is
						// collected to give dataReceived the same element type as the "kc" branch.
						List<CourseBaseBean> couseList = new ArrayList<>();
						for (int i = 0; i < data.getList().size(); i++) {
							couseList.add(data.getList().get(i).getCourse());
						}
						dataReceived(couseList);
					}
				});
			}
		} else {
			if (getIntent().getStringExtra("type").equals("kc")) {
				WASU_PageApi.findKCByHotest(10, pageNumber, getIntent().getStringExtra("title")).subscribe(new APIUtils.Result<WASU_Data<CourseBaseBean>>() {
					@Override
					public void error(String message) {
						showErrorMessage(message);
					}

					@Override
					public void success(WASU_Data<CourseBaseBean> data) {
						dataReceived(data.getRows());
					}
				});
			} else {
				//获取学习页最热直播
				WASU_PageApi.studyPageCoursestudyPageCourseHotList(getIntent().getStringExtra("channelId"), 10, pageNumber).subscribe(new APIUtils.Result<WASU_Data<CourseBaseBean>>() {
					@Override
					public void error(String message) {
						showErrorMessage(message);
					}

					@Override
					public void success(WASU_Data<CourseBaseBean> data) {
						List<CourseBaseBean> couseList = new ArrayList<>();
						for (int i = 0; i < data.getList().size(); i++) {
							couseList.add(data.getList().get(i).getCourse());
						}
						dataReceived(couseList);
					}
				});
			}
		}
	}

	public void dataReceived(List<CourseBaseBean> list) {
		// Updated before branching so load-more builds on it. Page 1 (a refresh or tab switch)
		// replaces the data, and any other page appends: requests for pages 1, 2 and 3 give set,
		// add, add.
		loadedPage = pageNumber;
		if (pageNumber == 1) {
			studyPageChannelAdapter.setData(list);
			refreshLayout.finishRefresh(true);
		} else {
			studyPageChannelAdapter.addData(list);
			refreshLayout.finishLoadmore(true);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.newest_wasu_news:
				// The active tab gets white text on a red background, and the other gets red text
				// on a white background.
				isNewest = true;
				newest_wasu_news.setTextColor(Color.WHITE);
				hotest_wasu_news.setTextColor(Color.RED);

				newest_wasu_news.setBackground(ContextCompat.getDrawable(WASU_LiveChannelActivity.this, R.drawable.wasu_redreactbg_news));
				hotest_wasu_news.setBackground(ContextCompat.getDrawable(WASU_LiveChannelActivity.this, R.drawable.wasu__right_white_reactbg_news));
				// Reloads page 1 of the newly selected ordering, replacing the old list.
				refreshLayout.autoRefresh();
				break;
			case R.id.hotest_wasu_news:
				isNewest = false;
				newest_wasu_news.setTextColor(Color.RED);
				hotest_wasu_news.setTextColor(Color.WHITE);

				newest_wasu_news.setBackground(ContextCompat.getDrawable(WASU_LiveChannelActivity.this, R.drawable.wasu_left_white_reactbg_news));
				hotest_wasu_news.setBackground(ContextCompat.getDrawable(WASU_LiveChannelActivity.this, R.drawable.wasu__right_redreactbg_news));
				refreshLayout.autoRefresh();
				break;
		}
	}

	@Override
	public void onVideoCourseItemClick(View view, int position) {
		// Only "kj" channels branch on the item type: "news" items open NewsDetailActivity and all
		// others open PlayVideoActivity with "XXKC". Every other channel type always opens the
		// video screen.
		if (getIntent().getStringExtra("type").equals("kj")) {
			Log.i("playIdtoPost", studyPageChannelAdapter.getItem(position).getID() + "");
			if (studyPageChannelAdapter.getItem(position).getType().equals("news"))
				NewsDetailActivity.open(this, studyPageChannelAdapter.getItem(position).getID(), "kj");
			else
				PlayVideoActivity.open(this, studyPageChannelAdapter.getItem(position).getID() + "", "XXKC");
		} else {
			PlayVideoActivity.open(this, studyPageChannelAdapter.getItem(position).getID() + "", "XXKC");
		}
	}

	@Override
	protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
		// No presenter is used; the page API is called directly from this activity.
		return null;
	}
}
