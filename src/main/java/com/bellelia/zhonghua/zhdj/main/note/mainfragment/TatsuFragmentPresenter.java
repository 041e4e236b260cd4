/*
 * Presenter for the notes tab. It handles two independent loads through NoteAPI. Notes are paged
 * with a filter that starts at page 1 with size 10 and one tracked subscription: a clearing
 * request cancels the pending one and resets the page, a non-clearing one is dropped while a
 * request is pending, and success moves the page forward. The recommended experts load in a single
 * call that is not tracked. Results reach the view only while it is attached.
 */
package com.bellelia.zhonghua.zhdj.main.note.mainfragment;

import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.api.NoteAPI;
import com.bellelia.zhonghua.zhdj.model.Expert;
import com.bellelia.zhonghua.zhdj.model.Note;
import com.bellelia.zhonghua.zhdj.model.NoteListFilter;
import com.bellelia.zhonghua.zhdj.presenters.BasePresenter;

import java.util.List;

import rx.Subscription;

final class TatsuFragmentPresenter extends BasePresenter<TatsuFragmentContract.View>
        implements TatsuFragmentContract.Presenter {

    /**
     * Tracks only the notes request; expert requests are not held.
     */
    private Subscription subscription;
    /**
     * Set only when an expert result arrives while the view is attached, and read by
     * getExpertNoteId.
     */
    private List<Expert> experts;
    private final NoteListFilter plainFilter = new NoteListFilter();

    TatsuFragmentPresenter() {
        plainFilter.setPageNumber(1);
        plainFilter.setPageSize(10);
    }

    @Override
    public boolean requestPlainUserData(final boolean isClear) {

        if (isClear) {
            if (subscription != null) {
                subscription.unsubscribe();
            }
            plainFilter.setPageNumber(1);
        } else if (subscription != null) {
            // A load-more during a pending notes request is skipped and reports false.
            return false;
        }
        subscription = NoteAPI.getTatsuNoteList(plainFilter).subscribe(new APIUtils.Result<List<Note>>() {
            @Override
            public void error(String msg) {
                subscription = null;
                if (isViewAttached()) {
                    getView().loadFailed(isClear, msg);
                }
            }

            @Override
            public void success(List<Note> data) {
                subscription = null;
                // Worked example: after page 1 succeeds, the next call asks for page 2. A failure
                // leaves the page unchanged, so the same page is requested again.
                plainFilter.setPageNumber(plainFilter.getPageNumber() + 1);
                if (isViewAttached()) {
                    getView().plainUserDataReceived(data, isClear);
                }
            }
        });
        return true;
    }

    @Override
    public boolean requestExpertData() {
        // Each call starts a new request that is neither stored nor cancelled, so two quick
        // refreshes run two expert requests. A failure only shows a message and does not touch the
        // notes loading state.
        NoteAPI.getRecommendTalent()
                .subscribe(new APIUtils.Result<List<Expert>>() {
                    @Override
                    public void error(String msg) {
                        if (isViewAttached()) {
                            getView().showErrorMessage(msg);
                        }
                    }

                    @Override
                    public void success(List<Expert> data) {
                        if (isViewAttached()) {
                            experts = data;
                            getView().expertDataReceived(data);
                        }
                    }
                });
        return true;
    }

    @Override
    public long getExpertNoteId(int position) {
        // Valid only after an expert list has arrived and only for positions inside it.
        return experts.get(position).getTalentId();
    }
}
