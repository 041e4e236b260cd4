/*
 * Shows the detail page of an article or report chosen by the "type" and "id" extras on its
 * Intent: a title block, HTML body, attachments, videos, comments, plus collect, share and
 * approval actions. onCreate binds the views, sets up the WebView, file list and comment list,
 * then calls getData, whose callbacks fill the already-bound views. The "type" string drives two
 * things: initCommonView uses it to pick the header text and hide sections, and getData, toShare
 * and the approve/reject handlers use it to choose between report endpoints and news endpoints on
 * WASU_PageApi. The isCollect flag is shared by the detail callbacks, the collect button and the
 * collect/uncollect callbacks, and it decides which of the two collect requests a click sends.
 */
package com.bellelia.zhonghua.zhdj.zh.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.vondear.rxtools.view.dialog.RxDialogEditSureCancel;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.utils.Util;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.zh.CommentAdapter;
import com.bellelia.zhonghua.zhdj.zh.FileAdapter;
import com.bellelia.zhonghua.zhdj.zh.NewsDetailVideoAdapter;
import com.bellelia.zhonghua.zhdj.zh.bean.CommentBody;
import com.bellelia.zhonghua.zhdj.zh.bean.CommentsBody;
import com.bellelia.zhonghua.zhdj.zh.bean.NewsInfoDetail;
import com.bellelia.zhonghua.zhdj.zh.bean.ShareBody;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_PageApi;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_Data;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Reads the "type", "id" and "extra" values from getIntent() each time it needs them instead of
 * caching them in fields, so every method sees the values that launched this instance.
 */
public class ProganAndEducationDetailActivity extends BaseActivity {

    private WebView webView;
    private TextView title;
    private EditText commentsET;

    private TextView leftText;
    private TextView rightText;
    private RecyclerView fileRlv;
    private FileAdapter fileAdapter;
    private View fileLayout;

    private LinearLayout releaseMessageLayout;

    private RecyclerView commentRlv;
    private CommentAdapter commentAdapter;
    private View commentsLayout;
    private TextView commentText;

    private TextView tit;
    private TextView shareLeftText;
    private ImageView collection,share;
    private LinearLayout shareLayout;
    private View bottomApprovalLayout;
    private View bottomCommentLayout;
    /**
     * The type string selects the header text and visible sections, and it also picks the endpoint
     * family that getData, toShare and the approval buttons call.
     */
    public static void open(Context context,String type,String id) {
        Intent intent = new Intent(context,ProganAndEducationDetailActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }

    /**
     * An extra of "search" matters only for the Approval and NewsApproval types, where it hides
     * the approve/reject bar and sets the generic "详情" header; no other value is read anywhere in
     * this class.
     */
    public static void open(Context context,String type,String id,String extra) {
        Intent intent = new Intent(context,ProganAndEducationDetailActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("id",id);
        intent.putExtra("extra",extra);
        context.startActivity(intent);
    }
    /**
     * Every request in this screen goes directly through WASU_PageApi, so no presenter is
     * supplied.
     */
    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // GSYVideoManager is a process-wide singleton, so releasing it here stops any playback
        // started from the video list instead of letting it outlive this screen.
        GSYVideoManager.instance().releaseMediaPlayer();
    }

    /**
     * Mirrors whether this id is in the user's collection. It becomes true when the detail reports
     * "Y" or insertCollect succeeds, and false after updateCollect succeeds. The collection button
     * reads it to decide which request to send.
     */
    private boolean isCollect = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zh_activity_proandedu);
        // The title must be bound before initCommonView runs, because most type branches there
        // overwrite its text and the news branch of getData later overwrites it again with "详情".
        title = (TextView) findViewById(R.id.tv_common_title);
        title.setText("宣教互动");
        findViewById(R.id.iv_common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Order matters here: initCommonView and initFileList must bind tit, leftText, rightText,
        // collection, shareLeftText, fileLayout and fileAdapter before getData starts, because its
        // success callbacks write to all of them.
        initCommonView();
        initWebView();
        initFileList();
        initCommentList();
        getData();
    }

