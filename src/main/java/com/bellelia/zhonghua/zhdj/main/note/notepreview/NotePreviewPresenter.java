/*
 * Holds the note being previewed and runs its publish and delete requests against the note API.
 * initWithIntent must run first, because it parses the JSON extra into the note field that both
 * requests send. The subscription field marks a request in flight, so publish and delete block
 * each other until a callback clears it. Each step checks that a view is attached before calling
 * it, since results can arrive after the screen has gone.
 */
package com.bellelia.zhonghua.zhdj.main.note.notepreview;

import android.content.Intent;

import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.api.NoteAPI;
import com.bellelia.zhonghua.zhdj.api.PreferManager;
import com.bellelia.zhonghua.zhdj.model.Note;
import com.bellelia.zhonghua.zhdj.model.User;
import com.bellelia.zhonghua.zhdj.presenters.BasePresenter;
import com.bellelia.zhonghua.zhdj.utils.GsonUtil;

import rx.Subscription;

final class NotePreviewPresenter extends BasePresenter<NotePreviewContract.View> implements NotePreviewContract.Presenter {

    /**
     * Set only by initWithIntent, and read by publishNote and deleteNote.
     */
    private Note note;

    @Override
    public void initWithIntent(Intent intent) {
        String json = intent.getStringExtra(NotePreviewActivity.KEY_NOTE_OBJECT_JSON);
        // A missing extra reports an error and leaves note unset.
        if (json == null && isViewAttached()) {
            getView().showErrorMessage("加载笔记错误");
            return;
        }

        note = GsonUtil.getBean(json, Note.class);

        if (isViewAttached())
            getView().updateContent(note);
    }

    /**
     * Non-null while a publish or delete is pending. Each success and error callback resets it to
     * null before notifying the view, so a retry can start.
     */
    private Subscription subscription;

    @Override
    public boolean publishNote() {
        User user = PreferManager.getInstance().getDefaultUserBean();
        // True only when a stored user exists and its type equals User.UserType.E. It is worked
        // out before the request, so it reflects the user at tap time.
        final boolean isTalent = user != null && user.getUserType() == User.UserType.E;
        // A second tap while a request is pending returns false and sends nothing.
        if (subscription != null) {
            return false;
        }

        if (isViewAttached()) {
            getView().showLoadingView();
        }
        subscription = NoteAPI.saveTatsuNote(note)
                .subscribe(new APIUtils.Result<Note>() {
                    @Override
                    public void error(String msg) {
                        subscription = null;
                        if (isViewAttached()) {
                            getView().requestFailed(msg);
                        }
                    }

                    @Override
                    public void success(Note result) {
                        subscription = null;
                        if (isViewAttached()) {
                            getView().publishFinished(isTalent);
                        }
                    }
                });
        return true;
    }

    @Override
    public boolean deleteNote() {
        // An id of -1 is handled as a local draft: instead of calling the API, the view asks the
        // user to confirm dropping it, and the method returns false.
        if (note.getNoteId() == -1 && isViewAttached()) {
            getView().showDeleteDraftDialog();
            return false;
        }

        if (subscription != null) {
            return false;
        }

        if (isViewAttached()) {
            getView().showLoadingView();
        }
        subscription = NoteAPI.deleteTatsuNote(note)
                .subscribe(new APIUtils.Result<Object>() {
                    @Override
                    public void error(String msg) {
                        subscription = null;
                        if (isViewAttached()) {
                            getView().requestFailed(msg);
                        }
                    }

                    @Override
                    public void success(Object result) {
                        subscription = null;
                        if (isViewAttached()) {
                            getView().deleteFinished();
                        }
                    }
                });
        return true;
    }

    @Override
    public void clearDraftNote() {
        // Removes the locally saved draft, and the activity calls it after a publish succeeds and
        // after a draft delete is confirmed.
        PreferManager.getInstance(getContext()).clearNoteDraft();
    }
}
