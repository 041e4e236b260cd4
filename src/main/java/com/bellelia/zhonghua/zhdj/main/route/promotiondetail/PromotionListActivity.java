/*
 * Shows the list of promotions. The presenter is asked for the list on creation and on each
 * swipe-to-refresh, and the adapter's contents are replaced when a non-empty list comes back.
 * While the screen is resumed, a one-second timer syncs server time and asks the adapter to rebind
 * every row with a timer payload, so countdowns move without reloading data. The timer is
 * cancelled in onPause. Tapping a row opens the detail screen with that row's promotion id, route
 * id and price.
 */
package com.bellelia.zhonghua.zhdj.main.route.promotiondetail;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.main.route.mainfragment.PromotionAdapter;
import com.bellelia.zhonghua.zhdj.model.Promotion;
import com.bellelia.zhonghua.zhdj.utils.TimeUtil;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PromotionListActivity extends BaseActivity<PromotionListContract.Presenter> implements PromotionListContract.View, SwipeRefreshLayout.OnRefreshListener {
    private PromotionAdapter promotionAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_list);

        // Title bar
        ((TextView) findViewById(R.id.tv_common_title)).setText("限时秒杀");
        findViewById(R.id.iv_common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.iv_common_right).setVisibility(View.GONE);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_route);
        swipeRefreshLayout.setOnRefreshListener(this);
        promotionAdapter = new PromotionAdapter(this);
        promotionAdapter.setOnItemClickListener(new PromotionAdapter.PromotionAdapterOnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Reads the tapped row's promotion id, route id and price from the adapter's
                // current items.
                PromotionDetailActivity.start(PromotionListActivity.this, promotionAdapter.getItems().get(pos).getPromotionId(), promotionAdapter.getItems().get(pos).getRouteId(), promotionAdapter.getItems().get(pos).getPrice());
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_promotions);
        recyclerView.setAdapter(promotionAdapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.getLayoutManager().setAutoMeasureEnabled(true);

        refresh();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the ticks while the screen is not in the foreground.
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cancels any earlier timer before creating a new one, so only one ticks at a time.
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        timer = new Timer();
        // Starts immediately and repeats every 1000 ms on the Timer's own thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                TimeUtil.checkServerTime();
                // Adapter notifications must happen on the UI thread, so the rebind is posted
                // there after the server-time check.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Passing a payload lets the adapter update rows in part instead of fully
                        // rebinding them.
                        promotionAdapter.notifyItemRangeChanged(0, promotionAdapter.getItemCount(), new PromotionAdapter.TimerPayload());
                    }
                });
            }
        }, 0, 1000);
    }

    /**
     * Null until the first onResume.
     */
    private Timer timer;

    @Override
    public void refresh() {
        // The spinner is turned off only in promotionReceived.
        swipeRefreshLayout.setRefreshing(true);
        mPresenter.requestPromotion();
    }

    @Override
    public void promotionReceived(List<Promotion> promotion) {
        swipeRefreshLayout.setRefreshing(false);
        // A null or empty result stops the spinner but keeps the previously shown items.
        if (promotion != null && promotion.size() > 0) {
            promotionAdapter.getItems().clear();
            promotionAdapter.getItems().addAll(promotion);
            promotionAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected PromotionListContract.Presenter createPresenter() {
        // Assigns mPresenter as well as returning it.
        return mPresenter = new PromotionListPresenter();
    }

    @Override
    public void onRefresh() {
        refresh();
    }
}
