/*
 * Builds a home screen whose entry tiles open other activities, whose sections are lists fed by
 * network calls, and whose top has an image banner and a vertical notice ticker. onCreateView
 * inflates and wires the views once and caches the root view. On every call it then creates the
 * list adapters, attaches them to the cached recycler views and calls init, which starts the
 * banner, ticker and important-info requests. Each request's success callback hands its rows to
 * one adapter or view. The banner keeps images, titles and bannerData aligned by index so a
 * clicked page maps back to its news item. The ticker's auto-scroll is started and stopped from
 * onResume and onPause, so rxRecommend must already be bound by then.
 */
package com.bellelia.zhonghua.zhdj.centeriron.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.vondear.rxtools.view.RxTextviewVertical;
import com.vondear.rxtools.view.dialog.RxDialog;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.api.PreferManager;
import com.bellelia.zhonghua.zhdj.centeriron.activity.Iron_MemberShowDetailActivity;
import com.bellelia.zhonghua.zhdj.centeriron.activity.Iron_MemberStyleActivity;
import com.bellelia.zhonghua.zhdj.centeriron.activity.Iron_NewsListActivity;
import com.bellelia.zhonghua.zhdj.centeriron.activity.Iron_OrgListActivity;
import com.bellelia.zhonghua.zhdj.centeriron.activity.VanguardModelListActivity;
import com.bellelia.zhonghua.zhdj.centeriron.adapter.Iron_MemberStyleAdapter;
import com.bellelia.zhonghua.zhdj.centeriron.adapter.Iron_PubliAffairsAdapter;
import com.bellelia.zhonghua.zhdj.centeriron.adapter.VanguardModelAdapter;
import com.bellelia.zhonghua.zhdj.centeriron.bean.MemberStyleBean;
import com.bellelia.zhonghua.zhdj.centeriron.bean.PublicAffairs;
import com.bellelia.zhonghua.zhdj.centeriron.bean.VanguardModelBody;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.utils.Util;
import com.bellelia.zhonghua.zhdj.view.fragment.BaseFragment;
import com.bellelia.zhonghua.zhdj.zh.CenterSpiritAdapter;
import com.bellelia.zhonghua.zhdj.zh.activity.AskAndAnswerActivity;
import com.bellelia.zhonghua.zhdj.zh.activity.BroAndProActivity;
import com.bellelia.zhonghua.zhdj.zh.activity.CenterSpiritActivity;
import com.bellelia.zhonghua.zhdj.zh.activity.InspectionWorkActivity;
import com.bellelia.zhonghua.zhdj.zh.activity.LawsAndRegulationsActivity;
import com.bellelia.zhonghua.zhdj.zh.activity.PartyReportActivity;
import com.bellelia.zhonghua.zhdj.zh.activity.PolicyLineActivity;
import com.bellelia.zhonghua.zhdj.zh.activity.ProganAndEducationDetailActivity;
import com.bellelia.zhonghua.zhdj.zh.activity.SecretaryActivity;
import com.bellelia.zhonghua.zhdj.zh.activity.SelectComActivity;
import com.bellelia.zhonghua.zhdj.zh.bean.CenterSpiritBody;
import com.bellelia.zhonghua.zhdj.zh.bean.NewsInfo;
import com.bellelia.zhonghua.zhdj.zh_view.ActivitiesDetailActivity;
import com.bellelia.zhonghua.zhdj.zh_view.NewsDetailActivity;
import com.bellelia.zhonghua.zhdj.zh_view.PlayVideoActivity;
import com.bellelia.zhonghua.zhdj.zh_view.SearchGuideActivity;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_PageApi;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_UserApi;
import com.bellelia.zhonghua.zhdj.zh_view.wasuadapter.ActiveAdapter;
import com.bellelia.zhonghua.zhdj.zh_view.wasuadapter.ImageCourseAdapter;
import com.bellelia.zhonghua.zhdj.zh_view.wasuadapter.RecentlyAdapter;
import com.bellelia.zhonghua.zhdj.zh_view.wasuadapter.VideoCourseAdapter;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_Data;

import java.util.ArrayList;
import java.util.List;

