/*
 * Hosts a titled WebView screen whose back button closes it. initWebView turns on JavaScript,
 * bypasses the cache, sets UTF-8 as the default text encoding and installs MyWebViewClient. That
 * client keeps every navigation inside this WebView. After each page finishes, it injects a
 * viewport tag and a style that stretches images to the screen width.
 */
package com.bellelia.zhonghua.zhdj.zh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;

public class PolicyLineDetailActivity extends BaseActivity {
    private WebView webView;
    public static void open(Context context) {
        Intent intent = new Intent(context, PolicyLineDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zh_activity_policylinedetail);
        ((TextView)findViewById(R.id.tv_common_title)).setText("政策红线");
        findViewById(R.id.iv_common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // This is called after setContentView because it looks the WebView up in that layout; the
        // webView field it sets is the view MyWebViewClient later injects into.
        initWebView();
    }

    public void initWebView(){
        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);//允许js脚本执行js方法
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes each load go to the network rather than reuse cached copies.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); // 允许js自动打开窗口
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        //设置此方法时，重定向网页时就不会通过系统来打开浏览器，在应用中就可显示重定向地址。
        webView.setWebViewClient(new MyWebViewClient());
    }

    /**
     * This is an inner, non-static class so that onPageFinished can reach the activity's webView
     * field, which is the same view this client is attached to.
     */
    public class MyWebViewClient extends WebViewClient{
        /**
         * 一加载完就更改网页内图片大小
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The script adds two things to the page head: a viewport meta at device width with
            // user scaling turned off, and an img{width:100%} rule. It runs after every finished
            // load, including pages reached through redirects or links.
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
            //重定向跳转时还是加载重定向的地址，而不是自带的浏览器。
            view.loadUrl(url);
            // Returning true marks the URL as handled by the app once it has been reloaded through
            // loadUrl; this applies to clicked links as well as redirects.
            return true;

        }
    }
    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }
}
