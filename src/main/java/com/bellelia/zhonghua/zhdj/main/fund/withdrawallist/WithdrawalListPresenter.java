/*
 * Loads withdrawal records page by page through FundAPI.cashDetail, using one shared filter that
 * holds the page number and a page size of 10. The subs field tracks the request in flight. A
 * clearing request cancels it and restarts at page one, while a load-more request is dropped while
 * one is running. On success the filter moves to the next page, and the result goes to the view
 * only if the view is still attached.
 */
package com.bellelia.zhonghua.zhdj.main.fund.withdrawallist;

import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.api.FundAPI;
import com.bellelia.zhonghua.zhdj.model.FundWithdrawalFilter;
import com.bellelia.zhonghua.zhdj.model.FundWithdrawalItem;
import com.bellelia.zhonghua.zhdj.presenters.BasePresenter;

import java.util.List;

import rx.Subscription;

final class WithdrawalListPresenter extends BasePresenter<WithdrawalListContract.View>
        implements WithdrawalListContract.Presenter{


    /**
     * Shared by every request; its page number changes only here, on reset, and after a successful
     * load.
     */
    private FundWithdrawalFilter filter = new FundWithdrawalFilter();
    /**
     * Non-null while a request is in flight; both callbacks set it back to null.
     */
    private Subscription subs;

    WithdrawalListPresenter() {
        filter.setPageNumber(1);
        filter.setPageSize(10);
    }

    @Override
    public void requestWithdrawalList(final boolean isClear) {
        if (isClear) {
            // Cancels any running load-more so its old page cannot be appended after the list has
            // been reset.
            if (subs != null) {
                subs.unsubscribe();
            }
            filter.setPageNumber(1);
        } else if (subs != null) {
            // Skipping here stops two load-more calls from asking for the same page at once.
            return;
        }
        subs = FundAPI.cashDetail(filter)
                .subscribe(new APIUtils.Result<List<FundWithdrawalItem>>() {
                    @Override
                    public void error(String message) {
                        subs = null;
                        // The view may have been detached while the request ran, so it is called
                        // only if still attached.
                        if (isViewAttached()) {
                            getView().loadFailed(isClear, message);
                        }
                    }

                    @Override
                    public void success(List<FundWithdrawalItem> list) {
                        subs = null;
                        // The page moves on only after a success, so a failed load-more asks for
                        // the same page again next time.
                        filter.nextPage();
                        if (isViewAttached()) {
                            getView().dataReceived(list, isClear);
                        }
                    }
                });
    }
}
