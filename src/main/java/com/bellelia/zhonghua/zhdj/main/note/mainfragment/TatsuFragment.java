/*
 * Notes tab screen. It has a header with a grid of recommended experts, a link to the expert area
 * and a search entry, followed by a paged list of notes, plus a popup for a new post or my posts.
 * refresh() shows the spinner and asks the presenter for both the experts and the first notes
 * page; the list's load-more callback asks for later pages. The presenter's callbacks fill the
 * grid or the list, and both the notes result and any failure stop the spinner. onStart refreshes
 * when the stored user type has changed, and onActivityResult refreshes after a note is created,
 * edited or deleted.
 */
package com.bellelia.zhonghua.zhdj.main.note.mainfragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.Constant;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.PreferManager;
import com.bellelia.zhonghua.zhdj.main.note.NoteAdapter;
import com.bellelia.zhonghua.zhdj.main.note.editnote.EditNoteActivity;
import com.bellelia.zhonghua.zhdj.main.note.expertarea.ExpertAreaActivity;
import com.bellelia.zhonghua.zhdj.main.note.mynotes.MyNotesActivity;
import com.bellelia.zhonghua.zhdj.main.note.notedetail.NoteDetailActivity;
import com.bellelia.zhonghua.zhdj.model.Expert;
import com.bellelia.zhonghua.zhdj.model.Note;
import com.bellelia.zhonghua.zhdj.model.User;
import com.bellelia.zhonghua.zhdj.view.activity.LoginActivity;
import com.bellelia.zhonghua.zhdj.view.activity.SearchActivity;
import com.bellelia.zhonghua.zhdj.view.fragment.BaseFragment;
import com.bellelia.zhonghua.zhdj.view.widgets.LoadDataListView;

import java.util.List;

