/*
 * Pairs the note preview screen with its presenter: the presenter loads, publishes and deletes a
 * note, and it reports back through the view's callbacks.
 */
package com.bellelia.zhonghua.zhdj.main.note.notepreview;

import android.content.Intent;

import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.model.Note;

interface NotePreviewContract {
    interface View extends BaseContract.View {
        void updateContent(Note note);

        void publishFinished(boolean isTalent);

        void deleteFinished();

        void requestFailed(String message);

        void showDeleteDraftDialog();
    }

    interface Presenter extends BaseContract.Presenter<NotePreviewContract.View> {
        void initWithIntent(Intent intent);

        /**
         * In the shown presenter, publishNote and deleteNote return false when no request was
         * started and true once one is in flight.
         */
        boolean publishNote();

        boolean deleteNote();

        void clearDraftNote();
    }
}
