/*
 * Shows one detail page whose body, toolbar text and visible sections depend on the "type" and
 * "id" extras packed by open. onCreate looks up the views and sets up each section through the
 * init methods. It then sends two independent requests: getData loads the body and getCommentsList
 * loads the replies. Their callbacks write into the view fields and adapters that the init methods
 * created, so those methods must run first. Sharing, collecting, sending a comment, approving and
 * rejecting each make one API call and report the outcome through showErrorMessage; approval
 * decisions close the screen on success.
 */
package com.bellelia.zhonghua.zhdj.zh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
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
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.zh.CommentAdapter;
import com.bellelia.zhonghua.zhdj.zh.FileAdapter;
import com.bellelia.zhonghua.zhdj.zh.NewsDetailVideoAdapter;
import com.bellelia.zhonghua.zhdj.zh.bean.AskAndAnswerWaitDoModel;
import com.bellelia.zhonghua.zhdj.zh.bean.AskAnswerCommentBody;
import com.bellelia.zhonghua.zhdj.zh.bean.CommentBody;
import com.bellelia.zhonghua.zhdj.zh.bean.NewsInfoDetail;
import com.bellelia.zhonghua.zhdj.zh.bean.ShareBody;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_PageApi;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_Data;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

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

public class AskAnswerDetailActivity extends BaseActivity {


    private RecyclerView fileRlv;
    /**
     * Created in initFileList. Filled by the report-detail response in getData and read again when
     * a row is tapped, so the tapped position indexes the list most recently set.
     */
    private FileAdapter fileAdapter;

    private RecyclerView commentRlv;
    /**
     * Both getData's question branch and getCommentsList replace this adapter's data. When both
     * requests succeed, the list shows whichever response arrives last.
     */
    private CommentAdapter commentAdapter;
    private ImageView collection;
    private ImageView share;
    private TextView contentask;
    private TextView leftText;
    private TextView rightText;
    private TextView tit;
    private TextView shareLeftText;
    private WebView webView;
    private View fileLayout;
    private View commentsLayout;
    private View bottomCommentLayout;
    private View bottomApprovalLayout;
    private LinearLayout shareLayout;
    private LinearLayout releaseMessageLayout;
    private TextView commentText;
    private EditText commentsET;
    private TextView title;

