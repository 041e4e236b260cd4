/*
 * Shows a note as a read-only preview and lets the user publish or delete it, handing each action
 * to a presenter and reacting to its callbacks. onCreate builds a ListView whose header holds the
 * title, city, date and author, and whose rows come from NotePreviewAdapter. It also builds a
 * popup under the right title icon that holds the delete entry. After onCreate has returned, the
 * presenter reads the note JSON from the launching intent and calls updateContent back. A
 * successful publish or delete closes the screen with RESULT_OK, and a failure shows the message
 * and keeps the screen open.
 */
package com.bellelia.zhonghua.zhdj.main.note.notepreview;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.model.Note;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;

public final class NotePreviewActivity extends BaseActivity<NotePreviewContract.Presenter> implements NotePreviewContract.View, View.OnClickListener {

    /**
     * Intent extra key that the presenter reads, so the caller must put the note, serialized as
     * JSON, under it.
     */
    public final static String KEY_NOTE_OBJECT_JSON = "note_object_json";

    private Button btnPublish;
    private TextView headerTitle, headerLocation, headerDate, headerAuthor;
    private ListView listView;
    private PopupWindow popupWindow;
    /**
     * Package-private, and holds the paragraphs of the current note, which updateContent replaces
     * as a whole.
     */
    NotePreviewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_preview);

        ((TextView) findViewById(R.id.tv_common_title)).setText("笔记预览");

        btnPublish = (Button) findViewById(R.id.btn_activity_note_preview_publish);
        btnPublish.setOnClickListener(this);
        findViewById(R.id.iv_common_left).setOnClickListener(this);
        ((ImageView) findViewById(R.id.iv_common_right)).setOnClickListener(this);

        listView = (ListView) findViewById(R.id.lv_activity_note_preview);
        // Inflated with the list as parent so layout params can resolve, but not attached here,
        // because addHeaderView attaches it as the first row.
        View headerView = getLayoutInflater().inflate(R.layout.note_preview_list_header, listView, false);
        headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        headerAuthor = (TextView) headerView.findViewById(R.id.tv_note_preview_header_author);
        headerDate = (TextView) headerView.findViewById(R.id.tv_note_preview_header_date);
        headerLocation = (TextView) headerView.findViewById(R.id.tv_note_preview_header_location);
        headerTitle = (TextView) headerView.findViewById(R.id.tv_note_preview_header_title);
        // Added before setAdapter, which older platform versions require for header views, and the
        // list then wraps the adapter so the header scrolls with the paragraphs.
        listView.addHeaderView(headerView);

        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.popup_window_for_note_preview, listView, false);
        // Sized to wrap its content in both directions, and shown only when the right title icon
        // is tapped.
        popupWindow = new PopupWindow(layout, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        layout.findViewById(R.id.popup_window_for_note_preview_delete).setOnClickListener(this);

        // A background together with outside-touchable lets a tap outside dismiss the popup, and
        // focusable lets the back key close the popup before it reaches the activity.
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(this, R.color.trans_black));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.update();

        adapter = new NotePreviewAdapter(this);
        listView.setAdapter(adapter);

        // Posted to the UI message queue so the presenter loads the note only after onCreate has
        // returned and every view above exists.
        listView.post(new Runnable() {
            @Override
            public void run() {
                mPresenter.initWithIntent(getIntent());
            }
        });
    }


    @Override
    protected NotePreviewContract.Presenter createPresenter() {
        return new NotePreviewPresenter();
    }

    /**
     * Handles the publish button, both title icons and the popup's delete entry, all of which this
     * activity registered.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_activity_note_preview_publish: {
                mPresenter.publishNote();
                break;
            }

            case R.id.iv_common_left: {
                finish();
                break;
            }

            case R.id.iv_common_right: {
                popupWindow.showAsDropDown(findViewById(R.id.iv_common_right), 0, 0);
                break;
            }

            // The popup is closed first, because deleteNote then either opens a confirmation
            // dialog or shows a loading view.
            case R.id.popup_window_for_note_preview_delete: {
                popupWindow.dismiss();
                mPresenter.deleteNote();
                break;
            }
        }
    }

    /**
     * Called by the presenter after parsing, and refreshes the header fields and the paragraph
     * rows together.
     */
    @Override
    public void updateContent(Note note) {
        updateHeader(note);

        adapter.setData(note.getContents(), true);
    }

    private void updateHeader(Note note) {
        headerTitle.setText(note.getTitle());
        headerLocation.setText(note.getCityName());
        headerDate.setText(note.getPublishDate());
        headerAuthor.setText(note.getTalentAlias());
    }

    /**
     * After a successful upload the stored draft is cleared so it is not offered again, and
     * RESULT_OK lets the launching screen know the action completed.
     */
    @Override
    public void publishFinished(boolean isTalent) {
        stopLoadingView();
        showErrorMessage("发布成功！");
        mPresenter.clearDraftNote();
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Also reached from the draft confirmation dialog, where no network call was made.
     */
    @Override
    public void deleteFinished() {
        stopLoadingView();
        showErrorMessage("删除成功！");
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * The screen stays open so the user can retry, and the presenter has already cleared its
     * pending request by this point.
     */
    @Override
    public void requestFailed(String message) {
        showErrorMessage(message);
        stopLoadingView();
    }

    /**
     * Shown for a note whose id is -1. Confirming clears the stored draft and reuses the delete
     * success path, while cancelling does nothing.
     */
    @Override
    public void showDeleteDraftDialog() {
        new AlertDialog.Builder(this)
                .setMessage("确定删除该草稿？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.clearDraftNote();
                        deleteFinished();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
