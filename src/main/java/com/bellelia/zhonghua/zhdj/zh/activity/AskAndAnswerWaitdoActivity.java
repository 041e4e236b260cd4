/*
 * Shows one item's detail page, keyed by the "id" intent extra: a headline, a date line, an HTML
 * body in a WebView and a discussion list. It also offers actions to collect, share, comment and,
 * for approval types, pass or reject. The "type" extra picks the toolbar title, which sections are
 * hidden, which share endpoint is used and whether the approval bar appears. onCreate wires the
 * views in a fixed order and then getData requests the detail from WASU_PageApi; its success
 * callback overwrites the headline, date, body and comment list. Commenting, collecting and
 * approving each call their own endpoint and, on success, update the screen or finish the
 * activity.
 */
package com.bellelia.zhonghua.zhdj.zh.activity;

import android.content.Context;
import android.content.Intent;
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
import com.bellelia.zhonghua.zhdj.zh.bean.AskAndAnswerWaitDoModel;
import com.bellelia.zhonghua.zhdj.zh.bean.CommentBody;
import com.bellelia.zhonghua.zhdj.zh.bean.CommentsBody;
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

public class AskAndAnswerWaitdoActivity extends BaseActivity {

    /**
     * title is the toolbar heading, set in onCreate and again per type; tit is the content
     * headline that getData replaces with the server title and that showShare uses as the share
     * title; leftText receives a date or source line and rightText is hidden once the detail
     * loads.
     */
    private TextView title,tit,rightText,leftText,shareLeftText,commentText;
    private EditText commentsET;
    private ImageView collection,share;
    /**
     * Starts false on every launch and flips only inside the success callbacks of collection and
     * updateCollect, so a failed request leaves both the flag and the icon unchanged.
     */
    private boolean isCollect = false;
    private WebView webView;
    private FileAdapter fileAdapter;
    private RecyclerView fileRlv,commentRlv;
    private View fileLayout,commentsLayout,bottomCommentLayout,bottomApprovalLayout;
    private CommentAdapter commentAdapter;
    private LinearLayout shareLayout,releaseMessageLayout;