public class Iron_HomePage_Fragment extends BaseFragment implements View.OnClickListener, VideoCourseAdapter.VideoCourseAdapterOnItemClickListener, ImageCourseAdapter.ImgAdapterOnItemClickListener, RecentlyAdapter.RecentlyCourseAdapterOnItemClickListener, ActiveAdapter.ActiveCourseAdapterOnItemClickListener {

   /**
    * Cached inflated layout; once set, later onCreateView calls reuse it and skip the lookups and
    * click wiring inside the null check.
    */
   private View rootView;
   private EditText et_activity_search_searchEditText;
   private VideoCourseAdapter videoCourseAdapter;
   private CenterSpiritAdapter djdt;
   private ImageCourseAdapter imgCourseAdapter;
   private RecentlyAdapter recentlyAdapter;
   private ActiveAdapter activeAdapter;
   private Iron_MemberStyleAdapter memberStyleAdapter;
   private VanguardModelAdapter vanguardModelAdapter;
   /**
    * Two instances of the same adapter class, told apart by the type string set on each ("affair"
    * and "zglt"), which is also passed on when an item is opened.
    */
   private Iron_PubliAffairsAdapter<PublicAffairs> swgk,zglt;
   private RecyclerView videoCourse;
   private RecyclerView imgCourse;
   private RecyclerView recentlyCourse;
   private RecyclerView activeImg;
   private RecyclerView iron_form;
   /**
    * Holds the ticker lines; reused across fetches rather than replaced.
    */
   private ArrayList<String> titleList =new ArrayList<String>();
   private RxTextviewVertical rxRecommend;
   private Banner banner;
   private int bannerPosition = 0;
   /**
    * Banner image sources, one per page, in the order the banner shows them.
    */
   List<String> images = new ArrayList<>();
   /**
    * Banner captions, kept the same length and order as images.
    */
   List<String> titles = new ArrayList<>();
   /**
    * News items behind the banner pages; null until the first banner fetch succeeds.
    */
   private List<NewsInfo> bannerData;

