/*
 * Shows one item's HTML content in a WebView, choosing the item by the id and type extras that
 * open() puts into the intent. onCreate wires the back button and configures the WebView, then
 * installs MyWebViewClient before it calls getData. getData sends one server request chosen by
 * type. Its success handler takes the content string from the response row and loads it as inline
 * HTML. When that page finishes loading, MyWebViewClient injects mobile layout rules into it.
 */
package com.bellelia.zhonghua.zhdj.zh_view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.centeriron.bean.MeetingOutData;
import com.bellelia.zhonghua.zhdj.centeriron.bean.PublicAffairs;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_PageApi;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_UserApi;
import com.bellelia.zhonghua.zhdj.zh_view.wasuadapter.CourseWareNewsBean;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.NewsBean;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_Data;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_NewsOutData;

public class NewsDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The "type" extra must be one of affairs, djdt, zglt, tzgg, kc (news), kj (courseware) or
     * recommend. getData loads nothing for any other value.
     */
    public static void open(Context context,String id,String type){
        Intent intent = new Intent(context,NewsDetailActivity.class);
        intent.putExtra("id",id);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }


    private WebView webView;
    private NewsBean newsBean;
    private TextView contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wasu_activity_newsdetail);
        TextView title = (TextView)findViewById(R.id.tv_common_title);
        title.setText("详情");
        ImageView back = (ImageView)findViewById(R.id.iv_common_left);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The TextView is looked up here, but getData writes its content only into the WebView.
        contentView = (TextView)findViewById(R.id.contentView);
        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes every resource the page references come from the network instead of
        // the WebView's HTTP cache, so reopening an item fetches fresh images.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //WebSettings对象的setDefaultTextEncodingName方法来设置自己的编码方式
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setSupportZoom(true);
        // With wide viewport off, the page is laid out at the WebView's own width rather than at a
        // desktop-sized virtual width.
        webSettings.setUseWideViewPort(false);
        // 支持通过JS打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true);
        // 设置是否允许WebView自动加载图片，默认true
        webSettings.setLoadsImagesAutomatically(true);

        // The client has to be installed before getData starts a load, otherwise onPageFinished
        // would not run for the content it loads.
        webView.setWebViewClient(new MyWebViewClient());
        // The request is asynchronous, so onCreate returns with an empty WebView, and the content
        // appears when the success callback loads it.
        getData();
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * An inner (non-static) class, so onPageFinished can reach the activity's webView field
     * directly.
     */
    public class MyWebViewClient extends WebViewClient{
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The script adds a viewport meta tag (device width, scale fixed at 1.0, user scaling
            // off) and a style that makes every img 100% wide to the document head. As a result,
            // wide pictures in server HTML shrink to the screen width.
            String js = "javascript:(function(){var objs = document.head;var meta = document.createElement(\"meta\");var sty = document.createElement(\"style\");meta.name = 'viewport';meta.content = 'width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=0';sty.innerHTML = 'img{width:100%}';objs.appendChild(meta);objs.appendChild(sty);})()";

            // Loading a javascript: URL runs the script inside the current document; it does not
            // navigate away from it.
            webView.loadUrl(js);


        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器
            view.loadUrl(url);
            return true;
        }
    }


    /**
     * All branches handle the result the same way and differ only in the API call. A server
     * error is only shown as a message, and the view stays blank.
     */
    public void getData(){

        // The branches are tried in order and at most one runs. For example, type "kj" skips the
        // first five comparisons and calls courseDetail with the id extra.
        if (getIntent().getStringExtra("type").equals("affairs")){
            // The first four branches share the MeetingOutData<PublicAffairs> response type, where
            // getRows yields a single object rather than a list.
            WASU_UserApi.listPublicWorkDetail(getIntent().getStringExtra("id")).subscribe(new APIUtils.Result<MeetingOutData<PublicAffairs>>() {

                @Override
                public void error(String message) {
                    showErrorMessage(message);
                }

                @Override
                public void success(MeetingOutData<PublicAffairs> result) {
                    // The content field holds an HTML fragment or document, and it is shown
                    // exactly as the server sent it.
                    String html = result.getRows().getContent();
                    // The empty base URL means relative links and images in the HTML have no site
                    // to resolve against. The final empty argument is the history URL.
                    webView.loadDataWithBaseURL("",html,"text/html","UTF-8","");
                }
            });
        }else if (getIntent().getStringExtra("type").equals("djdt")){
            WASU_UserApi.listActDetail(getIntent().getStringExtra("id")).subscribe(new APIUtils.Result<MeetingOutData<PublicAffairs>>() {

                @Override
                public void error(String message) {
                    showErrorMessage(message);
                }

                @Override
                public void success(MeetingOutData<PublicAffairs> result) {

                    String html = result.getRows().getContent();
                    webView.loadDataWithBaseURL("",html,"text/html","UTF-8","");
                }
            });
        }else if (getIntent().getStringExtra("type").equals("zglt")){
            WASU_UserApi.listReleaseDetail(getIntent().getStringExtra("id")).subscribe(new APIUtils.Result<MeetingOutData<PublicAffairs>>() {

                @Override
                public void error(String message) {
                    showErrorMessage(message);
                }

                @Override
                public void success(MeetingOutData<PublicAffairs> result) {
                    String html = result.getRows().getContent();
                    webView.loadDataWithBaseURL("",html,"text/html","UTF-8","");
                }
            });
        }else if (getIntent().getStringExtra("type").equals("tzgg")){
            WASU_UserApi.listnotificationDetail(getIntent().getStringExtra("id")).subscribe(new APIUtils.Result<MeetingOutData<PublicAffairs>>() {

                @Override
                public void error(String message) {
                    showErrorMessage(message);
                }

                @Override
                public void success(MeetingOutData<PublicAffairs> result) {
                    String html = result.getRows().getContent();
                    webView.loadDataWithBaseURL("",html,"text/html","UTF-8","");
                }
            });
        }else if (getIntent().getStringExtra("type").equals("kc")){
            // The "kc" and "recommend" branches use WASU_NewsOutData<NewsBean>, whose getRows also
            // returns one object.
            WASU_PageApi.findNewsById(getIntent().getStringExtra("id")).subscribe(new APIUtils.Result<WASU_NewsOutData<NewsBean>>() {

                @Override
                public void error(String message) {
                    showErrorMessage(message);
                }

                @Override
                public void success(WASU_NewsOutData<NewsBean> result) {
                    String html = result.getRows().getContent();
                    webView.loadDataWithBaseURL("",html,"text/html","UTF-8","");
                }
            });
        }else if (getIntent().getStringExtra("type").equals("kj")){
            WASU_PageApi.courseDetail(getIntent().getStringExtra("id")).subscribe(new APIUtils.Result<WASU_Data<CourseWareNewsBean>>() {

                @Override
                public void error(String message) {
                    showErrorMessage(message);
                }

                @Override
                public void success(WASU_Data<CourseWareNewsBean> result) {
                    // courseDetail answers a list; the item asked for is its first row, and an empty
                    // list leaves the page blank.
                    if (result.getRows().isEmpty()) {
                        return;
                    }
                    String html = result.getRows().get(0).getContent();
                    webView.loadDataWithBaseURL("",html,"text/html","UTF-8","");
                }
            });
        }else if (getIntent().getStringExtra("type").equals("recommend")){
            WASU_PageApi.recommendedFindById(getIntent().getStringExtra("id")).subscribe(new APIUtils.Result<WASU_NewsOutData<NewsBean>>() {

                @Override
                public void error(String message) {
                    showErrorMessage(message);
                }

                @Override
                public void success(WASU_NewsOutData<NewsBean> result) {
                    String html = result.getRows().getContent();
                    webView.loadDataWithBaseURL("",html,"text/html","UTF-8","");
                }
            });
        }
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        // No presenter is created; this screen calls the API classes directly from getData.
        return null;
    }

}