    /**
     * The four report-like types use reportDetail. Every other type, including a missing one
     * (equals on null is false), uses newsInfoDetail, which also resets the header to "详情" and
     * replaces the per-type header chosen in initCommonView.
     */
    private void getData() {
        if ("myReport".equals(getIntent().getStringExtra("type"))||"Inspection".equals(getIntent().getStringExtra("type"))||"Approval".equals(getIntent().getStringExtra("type"))||"ApprovalHistory".equals(getIntent().getStringExtra("type"))) {
            WASU_PageApi.reportDetail(getIntent().getStringExtra("id")).subscribe(new APIUtils.Result<NewsInfoDetail>() {
                @Override
                public void success(NewsInfoDetail newsInfoDetail) {
                    // Report details carry no read or click counts, so the counts line is hidden
                    // but keeps its space in the layout.
                    rightText.setVisibility(View.INVISIBLE);
                    tit.setText(newsInfoDetail.getTitle());
                    leftText.setText(newsInfoDetail.getUtime());
                    // The HTML body is rendered from a string with empty base and history URLs;
                    // MyWebViewClient then injects the viewport and image styling once the page
                    // finishes.
                    webView.loadDataWithBaseURL("",newsInfoDetail.getContent(), "text/html", "UTF-8","");
                    // getFiles is shown first, and it is replaced whenever getListFile has
                    // entries. For example, 2 files and 3 list files leave the adapter holding the
                    // 3 list files, and file clicks index into that list.
                    fileAdapter.setmData(newsInfoDetail.getFiles());
                    if (newsInfoDetail.getListFile()!=null&&newsInfoDetail.getListFile().size()>0) {
                        fileAdapter.setmData(newsInfoDetail.getListFile());
                    }
                    // The attachment section is hidden only when both lists are empty; getFiles()
                    // is dereferenced without a null check here.
                    if (newsInfoDetail.getFiles().size()==0&&(newsInfoDetail.getListFile()==null||newsInfoDetail.getListFile().size()==0)) {
                        fileLayout.setVisibility(View.GONE);
                    }
                    // The video list is created and shown only when videos exist; otherwise it
                    // keeps its layout default. Each success builds a new adapter, so a reload
                    // replaces the old list.
                    if (newsInfoDetail.getVideos()!=null&&newsInfoDetail.getVideos().size()>0) {
                        RecyclerView videoList = findViewById(R.id.videoList);
                        videoList.setVisibility(View.VISIBLE);
                        videoList.setLayoutManager(new LinearLayoutManager(ProganAndEducationDetailActivity.this));
                        videoList.setAdapter(new NewsDetailVideoAdapter(1,newsInfoDetail.getVideos()));
                    }
                    // Only "Y" sets the filled icon and the flag. Any other value leaves both as
                    // they are, so this callback never clears a collected state.
                    if (newsInfoDetail.getIsCollect().equals("Y")) {
                        collection.setImageResource(R.drawable.zh_icon_collection);
                        isCollect = true;
                    }
                }

                @Override
                public void error(String error) {
                    showErrorMessage(error);
                }
            });
        } else {
            // News-type detail: also shows read and click counts and the source line, which the
            // report branch does not.
            title.setText("详情");
            WASU_PageApi.newsInfoDetail(getIntent().getStringExtra("id")).subscribe(new APIUtils.Result<NewsInfoDetail>() {
                @Override
                public void success(NewsInfoDetail newsInfoDetail) {
                    rightText.setVisibility(View.INVISIBLE);
                    tit.setText(newsInfoDetail.getTitle());
                    leftText.setText(newsInfoDetail.getUtime());
                    webView.loadDataWithBaseURL("",newsInfoDetail.getContent(), "text/html", "UTF-8","");
                    fileAdapter.setmData(newsInfoDetail.getFiles());
                    if (newsInfoDetail.getFiles().size()==0) {
                        fileLayout.setVisibility(View.GONE);
                    }
                    // This overrides the hide three lines above, so a successful news load always
                    // shows counts. For example, countN 12 and hot 30 display "阅读: 12  点击: 30".
                    rightText.setVisibility(View.VISIBLE);
                    rightText.setText("阅读: " + newsInfoDetail.getCountN() + "  点击: "+ newsInfoDetail.getHot());
                    if ("line".equals(getIntent().getStringExtra("type")) || "say".equals(getIntent().getStringExtra("type"))) {

                    } else if ("centerSpirit".equals(getIntent().getStringExtra("type"))) {

                    }
                    if (newsInfoDetail.getVideos()!=null&&newsInfoDetail.getVideos().size()>0) {
                        RecyclerView videoList = findViewById(R.id.videoList);
                        videoList.setVisibility(View.VISIBLE);
                        videoList.setLayoutManager(new LinearLayoutManager(ProganAndEducationDetailActivity.this));
                        videoList.setAdapter(new NewsDetailVideoAdapter(1,newsInfoDetail.getVideos()));
                    }
                    if (newsInfoDetail.getIsCollect().equals("Y")) {
                        collection.setImageResource(R.drawable.zh_icon_collection);
                        isCollect = true;
                    }
                    // Replaces the fixed "【来源】" placeholder some types set in initCommonView with
                    // the server's source field.
                    shareLeftText.setText("【来源】" + newsInfoDetail.getSource());
                }

                @Override
                public void error(String error) {
                    showErrorMessage(error);
                }
            });
        }

    }

