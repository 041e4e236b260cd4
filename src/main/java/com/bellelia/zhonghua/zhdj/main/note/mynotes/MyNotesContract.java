package com.bellelia.zhonghua.zhdj.main.note.mynotes;

import android.content.Intent;

import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.model.Note;
import com.bellelia.zhonghua.zhdj.model.TalentInfo;

import java.util.List;

/**
 * Contract between the notes screen and its presenter; the presenter reports results back only
 * while the view is attached.
 */
interface MyNotesContract {
    interface View extends BaseContract.View {
        /**
         * Called by presenter when user information received.
         * @param info Talent's information received.
         */
        void userInfoReceived(TalentInfo info);

        /**
         * Called by presenter when notes received.
         * @param notes Notes received.
         * @param isClear True to indicate clearing old data,
         *                and false to indicate the view will append new data to the
         *                existing data.
         */
        void notesReceived(List<Note> notes, boolean isClear);

        /**
         * Called by presenter
         * when getting new data failed.
         * @param isClear Same to
         * {@link #notesReceived(java.util.List, boolean)}.
         * @param message A message explains why loading failed.
         */
        void loadFailed(boolean isClear, String message);

        /**
         * Refresh data in view. Subclass should try it best to show
         * loading animation in this method.
         */
        void refresh();

        /**
         * Called from initWithIntent when the intent asks for another talent's notes rather than
         * the user's own.
         */
        void showInExpertMode();
    }

    interface Presenter extends BaseContract.Presenter<View> {
        /**
         * Extract data from intent, such as activity type and expert id.
         * @param intent Intent used to show this activity.
         */
        void initWithIntent(Intent intent);

        /**
         * Called when starting loading user info.
         * @return True if requesting data successfully,
         * and false if another request is started still.
         */
        boolean requestUserInfo();

        /**
         * Called when starting loading notes.
         * @param isClear True to indicate clearing old data,
         *                and the view will clear old data
         *                and add new data.
         *                False to indicate appending new data
         *                to old data.
         * @return True if requesting data successfully,
         * and false if another request is started still.
         */
        boolean requestNotes(boolean isClear);
    }
}
