/*
 * Keeps the note being edited and applies each edit from the view to it. An edit changes the note
 * in place, renumbers paragraphs when their order or count changes, saves the whole note as the
 * draft, and, except for the title, tells the view. A note is loaded from the saved draft or
 * starts empty, or is fetched from the server by id. For a draft or new note, the city is filled
 * in asynchronously from a one-shot location fix, with the user's profile as a fallback.
 * uploadImages sends local images one at a time from a copy of the note and swaps in the returned
 * URLs, and goingToPreviewActivity passes the note as JSON to the preview screen.
 */
package com.bellelia.zhonghua.zhdj.main.note.editnote;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.upyun.library.listener.UpCompleteListener;
import com.upyun.library.listener.UpProgressListener;
import com.bellelia.zhonghua.zhdj.JiaYouApp;
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.api.NoteAPI;
import com.bellelia.zhonghua.zhdj.api.PreferManager;
import com.bellelia.zhonghua.zhdj.api.UserAPI;
import com.bellelia.zhonghua.zhdj.main.note.notepreview.NotePreviewActivity;
import com.bellelia.zhonghua.zhdj.model.Note;
import com.bellelia.zhonghua.zhdj.model.UserInfo;
import com.bellelia.zhonghua.zhdj.presenters.BasePresenter;
import com.bellelia.zhonghua.zhdj.utils.CityDBManager;
import com.bellelia.zhonghua.zhdj.utils.GsonUtil;
import com.bellelia.zhonghua.zhdj.utils.Util;

import java.io.File;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import rx.Subscription;
import rx.functions.Func0;

final class EditNotePresenter extends BasePresenter<EditNoteContract.View> implements EditNoteContract.Presenter {

    /**
     * Set when a profile lookup for the city starts and never cleared, so the profile is queried
     * at most once per presenter.
     */
    private Subscription subscriptionUser;

    /**
     * Set for the server load and cleared only on error, so a failed load can be retried, while
     * calls after a load that is in flight or has succeeded are ignored.
     */
    private Subscription subscription;

    /**
     * The note that every edit writes to. It is replaced as a whole by the draft, the server copy
     * or the uploaded copy, and the callbacks read this field when they run rather than keeping an
     * earlier reference.
     */
    private Note note = new Note();

    @Override
    public void loadNoteFromDraft() {
        if (!isViewAttached()) {
            return;
        }

        // The location lookup starts before the draft is read; because the listener writes to the
        // field, a later fix lands in the draft note if one replaced the empty one.
        note = Note.emptyObj();
        setupLocator();
        final Note noteDraft = PreferManager.getInstance(getContext()).getNoteDraft();
        if (noteDraft != null) {
            note = noteDraft;
            getView().showErrorMessage("已经读取上次编辑内容");
        } else {
            getView().showErrorMessage("编辑草稿为空，开始编辑新的笔记");
        }
        updateViewContentWithModel();
    }

    private AMapLocationClient locationClient;