    /**
     * Uses the same report/news split as getData to fetch a share title and path, then hands them
     * to Util.showShare. A failed request produces no message and no share sheet.
     */
    public void toShare() {
        if ("myReport".equals(getIntent().getStringExtra("type"))||"Inspection".equals(getIntent().getStringExtra("type"))||"Approval".equals(getIntent().getStringExtra("type"))||"ApprovalHistory".equals(getIntent().getStringExtra("type"))) {
            WASU_PageApi.reportShareUrl(getIntent().getStringExtra("id")).subscribe(new APIUtils.Result<ShareBody>() {
                @Override
                public void success(ShareBody shareBody) {
                    Util.showShare(ProganAndEducationDetailActivity.this,"",shareBody.getForward().getTitle(),shareBody.getForward().getPath(),"",99);
                }

                @Override
                public void error(String error) {

                }
            });
        } else {
            WASU_PageApi.shareUrl(getIntent().getStringExtra("id")).subscribe(new APIUtils.Result<ShareBody>() {
                @Override
                public void success(ShareBody shareBody) {
                    Util.showShare(ProganAndEducationDetailActivity.this,"",shareBody.getForward().getTitle(),shareBody.getForward().getPath(),"",99);
                }

                @Override
                public void error(String error) {

                }
            });
        }

    }

