/*
 * Loads a talent's profile and the talent's notes page by page, and pushes the results to the
 * attached view. One NoteListFilter holds the talent id and the paging state (page size 10,
 * starting at page 1). initWithIntent fills the talent id, either from the intent in expert mode
 * or from the logged-in user, and it must run before either request. Each request keeps its own
 * Subscription field, which blocks duplicate loads and is cleared in both callbacks. Callbacks
 * reach the view only while it is attached.
 */
package com.bellelia.zhonghua.zhdj.main.note.mynotes;

import android.content.Intent;

import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.api.NoteAPI;
import com.bellelia.zhonghua.zhdj.api.PreferManager;
import com.bellelia.zhonghua.zhdj.model.Note;
import com.bellelia.zhonghua.zhdj.model.NoteListFilter;
import com.bellelia.zhonghua.zhdj.model.TalentInfo;
import com.bellelia.zhonghua.zhdj.presenters.BasePresenter;

import java.util.List;

import rx.Subscription;

final class MyNotesPresenter extends BasePresenter<MyNotesContract.View>
        implements MyNotesContract.Presenter {

    private NoteListFilter filter = new NoteListFilter();
    Subscription subscription;
    Subscription userInfoSubscription;

    MyNotesPresenter() {
        filter.setPageNumber(1);
        filter.setPageSize(10);
    }

    @Override
    public void initWithIntent(Intent intent) {
        if (intent.getIntExtra(MyNotesActivity.KEY_ACTIVITY_TYPE, MyNotesActivity.ACTIVITY_TYPE_MY_NOTES)
                == MyNotesActivity.ACTIVITY_TYPE_EXPERT_NOTES) {
            // A missing expert id reads as 0. The error is shown, but the filter still takes that
            // id and expert mode is still applied.
            long talentId = intent.getLongExtra(MyNotesActivity.KEY_EXPERT_ID, 0L);
            if (talentId == 0L && isViewAttached()) {
                getView().showErrorMessage("达人信息不存在");
            }
            filter.setTalentId(talentId);
            if (isViewAttached()) {
                getView().showInExpertMode();
            }
        } else {
            long id = PreferManager.getInstance()
                    .getDefaultUserBean()
                    .getUserIdAsLong();
            filter.setTalentId(id);
        }
    }

    @Override
    public boolean requestUserInfo() {
        // Returns false while a profile request is in flight; both callbacks clear the field so a
        // later call can start again.
        if (userInfoSubscription != null) return false;
        userInfoSubscription = NoteAPI.getTatsuUserInfo(filter.getTalentId())
                .subscribe(new APIUtils.Result<TalentInfo>() {
                    @Override
                    public void error(String message) {
                        userInfoSubscription = null;
                        if (isViewAttached())
                            getView().loadFailed(false, message);
                    }

                    @Override
                    public void success(TalentInfo talentInfo) {
                        userInfoSubscription = null;
                        if (isViewAttached())
                            getView().userInfoReceived(talentInfo);
                    }
                });
        return true;
    }

    @Override
    public boolean requestNotes(final boolean isClear) {
        if (isClear) {
            // A refresh cancels any pending page load, so a late result cannot land in the
            // restarted list, and then goes back to page 1.
            if (subscription != null) subscription.unsubscribe();
            filter.setPageNumber(1);
        } else if (subscription != null) return false;
        subscription = NoteAPI.getTatsuNoteList(filter)
                .subscribe(new APIUtils.Result<List<Note>>() {
                    @Override
                    public void error(String message) {
                        subscription = null;
                        if (isViewAttached())
                            getView().loadFailed(isClear, message);
                    }

                    @Override
                    public void success(List<Note> notes) {
                        subscription = null;
                        // The page advances only on success, so a failed append retries the same
                        // page. For example, after a refresh succeeds the next append asks for
                        // page 2.
                        filter.setPageNumber(filter.getPageNumber() + 1);
                        if (isViewAttached())
                            getView().notesReceived(notes, isClear);
                    }
                });
        return true;
    }
}
