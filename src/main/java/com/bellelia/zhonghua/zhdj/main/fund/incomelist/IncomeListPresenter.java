/*
 * Loads the income list page by page through FundAPI, using one shared filter whose page number
 * moves forward after each successful response. infoSubs holds the running request and is cleared
 * in both callbacks, so it also serves as the busy flag that decides whether a new request may
 * start.
 */
package com.bellelia.zhonghua.zhdj.main.fund.incomelist;

import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.api.FundAPI;
import com.bellelia.zhonghua.zhdj.model.FundIncomeFilter;
import com.bellelia.zhonghua.zhdj.model.FundIncomeItem;
import com.bellelia.zhonghua.zhdj.presenters.BasePresenter;

import java.util.List;

import rx.Subscription;

final class IncomeListPresenter extends BasePresenter<IncomeListContract.View>
        implements IncomeListContract.Presenter {

    private Subscription infoSubs;

    private FundIncomeFilter filter = new FundIncomeFilter();

    /**
     * A page size of 10 matches the short-page check the activity uses to detect the last page.
     */
    IncomeListPresenter() {
        filter.setPageNumber(1);
        filter.setPageSize(10);
    }

    @Override
    public void requestIncomeList(final boolean isClear) {
        // A refresh cancels any running request, whether it is a refresh or a load-more, and goes
        // back to page 1. A load-more is dropped while any request is pending, so the same page is
        // not fetched twice.
        if (isClear) {
            if (infoSubs != null) {
                infoSubs.unsubscribe();
            }
            filter.setPageNumber(1);
        } else {
            if (infoSubs != null) {
                return;
            }
        }

        infoSubs = FundAPI.getMyIncomeDetail(filter).subscribe(new APIUtils.Result<List<FundIncomeItem>>() {
            @Override
            public void error(String message) {
                infoSubs = null;
                if (isViewAttached()) {
                    getView().loadFailed(isClear, message);
                }
            }

            @Override
            public void success(List<FundIncomeItem> data) {
                infoSubs = null;
                // The page advances only on success, so after a failure the next load-more asks
                // for the same page again.
                filter.nextPage();
                if (isViewAttached()) {
                    getView().dataReceived(data, isClear);
                }
            }
        });
    }
}