   @Nullable
   @Override
   public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      // Everything inside this block runs only on the first call; the adapter setup after it runs
      // on every call and rebinds the views found here.
      if (rootView == null) {
         rootView = inflater.inflate(R.layout.iron_fragment_homepage, container, false);
         et_activity_search_searchEditText = (EditText) rootView.findViewById(R.id.et_activity_search_searchEditText);
         // TYPE_NULL keeps the keyboard from opening, so the field behaves as a tap target that
         // opens the search screen below instead of taking text.
         et_activity_search_searchEditText.setInputType(InputType.TYPE_NULL);
         et_activity_search_searchEditText.clearFocus();
         // Opens the company selection screen; the listener is built here, so getContext() is read
         // at click time.
         rootView.findViewById(R.id.home_repotrLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               SelectComActivity.open(getContext());

            }
         });
         // The search layout and the search field itself both open the same search screen, so a
         // tap on either part behaves alike.
         rootView.findViewById(R.id.ll_fragment_findguides_searchLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               SearchGuideActivity.start(getContext());
            }
         });
         et_activity_search_searchEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               SearchGuideActivity.start(getContext());
            }
         });
         View mInspetionLayout = rootView.findViewById(R.id.home_inspectionLayout);
         mInspetionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Opens the inspection screen with the int argument 1.
               InspectionWorkActivity.open(getContext(), 1);
            }
         });
         // the inspection entry is only visible for the default role "N"
         if (PreferManager.getInstance().getUserBean().getUserInfo().getRoleDefault().equals("N")) {
            mInspetionLayout.setVisibility(View.VISIBLE);
         } else {
            mInspetionLayout.setVisibility(View.INVISIBLE);
         }
         rootView.findViewById(R.id.workDynamic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // BroAndProActivity is opened with 3 here; onClick below opens it with 2 and 1 for
               // other tiles.
               BroAndProActivity.open(getContext(), 3);

            }
         });
         // These tiles share the fragment's own onClick, which tells them apart by view id.
         rootView.findViewById(R.id.eraPioneerLayout).setOnClickListener(this);
         rootView.findViewById(R.id.taskCenter).setOnClickListener(this);
         rootView.findViewById(R.id.goodVoice).setOnClickListener(this);
         rootView.findViewById(R.id.tv_live).setOnClickListener(this);
         rootView.findViewById(R.id.courseCenter).setOnClickListener(this);
         rootView.findViewById(R.id.djxi).setOnClickListener(this);
         rootView.findViewById(R.id.companySystem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Opens the organization list with the int argument 1.
               Iron_OrgListActivity.open(getContext(),1);

            }
         });
         rootView.findViewById(R.id.DFLZ).setOnClickListener(this);
         rootView.findViewById(R.id.DJBO).setOnClickListener(this);
         rootView.findViewById(R.id.videoCourse).setOnClickListener(this);
         rootView.findViewById(R.id.recentlyLayout).setOnClickListener(this);
         // The listener stays attached, but a GONE view takes no taps and no layout space until it
         // is made visible again.
         rootView.findViewById(R.id.recentlyLayout).setVisibility(View.GONE);
         rootView.findViewById(R.id.activeLayout).setOnClickListener(this);
         rootView.findViewById(R.id.activeLayout).setVisibility(View.GONE);
         rootView.findViewById(R.id.imgCourseLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Opens the news list with a title, "0" and the type "affairs", the same type
               // string used when a single affairs item is opened.
               Iron_NewsListActivity.open(getContext(),"事务公开","0","affairs");
            }
         });
         rootView.findViewById(R.id.imgCourseLayout).setVisibility(View.GONE);

         // Four of the five recycler views are hidden here; they still get adapters below, so
         // showing one later displays whatever data its adapter holds.
         videoCourse = (RecyclerView) rootView.findViewById(R.id.rlv_wasu_videoCourse);
         imgCourse = (RecyclerView) rootView.findViewById(R.id.rlv_wasu_imgCourse);
         imgCourse.setVisibility(View.GONE);
         recentlyCourse= (RecyclerView) rootView.findViewById(R.id.rlv_wasu_recentlyCourse);
         recentlyCourse.setVisibility(View.GONE);
         activeImg= (RecyclerView) rootView.findViewById(R.id.rlv_wasu_activeImg);
         activeImg.setVisibility(View.GONE);
         iron_form= (RecyclerView) rootView.findViewById(R.id.rlv_iron_forum);
         iron_form.setVisibility(View.GONE);
         rxRecommend= (RxTextviewVertical) rootView.findViewById(R.id.indexRecommend);
         // Each ticker line stays 3000 ms; getRecommend sets the same value again after loading
         // the lines.
         rxRecommend.setTextStillTime(3000);
         banner=(Banner)rootView.findViewById(R.id.banner);
         //高度为宽度的一半
         WindowManager mWindowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
         LinearLayout.LayoutParams linearParams =new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
         // The banner height is set to half the display width in pixels, for example 540 on a
         // 1080-pixel-wide display; the width param stays WRAP_CONTENT.
         linearParams.height=mWindowManager.getDefaultDisplay().getWidth()/2;
         banner.setLayoutParams(linearParams);
         //set Image loader
         banner.setImageLoader(new GlideImageLoader());
      }
      videoCourseAdapter = new VideoCourseAdapter(getContext());
      LinearLayoutManager layoutManager =new LinearLayoutManager(getContext());
      layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
      videoCourse.setLayoutManager(layoutManager);
      // djdt is the adapter actually attached to videoCourse below; it shows the important-info
      // list that init loads.
      djdt = new CenterSpiritAdapter(getContext());
      djdt.setClickListener(new CenterSpiritAdapter.MailListAdapterClickListener() {
         @Override
         public void onItemClick(View v, int position) {
            // Reads the clicked row's id from djdt's current data and opens the detail screen with
            // the type "zyxx"; the position must still be valid in that list.
            ProganAndEducationDetailActivity.open(getContext(),"zyxx",djdt.getmData().get(position).getId());
         }
      });
      videoCourse.setAdapter(djdt);
      // Nested scrolling is turned off on each list, so the lists scroll with the page around them
      // instead of on their own.
      videoCourse.setNestedScrollingEnabled(false);
      videoCourseAdapter.setOnItemClickListener(this);
      imgCourseAdapter = new ImageCourseAdapter(getContext());
      imgCourseAdapter.setOnItemClickListener(this);
      LinearLayoutManager layoutManager2 =new LinearLayoutManager(getContext());
      layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
      swgk=new Iron_PubliAffairsAdapter<PublicAffairs>(getContext());
      swgk.setType("affair");
      swgk.setOnItemClickListener(new Iron_PubliAffairsAdapter.OnAffairsAdapterItemClickListener() {
         @Override
         public void onAffairsClick(View v, int position) {
            // Looks up the clicked affairs item in swgk and opens it with the type "affairs".
            NewsDetailActivity.open(getContext(),swgk.getItem(position).getId(),"affairs");

         }
      });
      imgCourse.setLayoutManager(layoutManager2);
      // imgCourse shows swgk; its data comes only from getNews.
      imgCourse.setAdapter(swgk);
      imgCourse.setNestedScrollingEnabled(false);
      recentlyAdapter = new RecentlyAdapter(getContext());
      recentlyAdapter.setOnItemClickListener(this);
      memberStyleAdapter = new Iron_MemberStyleAdapter(getContext());
      // The home page shows member posts without their comment area.
      memberStyleAdapter.setShowCommentLayout(false);
      memberStyleAdapter.setOnItemClickListener(new Iron_MemberStyleAdapter.NoticeAdapterOnItemClickListener() {
         @Override
         public void onStyleItemClick(View v, int position) {
            // The detail screen is opened with the id of the item's nested show object.
            Iron_MemberShowDetailActivity.open(getContext(),memberStyleAdapter.getItem(position).getShow().getId());

         }
      });

     LinearLayoutManager layoutManager3 =new LinearLayoutManager(getContext());
      layoutManager3.setOrientation(LinearLayoutManager.VERTICAL);
      // Member posts are laid out in a two-column grid.
      recentlyCourse.setLayoutManager(new GridLayoutManager(getContext(),2));
      recentlyCourse.setAdapter(memberStyleAdapter);
      recentlyCourse.setNestedScrollingEnabled(false);






      activeAdapter = new ActiveAdapter(getContext());
      activeAdapter.setOnItemClickListener(this);
      LinearLayoutManager layoutManager4 =new LinearLayoutManager(getContext());
      layoutManager4.setOrientation(LinearLayoutManager.VERTICAL);
      vanguardModelAdapter = new VanguardModelAdapter(getContext());
      // Each tap builds a fresh dialog from the tapped model and shows its name, photo, phone
      // number, organization, introduction and story.
      vanguardModelAdapter.setOnItemClickListener(new VanguardModelAdapter.NoticeAdapterOnItemClickListener() {
         @Override
         public void onStyleItemClick(final View v, int position) {
            final VanguardModelBody vanguardModelBody = vanguardModelAdapter.getItem(position);
            // The dialog and its item are final so the close button's listener can reach them.
            final RxDialog rxDialog =new RxDialog(getContext());
            View dialogContent = LayoutInflater.from(getContext()).inflate(R.layout.iron_dialog_newstyle,null);
            TextView name= (TextView) dialogContent.findViewById(R.id.name_iron_dialog);
            name.setText(vanguardModelBody.getName());
            TextView contentName=(TextView) dialogContent.findViewById(R.id.contentName_iron_dialog);
            // Both the heading and the content name show the same getName value.
            contentName.setText(vanguardModelBody.getName());
            ImageView img= (ImageView) dialogContent.findViewById(R.id.head_iron_dialog);
            // Glide loads the photo and falls back to portrait_placeholder if loading fails.
            Glide.with(getContext())
                  .load(vanguardModelBody.getImgurl())
                  .error(R.drawable.portrait_placeholder)
                  .into(img);
            TextView phone= (TextView) dialogContent.findViewById(R.id.phoneNum_iron_dialog);
            phone.setText(vanguardModelBody.getPhoneNumber());
            TextView com= (TextView) dialogContent.findViewById(R.id.orgName_iron_dialog);
            com.setText(vanguardModelBody.getOrgname());
            TextView intro= (TextView) dialogContent.findViewById(R.id.introduce_iron_dialog);
            intro.setText(vanguardModelBody.getIntroduce());
            TextView story= (TextView) dialogContent.findViewById(R.id.story_iron_dialog);
            story.setText(vanguardModelBody.getStory());
            dialogContent.findViewById(R.id.closeImg_iron_dialog).setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                  // The close image is the dialog's dismiss control; this rxDialog is the one
                  // built for this tap.
                  rxDialog.dismiss();

               }
            });
            rxDialog.setContentView(dialogContent);
            rxDialog.show();
         }
      });
      // Pioneer models are laid out in a three-column grid, filled by getActivities.
      activeImg.setLayoutManager(new GridLayoutManager(getContext(),3));
      activeImg.setAdapter(vanguardModelAdapter);
      activeImg.setNestedScrollingEnabled(false);

      zglt=new Iron_PubliAffairsAdapter<PublicAffairs>(getContext());
      zglt.setType("zglt");
      zglt.setOnItemClickListener(new Iron_PubliAffairsAdapter.OnAffairsAdapterItemClickListener() {
         @Override
         public void onAffairsClick(View v, int position) {
            // Looks up the clicked item in zglt and opens it with the type "zglt".
            NewsDetailActivity.open(getContext(),zglt.getItem(position).getId(),"zglt");

         }
      });
      LinearLayoutManager layoutManager5 =new LinearLayoutManager(getContext());
      layoutManager5.setOrientation(LinearLayoutManager.VERTICAL);
      iron_form.setLayoutManager(layoutManager5);
      iron_form.setNestedScrollingEnabled(false);
      // iron_form shows zglt; its data comes only from getZGLT.
      iron_form.setAdapter(zglt);
      // The banner, the notice ticker and the important-info list are fetched here. Other lists
      // stay empty until the matching get method is called.
      init();
      return rootView;
   }

   /**
    * Starts three requests that run independently; each fills its own view when it returns, in
    * whatever order the responses arrive.
    */
   public void init(){
      getBannerImg();
      getRecommend();
      // Requests the important-info list with an empty string, 1 and 5; a failure is ignored and
      // the list keeps its previous rows.
      WASU_PageApi.importantInfoList("",1, 5).subscribe(new APIUtils.Result<WASU_Data<NewsInfo>>() {
         @Override
         public void success(WASU_Data<NewsInfo> data) {
            // createFromNewsInfo turns the NewsInfo rows into CenterSpiritBody items, the type
            // djdt holds and reads ids from on click.
            djdt.setmData(CenterSpiritBody.createFromNewsInfo(data.getRows()));
         }

         @Override
         public void error(String message) {

         }
      });

   }

   /**
    * Fetches with 1 and 4 and puts the rows into zglt; errors leave the list unchanged.
    */
   public void getZGLT(){
      WASU_UserApi.listStore(1, 4).subscribe(new APIUtils.Result<WASU_Data<PublicAffairs>>() {
         @Override
         public void success(WASU_Data<PublicAffairs> data) {
            zglt.setData(data.getRows());
         }

         @Override
         public void error(String message) {

         }
      });
   }

   /**
    * Fetches with an empty string, 1 and 2 and puts the rows into the two-column member grid.
    */
   public void getNewestCourse(){
      WASU_UserApi.showList("",1, 2).subscribe(new APIUtils.Result<WASU_Data<MemberStyleBean>>() {
         @Override
         public void success(WASU_Data<MemberStyleBean> data) {
            memberStyleAdapter.setData(data.getRows());
         }

         @Override
         public void error(String message) {

         }
      });
   }

   /**
    * Loads the notice titles into the ticker and sets its style, timing and click handling after
    * each successful fetch.
    */
   public void getRecommend(){
      WASU_UserApi.listnotification(1, 5).subscribe(new APIUtils.Result<WASU_Data<PublicAffairs>>() {
         @Override
         public void success(WASU_Data<PublicAffairs> data) {
            // titleList is a field that is cleared on each successful call before its titles are
            // added.
            titleList.clear();
            for (PublicAffairs newsInfo : data.getRows())
            {
               // Only each row's base title is kept; the rows themselves are not stored, so a
               // ticker click cannot tell which notice was shown.
               titleList.add(newsInfo.getBaseTitle());
            }
            // The ticker gets the same titleList object each time, with its contents refreshed
            // above.
            rxRecommend.setTextList(titleList);
            rxRecommend.setText(14, 1, 0xff766156);
            //设置停留时长间隔
            rxRecommend.setTextStillTime(3000);
            // Sets the ticker's animation time to 300 ms.
            rxRecommend.setAnimTime(300);
            rxRecommend.setOnItemClickListener(new RxTextviewVertical.OnItemClickListener() {
               @Override
               public void onItemClick(int position) {
                  // Any ticker line opens the full notice list with the type "tzgg"; the position
                  // is not used.
                  Iron_NewsListActivity.open(getContext(),"通知公告","0","tzgg");
               }
            });
         }

         @Override
         public void error(String message) {

         }
      });
   }

   @Override
   public void onPause() {
      super.onPause();
      // Stops the ticker while the fragment is not in the foreground; rxRecommend is bound in
      // onCreateView, which runs before onPause.
      rxRecommend.stopAutoScroll();
   }

   @Override
   public void onResume() {
      super.onResume();
      // Restarts the ticker when the fragment is shown again, since onPause stopped it.
      rxRecommend.startAutoScroll();
   }

   /**
    * Fetches with 1 and 4 and puts the rows into swgk, the affairs list.
    */
   public void getNews(){
      WASU_UserApi.listPublicWork(1, 4).subscribe(new APIUtils.Result<WASU_Data<PublicAffairs>>() {
         @Override
         public void success(WASU_Data<PublicAffairs> data) {
                swgk.setData(data.getRows());
         }

         @Override
         public void error(String message) {

         }
      });
   }

   public void getVideos(){
      WASU_UserApi.listAct(1,4).subscribe(new APIUtils.Result<WASU_Data<PublicAffairs>>() {
         @Override
         public void success(WASU_Data<PublicAffairs> data) {
         }

         @Override
         public void error(String message) {

         }
      });
   }

   /**
    * Requests pioneer models with two empty strings, 3 and 1 and fills the three-column grid;
    * unlike the other fetches, a failure here is shown to the user.
    */
   public void getActivities() {
      WASU_UserApi.pioneermodelList("", "", 3, 1).subscribe(new APIUtils.Result<WASU_Data<VanguardModelBody>>() {
         @Override
         public void success(WASU_Data<VanguardModelBody> data) {
            vanguardModelAdapter.setData(data.getRows());
         }

         @Override
         public void error(String message) {
            // showErrorMessage comes from BaseFragment and gets the error text from the request.
            showErrorMessage(message);
         }
      } );
   }

   /**
    * Fetches banner news, rebuilds the three index-aligned lists and restarts the banner with
    * them.
    */
   public void getBannerImg(){
      WASU_PageApi.bannerImg().subscribe(new APIUtils.Result<WASU_Data<NewsInfo>>() {
         @Override
         public void success(WASU_Data<NewsInfo> data) {
            // bannerData is rebuilt on each success, and images and titles are cleared here. Each
            // kept item adds one entry to all three lists, so banner position i matches bannerData
            // entry i.
            bannerData=new ArrayList<NewsInfo>();
            images.clear();
            titles.clear();
            // Only items with at least one image are kept. For example, with three rows where the
            // second has no images, bannerData, images and titles each end with two entries, for
            // rows one and three.
            for (NewsInfo newsInfo:data.getRows()
                 ) {
               // entries without an image are skipped
               if (newsInfo.getImgs()==null||newsInfo.getImgs().size()==0){
                  continue;
               }
               bannerData.add(newsInfo);
               // Only the first image of each item is shown in the banner.
               images.add(newsInfo.getImgs().get(0).getPath());
               titles.add(newsInfo.getTitle());

            }
            // When no item has an image, five copies of the local zh_banner_4 drawable are shown
            // with empty captions; bannerData stays empty, so taps on these pages do nothing.
            if (images.size()==0){
               images.add(Util.getUriFromDrawableRes(getContext(),R.drawable.zh_banner_4).toString());
               images.add(Util.getUriFromDrawableRes(getContext(),R.drawable.zh_banner_4).toString());
               images.add(Util.getUriFromDrawableRes(getContext(),R.drawable.zh_banner_4).toString());
               images.add(Util.getUriFromDrawableRes(getContext(),R.drawable.zh_banner_4).toString());
               images.add(Util.getUriFromDrawableRes(getContext(),R.drawable.zh_banner_4).toString());
               titles.add("");
               titles.add("");
               titles.add("");
               titles.add("");
               titles.add("");
            }
            // The banner is configured and started only after the lists are complete, and again on
            // each successful fetch.
            initBanner();
         }

         @Override
         public void error(String message) {

         }
      });
   }

   /**
    * Applies style, images, captions, timing and listeners to the banner and then starts it;
    * images and titles must be filled first and be the same length.
    */
   public void initBanner(){
      banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR_TITLE_INSIDE);
      banner.setImages(images);
      banner.setBannerTitles(titles);
      banner.isAutoPlay(true);
      // With auto-play on, each page stays 3000 ms before the banner moves on.
      banner.setDelayTime(3000);
      banner.setIndicatorGravity(BannerConfig.RIGHT);
      //set listener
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
            // The check ends the click when no fetch has succeeded yet or the page has no news
            // item, as with the fallback images, where bannerData is empty.
            if (bannerData==null||position>=bannerData.size())
               return;
            // The page position indexes bannerData directly, which holds because each kept item
            // added one entry to every list; the item is opened with the type "24".
            ProganAndEducationDetailActivity.open(getContext(),"24",bannerData.get(position).getId());
         }
      });
      banner.start();
   }

   @Override
   protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
      // The fragment uses no presenter; all loading goes through the API classes above.
      return null;
   }

   @Override
   public void onClick(View v) {
      // Handles the tiles that were given the fragment itself as listener in onCreateView; any
      // other id falls to the default and does nothing.
      switch (v.getId()){
         case R.id.courseCenter:
            PolicyLineActivity.open(getContext());
            break;
         case R.id.tv_live:
            AskAndAnswerActivity.open(getContext());
            break;
         case R.id.eraPioneerLayout:
            BroAndProActivity.open(getContext(),2);
            break;
         case R.id.taskCenter:
            LawsAndRegulationsActivity.open(getContext());
            break;
         case R.id.djxi:
            // SecretaryActivity gets its screen title as the second argument.
            SecretaryActivity.open(getContext(),"总书记说");
            break;
         case R.id.DJBO:
            BroAndProActivity.open(getContext(),1);
            break;
         case R.id.videoCourse:
            // The important-info list opened here uses "zyxx", the same type passed when one of
            // its items is opened from djdt.
            Iron_NewsListActivity.open(getContext(),"重要信息","0","zyxx");
            break;
         case  R.id.DFLZ:
            CenterSpiritActivity.open(getContext());
            break;
         case R.id.activeLayout:
            // VanguardModelListActivity gets its screen title as the second argument.
            VanguardModelListActivity.open(getContext(),"党员风采");
            break;
         case R.id.recentlyLayout:
            Iron_MemberStyleActivity.open(getContext());
            break;
         case R.id.goodVoice:
            PartyReportActivity.open(getContext());
            break;
         default:
            break;
      }
   }

   @Override
   public void onVideoCourseItemClick(View v, int position) {
      // The item's numeric ID is turned into a string by appending "", and the video is opened
      // with the type "XXKC".
      PlayVideoActivity.open(getContext(),videoCourseAdapter.getItem(position).getID()+"", "XXKC");
   }

   @Override
   public void onImgItemClick(View v, int position) {
      // Opens the item at this position in imgCourseAdapter with the type "kj".
      NewsDetailActivity.open(getContext(),imgCourseAdapter.getItem(position).getId() ,"kj");
   }

   @Override
   public void onRecentlyCourseItemClick(View v, int position) {
      PlayVideoActivity.open(getContext(),videoCourseAdapter.getItem(position).getID()+"", "XXKC");
   }

   @Override
   public void onActiveCourseItemClick(View v, int position) {
      // Opens the item at this position in activeAdapter with the type "inTime".
      ActivitiesDetailActivity.open(getContext(),activeAdapter.getItem(position).getId(),"inTime");
   }





   /**
    * Used by the banner to draw each page: Glide loads whatever path the banner passes, whether a
    * remote URL or one of the drawable URI strings, and shows iron_placeholder if loading fails.
    */
   public class GlideImageLoader extends ImageLoader {



      @Override
      public void displayImage(Context context, Object path, ImageView imageView) {
         Glide.with(context)
               .load(path)
               .error(R.drawable.iron_placeholder)
               .into(imageView);
      }
   }



}