public final class TatsuFragment extends BaseFragment<TatsuFragmentContract.Presenter>
        implements TatsuFragmentContract.View, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * Request codes that onActivityResult matches to decide whether to refresh.
     */
    public static final int REQUEST_EDIT_NEW_NOTE = 61;
    public static final int REQUEST_SHOW_NOTE_DETAIL = 62;

    /**
     * Built once and returned by every later onCreateView call, so the views, adapters and their
     * contents persist with it.
     */
    private View rootView;

    private SwipeRefreshLayout swipeRefreshLayout;

    private PopupWindow popupWindow;
    private TalentGridAdapter talentGridAdapter;
    private NoteAdapter adapter;
    private LoadDataListView listView;

    /**
     * User type seen at the last refresh; null until the first onStart, so the first start always
     * loads.
     */
    private User.UserType type = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fragment_tatsu, container, false);
        ((TextView) rootView.findViewById(R.id.tv_common_title)).setText(getResources().getString(R.string.tatsu));
        rootView.findViewById(R.id.iv_common_left).setVisibility(View.INVISIBLE);
        rootView.findViewById(R.id.iv_common_right).setOnClickListener(this);

        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.srl_tatsu);
        swipeRefreshLayout.setOnRefreshListener(this);

        // The refresh layout is passed only to get layout parameters; the popup content is not
        // attached to it.
        LinearLayout popView = (LinearLayout) getLayoutInflater(null)
                .inflate(R.layout.popup_window_for_tatsu, swipeRefreshLayout, false);
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popView.findViewById(R.id.popup_window_for_tatsu_new_post).setOnClickListener(this);
        popView.findViewById(R.id.popup_window_for_tatsu_my_posts).setOnClickListener(this);
        // A background, together with outside-touchable and focusable, lets a touch outside the
        // popup or the back key dismiss it.
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.color.trans_black));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Runs however the popup closes, including an outside touch, so swipe-to-refresh never
        // stays disabled.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                swipeRefreshLayout.setEnabled(true);
            }
        });
        popupWindow.update();

        LinearLayout headView = (LinearLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.tatsu_header, container, false);
        // ListView expects its header rows to carry AbsListView.LayoutParams.
        headView.setLayoutParams(new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ));

        headView.findViewById(R.id.ll_tatsu_header_expert).setOnClickListener(this);
        headView.findViewById(R.id.tv_tatsu_header_search).setOnClickListener(this);

        listView = (LoadDataListView) rootView.findViewById(R.id.lv_tatsu_with_header);
        listView.addHeaderView(headView);
        adapter = new NoteAdapter(getContext());
        listView.setAdapter(adapter);
        listView.setSwipeRefreshLayout(swipeRefreshLayout);
        listView.setLoadMoreListener(new LoadDataListView.LoadMoreListener() {
            @Override
            public void loadMore() {
                // Asks for the next page without clearing; the presenter ignores it while a notes
                // request is pending.
                mPresenter.requestPlainUserData(false);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The header sits at position 0, so taps on it and on the list's footer open
                // nothing.
                if (view != listView.getFooter() && position > 0) {
                    Intent intent = new Intent(getActivity(), NoteDetailActivity.class);
                    // position - 1 skips the list header
                    intent.putExtra("note_id", ((Note) adapter.getItem(position - 1)).getNoteId());
                    startActivityForResult(intent, REQUEST_SHOW_NOTE_DETAIL);
                }
            }
        });

        GridView grid = (GridView) headView.findViewById(R.id.gv_tatsu_header);
        talentGridAdapter = new TalentGridAdapter(getContext());
        grid.setAdapter(talentGridAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid has no header, so the grid position maps straight to the adapter item.
                MyNotesActivity.start(
                        TatsuFragment.this.getContext(),
                        1,
                        ((Expert) talentGridAdapter.getItem(position)).getTalentId()
                );
            }
        });

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Worked example: the first start sees type null and loads; a later start refreshes only
        // if the stored type differs, such as after logging in as another kind of user.
        User.UserType typeNow = PreferManager.getInstance(getContext()).getUserType();
        if (type == null || typeNow != type) {
            type = typeNow;
            // Posting defers the refresh until the view is ready for the spinner to show.
            rootView.post(new Runnable() {
                @Override
                public void run() {
                    refresh();
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    protected TatsuFragmentContract.Presenter createPresenter() {
        mPresenter = new TatsuFragmentPresenter();
        return mPresenter;
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.iv_common_right:
                // Swipe-to-refresh is turned off while the popup shows and turned back on when the
                // popup is dismissed.
                swipeRefreshLayout.setEnabled(false);
                // The popup opens under the same right-hand icon that was tapped.
                popupWindow.showAsDropDown(rootView.findViewById(R.id.iv_common_right));
                break;
            case R.id.popup_window_for_tatsu_new_post:
                // Re-enabled here as well as in the dismiss listener; the second call has no
                // further effect.
                swipeRefreshLayout.setEnabled(true);
                popupWindow.dismiss();
                // Without a login, LoginActivity is started instead. onActivityResult has no case
                // for its code, so a later refresh comes only from onStart if the user type has
                // changed.
                if (PreferManager.getInstance(getContext()).getLoginStatus()) {
                    Intent intent = new Intent(getActivity(), EditNoteActivity.class);
                    intent.putExtra("activity_type", EditNoteActivity.TYPE_NEW_NOTE);
                    startActivityForResult(intent, REQUEST_EDIT_NEW_NOTE);
                } else {
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class), Constant.START_LOGIN_FLAG);
                }
                break;
            case R.id.popup_window_for_tatsu_my_posts:
                swipeRefreshLayout.setEnabled(true);
                popupWindow.dismiss();
                if (PreferManager.getInstance(getContext()).getLoginStatus()) {
                    startActivity(new Intent(getActivity(), MyNotesActivity.class));
                } else {
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class), Constant.START_LOGIN_FLAG);
                }
                break;
            case R.id.ll_tatsu_header_expert:
                startActivity(new Intent(getActivity(), ExpertAreaActivity.class));
                break;
            case R.id.tv_tatsu_header_search:
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("activity_type", 1);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void refresh() {
        // Both requests run side by side. Only the notes result or a failure turns the spinner
        // off; the expert result does not.
        swipeRefreshLayout.setRefreshing(true);
        mPresenter.requestExpertData();
        mPresenter.requestPlainUserData(true);
    }

    @Override
    public void expertDataReceived(List<Expert> data) {
        // Each expert result replaces the whole grid.
        talentGridAdapter.setData(data, true);
    }

    @Override
    public void plainUserDataReceived(List<Note> data, boolean isClear) {
        adapter.setData(data, isClear);
        // The flag is true unless the page holds exactly 10 notes. For example, 6 notes or null
        // gives true, and 10 gives false.
        listView.loadMoreSuccess(data == null || data.size() != 10);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void loadFailed(boolean isClear, String msg) {
        // Only a failed load-more is reported to the list; a failed clearing load leaves the shown
        // notes in place.
        if (!isClear) {
            listView.loadMoreFailed();
        }
        showErrorMessage(msg);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes only after a new note is saved with RESULT_OK, or when the detail screen
        // reports the note edited or deleted; other codes are ignored.
        switch (requestCode) {
            case REQUEST_EDIT_NEW_NOTE:
                if (resultCode == Activity.RESULT_OK) {
                    refresh();
                }
                break;
            case REQUEST_SHOW_NOTE_DETAIL:
                if (resultCode == NoteDetailActivity.RESULT_NOTE_EDITED || resultCode == NoteDetailActivity.RESULT_NOTE_DELETED) {
                    refresh();
                }
                break;
        }
    }
}