    /**
     * Binds the views shared by every type, then runs an if/else chain on the type in which only
     * the first match applies. Each branch sets the header text and hides the comment, share or
     * release sections that type does not use; unknown types keep the layout defaults. It finishes
     * by wiring the collect toggle and starting the comment load.
     */
    public void initCommonView() {
        tit = findViewById(R.id.title);
        shareLeftText = findViewById(R.id.shareLeftText);
        shareLeftText.setText("");
        collection = findViewById(R.id.collection);
        share = findViewById(R.id.share);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toShare();
            }
        });
        leftText = findViewById(R.id.leftText);
        rightText = findViewById(R.id.rightText);
        fileLayout = findViewById(R.id.fileLayout);
        commentsLayout = findViewById(R.id.commentsLayout);
        bottomCommentLayout = findViewById(R.id.bottomCommentLayout);
        shareLayout = findViewById(R.id.shareLayout);
        releaseMessageLayout = findViewById(R.id.releaseMessageLayout);
        bottomApprovalLayout = findViewById(R.id.bottomApprovalLayout);
        // "pro" keeps every layout default and the header set in onCreate.
        if ("pro".equals(getIntent().getStringExtra("type"))) {

        } else if ("centerSpirit".equals(getIntent().getStringExtra("type"))) {
            title.setText("中央精神");
            // The single-space title and fixed source text are placeholders. They remain only
            // until getData's success callback overwrites tit and leftText with server values, or
            // permanently if that request fails.
            tit.setText(" ");
            leftText.setText("【来源】新闻网");
        } else if ("say".equals(getIntent().getStringExtra("type"))) {
            commentsLayout.setVisibility(View.GONE);
            bottomCommentLayout.setVisibility(View.GONE);
            title.setText("总书记说");
            tit.setText(" ");
            shareLeftText.setText("【来源】新闻网");
            leftText.setText("2018-10-01");
            rightText.setText("阅读: 128      点击量: 255");
        } else if ("report".equals(getIntent().getStringExtra("type"))) {
            title.setText("党风旬报");
            tit.setText(" ");
            leftText.setText("2018-10-01");
            rightText.setText(" ");
        } else if ("workActivity".equals(getIntent().getStringExtra("type"))) {
            title.setText("工作动态");
        } else if ("oneMonth".equals(getIntent().getStringExtra("type"))) {
            title.setText("一月一讲");
        } else if ("zyxx".equals(getIntent().getStringExtra("type"))) {
            title.setText("重要信息");
        } else if ("laws".equals(getIntent().getStringExtra("type"))) {
            title.setText("党纪法规");
            tit.setText(" ");
            leftText.setText(" ");
            rightText.setText(" ");
        } else if ("myReport".equals(getIntent().getStringExtra("type"))) {
            commentsLayout.setVisibility(View.GONE);
            bottomCommentLayout.setVisibility(View.GONE);
            shareLayout.setVisibility(View.GONE);
            releaseMessageLayout.setVisibility(View.GONE);
            title.setText("我的报告");
        } else if ("system".equals(getIntent().getStringExtra("type"))) {
            commentsLayout.setVisibility(View.GONE);
            bottomCommentLayout.setVisibility(View.GONE);
            title.setText("公司制度");
            tit.setText(" ");
            leftText.setText("2018-10-01");
        } else if ("ask".equals(getIntent().getStringExtra("type"))) {
           fileLayout.setVisibility(View.GONE);
            title.setText("你问我答");
            tit.setText(" ");
            leftText.setText("2018-10-01");
            rightText.setText(" ");
        } else if ("bro".equals(getIntent().getStringExtra("type"))) {
            commentsLayout.setVisibility(View.GONE);
            bottomCommentLayout.setVisibility(View.GONE);
            title.setText("通知要求");
            tit.setText(" ");
            leftText.setText("2018-10-01");
        } else if ("line".equals(getIntent().getStringExtra("type"))) {
            commentsLayout.setVisibility(View.GONE);
            bottomCommentLayout.setVisibility(View.GONE);
            title.setText("政策红线");
            tit.setText(" ");
            leftText.setText("2018-10-01");
        } else if ("Inspection".equals(getIntent().getStringExtra("type"))) {
            title.setText("纪检档案");
            commentsLayout.setVisibility(View.GONE);
            bottomCommentLayout.setVisibility(View.GONE);
        } else if ("businessGuide".equals(getIntent().getStringExtra("type"))) {
            title.setText("案例指导");
        } else if ("Approval".equals(getIntent().getStringExtra("type"))) {
            title.setText("我的审批");
            shareLayout.setVisibility(View.GONE);
            commentsLayout.setVisibility(View.GONE);
            bottomCommentLayout.setVisibility(View.GONE);
            bottomApprovalLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.failPass).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showRefusedReseon();
                }
            });
            findViewById(R.id.passed).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WASU_PageApi.appTrue(getIntent().getStringExtra("id")).subscribe(new APIUtils.Result<Object>() {
                        @Override
                        public void success(Object s) {
                            // showErrorMessage is also used for success notices; finish then
                            // returns to the caller once the server accepts.
                            showErrorMessage("审批通过!");
                            finish();
                        }

                        @Override
                        public void error(String error) {
                            ProganAndEducationDetailActivity.this.showErrorMessage(error);
                        }
                    });
                }
            });
            // hasExtra is checked first, so equals runs only when the caller used the
            // four-argument open.
            if (getIntent().hasExtra("extra")&&getIntent().getStringExtra("extra").equals("search")) {
                bottomApprovalLayout.setVisibility(View.GONE);
                title.setText("详情");
            }
        } else if ("NewsApproval".equals(getIntent().getStringExtra("type"))) {
            title.setText("我的审批");
            shareLayout.setVisibility(View.GONE);
            commentsLayout.setVisibility(View.GONE);
            bottomCommentLayout.setVisibility(View.GONE);
            bottomApprovalLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.failPass).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showRefusedReseon();
                }
            });
            findViewById(R.id.passed).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WASU_PageApi.newsInfoAppTrue(getIntent().getStringExtra("id")).subscribe(new APIUtils.Result<Object>() {
                        @Override
                        public void success(Object s) {
                            showErrorMessage("审批通过!");
                            finish();
                        }

                        @Override
                        public void error(String error) {
                            ProganAndEducationDetailActivity.this.showErrorMessage(error);
                        }
                    });
                }
            });
            if (getIntent().hasExtra("extra")&&getIntent().getStringExtra("extra").equals("search")) {
                bottomApprovalLayout.setVisibility(View.GONE);
                title.setText("详情");
            }
        } else if ("ApprovalHistory".equals(getIntent().getStringExtra("type"))||"NewsApprovalHistory".equals(getIntent().getStringExtra("type"))) {
            title.setText("审批记录");
            shareLayout.setVisibility(View.GONE);
            commentsLayout.setVisibility(View.GONE);
            bottomCommentLayout.setVisibility(View.GONE);
        } else if ("collect".equals(getIntent().getStringExtra("type"))) {
          title.setText("我的收藏");
          commentsLayout.setVisibility(View.GONE);
          bottomCommentLayout.setVisibility(View.GONE);
        }
        // Toggles by state: an uncollected item is inserted with an empty remark, and a collected
        // one is cancelled through updateCollect. The icon and flag change only in those requests'
        // success callbacks.
        collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isCollect) {
                    collection("");
                } else {
                    updateCollect();
                }
            }
        });
        // The comment list is requested for every type, including those whose comment section was
        // just hidden.
        getCommentsList();
    }

    /**
     * JavaScript must stay enabled because MyWebViewClient injects a script after each page load.
     * The cache is bypassed and UTF-8 is the default encoding for the HTML string loaded by
     * getData.
     */
    public void initWebView() {
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        WebSettings wSet = webView.getSettings();
        wSet.setJavaScriptEnabled(true);
        // 设置 缓存模式
        wSet.setCacheMode(WebSettings.LOAD_NO_CACHE);
         // 设置 字符编码
        wSet.setDefaultTextEncodingName("utf-8");
            // 设置 可以被显示的屏幕控制
        wSet.setSupportZoom(true);

        // Wide viewport is off, so the viewport meta tag injected after load controls the page
        // width.
        wSet.setUseWideViewPort(false);

        wSet.setJavaScriptCanOpenWindowsAutomatically(true);

        wSet.setLoadWithOverviewMode(true);


        wSet.setLoadsImagesAutomatically(true);
        webView.setWebViewClient(new MyWebViewClient());
    }

    /**
     * Adjusts rendered content after loading and sends every link the user follows out of the
     * WebView.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs after every page finish. It appends a viewport meta tag that fixes the scale at
            // 1.0 and disables user zoom, and a style that stretches each img to the full width,
            // so large images fit the screen.
            webView.loadUrl("javascript:(function(){" +
                    "var objs = document.head;" +
                    "var meta = document.createElement(\"meta\");" +
                    "var sty = document.createElement(\"style\");" +
                    "meta.name = 'viewport'; meta.content = 'width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=0';" +
                    "sty.innerHTML = \'img{width:100%}\';" +
                    "objs.appendChild(meta);" +
                    "objs.appendChild(sty);" +
                    "})()");
        }

        /**
         * Every navigation is handed to the system as an ACTION_VIEW intent, and true is returned
         * so the WebView never navigates itself. If no app can open the URL, the exception is
         * logged and the page stays as it is.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            //在 shouldOverrideUrlLoading 方法监听，这样出现一个新的 Activity 来展示该链接对应的网页
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            try {
                ProganAndEducationDetailActivity.this.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            return true;
        }
    }

    /**
     * A tapped attachment opens ZHWebviewActivity on the server's HTML rendering of that file. For
     * example, id "42" gives getServerUrl() + "portal/file/ashtml/42". The position indexes
     * whatever list getData last set, either files or listFile.
     */
    public void initFileList() {
        fileRlv = (RecyclerView) findViewById(R.id.fileRlv);
        fileAdapter = new FileAdapter(this);
        fileAdapter.setClickListener(new FileAdapter.MailListAdapterClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                ZHWebviewActivity.open(ProganAndEducationDetailActivity.this,APIUtils.getServerUrl() + "portal/file/ashtml/"+fileAdapter.getmData().get(position).getId());
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        fileRlv.setLayoutManager(layoutManager);
        fileRlv.setAdapter(fileAdapter);
    }

    /**
     * Pressing the keyboard's send action with non-empty text posts a comment on this id and
     * consumes the event. Empty text or any other action returns false so the default handling
     * proceeds.
     */
    public void initCommentList() {
        commentRlv = (RecyclerView) findViewById(R.id.commentRlv);
        commentAdapter = new CommentAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        commentRlv.setLayoutManager(layoutManager);
        commentRlv.setAdapter(commentAdapter);
        commentText = (TextView) findViewById(R.id.commentText);
        commentsET = (EditText) findViewById(R.id.et_activity_search_searchEditText);
        commentsET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (!TextUtils.isEmpty(commentsET.getText().toString())) {
                        commentAdd(getIntent().getStringExtra("id"),commentsET.getText().toString());
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Builds a reject dialog that requires a non-empty reason. Approval sends it to appFalse and
     * every other type to newsInfoAppFalse. The dialog closes and the screen finishes only on
     * success; on error it stays open with the text kept for another try.
     */
    public void showRefusedReseon() {
        final RxDialogEditSureCancel rxDialogEditSureCancel = new RxDialogEditSureCancel(this);
        rxDialogEditSureCancel.getTvSure().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(rxDialogEditSureCancel.getEditText().getText().toString())) {
                    if ("Approval".equals(getIntent().getStringExtra("type"))) {
                        WASU_PageApi.appFalse(getIntent().getStringExtra("id"),rxDialogEditSureCancel.getEditText().getText().toString()).subscribe(new APIUtils.Result<Object>() {
                            @Override
                            public void success(Object s) {
                                showErrorMessage("已驳回!");
                                rxDialogEditSureCancel.cancel();
                                finish();
                            }

                            @Override
                            public void error(String error) {
                                showErrorMessage(error);
                            }
                        });
                    } else {
                        WASU_PageApi.newsInfoAppFalse(getIntent().getStringExtra("id"),rxDialogEditSureCancel.getEditText().getText().toString()).subscribe(new APIUtils.Result<Object>() {
                            @Override
                            public void success(Object s) {
                                showErrorMessage("已驳回!");
                                rxDialogEditSureCancel.cancel();
                                finish();
                            }

                            @Override
                            public void error(String error) {
                                showErrorMessage(error);
                            }
                        });
                    }

                } else {
                    // An empty reason shows a notice and leaves the dialog open.
                    showErrorMessage("理由不能为空!");
                    return;
                }

            }
        });
        rxDialogEditSureCancel.getTvCancel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialogEditSureCancel.cancel();
            }
        });
        rxDialogEditSureCancel.show();
    }

    /**
     * Retrofit interface for the HTML rendering of a file; the path value is appended after
     * "file/ashtml/" on the base URL given to the builder.
     */
    private interface LoadDataService {
        @POST("file/ashtml/{path}")
        Observable<ResponseBody> ashtml(@Path("path") String path);
    }

    /**
     * Builds a new Retrofit client on every call with base URL getServerUrl() + "portal/", so the
     * request reaches the same address the file click opens. The body is read on the IO thread and
     * delivered on the main thread, and errors and completion are ignored.
     */
    private void loadData(String id) {
        LoadDataService service = new Retrofit.Builder()
                .baseUrl(APIUtils.getServerUrl() + "portal/")
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(LoadDataService.class);
        service.ashtml(id)
                //请求在IO线程
                .subscribeOn(Schedulers.io())
                // 回调显示在主线程
                .observeOn(AndroidSchedulers.mainThread())
                //订阅的对象
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // 响应体只能读取一次
                            String html = responseBody.string();
                            Log.d("retrofit",html);
                            // The same open overload that initFileList gives a URL receives the
                            // fetched HTML text here.
                            ZHWebviewActivity.open(ProganAndEducationDetailActivity.this,html);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Replaces the adapter's whole data set with the converted rows and shows their count in the
     * header. For example, 3 rows display "讨论(3)", and an empty result shows "讨论(0)" with an empty
     * list.
     */
    public void getCommentsList() {
        WASU_PageApi.commentListDate(getIntent().getStringExtra("id"),1000,1).subscribe(new APIUtils.Result<WASU_Data<CommentsBody>>() {
            @Override
            public void success(WASU_Data<CommentsBody> commentsBodyWASU_data) {
                commentAdapter.setmData(CommentBody.createFromComments(commentsBodyWASU_data.getRows()));
                commentText.setText("讨论("+commentsBodyWASU_data.getRows().size()+")");
            }

            @Override
            public void error(String error) {
                showErrorMessage(error);
            }
        });
    }
    
    /**
     * Adds this id to the collection with the given remark; the collect button always passes an
     * empty one.
     */
    public void collection(String remark) {
        WASU_PageApi.insertCollect(getIntent().getStringExtra("id"),remark).subscribe(new APIUtils.Result<Object>() {
            @Override
            public void success(Object s) {
                showErrorMessage("收藏成功!");
                collection.setImageResource(R.drawable.zh_icon_collection);
                isCollect = true;
            }

            @Override
            public void error(String error) {
                showErrorMessage(error);
            }
        });
    }
    
    /**
     * Cancels the collection for this id and, on success, restores the empty icon so the next
     * click inserts again.
     */
    public void updateCollect() {
        WASU_PageApi.updateCollect(getIntent().getStringExtra("id")).subscribe(new APIUtils.Result<Object>() {
            @Override
            public void success(Object s) {
                showErrorMessage("取消成功!");
                collection.setImageResource(R.drawable.zh_icon_no_collection);
                isCollect = false;
            }

            @Override
            public void error(String error) {
                showErrorMessage(error);
            }
        });
    }
    
    /**
     * On success it clears the input and reloads the full list so the count in the header updates.
     * On failure there is no message, and the typed text stays in the field.
     */
    public void commentAdd(String id,String content) {
        WASU_PageApi.commentAdd(id,content).subscribe(new APIUtils.Result<Object>() {
            @Override
            public void success(Object s) {
                showErrorMessage("评论成功");
                commentsET.setText("");
                // A fresh request rather than a local insert, so the new comment appears in
                // whatever form and order the server returns.
                getCommentsList();
            }

            @Override
            public void error(String error) {

            }
        });
    }

    /**
     * Configures a OnekeyShare sheet whose title is taken from the current text of tit, so calling
     * it before getData succeeds shares a placeholder title. The same url fills the title link,
     * page URL and site URL.
     */
    public void  showShare( final Context context, final String url) {

        OnekeyShare oks = new OnekeyShare();

//关闭sso授权
        oks.disableSSOWhenAuthorize();

// title标题，微信、QQ和QQ空间等平台使用
        oks.setTitle(tit.getText().toString());
// titleUrl QQ和QQ空间跳转链接
        oks.setTitleUrl(url);
// text是分享文本，所有平台都需要这个字段
        oks.setText("  ");

// imagePath是图片的本地路径，Linked-In以外的平台都支持此参数
        oks.setImageUrl("/sdcard/test.jpg");// 确保SDcard下面存在此张图片
// url在微信、微博，Facebook等平台中使用
        oks.setUrl(url);
// comment是我对这条分享的评论，仅在人人网和QQ空间使用
        oks.setComment(" ");
// site是分享此内容的网站名称，仅在QQ空间使用
        oks.setSite("能源纪检");
// siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl(url);
////处理分享到第三方平台后自定义分享内容
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
// 微信分享
                if (Wechat.NAME.equals(platform.getName())||WechatMoments.NAME.equals(platform.getName())) {

                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setUrl(url);
                    paramsToShare.setText("");
                    paramsToShare.setImageUrl("/sdcard/test.jpg");
                    paramsToShare.setTitle(tit.getText().toString());
                }
            }
        });
// 启动分享GUI
        oks.show(context);
    }
}