    /**
     * Packs the extras that the activity reads back through getIntent everywhere: "type" picks the
     * layout branch and the detail endpoint, and "id" is sent with every request the page makes.
     */
    public static void open(Context context, String type, String id, String title, String content, ArrayList<CommentBody> commentBody) {
        Intent activityIntent = new Intent(context, AskAnswerDetailActivity.class);
        activityIntent.putExtra("type", type);
        activityIntent.putExtra("id", id);
        activityIntent.putExtra("title", title);
        activityIntent.putExtra("content", content);
        activityIntent.putParcelableArrayListExtra("comment", commentBody);
        context.startActivity(activityIntent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Video rows use GSYVideoManager's shared player, so it is released here; otherwise
        // playback could outlive the screen.
        GSYVideoManager.instance().releaseMediaPlayer();
    }


    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.zh_activity_proandedu);
        // The toolbar title must be bound before initCommonView runs, because most type branches
        // there call title.setText.
        title = findViewById(R.id.tv_common_title);
        title.setText("你问我答");
        contentask = findViewById(R.id.contentask);
        contentask.setVisibility(View.VISIBLE);
        // Without this null check a missing "content" extra would be passed to Html.fromHtml. With
        // the check, the text view keeps its layout default until the question detail may
        // overwrite it.
        if (getIntent().getStringExtra("content") != null) {
            contentask.setText(Html.fromHtml(getIntent().getStringExtra("content")));
        }
        findViewById(R.id.iv_common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Order matters: every field the network callbacks touch (tit, leftText, webView,
        // fileAdapter, commentAdapter, commentText) is assigned in these init calls. Both requests
        // must therefore start only after the calls finish.
        initCommonView();
        initWebView();
        initFileList();
        initCommentList();
        getData();
        getCommentsList();
        // Runs after initCommonView, so the bottom comment bar ends up hidden for every type,
        // whatever the type branch chose.
        bottomCommentLayout.setVisibility(View.GONE);
    }

    private void getData() {
        // Only these three types use the report-detail endpoint. All other types, including
        // NewsApproval and NewsApprovalHistory, take the question-and-answer branch below.
        if ("Inspection".equals(getIntent().getStringExtra("type")) || "Approval".equals(getIntent().getStringExtra("type")) || "ApprovalHistory".equals(getIntent().getStringExtra("type"))) {
            WASU_PageApi.reportDetail(getIntent().getStringExtra("id")).subscribe(new APIUtils.Result<NewsInfoDetail>() {
                @Override
                public void success(NewsInfoDetail data) {
                    tit.setText(data.getTitle());
                    leftText.setText(data.getUpdateTime());
                    rightText.setText(data.getPeoples());
                    // The HTML string is loaded with an empty base URL, so relative links in it
                    // have no host to resolve against. MyWebViewClient then restyles the loaded
                    // page.
                    webView.loadDataWithBaseURL("", data.getContent(), "text/html", "UTF-8", "");
                    fileAdapter.setmData(data.getFiles());
                    // An empty file list hides the attachments section. A non-empty one leaves its
                    // visibility as initCommonView set it.
                    if (data.getFiles().size() == 0) {
                        fileLayout.setVisibility(View.GONE);
                    }
                    // The video list stays hidden unless the response has at least one video. The
                    // adapter is built with 1 as its first argument and the returned list.
                    if (data.getVideos() != null && data.getVideos().size() > 0) {
                        RecyclerView videoList = findViewById(R.id.videoList);
                        videoList.setVisibility(View.VISIBLE);
                        videoList.setLayoutManager(new LinearLayoutManager(AskAnswerDetailActivity.this));
                        videoList.setAdapter(new NewsDetailVideoAdapter(1, data.getVideos()));
                    }
                    //收藏
                    if (data.getIsCollect().equals("Y")) {
                        collection.setImageResource(R.drawable.zh_icon_collection);
                    }
                }

                @Override
                public void error(String msg) {
                    showErrorMessage(msg);
                }
            });
        } else {
            WASU_PageApi.waitDoAskDetail(getIntent().getStringExtra("id")).subscribe(new APIUtils.Result<AskAndAnswerWaitDoModel>() {
                @Override
                public void error(String msg) {
                    showErrorMessage(msg);
                }

                @Override
                public void success(AskAndAnswerWaitDoModel askAndAnswerWaitDoModel) {
                    // Question details carry no author line, so the right-hand text is made
                    // invisible but still takes up its space.
                    rightText.setVisibility(View.INVISIBLE);
                    tit.setText(askAndAnswerWaitDoModel.getRows().getTitle());
                    leftText.setText(askAndAnswerWaitDoModel.getRows().getUpdateTime());
                    contentask.setText(Html.fromHtml(askAndAnswerWaitDoModel.getRows().getContent()));
                    fileLayout.setVisibility(View.GONE);
                    commentAdapter.setmData(CommentBody.createFromAskHF(askAndAnswerWaitDoModel.getHf()));
                    // The header count comes from the hf list in this response. For example, three
                    // replies give "讨论(3)", even when showHf1 later fills the adapter with a
                    // different set.
                    commentText.setText("讨论(" + askAndAnswerWaitDoModel.getHf().size() + ")");
                }
            });
        }
    }

    /**
     * Asks the server for a share link for this id, then opens the share sheet with the forward
     * path. Nothing is shown if the request fails, apart from the error message.
     */
    public void toShare() {
        WASU_PageApi.<ShareBody>shareUrl(getIntent().getStringExtra("id")).subscribe(new APIUtils.Result<ShareBody>() {
            @Override
            public void success(ShareBody data) {
                showShare(AskAnswerDetailActivity.this, data.getForward().getPath());
            }

            @Override
            public void error(String msg) {
                showErrorMessage(msg);
            }
        });
    }

    /**
     * Binds the shared header and section views, then adjusts titles and section visibility per
     * "type". The last four statements run for every type and override some of those choices.
     */
    public void initCommonView() {
        tit = (TextView) findViewById(R.id.title);
        tit.setText(getIntent().getStringExtra("title"));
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

        // The "pro" type keeps the layout defaults.
        if ("pro".equals(getIntent().getStringExtra("type"))) {

        } else if ("centerSpirit".equals(getIntent().getStringExtra("type"))) {
            title.setText("中央精神");
            tit.setText(" ");
            leftText.setText("【来源】新闻网");
            rightText.setText("2018-10-01");
        } else if ("say".equals(getIntent().getStringExtra("type"))) {
            commentsLayout.setVisibility(View.GONE);
            bottomCommentLayout.setVisibility(View.GONE);
            title.setText("总书记说");
            tit.setText(" ");
            shareLeftText.setText("【来源】新闻网");
            leftText.setText("2018-10-01");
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
            bottomCommentLayout.setVisibility(View.GONE);
            title.setText("重要信息");
        } else if ("laws".equals(getIntent().getStringExtra("type"))) {
            commentsLayout.setVisibility(View.GONE);
            bottomCommentLayout.setVisibility(View.GONE);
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
            rightText.setText("xxx发布者名称");
        } else if ("ask".equals(getIntent().getStringExtra("type"))) {
            bottomCommentLayout.setVisibility(View.GONE);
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
            rightText.setText("xxx发布者名称");
        } else if ("line".equals(getIntent().getStringExtra("type"))) {
            commentsLayout.setVisibility(View.GONE);
            bottomCommentLayout.setVisibility(View.GONE);
            title.setText("政策红线");
            tit.setText(" ");
            leftText.setText("2018-10-01");
            rightText.setText("xxx发布者名称");
        } else if ("Inspection".equals(getIntent().getStringExtra("type"))) {
            title.setText("纪检档案");
            commentsLayout.setVisibility(View.GONE);
            bottomCommentLayout.setVisibility(View.GONE);
        } else if ("businessGuide".equals(getIntent().getStringExtra("type"))) {
            title.setText("案例指导");
        } else if ("Approval".equals(getIntent().getStringExtra("type"))) {
            title.setText("我的审批");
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
                        public void error(String msg) {
                            showErrorMessage(msg);
                        }

                        @Override
                        public void success(Object result) {
                            showErrorMessage("审批通过!");
                            // The activity closes after a successful approval, so the user returns
                            // to the list that opened it.
                            finish();
                        }
                    });
                }
            });
        } else if ("NewsApproval".equals(getIntent().getStringExtra("type"))) {
            title.setText("我的审批");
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
                    // Same flow as the Approval branch, but it calls the news-info approve
                    // endpoint.
                    WASU_PageApi.newsInfoAppTrue(getIntent().getStringExtra("id")).subscribe(new APIUtils.Result<Object>() {
                        @Override
                        public void error(String msg) {
                            showErrorMessage(msg);
                        }

                        @Override
                        public void success(Object result) {
                            showErrorMessage("审批通过!");
                            finish();
                        }
                    });
                }
            });
        } else if ("ApprovalHistory".equals(getIntent().getStringExtra("type")) || "NewsApprovalHistory".equals(getIntent().getStringExtra("type"))) {
            title.setText("审批记录");
            commentsLayout.setVisibility(View.GONE);
            bottomCommentLayout.setVisibility(View.GONE);
        }

        collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Always passes an empty projectId, so only the detail id identifies what gets
                // collected.
                collection("");
            }
        });
        // These overrides apply to every type. For example, "laws" hides commentsLayout above, yet
        // it becomes visible again here, and tit is reset to the "title" extra, replacing any
        // placeholder set by a branch.
        shareLayout.setVisibility(View.GONE);
        fileLayout.setVisibility(View.GONE);
        commentsLayout.setVisibility(View.VISIBLE);
        tit.setText(getIntent().getStringExtra("title"));
    }

    public void initWebView() {
        webView = (WebView) findViewById(R.id.webView);
        // JavaScript must be on for the viewport and style script injected in
        // MyWebViewClient.onPageFinished to run.
        webView.getSettings().setJavaScriptEnabled(true);
        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        //不支持缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setSupportZoom(true);
        // With the wide viewport off, the page width follows the view, which fits the injected
        // device-width meta tag.
        webSettings.setUseWideViewPort(false);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);
        webView.setWebViewClient(new MyWebViewClient());
    }

    public void initFileList() {
        fileRlv = (RecyclerView) findViewById(R.id.fileRlv);
        fileAdapter = new FileAdapter(this);
        fileAdapter.setClickListener(new FileAdapter.MailListAdapterClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Builds the preview address from the server base plus the file's id. For example,
                // id "42" gives getServerUrl() + "app/file/ashtml/42", which ZHWebviewActivity
                // opens.
                ZHWebviewActivity.open(AskAnswerDetailActivity.this, APIUtils.getServerUrl() + "app/file/ashtml/" + fileAdapter.getmData().get(position).getId());
            }


        });
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(OrientationHelper.VERTICAL);
        fileRlv.setLayoutManager(linearLayoutManager2);
        fileRlv.setAdapter(fileAdapter);
    }

    public void initCommentList() {
        commentRlv = (RecyclerView) findViewById(R.id.commentRlv);
        commentAdapter = new CommentAdapter(this);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(OrientationHelper.VERTICAL);
        commentRlv.setLayoutManager(linearLayoutManager2);
        commentRlv.setAdapter(commentAdapter);
        commentText = findViewById(R.id.commentText);
        commentsET = findViewById(R.id.et_activity_search_searchEditText);
        commentsET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's send action with non-empty text posts a comment. Returning
                // false for anything else lets the EditText apply its default handling.
                if ((actionId == EditorInfo.IME_ACTION_SEND)
                        && (!TextUtils.isEmpty(commentsET.getText().toString()))) {
                    // The comment is attached to this page's "id" extra. commentAdd reloads the
                    // list when the post succeeds.
                    commentAdd(getIntent().getStringExtra("id"), commentsET.getText().toString());
                    commentsET.clearFocus();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Opens a dialog that asks for a reason before rejecting. Only the Approval and NewsApproval
     * branches wire their reject button to this method.
     */
    public void showRefusedReseon() {
        RxDialogEditSureCancel rxDialogEditSureCancel = new RxDialogEditSureCancel(this);
        rxDialogEditSureCancel.getTvSure().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty reason keeps the dialog open and shows a message. No request is sent.
                if (!TextUtils.isEmpty(rxDialogEditSureCancel.getEditText().getText().toString())) {
                    // "Approval" uses the report reject endpoint; the other caller, NewsApproval,
                    // uses the news-info one.
                    if ("Approval".equals(getIntent().getStringExtra("type"))) {
                        WASU_PageApi.appFalse(getIntent().getStringExtra("id"), rxDialogEditSureCancel.getEditText().getText().toString()).subscribe(new APIUtils.Result<Object>() {
                            @Override
                            public void error(String msg) {
                                showErrorMessage(msg);
                            }

                            @Override
                            public void success(Object result) {
                                showErrorMessage("已驳回!");
                                // The dialog is dismissed before finish() so it is not left
                                // attached to a closing activity.
                                rxDialogEditSureCancel.cancel();
                                finish();
                            }
                        });
                    } else {
                        WASU_PageApi.newsInfoAppFalse(getIntent().getStringExtra("id"), rxDialogEditSureCancel.getEditText().getText().toString()).subscribe(new APIUtils.Result<Object>() {
                            @Override
                            public void error(String msg) {
                                showErrorMessage(msg);
                            }

                            @Override
                            public void success(Object result) {
                                showErrorMessage("已驳回!");
                                rxDialogEditSureCancel.cancel();
                                finish();
                            }
                        });
                    }
                } else {
                    showErrorMessage("理由不能为空!");
                }

            }
        });
        rxDialogEditSureCancel.getTvCancel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses the dialog; no request is made.
                rxDialogEditSureCancel.cancel();
            }
        });
        rxDialogEditSureCancel.show();
    }

    private void loadData(String str) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIUtils.getServerUrl() + "app/")
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        LoadDataService service = retrofit.create(LoadDataService.class);
        service.ashtml(str)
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
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // the body can only be read once
                            String html = responseBody.string();
                            Log.d("retrofit", html);
                            ZHWebviewActivity.open(AskAnswerDetailActivity.this, html);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private interface LoadDataService {
        @POST("file/ashtml/{path}")
        Observable<ResponseBody> ashtml(@Path("path") String path);
    }

    /**
     * Loads the reply list for this id and converts its rows with
     * AskAnswerCommentBody.createComment. The result replaces the adapter contents, so a repeated
     * call refreshes the list instead of appending to it.
     */
    public void getCommentsList() {
        WASU_PageApi.showHf1(getIntent().getStringExtra("id")).subscribe(new APIUtils.Result<WASU_Data<AskAnswerCommentBody>>() {
            @Override
            public void error(String msg) {
                showErrorMessage(msg);
            }

            @Override
            public void success(WASU_Data<AskAnswerCommentBody> data) {
                commentAdapter.setmData(AskAnswerCommentBody.createComment(data.getRows()));
            }
        });
    }

    /**
     * Sends a collect request for this page's id. On success it shows a message and switches to
     * the collected icon. It never switches back, so a second tap just sends another request.
     */
    public void collection(String projectId) {
        WASU_PageApi.insertCollect(getIntent().getStringExtra("id"), projectId).subscribe(new APIUtils.Result<Object>() {
            @Override
            public void error(String msg) {
                showErrorMessage(msg);
            }

            @Override
            public void success(Object result) {
                showErrorMessage("收藏成功!");
                collection.setImageResource(R.drawable.zh_icon_collection);
            }
        });
    }

    /**
     * Posts a reply with the current device time formatted as "yyyy-MM-dd HH:mm:ss" in the default
     * time zone.
     */
    public void commentAdd(String id, String writer) {
        WASU_PageApi.editHf(id, writer, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())).subscribe(new APIUtils.Result<Object>() {
            @Override
            public void success(Object data) {
                showErrorMessage("评论成功");
                // A successful post refetches the whole list, so the new reply appears in the
                // order the server returns.
                getCommentsList();
            }

            @Override
            public void error(String msg) {
                showErrorMessage(msg);
            }
        });
    }

    /**
     * Keeps navigation inside the page's WebView and restyles each loaded page for the phone
     * screen.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs after every page finish, including pages reached by links. It adds a viewport
            // meta tag fixed at device width with zoom disabled, and a style that makes every img
            // fill the width.
            webView.loadUrl("javascript:(function(){" +
                    "var objs = document.head;" +
                    "var meta = document.createElement(\"meta\");" +
                    "var sty = document.createElement(\"style\");" +
                    "meta.name = 'viewport'; meta.content = 'width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=0';" +
                    "sty.innerHTML = 'img{width:100%}';" +
                    "objs.appendChild(meta);" +
                    "objs.appendChild(sty);" +
                    "})()");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);//在当前的webview中跳转到新的url
            // Returning true tells the WebView this method has already loaded the link itself.
            return true;
        }
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        // No presenter is supplied; this screen calls WASU_PageApi directly from its views'
        // handlers.
        return null;
    }

    /**
     * Builds a OnekeyShare sheet whose title is the current text of tit and whose link fields all
     * use the url from toShare, then shows it on the given context.
     */
    public void showShare(Context context, final String url) {
        cn.sharesdk.onekeyshare.OnekeyShare oks = new cn.sharesdk.onekeyshare.OnekeyShare();
        oks.disableSSOWhenAuthorize();

        // title标题，微信、QQ和QQ空间等平台使用

        oks.setTitle(tit.getText().toString());
        // titleUrl QQ和QQ空间跳转链接
        oks.setTitleUrl(url);
        // text是分享文本，所有平台都需要这个字段
        oks.setText("  ");
        oks.setImageUrl("/sdcard/test.jpg");
        // url在微信、微博，Facebook等平台中使用
        oks.setUrl(url);
        // comment是我对这条分享的评论，仅在人人网和QQ空间使用
        oks.setComment(" ");
        // site是分享此内容的网站名称，仅在QQ空间使用
        oks.setSite(context.getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl(url);

// 去自定义不同平台的字段内容
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // For the Wechat and WechatMoments platforms the share is forced to the web-page
                // type, with the same url and title and a blank text. Other platforms keep the
                // values set above.
                if (Wechat.NAME.equals(platform.getName()) || WechatMoments.NAME.equals(platform.getName())) {            //微信网页分享
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);  //分享类型
                    paramsToShare.setUrl(url);   //网页地址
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
