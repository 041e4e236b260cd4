/*
 * Shows a user's or an expert's profile header above a paged, pull-to-refresh list of their notes.
 * The activity wires the views and forwards user actions to MyNotesPresenter. The presenter calls
 * back with user info, note pages or failures, which fill the header, the UserNotesAdapter and the
 * empty view. The intent must be handed to the presenter before the first refresh, because every
 * request uses the talent id it extracts. Results from the note editor and the note detail screen
 * trigger a refresh.
 */
package com.bellelia.zhonghua.zhdj.main.note.mynotes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.transitionseverywhere.ChangeBounds;
import com.transitionseverywhere.TransitionManager;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.main.note.editnote.EditNoteActivity;
import com.bellelia.zhonghua.zhdj.main.note.notedetail.NoteDetailActivity;
import com.bellelia.zhonghua.zhdj.model.Note;
import com.bellelia.zhonghua.zhdj.model.TalentInfo;
import com.bellelia.zhonghua.zhdj.utils.Util;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.view.widgets.LoadDataListView;

import java.util.List;

/**
 * Acts as the contract's view; the presenter built in createPresenter is reached through
 * mPresenter.
 */
public final class MyNotesActivity extends BaseActivity<MyNotesContract.Presenter>
        implements MyNotesContract.View, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * MyNotesPresenter.initWithIntent reads these values back, and any type other than
     * ACTIVITY_TYPE_EXPERT_NOTES (1) is treated as the current user's own notes.
     */
    public static final int ACTIVITY_TYPE_MY_NOTES = 0;
    public static final int ACTIVITY_TYPE_EXPERT_NOTES = ACTIVITY_TYPE_MY_NOTES + 1;
    /**
     * Package-private so the presenter reads the extras under the same keys that start writes.
     */
    static final String KEY_ACTIVITY_TYPE = "activity_type";
    static final String KEY_EXPERT_ID = "expert_id";

    /**
     * The two request codes (61 and 62) must differ so onActivityResult can tell an editor result
     * from a detail-screen result.
     */
    private static final int REQUEST_EDIT_NEW_NOTE = 61;

    private static final int REQUEST_SHOW_NOTE_DETAIL = REQUEST_EDIT_NEW_NOTE + 1;

    // All views used in header
    ImageView headerPortrait;
    ImageView headerExpertIcon;
    TextView headerSignature;
    TextView headerIntro;
    TextView headerName;
    TextView headerReadNum;
    View headerViewMore;

    // The main views in view root
    LoadDataListView listView;
    SwipeRefreshLayout swipeRefreshLayout;

    // The header of the listview and the empty view
    RelativeLayout header;
    View emptyView;

    private UserNotesAdapter adapter = null;

    /**
     * Start this activity.
     * @param context Any subclass of {@link Context}.
     * @param type Activity type.See {@link MyNotesActivity#ACTIVITY_TYPE_MY_NOTES}
     * and {@link MyNotesActivity#ACTIVITY_TYPE_EXPERT_NOTES}.
     * @param expertId Id of the expert whose notes are shown.
     * Valid only when {@code type == ACTIVITY_TYPE_EXPERT_NOTES}.
     */
    public static void start(Context context, int type, long expertId) {
        Intent intent = new Intent(context, MyNotesActivity.class);
        intent.putExtra(KEY_ACTIVITY_TYPE, type);
        // The expert id is always written, but the presenter only reads it in expert mode.
        intent.putExtra(KEY_EXPERT_ID, expertId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_notes);

        ((TextView) findViewById(R.id.tv_common_title))
                .setText(getResources().getString(R.string.my_notes));
        // The back button and the add button both route through onClick, which switches on the
        // view id.
        findViewById(R.id.iv_common_left).setOnClickListener(this);
        ImageView ivAdd = (ImageView) findViewById(R.id.iv_common_right);
        ivAdd.setImageResource(R.drawable.zengjia);
        ivAdd.setOnClickListener(this);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_my_notes);
        swipeRefreshLayout.setOnRefreshListener(this);

        header = (RelativeLayout) getLayoutInflater().inflate(R.layout.user_notes_header, swipeRefreshLayout, false);
        // A ListView header needs AbsListView.LayoutParams rather than the params made for the
        // SwipeRefreshLayout parent.
        header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        prepareViewInHeader();

        listView = (LoadDataListView) findViewById(R.id.lv_activity_my_notes);
        // The header is added before setAdapter, as ListView requires on older platform versions.
        listView.addHeaderView(header);
        adapter = new UserNotesAdapter(this);
        listView.setAdapter(adapter);
        listView.setLoadMoreListener(new LoadDataListView.LoadMoreListener() {
            @Override
            public void loadMore() {
                // Passing false appends the next page; the presenter ignores the call while
                // another page load is pending.
                mPresenter.requestNotes(false);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The header holds list position 0, so adapter items are offset by one: tapping
                // the first note gives position 1 and adapter item 0. Header and footer taps are
                // ignored.
                if (view == listView.getFooter() || position <= 0) return;
                Intent intent = new Intent(MyNotesActivity.this, NoteDetailActivity.class);
                intent.putExtra("note_id", ((Note) adapter.getItem(position - 1)).getNoteId());
                startActivityForResult(intent, REQUEST_SHOW_NOTE_DETAIL);
            }
        });

        emptyView = findViewById(R.id.ll_my_notes_empty_view_area);

        // Initialize from the intent and start loading once the layout is attached.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                // Must run before refresh, since it sets the talent id that both requests use.
                mPresenter.initWithIntent(getIntent());
                refresh();
            }
        });
    }

    /**
     * Find all views in header and do some necessary configuration.
     */
    private void prepareViewInHeader() {
        headerPortrait = (ImageView) header.findViewById(R.id.iv_my_notes_header_portrait);
        headerExpertIcon = (ImageView) header.findViewById(R.id.iv_my_notes_header_expert_indicator);
        headerSignature = (TextView) header.findViewById(R.id.tv_my_notes_header_signature);
        headerIntro = (TextView) header.findViewById(R.id.tv_my_notes_header_intro);
        headerName = (TextView) header.findViewById(R.id.tv_my_notes_header_username);
        headerReadNum = (TextView) header.findViewById(R.id.tv_my_notes_header_read_count);
        headerViewMore = header.findViewById(R.id.ll_my_notes_header_view_more);
        headerViewMore.setOnClickListener(this);
    }

    @Override
    protected MyNotesContract.Presenter createPresenter() {
        return new MyNotesPresenter();
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void refresh() {
        // The spinner is turned off again by notesReceived or loadFailed.
        swipeRefreshLayout.setRefreshing(true);
        // The presenter's boolean results are ignored: a pending user-info request is left
        // running, while the notes request always restarts from page 1.
        mPresenter.requestUserInfo();
        mPresenter.requestNotes(true);
    }

    @Override
    public void userInfoReceived(final TalentInfo info) {
        ImageLoader.getInstance().displayImage(info.getHeadImg(), headerPortrait, Util.UILPortraitOptions);
        headerSignature.setText(info.getSignature());
        // Each optional header field is hidden when empty so it takes no space.
        headerSignature.setVisibility(TextUtils.isEmpty(info.getSignature()) ? View.GONE : View.VISIBLE);
        headerIntro.setText(info.getIntroduction());
        headerIntro.setVisibility(TextUtils.isEmpty(info.getIntroduction()) ? View.GONE : View.VISIBLE);
        // A fixed placeholder is shown when the alias is empty; otherwise the alias is formatted
        // through a string resource.
        headerName.setText(TextUtils.isEmpty(info.getTalentAlias()) ? "暂无名称"
                : getString(R.string.intro_title, info.getTalentAlias()));
        headerReadNum.setText(getString(R.string.read_count, info.getReadNum()));
        // The expert badge appears only when the flag is exactly "1"; calling equals on the
        // literal also covers a null flag.
        headerExpertIcon.setVisibility("1".equals(info.getIsExpert()) ?
                View.VISIBLE : View.GONE);
        // Posted so the check runs after layout, when getLayout() holds the text actually drawn.
        // If that text differs from the full introduction, the view has shortened it, and the
        // view-more link is shown.
        headerIntro.post(new Runnable() {
            @Override
            public void run() {
                boolean needMore = headerIntro.getVisibility() == View.VISIBLE
                        && !headerIntro.getLayout().getText().toString().equals(info.getIntroduction());
                headerViewMore.setVisibility(needMore ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void notesReceived(List<Note> notes, boolean isClear) {
        swipeRefreshLayout.setRefreshing(false);
        // The presenter requests pages of 10, so a null page or one of any other size is reported
        // as the last. For example, 10 notes may mean more remain, while 7 does not.
        listView.loadMoreSuccess(notes == null || notes.size() != 10);
        adapter.setData(notes, isClear);
        // The count covers only the adapter's notes, not the list header, so the empty view
        // appears when no notes are loaded.
        emptyView.setVisibility((adapter.getCount() == 0) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void loadFailed(boolean isClear, String message) {
        // Only a failed append is reported to the list footer; a failed refresh just shows the
        // message and stops the spinner.
        if (!isClear)
            listView.loadMoreFailed();
        showErrorMessage(message);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_left:
                finish();
                break;
            case R.id.iv_common_right:
                Intent intent = new Intent(this, EditNoteActivity.class);
                intent.putExtra("activity_type", EditNoteActivity.TYPE_NEW_NOTE);
                startActivityForResult(intent, REQUEST_EDIT_NEW_NOTE);
                break;
            case R.id.ll_my_notes_header_view_more:
                // Animates the header's growth inside the list. Removing the line limit and the
                // ellipsis shows the whole introduction, and the link stays hidden from then on.
                TransitionManager.beginDelayedTransition(listView, new ChangeBounds());
                headerIntro.setMaxLines(Integer.MAX_VALUE);
                headerIntro.setEllipsize(null);
                headerViewMore.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_EDIT_NEW_NOTE:
                // A saved new note reloads the profile and the first page of notes.
                if (resultCode == RESULT_OK) refresh();
                break;
            case REQUEST_SHOW_NOTE_DETAIL:
                // Only a deletion reported by the detail screen triggers a reload.
                if (resultCode == NoteDetailActivity.RESULT_NOTE_DELETED) refresh();
                break;
        }
    }

    /**
     * The presenter calls this from initWithIntent, after onCreate has set the default title, so
     * the fixed expert title and the hidden add button replace it.
     */
    @Override
    public void showInExpertMode() {
        ((ImageView) findViewById(R.id.iv_common_right)).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tv_common_title)).setText("老炮儿达人");
    }
}
