/*
 * Pairs the note detail screen with its presenter. The View methods are callbacks the presenter
 * uses to deliver the loaded note and the outcome of each action, and the Presenter methods are
 * the actions the screen triggers.
 */
package com.bellelia.zhonghua.zhdj.main.note.notedetail;

import android.content.Context;
import android.content.Intent;

import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.model.Note;

interface NoteDetailContract {
    interface View extends BaseContract.View {
        void updateContent(Note note);

        void showAuthorMenu();

        void showReaderMenu();

        void gotoEditNote(Intent intent);

        void showShare(String text, String title, String url, String imageUrl);

        void favoriteFinished();

        void upvoteFinished();

        void requestFailed(String error);

        void deleteFinished();

    }

    interface Presenter extends BaseContract.Presenter<View> {
        void initWithIntent(Intent intent);

        /**
         * In the shown presenter, each boolean request returns false when it does not start, for
         * example while another request is still running or no user is logged in.
         */
        boolean requestNote();

        boolean requestFavorite();

        boolean requestShare();

        boolean requestUpvote();

        boolean requestDelete();

        void editNote(Context context);
    }
}
