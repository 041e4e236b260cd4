/*
 * Shows one flash-sale promotion: its HTML description in a WebView, a share icon, a
 * customer-service button and a confirm button whose label counts down to the sale start. The
 * promotion id, route id and price arrive as intent extras, and the presenter reads them through
 * initWithIntent before the first refresh. While the screen is resumed, a one-second Timer updates
 * the server time on its own thread and then calls the presenter's refreshTimer on the UI thread.
 * The timer is cancelled in onPause and rebuilt in onResume.
 */
package com.bellelia.zhonghua.zhdj.main.route.promotiondetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.PreferManager;
import com.bellelia.zhonghua.zhdj.model.Order;
import com.bellelia.zhonghua.zhdj.model.Promotion;
import com.bellelia.zhonghua.zhdj.utils.PreferHelper;
import com.bellelia.zhonghua.zhdj.utils.TimeUtil;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.view.activity.LoginActivity;
import com.bellelia.zhonghua.zhdj.view.activity.PlacingOrderActivity;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public final class PromotionDetailActivity extends BaseActivity<PromotionDetailContract.Presenter>
        implements PromotionDetailContract.View {
    static final String KEY_PROMOTION_ID = "promotion_id";
    static final String KEY_ROUTE_ID = "route_id";
    static final String KEY_PROMOTION_PRICE = "promotion_price";
    private static final int REQUEST_CUSTOMER_SERVICE = 3;
    private static final String TAG = "PromotionDetailActivity";
    private WebView webView;

    private long serverTimeSlop =
            PreferHelper.getInstance(this).getPrefs().getLong("system_time_slop", 0);
    private Timer timer;
    private Button confirm;

    /**
     * Puts the three values under the keys that the share handler and the presenter read back;
     * missing extras are read as 0.
     */
    public static void start(Context context, long promotionId, long routeId, double promotionPrice) {
        Intent starter = new Intent(context, PromotionDetailActivity.class);
        starter.putExtra(KEY_PROMOTION_ID, promotionId);
        starter.putExtra(KEY_ROUTE_ID, routeId);
        starter.putExtra(KEY_PROMOTION_PRICE, promotionPrice);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_detail);
        ((TextView) findViewById(R.id.tv_common_title)).setText("限时秒杀");
        findViewById(R.id.iv_common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        View iv_common_right = findViewById(R.id.iv_common_right);
        iv_common_right.setVisibility(View.GONE);
        iv_common_right.setVisibility(View.VISIBLE);
        ((ImageView) iv_common_right).setImageResource(R.drawable.share);
        iv_common_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.share(getIntent().getLongExtra(KEY_PROMOTION_ID, 0),
                        getIntent().getLongExtra(KEY_ROUTE_ID, 0),
                        getIntent().getDoubleExtra(KEY_PROMOTION_PRICE, 0));
            }
        });

        confirm = (Button) findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG, "confirmClick");
                // A logged-out user gets a message and the login screen instead of an order.
                if (!PreferManager.getInstance(PromotionDetailActivity.this).getLoginStatus()) {
                    showErrorMessage("请先登录");
                    startActivity(new Intent(PromotionDetailActivity.this, LoginActivity.class));
                } else {
                    mPresenter.order();
                }
            }
        });

        FloatingActionButton activity_order_list_fab_customer_service =
                (FloatingActionButton) findViewById(R.id.activity_order_list_fab_customer_service);
        activity_order_list_fab_customer_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PreferManager.getInstance(PromotionDetailActivity.this).getLoginStatus()) {
                    showErrorMessage("请先登录");
                    startActivity(new Intent(PromotionDetailActivity.this, LoginActivity.class));
                }
            }
        });

        webView = (WebView) findViewById(R.id.webview);
        WebSettings set = webView.getSettings();
        // JavaScript is needed for the javascript: URL that MyWebViewClient injects after each
        // page loads.
        set.setJavaScriptEnabled(true);
        webView.setWebViewClient(new MyWebViewClient());

        // initWithIntent must run before refresh so that the presenter knows which promotion to
        // request.
        mPresenter.initWithIntent(getIntent());
        refresh();
    }

    @Override
    protected PromotionDetailContract.Presenter createPresenter() {
        return new PromotionDetailPresenter();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancel stops future runs and purge drops the cancelled task; the field keeps the dead
        // timer, which onResume cancels again harmlessly.
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 开启定时器
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        timer = new Timer();
        // Starts at once and repeats every 1000 ms; the server-time check runs on the timer
        // thread, and only the presenter call is posted to the UI thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                TimeUtil.checkServerTime();
                PromotionDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mPresenter.refreshTimer();
                    }
                });
            }
        }, 0, 1000);
    }

    @Override
    public void refresh() {
        mPresenter.requestPromotion();
    }

    @Override
    public void promotionReceived(Promotion promotion) {
        // The description is loaded as raw HTML with an empty base URL.
        webView.loadDataWithBaseURL("", promotion.getDescribe(), "text/html", "UTF-8", "");
    }

    @Override
    public void gotoOrderActivity(long promotionId, long routeId, int orderMax, Date categoryTime, String changeRule) {
        // The Date goes in under "month" as a Serializable extra, next to the order limit and the
        // promotion id.
        Intent intent = new Intent(this, PlacingOrderActivity.class);
        intent.putExtra("type", Order.OrderType.ROUTE)
                .putExtra("id", routeId)
                .putExtra("month", categoryTime)
                .putExtra("changeRule", changeRule)
                .putExtra("promotion_id", promotionId)
                .putExtra("order_max", orderMax);
        startActivity(intent);
    }

    @Override
    public void updateButton(Promotion data) {
        // Status "2" counts down using startTime minus TimeUtil.serverTime. Example: 3,725,000 ms
        // gives hours 1, minutes 62 % 60 = 2 and seconds 3725 % 60 = 5, so the label reads "还有
        // 01:02:05 开始" and the button stays disabled. Hours are not wrapped, so 100 hours or more
        // prints three digits.
        if ("2".equals(data.getStatus())) {//抢购
            long timeSlop = data.getStartTime().getTime() - TimeUtil.serverTime;
            if (timeSlop > 0) {
                // 显示倒计时
                confirm.setEnabled(false);
                int hours = (int) TimeUnit.MILLISECONDS.toHours(timeSlop);
                int min = (int) TimeUnit.MILLISECONDS.toMinutes(timeSlop) % 60;
                int s = (int) TimeUnit.MILLISECONDS.toSeconds(timeSlop) % 60;
                confirm.setText(String.format("还有 %02d:%02d:%02d 开始", hours, min, s));
            } else {
                confirm.setEnabled(true);
                confirm.setText("马上预定");
            }
        } else if ("3".equals(data.getStatus())) {
            // Status "3" is open for booking straight away.
            confirm.setEnabled(true);
            confirm.setText("马上预定");
        } else {
            // Every other status disables the button and shows the status name as its text.
            confirm.setEnabled(false);
            confirm.setText(data.getStatusName());
        }
    }

    public class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // After each page load, adds a viewport meta tag that fixes the scale and turns off
            // user zoom, plus a style that stretches images to full width, so the description fits
            // the screen.
            webView.loadUrl("javascript:(function(){var objs = document.head;var meta = document.createElement(\"meta\");var sty = document.createElement(\"style\");meta.name = \"viewport\";meta.content = \"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=0\";sty.innerHTML = 'img{width:100%}';objs.appendChild(meta);objs.appendChild(sty);})()");
        }
    }
}