    /**
     * Puts the two extras read throughout the screen: "type" selects the per-type layout and
     * endpoints, and "id" keys the detail, comment, collect, share and approval requests.
     */
    public static void open(Context context, String type,String id){
        Intent intent = new Intent(context, AskAndAnswerWaitdoActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }

    /**
     * Adds "extra", which the Approval and NewsApproval branches compare with "search" to show a
     * read-only view, and which showRefusedReseon sends as the key of a rejection.
     */
    public static void open(Context context, String type,String id,String extra){
        Intent intent = new Intent(context, AskAndAnswerWaitdoActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("id",id);
        intent.putExtra("extra",extra);
        context.startActivity(intent);
    }

    /**
     * GSYVideoManager.instance() is a shared singleton, so its player is released explicitly when
     * this screen is destroyed.
     */
    protected void onDestroy() {
        super.onDestroy();
        GSYVideoManager.instance().releaseMediaPlayer();
    }

    /**
     * No presenter is used; every request goes straight through WASU_PageApi, and each
     * APIUtils.Result callback reports failures through showErrorMessage.
     */
    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zh_activity_proandedu);
        title = findViewById(R.id.tv_common_title);
        title.setText("你问我答");
        findViewById(R.id.iv_common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // These calls must run in this order and before getData: initCommonView writes to title,
        // assigned just above, and getData's callback uses views and the comment adapter created
        // by all three init methods.
        initCommonView();
        initWebView();
        initFileList();
        initCommentList();
        getData();

    }

    /**
     * The success callback replaces whatever placeholder headline and date initCommonView set, so
     * the per-type texts for tit and leftText only show until the detail arrives.
     */
    private void getData() {
        WASU_PageApi.waitDoAskDetail(getIntent().getStringExtra("id")).subscribe(new APIUtils.Result<AskAndAnswerWaitDoModel>() {
            @Override
            public void error(String message) {
                showErrorMessage(message);
            }

            @Override
            public void success(AskAndAnswerWaitDoModel data) {
                // INVISIBLE keeps the view's space in the layout, so the date line keeps its
                // position while the per-type rightText text disappears.
                rightText.setVisibility(View.INVISIBLE);
                tit.setText(data.getRows().getTitle());
                leftText.setText(data.getRows().getUpdateTime());
                // The server content is rendered as an HTML string; once it finishes,
                // MyWebViewClient.onPageFinished injects the viewport and image-width rules.
                webView.loadDataWithBaseURL("",data.getRows().getContent(),"text/html","UTF-8","");
                // The attachment section is hidden for every type once the detail loads, whatever
                // initCommonView decided.
                fileLayout.setVisibility(View.GONE);
                // Comments come from the hf list of the detail response; with three entries the
                // header reads "讨论(3)".
                commentAdapter.setmData(CommentBody.createFromAskHF(data.getHf()));
                commentText.setText("讨论("+data.getHf().size()+")");
            }
        });
    }

    /**
     * Four report-style types (myReport, Inspection, Approval, ApprovalHistory) fetch their share
     * link from reportShareUrl; every other type, including a missing one, uses shareUrl. Both
     * branches then open the same share sheet with the returned title and path.
     */
    public void toShare(){
        if ("myReport".equals(getIntent().getStringExtra("type"))||"Inspection".equals(getIntent().getStringExtra("type"))||"Approval".equals(getIntent().getStringExtra("type"))||"ApprovalHistory".equals(getIntent().getStringExtra("type"))){
            WASU_PageApi.reportShareUrl(getIntent().getStringExtra("id")).subscribe(new APIUtils.Result<ShareBody>() {
                @Override
                public void success(ShareBody data) {
                    Util.showShare(AskAndAnswerWaitdoActivity.this,"",data.getForward().getTitle(),data.getForward().getPath(),"",99);
                }

                @Override
                public void error(String message) {
                    showErrorMessage(message);
                }
            });
        }else {
            WASU_PageApi.shareUrl(getIntent().getStringExtra("id")).subscribe(new APIUtils.Result<ShareBody>() {
                @Override
                public void success(ShareBody data) {
                    Util.showShare(AskAndAnswerWaitdoActivity.this,"",data.getForward().getTitle(),data.getForward().getPath(),"",99);
                }

                @Override
                public void error(String message) {
                    showErrorMessage(message);
                }
            });
        }

    }

    /**
     * Each comparison calls equals on the string constant, so a missing "type" extra matches no
     * branch and, like "pro", keeps the layout defaults.
     */
    public void initCommonView(){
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
        if ("pro".equals(getIntent().getStringExtra("type"))){

        }else if ("centerSpirit".equals(getIntent().getStringExtra("type"))){
            // Texts such as " " or fixed dates set for tit and leftText in these branches are
            // placeholders; getData overwrites both when the detail loads, while shareLeftText
            // keeps its branch value.
            title.setText("中央精神");
            tit.setText(" ");
            leftText.setText("【来源】新闻网");
        }else if ("say".equals(getIntent().getStringExtra("type"))){
            commentsLayout.setVisibility(View.GONE);
            bottomCommentLayout.setVisibility(View.GONE);
            title.setText("总书记说");
            tit.setText(" ");
            shareLeftText.setText("【来源】新闻网");
            leftText.setText("2018-10-01");
            rightText.setText("阅读: 128      点击量: 255");
        }else if ("report".equals(getIntent().getStringExtra("type"))){
            title.setText("党风旬报");
            tit.setText(" ");
            leftText.setText("2018-10-01");
            rightText.setText(" ");
        }else if ("workActivity".equals(getIntent().getStringExtra("type"))){
            title.setText("工作动态");
        }else if ("oneMonth".equals(getIntent().getStringExtra("type"))){
            title.setText("一月一讲");
        }else if ("zyxx".equals(getIntent().getStringExtra("type"))){
            commentsLayout.setVisibility(View.GONE);
            bottomCommentLayout.setVisibility(View.GONE);
            title.setText("重要信息");
        }else if ("laws".equals(getIntent().getStringExtra("type"))){
            title.setText("党纪法规");
            tit.setText(" ");
            leftText.setText(" ");
            rightText.setText(" ");
        }else if ("myReport".equals(getIntent().getStringExtra("type"))){
            // My-report pages also drop the share and release-message rows, so neither collecting
            // nor sharing is offered from that layout.
            commentsLayout.setVisibility(View.GONE);
            bottomCommentLayout.setVisibility(View.GONE);
            shareLayout.setVisibility(View.GONE);
            releaseMessageLayout.setVisibility(View.GONE);
            title.setText("我的报告");
        }else if ("system".equals(getIntent().getStringExtra("type"))){
            commentsLayout.setVisibility(View.GONE);
            bottomCommentLayout.setVisibility(View.GONE);
            title.setText("公司制度");
            tit.setText(" ");
            leftText.setText("2018-10-01");
        }else if ("ask".equals(getIntent().getStringExtra("type"))){
            fileLayout.setVisibility(View.GONE);
            title.setText("你问我答");
            tit.setText(" ");
            leftText.setText("2018-10-01");
            rightText.setText(" ");
        }else if ("bro".equals(getIntent().getStringExtra("type"))){
            commentsLayout.setVisibility(View.GONE);
            bottomCommentLayout.setVisibility(View.GONE);
            title.setText("通知要求");
            tit.setText(" ");
            leftText.setText("2018-10-01");
        }else if ("line".equals(getIntent().getStringExtra("type"))){
            commentsLayout.setVisibility(View.GONE);
            bottomCommentLayout.setVisibility(View.GONE);
            title.setText("政策红线");
            tit.setText(" ");
            leftText.setText("2018-10-01");
        }else if ("Inspection".equals(getIntent().getStringExtra("type"))){
            title.setText("纪检档案");
            commentsLayout.setVisibility(View.GONE);
            bottomCommentLayout.setVisibility(View.GONE);
        }else if ("businessGuide".equals(getIntent().getStringExtra("type"))){
            title.setText("案例指导");
        }else if ("Approval".equals(getIntent().getStringExtra("type"))){
            title.setText("我的审批");
            shareLayout.setVisibility(View.GONE);
            commentsLayout.setVisibility(View.GONE);
            bottomCommentLayout.setVisibility(View.GONE);
            // The approval bar is shown only for Approval and NewsApproval; its two buttons get
            // listeners only in those branches.
            bottomApprovalLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.failPass).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Approval rejection needs no reason: it posts the "id" straight to
                    // waitDoAskRefuse, unlike the NewsApproval path, which opens a reason dialog.
                    WASU_PageApi.waitDoAskRefuse(getIntent().getStringExtra("id")).subscribe(new APIUtils.Result() {
                        @Override
                        public void error(String message) {
                            showErrorMessage(message);
                        }

                        @Override
                        public void success(Object data) {
                            showErrorMessage("审批驳回!");
                            // Finishing on success returns the user to the list that opened this
                            // screen instead of leaving a page for an already decided item.
                            finish();
                        }
                    });
                }
            });
            findViewById(R.id.passed).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WASU_PageApi.waitDoAskApproval(getIntent().getStringExtra("id")).subscribe(new APIUtils.Result() {
                        @Override
                        public void error(String message) {
                            showErrorMessage(message);
                        }

                        @Override
                        public void success(Object data) {
                            showErrorMessage("审批通过!");
                            finish();
                        }
                    });
                }
            });
            // hasExtra is checked first so that the two-extra open overload, which never sets
            // "extra", does not reach equals on a null; with "search" the page becomes a read-only
            // detail without the approval bar.
            if (getIntent().hasExtra("extra")&&getIntent().getStringExtra("extra").equals("search")){
                bottomApprovalLayout.setVisibility(View.GONE);
                title.setText("详情");
            }
        }else if ("NewsApproval".equals(getIntent().getStringExtra("type"))){
            title.setText("我的审批");
            shareLayout.setVisibility(View.GONE);
            commentsLayout.setVisibility(View.GONE);
            bottomCommentLayout.setVisibility(View.GONE);
            bottomApprovalLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.failPass).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // News rejection collects a typed reason first; the request is sent from the
                    // dialog's confirm button.
                    showRefusedReseon();
                }
            });
            findViewById(R.id.passed).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WASU_PageApi.newsInfoAppTrue(getIntent().getStringExtra("id")).subscribe(new APIUtils.Result() {
                        @Override
                        public void error(String message) {
                            showErrorMessage(message);
                        }

                        @Override
                        public void success(Object data) {
                            showErrorMessage("审批通过!");
                            finish();
                        }
                    });
                }
            });
            if (getIntent().hasExtra("extra")&&getIntent().getStringExtra("extra").equals("search")){
                bottomApprovalLayout.setVisibility(View.GONE);
                title.setText("详情");
            }
        }else if ("ApprovalHistory".equals(getIntent().getStringExtra("type"))||"NewsApprovalHistory".equals(getIntent().getStringExtra("type"))){
            title.setText("审批记录");
            shareLayout.setVisibility(View.GONE);
            commentsLayout.setVisibility(View.GONE);
            bottomCommentLayout.setVisibility(View.GONE);
        }else if ("collect".equals(getIntent().getStringExtra("type"))){
            title.setText("我的收藏");
            commentsLayout.setVisibility(View.GONE);
            bottomCommentLayout.setVisibility(View.GONE);
        }
        // The single icon toggles: when not collected it inserts with an empty remark, otherwise
        // it calls updateCollect; each success swaps the icon and flips isCollect.
        collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isCollect){
                    collection("");
                }else updateCollect();
            }
        });
        commentsLayout.setVisibility(View.VISIBLE);
    }

    public void initWebView(){
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes each load go to the network instead of the HTTP cache, so edited
        // content shows on every visit.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE );
        webSettings.setDefaultTextEncodingName("utf-8");//设置编码格式
        webSettings.setSupportZoom(true);
        // Wide viewport is off and overview mode on, which together with the injected viewport
        // meta tag lays the body out at device width.
        webSettings.setUseWideViewPort(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);  // 支持通过JS打开新窗口
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);
        // Installing this client keeps link navigation inside this WebView and triggers the JS
        // injection after each page load.
        webView.setWebViewClient(new MyWebViewClient());
    }

    public void initFileList() {
        fileRlv = findViewById(R.id.fileRlv);
        fileAdapter = new FileAdapter(this);
        fileAdapter.setClickListener(new FileAdapter.MailListAdapterClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The attachment viewer URL is built as server URL + "portal/file/ashtml/" + file
                // id, the same path that LoadDataService maps relative to its "portal/" base.
                ZHWebviewActivity.open(AskAndAnswerWaitdoActivity.this,APIUtils.getServerUrl() + "portal/file/ashtml/" + fileAdapter.getmData().get(position).getId());
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        fileRlv.setLayoutManager(linearLayoutManager);
        fileRlv.setAdapter(fileAdapter);
    }

    public void initCommentList(){
        commentRlv = findViewById(R.id.commentRlv);
        commentAdapter = new CommentAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        commentRlv.setLayoutManager(linearLayoutManager);
        commentRlv.setAdapter(commentAdapter);
        commentText = findViewById(R.id.commentText);
        commentsET = findViewById(R.id.et_activity_search_searchEditText);
        commentsET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's send action with non-empty text posts a comment; other
                // actions fall through so the EditText keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND&&!TextUtils.isEmpty(commentsET.getText().toString())) {
                    commentAdd(getIntent().getStringExtra("id"),commentsET.getText().toString());
                    // Returning true consumes the send action, so it is not handled a second time
                    // by the default editor behaviour.
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Builds a fresh dialog on each call; confirm validates the reason and sends the rejection,
     * cancel only closes it.
     */
    public void showRefusedReseon(){
        RxDialogEditSureCancel rxDialogEditSureCancel = new RxDialogEditSureCancel(this);
        rxDialogEditSureCancel.getTvSure().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty reason shows a message and leaves the dialog open so the user can type
                // one.
                if (!TextUtils.isEmpty(rxDialogEditSureCancel.getEditText().getText().toString())){
                    // The endpoint is chosen by type: Approval uses appFalse and any other type
                    // newsInfoAppFalse; both send "extra", not "id", as the key along with the
                    // reason text.
                    if ("Approval".equals(getIntent().getStringExtra("type"))){
                        WASU_PageApi.appFalse(getIntent().getStringExtra("extra"),rxDialogEditSureCancel.getEditText().getText().toString()).subscribe(new APIUtils.Result() {
                            @Override
                            public void error(String message) {
                                showErrorMessage(message);
                            }
                            @Override
                            public void success(Object data) {
                                showErrorMessage("已驳回!");
                                // The dialog is closed before finishing so it is not left attached
                                // to a finishing activity.
                                rxDialogEditSureCancel.cancel();
                                finish();
                            }
                        });
                    }else {
                        WASU_PageApi.newsInfoAppFalse(getIntent().getStringExtra("extra"),rxDialogEditSureCancel.getEditText().getText().toString()).subscribe(new APIUtils.Result() {
                            @Override
                            public void error(String message) {
                                showErrorMessage(message);
                            }

                            @Override
                            public void success(Object data) {
                                showErrorMessage("已驳回!");
                                rxDialogEditSureCancel.cancel();
                                finish();
                            }
                        });
                    }

                }else showErrorMessage("理由不能为空!");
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

    //接口定义
    private interface LoadDataService {
        /**
         * Relative path resolved against the "portal/" base URL below, giving
         * portal/file/ashtml/{path}; the body is returned raw rather than parsed.
         */
        @POST("file/ashtml/{path}")
        Observable<ResponseBody> ashtml(@Path("path") String path);
    }

    //加载数据
    private void loadData(String path) {
        // A new Retrofit instance is built per call; the base URL must end with "/", as Retrofit
        // requires, which the "portal/" suffix ensures.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIUtils.getServerUrl() + "portal/")
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // The request runs on the io scheduler and results are delivered on the main thread, so
        // onNext can start ZHWebviewActivity directly.
        retrofit.create(LoadDataService.class).ashtml(path)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResponseBody data) {
                        try {
                            // 响应体只能读取一次
                            String html = data.string();
                            Log.d("retrofit", html);
                            // The raw HTML string, not a URL, is handed to ZHWebviewActivity.open,
                            // the same entry point initFileList calls with a full URL.
                            ZHWebviewActivity.open(AskAndAnswerWaitdoActivity.this,html);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Inner class so onPageFinished can reach the activity's webView field.
     */
    public class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every clicked link is loaded in this same WebView and true is returned, so no
            // external browser is launched.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs after every finished load, including links followed inside the WebView, so each
            // new document gets the viewport tag and image rule added to its head.
            super.onPageFinished(view, url);
            /**
             * 向页面注入JS
             * 添加viewport并让图片宽度适应屏幕
             */
            webView.loadUrl("javascript:(function(){" +
                    "var objs = document.head;" +

                    "var meta = document.createElement(\"meta\");" +
                    "var sty = document.createElement(\"style\");" +

                    "meta.setAttribute(\'name\', \'viewport\');" +
                    "meta.setAttribute(\'content\', \'width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=0\');" +
                    "sty.innerHTML = \'img{width:100%}\';" +
                    "objs.appendChild(meta);" +
                    "objs.appendChild(sty);" +
                    "})()");

        }
    }

    /**
     * Replaces the adapter data with the full comment list and updates the count header the same
     * way getData does, passing 1000 and 1 as the paging arguments.
     */
    public void getCommentsList(){
        WASU_PageApi.commentListDate(getIntent().getStringExtra("id"),1000,1).subscribe(new APIUtils.Result<WASU_Data<CommentsBody>>() {
            @Override
            public void error(String message) {
                showErrorMessage(message);
            }

            @Override
            public void success(WASU_Data<CommentsBody> data) {
                commentAdapter.setmData(CommentBody.createFromComments(data.getRows()));
                commentText.setText("讨论("+data.getRows().size()+")");
            }
        });
    }

    /**
     * On success the filled icon is shown and isCollect set, so the next tap on the icon calls
     * updateCollect instead.
     */
    public void collection(final String remark){
        WASU_PageApi.insertCollect(getIntent().getStringExtra("id"),remark).subscribe(new APIUtils.Result() {
            @Override
            public void error(String message) {
                showErrorMessage(message);
            }
            @Override
            public void success(Object data) {
                showErrorMessage("收藏成功!");
                collection.setImageResource(R.drawable.zh_icon_collection);
                isCollect = true;
            }
        });
    }

    /**
     * Sends only the item id; on success the empty icon is restored and isCollect cleared, so the
     * next tap inserts again.
     */
    public void updateCollect(){
        WASU_PageApi.updateCollect(getIntent().getStringExtra("id")).subscribe(new APIUtils.Result() {
            @Override
            public void error(String message) {
                showErrorMessage(message);
            }
            @Override
            public void success(Object data) {
                showErrorMessage("取消成功!");
                collection.setImageResource(R.drawable.zh_icon_no_collection);
                isCollect = false;
            }
        });
    }

    /**
     * On success the input is cleared and getData reloads the whole detail, which refreshes the
     * comment list and its count from the server's hf list.
     */
    public void commentAdd(String id,String content){
        WASU_PageApi.commentAdd(id,content).subscribe(new APIUtils.Result() {
            @Override
            public void error(String message) {
                showErrorMessage(message);
            }
            @Override
            public void success(Object data) {
                showErrorMessage("评论成功");
                commentsET.setText("");
                getData();
            }
        });
    }

    /**
     * Shares the current headline text from tit together with the given URL; the headline
     * therefore reflects whatever getData last set.
     */
    public void showShare(Context context, String url){
        final OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(tit.getText().toString());
        oks.setTitleUrl(url);
        oks.setText("  ");
        oks.setImageUrl("/sdcard/test.jpg");
        oks.setUrl(url);
        oks.setComment(" ");
        oks.setSite(context.getString(R.string.app_name));
        oks.setSiteUrl(url);
        // The callback runs per target platform; only the WeChat chat and moments targets are
        // adjusted, other platforms keep the values set above.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // 微信和朋友圈以网页形式分享
                if (Wechat.NAME.equals(platform.getName())|| WechatMoments.NAME.equals(platform.getName())) {
                    // WeChat targets are switched to a web-page share whose link is the given URL,
                    // with empty body text and the headline as title.
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setUrl(url);
                    paramsToShare.setText("");
                    paramsToShare.setImageUrl("/sdcard/test.jpg");
                    paramsToShare.setTitle(tit.getText().toString());
                }
            }
        });
// 启动分享
        oks.show(context);
    }

}
