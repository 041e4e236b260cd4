/*
 * Shows a pull-to-refresh, paged list of recommendations and opens the detail screen for a tapped
 * row. The activity owns the views and sends every load to RecommendationPresenter through
 * requestData. It passes true for a pull or start-up reload and false when the list asks for more.
 * Results come back through dataReceived or loadFailed, which hand rows to RecommendationAdapter
 * and stop the spinner. The user type read in onStart is remembered, so a reload happens only on
 * first start or after that type changes.
 */
package com.bellelia.zhonghua.zhdj.main.route.recommendation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.PreferManager;
import com.bellelia.zhonghua.zhdj.main.route.recommendationdetail.RecommendationDetailActivity;
import com.bellelia.zhonghua.zhdj.model.Recommendation;
import com.bellelia.zhonghua.zhdj.model.User;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.view.widgets.LoadDataListView;

import java.util.List;

public final class RecommendationActivity extends BaseActivity<RecommendationContract.Presenter> implements RecommendationContract.View, SwipeRefreshLayout.OnRefreshListener {
    private LoadDataListView listView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecommendationAdapter adapter;
    /**
     * User type seen at the last reload; it is null until the first onStart, which forces the
     * first load.
     */
    private User.UserType type = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_recommendation);

        ((TextView) findViewById(R.id.tv_common_title)).setText(getResources().getString(R.string.recommendation));
        findViewById(R.id.iv_common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.iv_common_right).setVisibility(View.INVISIBLE);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_recommendation);
        listView = (LoadDataListView) findViewById(R.id.lv_recommendation);

        swipeRefreshLayout.setOnRefreshListener(this);

        adapter = new RecommendationAdapter(this);
        listView.setAdapter(adapter);
        listView.setSwipeRefreshLayout(swipeRefreshLayout);
        listView.setLoadMoreListener(new LoadDataListView.LoadMoreListener() {
            @Override
            public void loadMore() {
                // Asks for the next page without clearing, so the presenter keeps its page counter
                // and the rows arrive with clear set to false.
                mPresenter.requestData(false);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list's footer row is not one of the adapter's recommendations, so taps on it
                // are ignored.
                if (view == listView.getFooter()) {
                    return;
                }

                Intent intent = new Intent(RecommendationActivity.this, RecommendationDetailActivity.class);
                if (mPresenter.prepareIntent(intent, adapter.getItem(position))) {
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();

        // reload when the user type changed since the last load
        User.UserType userType = PreferManager.getInstance(this).getUserType();
        // If the stored type is null, type stays null and every onStart reloads.
        if (type == null || userType != type) {
            type = userType;
            // Posted to the list's message queue so refresh runs after onStart returns rather than
            // inside it.
            listView.post(new Runnable() {
                @Override
                public void run() {
                    refresh();
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        // False means no request was started, so no callback will come to stop the spinner that
        // the pull gesture turned on.
        if (!mPresenter.requestData(true)) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected RecommendationContract.Presenter createPresenter() {
        return new RecommendationPresenter();
    }

    @Override
    public void refresh() {
        // Unlike a pull, no gesture has turned the spinner on, so it is switched on here.
        swipeRefreshLayout.setRefreshing(true);
        if (!mPresenter.requestData(true)) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void dataReceived(List<Recommendation> recommendations, boolean clear) {
        adapter.setData(recommendations, clear);
        // Passes true unless exactly 10 rows arrived, which is the page size the presenter asks
        // for. A page of 10 passes false, while a page of 7, or null, passes true.
        listView.loadMoreSuccess(recommendations == null || recommendations.size() != 10);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void loadFailed(boolean clear, String msg) {
        // Only a load-more failure is reported to the list; after a failed reload the adapter is
        // left untouched.
        if (!clear) {
            listView.loadMoreFailed();
        }
        showErrorMessage(msg);
        swipeRefreshLayout.setRefreshing(false);
    }
}
