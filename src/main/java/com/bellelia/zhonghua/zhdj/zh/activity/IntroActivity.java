/*
 * Shows the HTML passed in the intent's content extra inside a WebView on a screen titled
 * Introduction. Tapping contentView opens either a vote detail or a check-and-ask screen for the
 * id extra, depending on the type extra. onCreate configures the WebView and sets its client
 * before getData loads the HTML string. After each page finishes, MyWebViewClient injects a
 * viewport tag and a full-width image rule. Links are loaded inside the same WebView.
 */
package com.bellelia.zhonghua.zhdj.zh.activity;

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
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.NewsBean;

public class IntroActivity extends BaseActivity implements View.OnClickListener {

    /**
     * All three extras are read later through getIntent(). The type extra has to be non-null,
     * because the click handler calls equals on it.
     */
    public static void open(Context context, String id, String content, String type) {
        Intent intent = new Intent(context, IntroActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("content", content);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    private WebView webView;
    private NewsBean newsBean;
    private TextView contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zh_activity_intro);
        TextView tvTitle = (TextView) findViewById(R.id.tv_common_title);
        tvTitle.setText("介绍");
        ((ImageView) findViewById(R.id.iv_common_left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        contentView = (TextView) findViewById(R.id.contentView);
        contentView .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A type of "vote" opens the vote detail; any other value opens the check-and-ask
                // screen. Both receive the same id extra.
                if (getIntent().getStringExtra("type").equals("vote")){
                    VoteDetailActivity.open(
                            IntroActivity.this,
                            getIntent().getStringExtra("id")
                    );
                }else {
                    CheckAndAskActivity.open(
                            IntroActivity.this,
                            getIntent().getStringExtra("id")
                    );
                }
            }
        });

        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Resources are fetched from the network each time instead of from the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLoadsImagesAutomatically(true);
        // The client is set before getData runs, so onPageFinished also fires for the first load.
        webView.setWebViewClient(new MyWebViewClient());
        getData();
    }

    public void getData() {
        // The document is passed in as a string with the type text/html in UTF-8, so the page
        // itself is not fetched over the network.
        webView.loadDataWithBaseURL("", getIntent().getStringExtra("content"), "text/html", "UTF-8", "");
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * An inner class, so that onPageFinished can reach the activity's webView field directly.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Injects a viewport meta tag and full-width image style after the page loads
            webView.loadUrl("javascript:(function(){" +
                    "var objs = document.head;" +
                    "var meta = document.createElement(\"meta\");" +
                    "var sty = document.createElement(\"style\");" +
                    "meta.name = 'viewport';" +
                    "meta.content = 'width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=0';" +
                    "sty.innerHTML = 'img{width:100%}';" +
                    "objs.appendChild(meta);" +
                    "objs.appendChild(sty);" +
                    "})()");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Returning true after loading the URL in this view keeps tapped links inside this
            // WebView instead of handing them to another app.
            view.loadUrl(url);
            return true;
        }
    }
}
