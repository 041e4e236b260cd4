/*
 * Declares the two sides of the note editor's view and presenter split. The presenter owns the
 * note and takes edits by paragraph position, and the view receives the results through callbacks:
 * the updated note, swapped or removed positions, upload progress and load failures. The view
 * opens the text and image editors, while the presenter saves drafts, uploads local images and
 * builds the preview intent.
 */
package com.bellelia.zhonghua.zhdj.main.note.editnote;

import android.content.Context;
import android.content.Intent;

import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.model.Note;

import java.util.List;

interface EditNoteContract {
    interface View extends BaseContract.View {
        void contentUpdated(Note note);

        void locationUpdated(Note note);

        // 准备开始新建或者编辑一个段落
        void editTextToAddNewParagraph();
        void editTextToEditExistingParagraph(int position);
        void selectImagesToAddNewParagraphs();
        void selectImageToEditExistingParagraph(int position);
        void selectImageToChangeHeader();

        /**
         * imageNum is the number of images to send, finished is the one-based index of the image
         * now uploading, and total is the percentage of that image's bytes sent so far, as the
         * presenter computes them.
         */
        void showUploadProgress(int imageNum, int finished, int total);
        void showImageUploadFailed();
        // 加载已有笔记失败
        void loadNoteFailed(String msg);
        // 上传完图片，准备将文件发布给服务器
        void imageUploadSucceeded();
        /**
         * Reports that the paragraphs at positions a and b were swapped with each other, not that
         * one was shifted to the other's place.
         */
        void contentItemMoved(int a, int b);
        void contentItemDismissed(int position);
        void gotoPreviewActivity(Intent intent);
    }

    interface Presenter extends BaseContract.Presenter<View> {
        boolean setNoteTitle(String title);
        boolean isNoteEmpty();
        void uploadImages();

        void moveParagraph(int fromPosition, int toPosition);
        void deleteParagraph(int index);

        void changeParagraphImage(int position, String uri);
        void newParagraphsByImages(List<String> uris);
        void changeHeaderImage(String url);
        void newParagraphByText(String text);
        void editParagraphText(int position, String text);


        String getParagraphTextForEdit(int position);
        String getParagraphImageUrlForEdit(int position);

        void goingToPreviewActivity(Context context);


        void loadExistingNote(long noteId);
        void loadNoteFromDraft();
    }
}
