/*
 * Loads recommendation pages for the list view and packs a chosen recommendation into an intent
 * for the detail screen. A filter holds the page number and a fixed page size of 10. Each
 * successful load advances the page, and a clearing request resets it to 1. One subscription field
 * tracks the request in flight, so reloads can cancel it and further pages wait for it.
 */
package com.bellelia.zhonghua.zhdj.main.route.recommendation;

import android.content.Intent;

import com.google.gson.Gson;
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.api.RecommendationAPI;
import com.bellelia.zhonghua.zhdj.model.Recommendation;
import com.bellelia.zhonghua.zhdj.model.RecommendationListFilter;
import com.bellelia.zhonghua.zhdj.presenters.BasePresenter;

import java.util.List;

import rx.Subscription;

final class RecommendationPresenter extends BasePresenter<RecommendationContract.View> implements RecommendationContract.Presenter {
    private RecommendationListFilter filter = new RecommendationListFilter();

    private Subscription subscription;

    public RecommendationPresenter() {
        filter.setPageNumber(1);
        filter.setPageSize(10);
    }

    @Override
    public boolean requestData(final boolean clear) {
        // A reload cancels any pending request and restarts at page 1, while a further page is
        // refused as long as one is pending. For example, a refresh loads page 1 and moves to 2,
        // two load-mores load 2 and 3, and the next refresh goes back to 1.
        if (clear) {
            if (subscription != null) {
                subscription.unsubscribe();
            }
            filter.setPageNumber(1);
        } else if (subscription != null) {
            return false;
        }

        subscription = RecommendationAPI.getClassicList(filter).subscribe(new APIUtils.Result<List<Recommendation>>() {
            @Override
            public void success(List<Recommendation> result) {
                subscription = null;
                filter.setPageNumber(filter.getPageNumber() + 1);
                if (isViewAttached()) {
                    getView().dataReceived(result, clear);
                }
            }

            @Override
            public void error(String message) {
                // The page number is not advanced on error, so the next further-page request asks
                // for the same page again.
                subscription = null;
                if (isViewAttached()) {
                    getView().loadFailed(clear, message);
                }
            }
        });
        return true;
    }

    @Override
    public boolean prepareIntent(Intent intent, Recommendation recommendation) {
        // Serialised to JSON under key_recommendation, which
        // RecommendationDetailPresenter.initByIntent reads back.
        String recommendationJson = new Gson().toJson(recommendation, Recommendation.class);
        intent.putExtra("key_recommendation", recommendationJson);
        return true;
    }
}
