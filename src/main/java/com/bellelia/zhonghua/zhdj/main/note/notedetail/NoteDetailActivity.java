/*
 * Shows one note as a list: a header with the title, author, city, date, upvote count and read
 * count, then one row per paragraph, plus a drop-down menu opened from the title bar's right icon.
 * The activity stays passive. Once layout is done it hands its launch intent to the presenter,
 * which loads the note and calls back updateContent and then either showAuthorMenu or
 * showReaderMenu. Menu taps close the popup and forward to the presenter, which reports back
 * through favoriteFinished, upvoteFinished, deleteFinished or requestFailed. After a successful
 * edit the activity marks its result as edited and reloads the note.
 */
package com.bellelia.zhonghua.zhdj.main.note.notedetail;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.Constant;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.model.Note;
import com.bellelia.zhonghua.zhdj.utils.ScreenShotListenManager;
import com.bellelia.zhonghua.zhdj.utils.Util;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;

public final class NoteDetailActivity extends BaseActivity<NoteDetailContract.Presenter>
        implements NoteDetailContract.View, View.OnClickListener {

    /**
     * Intent extra that carries the note id as a long; the presenter reads it with a default of 0
     * and treats 0 as no note.
     */
    public static final String KEY_NOTE_ID = "note_id";
    /**
     * Result codes for the launching screen: the deleted code is set just before finishing after a
     * delete, and the edited code is set when the edit screen returns RESULT_OK.
     */
    public static final int RESULT_NOTE_DELETED = 31;
    public static final int RESULT_NOTE_EDITED = 32;
    /**
     * Passed to startActivityForResult in gotoEditNote; onActivityResult reacts only when this
     * code and RESULT_OK come back together.
     */
    public static final int REQUEST_EDIT_NOTE = 71;
    /**
     * Started in onCreate and stopped in onDestroy; its listener ignores the screenshot path it
     * receives.
     */
    ScreenShotListenManager manager;
    private ListView listView;
    private TextView headerTitle, headerDate, headerAuthor, headerLocation, headerUpvote,
            headerRead;
    NoteDetailAdapter adapter;
    private PopupWindow popupWindow;
    /**
     * The two popup areas are switched so that only one is visible, once the presenter decides
     * whether the current user wrote the note; until then both keep the visibility set in the
     * layout.
     */
    private LinearLayout popupReaderArea;
    private LinearLayout popupAuthorArea;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_detail);
        manager = ScreenShotListenManager.newInstance(this);

        manager.setListener(new ScreenShotListenManager.OnScreenShotListener() {
            @Override
            public void onShot(String imagePath) {
            }
        });

        manager.startListen();
        ((TextView) findViewById(R.id.tv_common_title)).setText("达人笔记");
        findViewById(R.id.iv_common_left).setOnClickListener(this);
        findViewById(R.id.iv_common_right).setOnClickListener(this);

        // LISTVIEW SECTION
        listView = (ListView) findViewById(R.id.lv_activity_note_detail);
        // Inflated against the list with attachToRoot false, so it is not added here; its params
        // are then replaced with AbsListView params because list headers need that type.
        View layout = getLayoutInflater().inflate(R.layout.note_detail_list_header, listView, false);
        layout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        headerAuthor = (TextView) layout.findViewById(R.id.tv_note_detail_header_author);
        headerDate = (TextView) layout.findViewById(R.id.tv_note_detail_header_date);
        headerLocation = (TextView) layout.findViewById(R.id.tv_note_detail_header_location);
        headerTitle = (TextView) layout.findViewById(R.id.tv_note_detail_header_title);
        headerUpvote = (TextView) layout.findViewById(R.id.tv_note_detail_header_upvote_count);
        headerRead = (TextView) layout.findViewById(R.id.tv_note_detail_header_read_count);
        // The header is added before setAdapter is called, which older platform versions require
        // for ListView headers.
        listView.addHeaderView(layout);

        // The same local variable is reused for the popup content; the header view is already held
        // by the list.
        layout = (LinearLayout) getLayoutInflater().inflate(R.layout.popup_window_for_note_detail,
                listView, false);

        // POPUPWINDOW SERCTION
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupReaderArea = (LinearLayout) layout.findViewById(R.id.ll_popup_window_for_note_detail_others_note_area);
        popupAuthorArea = (LinearLayout) layout.findViewById(R.id.ll_popup_window_for_note_detail_my_note_area);
        layout.findViewById(R.id.popup_window_for_note_detail_favorite).setOnClickListener(this);
        layout.findViewById(R.id.popup_window_for_note_detail_share).setOnClickListener(this);
        layout.findViewById(R.id.popup_window_for_note_detail_upvote).setOnClickListener(this);
        layout.findViewById(R.id.popup_window_for_note_detail_edit).setOnClickListener(this);
        layout.findViewById(R.id.popup_window_for_note_detail_delete).setOnClickListener(this);
        // The background drawable plus outside-touchable and focusable settings let a tap outside
        // the popup, or the back key, close it.
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(this, R.color.trans_black));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.update();

        adapter = new NoteDetailAdapter(this);
        listView.setAdapter(adapter);


        // Posting defers the first load until after onCreate has returned and the list view is
        // queued for layout.
        listView.post(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });


    }

    /**
     * Re-reads the same launch intent, so the same note id is fetched again; it serves both the
     * first load and the reload after an edit.
     */
    private void refresh() {
        mPresenter.initWithIntent(getIntent());
    }

    @Override
    protected void onDestroy() {
        manager.stopListen();
        super.onDestroy();
    }

    @Override
    protected NoteDetailContract.Presenter createPresenter() {
        return new NoteDetailPresenter();
    }


    /**
     * Fills the header first, then the paragraph rows, then clears the loading view that
     * requestNote showed.
     */
    @Override
    public void updateContent(Note note) {
        updateHeader(note);
        adapter.setData(note.getContents(), true);
        stopLoadingView();
    }

    @Override
    public void showAuthorMenu() {
        popupAuthorArea.setVisibility(View.VISIBLE);
        popupReaderArea.setVisibility(View.GONE);
    }

    @Override
    public void showReaderMenu() {
        popupAuthorArea.setVisibility(View.GONE);
        popupReaderArea.setVisibility(View.VISIBLE);
    }

    /**
     * The counts are turned into strings with + "", because passing an int to setText would be
     * read as a string resource id.
     */
    public void updateHeader(Note note) {
        headerTitle.setText(note.getTitle());
        headerLocation.setText(note.getCityName());
        headerDate.setText(note.getPublishDate());
        headerAuthor.setText(note.getTalentAlias());
        headerUpvote.setText(note.getFavorNum() + "");
        headerRead.setText(note.getReadNum() + "");
    }

    /**
     * The intent comes from the presenter's editNote; the outcome arrives in onActivityResult
     * under REQUEST_EDIT_NOTE.
     */
    @Override
    public void gotoEditNote(Intent intent) {
        startActivityForResult(intent, REQUEST_EDIT_NOTE);
    }

    @Override
    public void showShare(String text, String title, String url, String imageUrl) {
        Util.showShare(this, text, title,url, imageUrl,Constant.PRODUCT_TYPE_NOTE);
    }

    /**
     * Uses the base message display for the success notice, then clears the loading view the
     * presenter showed before the request.
     */
    @Override
    public void favoriteFinished() {
        showErrorMessage("收藏成功！");
        stopLoadingView();
    }

    @Override
    public void upvoteFinished() {
        showErrorMessage("点赞成功！");
        stopLoadingView();
    }

    @Override
    public void requestFailed(String error) {
        showErrorMessage(error);
        stopLoadingView();
    }

    /**
     * The result code is set before finish so the caller learns that the note no longer exists.
     */
    @Override
    public void deleteFinished() {
        showErrorMessage("文章已经删除");
        stopLoadingView();
        setResult(RESULT_NOTE_DELETED);
        finish();
    }

    /**
     * The back icon closes the screen and the right icon drops the menu below itself. Every menu
     * entry dismisses the popup before acting, and delete first passes through a confirmation
     * dialog.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_common_left:
                finish();
                break;
            case R.id.iv_common_right:
                popupWindow.showAsDropDown(view);
                break;
            case R.id.popup_window_for_note_detail_delete:
                popupWindow.dismiss();
                showDeleteConfirmDialog();
                break;
            case R.id.popup_window_for_note_detail_edit:
                popupWindow.dismiss();
                mPresenter.editNote(this);
                break;
            case R.id.popup_window_for_note_detail_favorite:
            {
                popupWindow.dismiss();
                mPresenter.requestFavorite();
                break;
            }
            case R.id.popup_window_for_note_detail_share: {
                popupWindow.dismiss();
                mPresenter.requestShare();
                break;
            }
            case R.id.popup_window_for_note_detail_upvote: {
                popupWindow.dismiss();
                mPresenter.requestUpvote();
                break;
            }
        }

    }

    /**
     * Only the positive button reaches the presenter's requestDelete; the negative button just
     * closes the dialog.
     */
    private void showDeleteConfirmDialog() {
        new AlertDialog.Builder(this).setTitle("确认删除").setMessage("要删除这篇笔记吗？")
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.requestDelete();
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * The edited result is set before the reload, so the caller sees the change even if the user
     * leaves at once; any other request or result code is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_EDIT_NOTE && resultCode == RESULT_OK) {
            setResult(RESULT_NOTE_EDITED);
            refresh();
        }
    }
}
