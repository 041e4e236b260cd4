/*
 * Shows one recommendation's picture and HTML description above a grid of its routes, and opens
 * the product detail screen for a tapped route. The presenter is first given the launching intent,
 * and only then does the activity trigger a load. dataReceived and loadFailed stop the spinner and
 * re-enable grid clicks. The right title-bar icon shares the recommendation through the presenter,
 * and an OK result for request code 101 reloads just as a pull does.
 */
package com.bellelia.zhonghua.zhdj.main.route.recommendationdetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.model.Recommendation;
import com.bellelia.zhonghua.zhdj.model.Route;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.view.activity.ProductDetailActivity;
import com.bellelia.zhonghua.zhdj.view.widgets.ObservableScrollView;
import com.bellelia.zhonghua.zhdj.view.widgets.UnscrolledGridView;

import java.util.List;

public final class RecommendationDetailActivity extends BaseActivity<RecommendationDetailContract.Presenter> implements RecommendationDetailContract.View, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private ObservableScrollView scrollView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ImageView image;
    private TextView description;
    private UnscrolledGridView gridView;
    private RecommendationDetailGridAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommendation_detail);

        // Must run before the first refresh, because it supplies the recommendation shown in
        // dataReceived and the id that the route request is filtered by.
        mPresenter.initByIntent(getIntent());

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_recommendation_detail);
        swipeRefreshLayout.setOnRefreshListener(this);

        ((TextView) findViewById(R.id.tv_common_title)).setText(getString(R.string.recommendation_detail));

        findViewById(R.id.iv_common_left).setOnClickListener(this);
        ImageView share = (ImageView) findViewById(R.id.iv_common_right);
        share.setImageResource(R.drawable.share);
        share.setOnClickListener(this);

        scrollView = (ObservableScrollView) findViewById(R.id.osv_activity_recommendation_detail);
        scrollView.setSwipeRefreshLayout(swipeRefreshLayout);
        image = (ImageView) findViewById(R.id.iv_activity_recommendation_detail_img);
        description = (TextView) findViewById(R.id.tv_activity_recommendation_detail_description);
        gridView = (UnscrolledGridView) findViewById(R.id.ugv_recommendation_detail);
        adapter = new RecommendationDetailGridAdapter(this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(RecommendationDetailActivity.this, ProductDetailActivity.class);

                // The presenter returns false when no loaded route sits at that position, having
                // already shown an error, so nothing starts.
                if (mPresenter.prepareIntent(intent, position)) {
                    startActivity(intent);
                }
            }
        });

        // Posted so the first load starts after onCreate returns.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
    }

    @Override
    protected RecommendationDetailContract.Presenter createPresenter() {
        return new RecommendationDetailPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back finishes the activity directly, while share leaves building the link to the
            // presenter.
            case R.id.iv_common_left:
                finish();
                break;
            case R.id.iv_common_right:
                mPresenter.share();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // On false, no request was started and no callback will stop the spinner. On true, the
        // grid stays unclickable until dataReceived or loadFailed turns it back on.
        if (!mPresenter.requestData()) {
            swipeRefreshLayout.setRefreshing(false);
        } else {
            gridView.setClickable(false);
        }
    }

    @Override
    public void refresh() {
        // No pull gesture has turned the spinner on, so it is switched on here. Used for the first
        // load and after an OK result for request 101.
        swipeRefreshLayout.setRefreshing(true);
        if (!mPresenter.requestData()) {
            swipeRefreshLayout.setRefreshing(false);
        } else {
            gridView.setClickable(false);
        }
    }

    @Override
    public void dataReceived(Recommendation recommendation, List<Route> routes) {
        swipeRefreshLayout.setRefreshing(false);
        gridView.setClickable(true);

        // Each reload scrolls back to the top so the new content is seen from its start.
        scrollView.smoothScrollTo(0, 0);

        ImageLoader.getInstance().displayImage(recommendation.getImgMainUrl(), image);
        // The content is parsed as HTML, so its markup becomes styled text instead of showing as
        // tags.
        description.setText(Html.fromHtml(recommendation.getContent()));

        // True is passed as the clear flag, since this screen never loads further pages.
        adapter.setData(routes, true);
    }

    @Override
    public void loadFailed(String msg) {
        showErrorMessage(msg);
        swipeRefreshLayout.setRefreshing(false);
        gridView.setClickable(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 101 with RESULT_OK reloads; any other result goes to the superclass.
        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                refresh();
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
