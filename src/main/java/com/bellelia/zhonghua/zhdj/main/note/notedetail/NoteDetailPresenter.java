/*
 * Loads a note by the id in the launch intent and runs favorite, upvote, delete, share and edit
 * actions for it through the API classes. A single Subscription field acts as an in-flight guard:
 * each network request method returns false while it is non-null, and every callback clears it
 * before reporting. Results reach the view only while it is still attached. The loaded note is
 * kept for sharing, and the user from PreferManager decides between the author and reader menus
 * and supplies the user id for favorites, upvotes and the share link.
 */
package com.bellelia.zhonghua.zhdj.main.note.notedetail;

import android.content.Context;
import android.content.Intent;

import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.api.NoteAPI;
import com.bellelia.zhonghua.zhdj.api.OtherAPI;
import com.bellelia.zhonghua.zhdj.api.PreferManager;
import com.bellelia.zhonghua.zhdj.main.note.editnote.EditNoteActivity;
import com.bellelia.zhonghua.zhdj.model.FavorType;
import com.bellelia.zhonghua.zhdj.model.Note;
import com.bellelia.zhonghua.zhdj.model.User;
import com.bellelia.zhonghua.zhdj.presenters.BasePresenter;

import java.util.Locale;

import rx.Subscription;

final class NoteDetailPresenter extends BasePresenter<NoteDetailContract.View> implements
        NoteDetailContract.Presenter {
    /**
     * Shared by the note, favorite, delete and upvote requests. For example, tapping upvote while
     * the note is still loading returns false and sends nothing.
     */
    private Subscription subscription;
    private long noteId;
    /**
     * Set only by a successful load while the view is attached; requestShare reads it to build the
     * share text.
     */
    private Note note;

    @Override
    public void initWithIntent(Intent intent) {
        // A missing extra gives 0, which shows an error message and skips the network request
        // entirely.
        noteId = intent.getLongExtra(NoteDetailActivity.KEY_NOTE_ID, 0);
        if (noteId == 0) {
            if (isViewAttached()) {
                getView().showErrorMessage("该文章尚不存在");
            }
            return;
        }
        requestNote();
    }

    @Override
    public boolean requestNote() {
        if (subscription != null) {
            return false;
        }
        if (isViewAttached()) {
            getView().showLoadingView();
        }
        subscription = NoteAPI.getTatsuNoteDetail(noteId).subscribe(new APIUtils.Result<Note>() {
            @Override
            public void error(String error) {
                subscription = null;
                if (isViewAttached()) {
                    getView().requestFailed(error);
                }
            }

            @Override
            public void success(Note data) {
                subscription = null;
                if (isViewAttached()) {
                    // The note is cached only when the view is still attached to receive it.
                    note = data;
                    getView().updateContent(data);
                    User myself = PreferManager.getInstance().getDefaultUserBean();
                    // The author menu appears only when a logged-in user's numeric id equals the
                    // note's talent id; a logged-out user always gets the reader menu.
                    if (myself != null && data.getTalentId() == myself.getUserIdAsLong()) {
                        getView().showAuthorMenu();
                    } else {
                        getView().showReaderMenu();
                    }
                }
            }
        });
        return true;
    }

    @Override
    public boolean requestFavorite() {
        if (subscription != null) {
            return false;
        }
        User me = PreferManager.getInstance().getDefaultUserBean();
        if (me == null) {
            if (isViewAttached()) {
                getView().showErrorMessage("请先登录");
            }
            return false;
        }
        FavorType favorType = new FavorType();
        favorType.setUserId(me.getUserId());
        favorType.setProductId(noteId);
        favorType.setProductType(4);
        if (isViewAttached()) {
            getView().showLoadingView();
        }
        subscription = OtherAPI.addToFavor(favorType).subscribe(new APIUtils.Result<Object>() {
            @Override
            public void error(String error) {
                subscription = null;
                if (isViewAttached()) {
                    getView().requestFailed(error);
                }
            }

            @Override
            public void success(Object data) {
                subscription = null;
                if (isViewAttached()) {
                    getView().favoriteFinished();
                }
            }
        });
        return true;
    }

    @Override
    public boolean requestDelete() {
        if (subscription != null) {
            return false;
        }
        if (isViewAttached()) {
            getView().showLoadingView();
        }
        // The delete request sends a Note that carries only the id.
        Note deletedNote = new Note();
        deletedNote.setId(noteId);
        subscription = NoteAPI.deleteTatsuNote(deletedNote).subscribe(new APIUtils.Result<Object>() {
            @Override
            public void error(String error) {
                subscription = null;
                if (isViewAttached()) {
                    getView().requestFailed(error);
                }
            }

            @Override
            public void success(Object data) {
                subscription = null;
                if (isViewAttached()) {
                    getView().deleteFinished();
                }
            }
        });
        return true;
    }

    @Override
    public boolean requestUpvote() {
        if (subscription != null) {
            return false;
        }
        User me = PreferManager.getInstance().getDefaultUserBean();
        // A user whose numeric id is 0 is treated as logged out here, and the request is not sent.
        if (me == null || me.getUserIdAsLong() == 0) {
            if (isViewAttached()) {
                getView().showErrorMessage("请先登录");
            }
            return false;
        }
        if (isViewAttached()) {
            getView().showLoadingView();
        }
        subscription = NoteAPI.upvoteTatsuNote(me.getUserIdAsLong(), noteId).subscribe(new APIUtils.Result<Object>() {
            @Override
            public void error(String error) {
                subscription = null;
                if (isViewAttached()) {
                    getView().requestFailed(error);
                }
            }

            @Override
            public void success(Object data) {
                subscription = null;
                if (isViewAttached()) {
                    getView().upvoteFinished();
                }
            }
        });
        return true;
    }

    /**
     * No network call is made, so this neither checks nor sets the subscription guard and always
     * returns true.
     */
    @Override
    public boolean requestShare() {
        // Format template with two %d slots, filled with the note id and then the user id.
        String templateUrl = "http://notes.example/portal/app/service/talent/html/shareNoteDetail?" +
                "noteId=%d&userId=%d";
        User me = PreferManager.getInstance().getDefaultUserBean();
        // A logged-out user puts 0 in the link's user id slot.
        long userId = me == null ? 0 : me.getUserIdAsLong();
        // A null Locale applies no localization, so the ids are formatted with plain digits.
        String url = String.format((Locale) null, templateUrl, noteId, userId);
        if (isViewAttached()) {
            // The preview is at most the first 20 characters of the first paragraph. A
            // 50-character paragraph gives characters 0 to 19, an 8-character one gives all 8, and
            // a missing list or text gives an empty string. The ellipsis is appended in every
            // case.
            String content = note.getContents() != null && note.getContents().size() > 0 && note.getContents().get(0).getContent() != null ?
                    note.getContents().get(0).getContent().substring(0,
                            Math.min(20, note.getContents().get(0).getContent().length())) : "";
            getView().showShare("达人:" + note.getTalentAlias() + " 阅读量:" + note.getReadNum() + "\n" + content + "…",
                    "达人笔记-" + note.getTitle(), url, note.getMainImgUrl());
        }
        return true;
    }

    @Override
    public void editNote(Context context) {
        // Builds the edit screen intent with the edit mode and the note id; the view launches it
        // for a result.
        Intent intent = new Intent(context, EditNoteActivity.class);
        intent.putExtra("activity_type", EditNoteActivity.TYPE_EDIT_NOTE);
        intent.putExtra("edit_note_id", noteId);
        if (isViewAttached()) {
            getView().gotoEditNote(intent);
        }
    }
}
