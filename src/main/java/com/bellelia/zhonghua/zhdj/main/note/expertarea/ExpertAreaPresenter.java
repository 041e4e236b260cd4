/*
 * Loads pages of experts through NoteAPI with a filter that holds the page number and a page size
 * of 10. Only one request is tracked at a time. A clearing request cancels the pending one and
 * restarts at page 1. A non-clearing request is dropped while one is pending. Success moves the
 * page forward, and each result reaches the view only while it is attached.
 */
package com.bellelia.zhonghua.zhdj.main.note.expertarea;

import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.api.NoteAPI;
import com.bellelia.zhonghua.zhdj.model.Expert;
import com.bellelia.zhonghua.zhdj.presenters.BasePresenter;

import java.util.List;

import rx.Subscription;

final class ExpertAreaPresenter extends BasePresenter<ExpertAreaContract.View> implements ExpertAreaContract.Presenter {

    /**
     * Non-null only while a request is pending; both callbacks set it back to null.
     */
    Subscription subscription;
    Expert.ExpertFilter filter = new Expert.ExpertFilter();

    ExpertAreaPresenter() {
        filter.setPageNumber(1);
        filter.setPageSize(10);
    }

    @Override
    public boolean requestNotes(final boolean isClear) {
        if (isClear) {
            if (subscription != null) {
                subscription.unsubscribe();
            }
            filter.setPageNumber(1);
        } else if (subscription != null) {
            // A load-more while any request is pending does nothing and reports false.
            return false;
        }

        subscription = NoteAPI.getExpertTalentList(filter).subscribe(new APIUtils.Result<List<Expert>>() {
            @Override
            public void error(String msg) {

                subscription = null;
                if (isViewAttached()) {
                    getView().loadFailed(isClear, msg);
                }
            }

            @Override
            public void success(List<Expert> data) {

                subscription = null;
                // The page advances only on success. For example, after page 1 loads, the next
                // call asks for page 2, while a failed request leaves the page unchanged, so it is
                // asked for again.
                filter.setPageNumber(filter.getPageNumber() + 1);
                if (isViewAttached()) {
                    getView().dataReceived(data, isClear);
                }
            }
        });

        return true;
    }
}
