/*
 * Builds the home screen. It holds a banner, a recommended headline, four short lists (video
 * courses in a two-column grid, image courseware, recent courses and activities) and shortcut
 * tiles that open other screens. The root view is inflated once and cached, but the four adapters
 * and layout managers are rebuilt on every onCreateView. After that rebuild, init requests every
 * section only when the stored login status is true. Each request fills its own adapter or view in
 * its success callback, and item clicks read back from that same adapter to open a detail or
 * player screen.
 */
package com.bellelia.zhonghua.zhdj.zh_view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.api.PreferManager;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.fragment.BaseFragment;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_PageApi;
import com.bellelia.zhonghua.zhdj.zh_view.wasuadapter.ActiveAdapter;
import com.bellelia.zhonghua.zhdj.zh_view.wasuadapter.ImageCourseAdapter;
import com.bellelia.zhonghua.zhdj.zh_view.wasuadapter.RecentlyAdapter;
import com.bellelia.zhonghua.zhdj.zh_view.wasuadapter.VideoCourseAdapter;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.CourseBaseBean;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.NewsBean;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_ActivityList;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_Data;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_NewsOutData;

import java.util.ArrayList;
import java.util.List;

public class WASU_IndexFragment extends BaseFragment implements View.OnClickListener,
        VideoCourseAdapter.VideoCourseAdapterOnItemClickListener, ImageCourseAdapter.ImgAdapterOnItemClickListener,
        RecentlyAdapter.RecentlyCourseAdapterOnItemClickListener, ActiveAdapter.ActiveCourseAdapterOnItemClickListener {

    /**
     * Inflated once and reused, so later onCreateView calls skip the view lookups and listener
     * wiring and return this same view.
     */
    private View rootView;
    private RecyclerView videoCourse;
    private RecyclerView imgCourse;
    private RecyclerView recentlyCourse;
    private RecyclerView activeImg;
    private VideoCourseAdapter videoCourseAdapter;
    private ImageCourseAdapter imgCourseAdapter;
    private RecentlyAdapter recentlyAdapter;
    private ActiveAdapter activeAdapter;
    private Banner banner;
    private int bannerPosition = 0;
    /**
     * Rows behind the banner pages, replaced on each successful banner load and null until the
     * first one.
     */
    private List<NewsBean> bannerData;
    private TextView indexRecommend;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates and binds views, so the view fields below stay bound to
        // that first layout.
        if(rootView == null){
            rootView = inflater.inflate(R.layout.fragment_wasu_index,container , false);
            rootView.findViewById(R.id.eraPioneerLayout).setOnClickListener(this);
            rootView.findViewById(R.id.taskCenter).setOnClickListener(this);
            rootView.findViewById(R.id.goodVoice).setOnClickListener(this);
            rootView.findViewById(R.id.tv_live).setOnClickListener(this);
            rootView.findViewById(R.id.courseCenter).setOnClickListener(this);
            rootView.findViewById(R.id.djxi).setOnClickListener(this);
            rootView.findViewById(R.id.DFLZ).setOnClickListener(this);
            rootView.findViewById(R.id.DJBO).setOnClickListener(this);
            rootView.findViewById(R.id.videoCourse).setOnClickListener(this);
            rootView.findViewById(R.id.recentlyLayout).setOnClickListener(this);
            rootView.findViewById(R.id.activeLayout).setOnClickListener(this);
            rootView.findViewById(R.id.searchLayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SearchGuideActivity.start(WASU_IndexFragment.this.getContext());
                }
            });
            rootView.findViewById(R.id.imgCourseLayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WASU_ImgCourseActivity.open(WASU_IndexFragment.this.getContext(),"");
                }
            });
            rootView.findViewById(R.id.forumLayout).setOnClickListener(this);
            videoCourse = (RecyclerView) rootView.findViewById(R.id.rlv_wasu_videoCourse);
            imgCourse = (RecyclerView) rootView.findViewById(R.id.rlv_wasu_imgCourse);
            recentlyCourse = (RecyclerView) rootView.findViewById(R.id.rlv_wasu_recentlyCourse);
            activeImg = (RecyclerView) rootView.findViewById(R.id.rlv_wasu_activeImg);
            indexRecommend = (TextView) rootView.findViewById(R.id.indexRecommend);

            banner = (Banner) rootView.findViewById(R.id.banner);
            banner.setImageLoader(new GlideImageLoader());

        }
        // This code runs on every onCreateView. Each list therefore gets a new, empty adapter
        // until init's requests come back and fill it.
        videoCourseAdapter = new VideoCourseAdapter(getContext());
        // Two columns, so the four requested video courses fill two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(),2);
        videoCourse.setLayoutManager(layoutManager);
        videoCourse.setAdapter(videoCourseAdapter);
        // Nested scrolling is turned off on each list, so the short lists do not scroll on their
        // own inside the page.
        videoCourse.setNestedScrollingEnabled(false);
        videoCourseAdapter.setOnItemClickListener(this);

        imgCourseAdapter = new ImageCourseAdapter(getContext());
        imgCourseAdapter.setOnItemClickListener(this);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext());
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        imgCourse.setLayoutManager(layoutManager1);
        imgCourse.setAdapter(imgCourseAdapter);
        imgCourse.setNestedScrollingEnabled(false);

        recentlyAdapter = new RecentlyAdapter(getContext());
        recentlyAdapter.setOnItemClickListener(this);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getContext());
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        recentlyCourse.setLayoutManager(layoutManager2);
        recentlyCourse.setAdapter(recentlyAdapter);
        recentlyCourse.setNestedScrollingEnabled(false);

        activeAdapter = new ActiveAdapter(getContext());
        activeAdapter.setOnItemClickListener(this);
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(getContext());
        layoutManager3.setOrientation(LinearLayoutManager.VERTICAL);
        activeImg.setLayoutManager(layoutManager3);
        activeImg.setAdapter(activeAdapter);
        activeImg.setNestedScrollingEnabled(false);

        init();
        return rootView;
    }

    /**
     * When the stored login status is false, nothing is fetched and every section stays empty.
     * When it is true, six independent requests go out in this order, and their replies may come
     * back in any order.
     */
    public void init(){
        List<CourseBaseBean> data = new ArrayList<>();
        data.add(new CourseBaseBean());
        data.add(new CourseBaseBean());
        data.add(new CourseBaseBean());
        data.add(new CourseBaseBean());
        if(PreferManager.getInstance().getLoginStatus()){
            getBannerImg();
            getVideos();
            getNews();
            getActivities();
            getRecommend();
            getNewestCourse();
        }
    }

    public void getNewestCourse(){
        // Requests page 1 with four rows of the "工作纪实" category, the same title the recentlyLayout
        // tile passes to its channel screen.
        WASU_PageApi.findKCByLatest(4,1,"工作纪实").subscribe(new APIUtils.Result<WASU_Data<CourseBaseBean>>() {
            @Override
            public void error(String msg) {
                showErrorMessage(msg);
            }

            @Override
            public void success(WASU_Data<CourseBaseBean> body) {
                recentlyAdapter.setData(body.getRows());
            }
        });
    }

    public void getRecommend(){
        // Errors are ignored here, so the recommend line keeps its layout text. On success, the
        // single returned row's subject becomes the text, and tapping it opens that row with the
        // "recommend" tag.
        WASU_PageApi.indexRecommend().subscribe(new APIUtils.Result<WASU_NewsOutData<NewsBean>>() {
            @Override
            public void error(String msg) {
            }

            @Override
            public void success(final WASU_NewsOutData<NewsBean> body) {
                // The body parameter is final so the click listener below can still read the row
                // after this callback returns.
                indexRecommend.setText(body.getRows().getSubject());
                indexRecommend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NewsDetailActivity.open(getContext(),body.getRows().getId(),"recommend");
                    }
                });
            }
        });
    }

    public void getNews(){
        WASU_PageApi.getAllNews(4,1).subscribe(new APIUtils.Result<WASU_Data<NewsBean>>() {

            @Override
            public void error(String msg) {
                showErrorMessage(msg);
            }

            @Override
            public void success(WASU_Data<NewsBean> body) {
                // Shows at most four rows even if more are returned. For example, six rows give
                // subList(0,4) and two rows give subList(0,2).
                imgCourseAdapter.setData(body.getRows().subList(0,Math.min(4,body.getRows().size())));
            }
        });
    }

    public void getVideos(){
        WASU_PageApi.listAll(4,1).subscribe(new APIUtils.Result<WASU_Data<CourseBaseBean>>() {
            @Override
            public void error(String msg) {
                showErrorMessage(msg);
            }

            @Override
            public void success(WASU_Data<CourseBaseBean> body) {
                videoCourseAdapter.setData(body.getRows());
            }
        });
    }

    public void getActivities(){
        // Requests two activities from page 1. This reply's rows are read with getList rather than
        // getRows.
        WASU_PageApi.getActivityList(2,1,0).subscribe(new APIUtils.Result<WASU_Data<WASU_ActivityList>>() {
            @Override
            public void error(String msg) {
                showErrorMessage(msg);
            }

            @Override
            public void success(WASU_Data<WASU_ActivityList> body) {
                activeAdapter.setData(body.getList());
                activeAdapter.notifyDataSetChanged();
            }
        });
    }

    public void getBannerImg(){
        // These lists are created before the request and filled inside its callback, then handed
        // to the banner.
        final List<String> images = new ArrayList<>();
        final List<String> titles = new ArrayList<>();
        WASU_PageApi.getBannerImg().subscribe(new APIUtils.Result<WASU_Data<NewsBean>>() {
            @Override
            public void error(String msg) {
                showErrorMessage(msg);
            }

            @Override
            public void success(WASU_Data<NewsBean> body) {
                Log.i("bannerimg_rows",""+body.getRows().size());
                // Kept so a banner click can map a page position back to its row.
                bannerData = body.getRows();
                for (int i=0;i<body.getRows().size();i++){
                    images.add(body.getRows().get(i).getImg());
                    Log.i("imageSize",body.getRows().get(i).getImg()+":"+images.size());

                    titles.add(body.getRows().get(i).getSubject());
                }
                // With no rows, the banner gets a single placeholder image and title so it is not
                // blank. bannerData stays empty in that case, so the click guard below ignores
                // that page.
                if (images.size()==0){
                    images.add("http://offlintab.firefoxchina.cn/static/img/search/baidu_web.png");
                    titles.add("示例党建");
                }
                // banner style and indicator gravity codes of the banner library
                banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR_TITLE_INSIDE);
                banner.setImages(images);
                banner.setBannerTitles(titles);
                banner.isAutoPlay(true);
                // Each page stays visible for 3000 ms before autoplay moves on.
                banner.setDelayTime(3000);
                banner.setIndicatorGravity(BannerConfig.RIGHT);
                banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }
                    @Override
                    public void onPageSelected(int position) {
                    }
                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // Blocks clicks on pages that have no row. On the placeholder page,
                        // position 0 gives 0 < 0, which is false, so nothing opens. With three
                        // rows, positions 0 to 2 open the matching row's id with the "kc" tag.
                        if(bannerData != null && position < bannerData.size()){
                            NewsDetailActivity.open(getContext(),bannerData.get(position).getId(),"kc");
                        }
                    }
                });
                // Called last, so the banner starts with the style, images, titles and listeners
                // set above.
                banner.start();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each tile opens its own screen, passing the fixed title and code arguments that screen
        // takes.
        switch (v.getId()){
            case R.id.eraPioneerLayout:{
                WASU_LiveActivity.open(getContext(),"");
            }break;
            case R.id.courseCenter:{
                WASU_CourseCenterActivity.open(getContext(),"课程中心","1");
            }break;
            case R.id.djxi:{
                WASU_DJXX_Activity.open(getContext(),"DJXX");
            }break;
            case R.id.DFLZ:{
                WASU_DFLZ_Activity.open(getContext(),"DFLZ");
            }break;
            case R.id.videoCourse:{
                WASU_VideoCourseActivity.open(getContext());
            }break;
            case R.id.DJBO:{
                // Both tiles open the same channel screen, with different titles and the codes
                // "24" and "7".
                WASU_LiveChannelActivity.open(getContext(),"党建播报","24","kc");
            }break;
            case R.id.recentlyLayout:{
                WASU_LiveChannelActivity.open(getContext(),"工作纪实","7","kc");
            }break;
            case R.id.goodVoice:{
                WASU__EraPioneerActivity.open(getContext(),"党建好声音","14");
            }break;
            case R.id.activeLayout:{
                // In the shell this is its tab 2; any other host opens the activities screen.
                if (getContext() instanceof WASU_MainActivity) {
                    ((WASU_MainActivity)getContext()).selectTab(2);
                } else {
                    WASU_ActivitiesActivity.open(getContext());
                }
            }break;
            case R.id.taskCenter:{
                WASU_TaskCenterActivity.open(getContext());
            }break;
            case R.id.tv_live:{
                MailListActivity.open(getContext());
            }break;
        }
    }

    @Override
    public void onVideoCourseItemClick(View view, int position) {
        // Concatenating the id with "" turns it into the string form the player screen takes.
        PlayVideoActivity.open(getContext(),videoCourseAdapter.getItem(position).getID()+"","XXKC");
    }

    @Override
    public void onImgItemClick(View view, int position) {
        NewsDetailActivity.open(getContext(),imgCourseAdapter.getItem(position).getId(),"kj");
    }

    @Override
    public void onRecentlyCourseItemClick(View view, int position) {
        // Opens a recent course in the player screen, using the same "XXKC" tag as the video grid.
        PlayVideoActivity.open(getContext(),recentlyAdapter.getItem(position).getID()+"","XXKC");
    }

    @Override
    public void onActiveCourseItemClick(View view, int position) {
        // Opens the tapped activity's detail screen with the "inTime" tag.
        ActivitiesDetailActivity.open(getContext(),activeAdapter.getItem(position).getId(),"inTime");
    }


    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        // Returns no presenter; this fragment calls the page API directly.
        return null;
    }

    /**
     * Loads each banner image with Glide into that page's ImageView, and shows the banner_holder
     * drawable if the load fails.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context,Object path,ImageView imageView) {
            Glide.with(context).load(path).error(R.drawable.banner_holder).into(imageView);
        }
    }
}