    /**
     * Asks for a single fix in battery-saving mode. A null or failed result, or one without a
     * city, falls back to the city in the user's profile.
     */
    private void setupLocator() {
        // Any earlier client is destroyed before a new one is made, so repeated calls do not leave
        // several clients running.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        final AMapLocationClient client = new AMapLocationClient(JiaYouApp.getAppContext());
        locationClient = client;
        AMapLocationClientOption locationClientOption = new AMapLocationClientOption().setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving)
                .setOnceLocation(true);
        locationClient.setLocationOption(locationClientOption);
        locationClient.setLocationListener(new AMapLocationListener() {

            @Override
            public void onLocationChanged (AMapLocation aMapLocation) {
                // The field is cleared only if it still points at this client, which keeps a newer
                // client started in the meantime; this client is destroyed either way, since it
                // was set up for a single fix.
                if (locationClient == client) {
                    locationClient = null;
                }
                client.onDestroy();
                // Only error code 0 with a non-empty city is used; every other result falls back
                // to the city in the profile.
                if (aMapLocation != null && aMapLocation.getErrorCode() == 0
                        && !TextUtils.isEmpty(aMapLocation.getCity())) {
                    note.setCityName(aMapLocation.getCity());
                    if (isViewAttached()) {
                        getView().locationUpdated(note);
                    }
                } else {
                    getLocationFromUserInfo();
                }
            }
        });
        locationClient.startLocation();
    }

    private void getLocationFromUserInfo() {
        final long defaultUserIdAsLong = PreferManager.getInstance().getDefaultUserBean().getUserIdAsLong();
        // Skipped when no user id is stored (0) or a lookup has already been made; in that case
        // the city stays as it was.
        if (defaultUserIdAsLong == 0 || subscriptionUser != null) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", defaultUserIdAsLong);
        subscriptionUser = UserAPI.getUserInfo(map)
                .subscribe(new APIUtils.Result<UserInfo>() {
                    @Override
                    public void error (String msg) {
                        // A failed lookup sets a placeholder city so the view still gets a
                        // location update.
                        note.setCityName("未知");
                        if (isViewAttached()) {
                            getView().locationUpdated(note);
                        }
                    }

                    @Override
                    public void success (UserInfo userInfo) {
                        // 从数据库中获取城市
                        final String cityName = CityDBManager.getCityName(JiaYouApp.getAppContext(), userInfo.getCityCode());
                        note.setCityName(cityName);

                        if (isViewAttached()) {
                            getView().locationUpdated(note);
                        }
                    }
                });
    }

    @Override
    public void loadExistingNote (long trantsuId) {
        // A load that is in flight or has succeeded makes this a no-op.
        if (subscription != null) {
            return;
        }
        if (isViewAttached()) {
            getView().showLoadingView();
        }
        subscription = NoteAPI.getTatsuNoteDetail(trantsuId)
                .subscribe(new APIUtils.Result<Note>() {
                    @Override
                    public void error (String msg) {
                        subscription = null;
                        if (isViewAttached()) {
                            getView().loadNoteFailed(msg);
                        }
                    }

                    @Override
                    public void success (Note note) {
                        EditNotePresenter.this.note = note;
                        Note.syncEditFieldsWithDetailFields(EditNotePresenter.this.note);
                        // The fetched note is not written to the draft here; only a later edit
                        // saves it.
                        updateViewContentWithModel();
                    }
                });
    }

    @Override
    public boolean setNoteTitle(String newTitle) {
        // A null or empty title is refused with false and leaves both the note and the draft
        // untouched; the view is not notified in either case.
        if (newTitle != null && !newTitle.equals("")) {
            note.setTitle(newTitle);
            saveNoteToDraft();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isNoteEmpty() {
        // Empty means no header image and no paragraphs, so a note that has only a title still
        // counts as empty.
        return (note.getMainImg() == null || note.getMainImg().equals("")) && (note.getContents() == null || note.getContents().isEmpty());
    }

    @Override
    public void uploadImages() {
        // sync contents number
        updateContentsNumber();

        // Works on a deep copy made by a JSON round trip. If an upload fails partway, the edited
        // note keeps its local paths and a retry sends every file again. The copy replaces the
        // note only after all uploads succeed.
        final Note uploadingNote = GsonUtil.getBean(GsonUtil.toJsonString(this.note), Note.class);

        // Each entry pairs a paragraph number with a local URI, and -1 marks the header image;
        // with local images on the header and on paragraphs 0 and 2, the queue is -1, 0, 2.
        final Vector<Pair<Integer, String>> pathsToUpload = new Vector<>();
        if (isURILocalFile(uploadingNote.getMainImg())) {
            pathsToUpload.add(new Pair<>(-1, uploadingNote.getMainImg()));
        }

        for (Note.Paragraph paragraph : uploadingNote.getContents()) {
            if (isURILocalFile(paragraph.getImgUrl())) {
                // The paragraph number is later used as the index into contents, which holds
                // because updateContentsNumber has just renumbered the paragraphs 0 to n-1.
                pathsToUpload.add(new Pair<>(paragraph.getParagraph(), paragraph.getImgUrl()));
            }
        }

        final int imageNum = pathsToUpload.size();

        // A function that calls itself. Each run takes the next queued file and uploads it, and on
        // success the completion callback runs it again, so only one upload is in progress at a
        // time. An empty queue ends the chain.
        new Func0<Boolean>() {
            @Override
            public Boolean call () {
                if (pathsToUpload.isEmpty()) {
                    // With nothing left to send, the copy becomes the note and the view is told,
                    // but only if a view is still attached; otherwise the uploaded URLs are
                    // dropped.
                    if (isViewAttached()) {
                        EditNotePresenter.this.note = uploadingNote;
                        updateViewContentWithModel();
                        getView().imageUploadSucceeded();
                    }
                    return true;
                }
                final Pair<Integer, String> uploading = pathsToUpload.remove(0);
                final Func0<Boolean> that = this;
                // Parsing the file: URI and taking its path gives the filesystem path the uploader
                // needs.
                Util.uploadToUpyun(new File(Uri.parse(uploading.second).getPath()), Util.getUPYUNSavePath(), new UpProgressListener() {
                    @Override
                    public void onRequestProgress (long current, long total) {
                        if (isViewAttached()) {
                            // With 3 images queued, pathsToUpload holds one entry during the
                            // second upload, so finished is 3 - 1 = 2.
                            getView().showUploadProgress(imageNum, imageNum - pathsToUpload.size(), (int) (current * 100 / total));
                        }
                    }
                }, new UpCompleteListener() {
                    @Override
                    public void onComplete (boolean success, String url) {
                        if (success) {
                            if (uploading.first == -1) {
                                uploadingNote.setMainImg(Util.extraceURLFromUPYUNResult(url));
                            } else {
                                uploadingNote.getContents().get(uploading.first).setImgUrl(Util.extraceURLFromUPYUNResult(url));
                            }
                            that.call();
                        } else {
                            // On failure only the view is told and the chain stops, and the edited
                            // note keeps its local paths.
                            if (isViewAttached()) {
                                getView().showImageUploadFailed();
                            }
                            // 不再上传了
                        }
                    }
                });
                return false;
            }
        }.call();
    }

    private boolean isURILocalFile(String url) {
        // Only values starting with file: are uploaded; any other value, including null and empty
        // strings, is left as it is.
        return url != null && url.startsWith("file:");
    }

    @Override
    public void moveParagraph(int a, int b) {
        // Exchanges the two positions instead of shifting the paragraphs between them, then
        // renumbers; the view gets the same pair so it can swap the same two rows.
        Collections.swap(note.getContents(), a, b);
        updateContentsNumber();
        saveNoteToDraft();
        if (isViewAttached()) {
            getView().contentItemMoved(a, b);
        }
    }

    @Override
    public void deleteParagraph(int index) {
        // Removes by position; an out-of-range index throws before the draft or the view is
        // touched.
        note.getContents().remove(index);
        updateContentsNumber();
        saveNoteToDraft();
        if (isViewAttached()) {
            getView().contentItemDismissed(index);
        }
    }

    @Override
    public void changeParagraphImage(int forParagraph, String newUrl) {
        note.getContents().get(forParagraph).setImgUrl(newUrl);
        saveNoteToDraft();
        updateViewContentWithModel();
    }

    @Override
    public void newParagraphsByImages(List<String> urls) {
        // The first picked image becomes the header only when the header is null, and an empty
        // header string is kept. Each picked image becomes its own paragraph with empty text,
        // appended in the order given.
        if (note.getMainImg() == null) {
            note.setMainImg(urls.get(0));
        }
        for (String url : urls) {
            final Note.Paragraph newParagraph = new Note.Paragraph(url, "");
            note.getContents().add(newParagraph);
        }
        updateContentsNumber();
        saveNoteToDraft();
        updateViewContentWithModel();
    }

    @Override
    public void changeHeaderImage(String url) {
        note.setMainImg(url);
        saveNoteToDraft();
        updateViewContentWithModel();
    }

    @Override
    public void newParagraphByText (String text) {
        // A text paragraph carries an empty image URL, which uploadImages skips.
        final Note.Paragraph newParagraph = new Note.Paragraph("", text);
        note.getContents().add(newParagraph);
        updateContentsNumber();
        saveNoteToDraft();
        updateViewContentWithModel();
    }

    @Override
    public void editParagraphText(int forParagraph, String newText) {
        note.getContents().get(forParagraph).setContent(newText);
        saveNoteToDraft();
        updateViewContentWithModel();
    }

    @Override
    public String getParagraphTextForEdit (int position) {
        return note.getContents().get(position).getContent();
    }

    @Override
    public String getParagraphImageUrlForEdit (int position) {
        return note.getContents().get(position).getImgUrl();
    }

    @Override
    public void goingToPreviewActivity (Context context) {

        final String userName = PreferManager.getInstance().getDefaultUserBean().getUserName();
        final String yyyymmdd = Util.getYYYYMMDD(new Date());
        // Today's date and the stored user name are handed over along with the note before it is
        // serialised under the key the preview screen reads.
        Note.setMissingValueForPreview(note, userName, yyyymmdd);

        Intent intent = new Intent(context, NotePreviewActivity.class);
        intent.putExtra("note_object_json", GsonUtil.toJsonString(note));

        // The intent is built even when no view is attached, but it is only launched through an
        // attached view.
        if (isViewAttached()) {
            getView().gotoPreviewActivity(intent);
        }
    }

    /**
     * Pushes the whole current note to the view after edits that change content rather than order.
     */
    private void updateViewContentWithModel() {
        if (isViewAttached()) {
            getView().contentUpdated(note);
        }
    }

    /**
     * Sets each paragraph's number to its list index; after deleting index 1 of three paragraphs,
     * the former number 2 becomes 1, and uploadImages depends on numbers matching indices.
     */
    private void updateContentsNumber() {
        for (int i = 0; i < note.getContents().size(); i++) {
            note.getContents().get(i).setParagraph(i);
        }
    }

    private void saveNoteToDraft() {
        // An edit made while no view is attached changes the note in memory but is not saved as
        // the draft.
        if (!isViewAttached())  {
            return;
        }
        PreferManager.getInstance(getContext()).setNoteDraft(note);
    }
}
