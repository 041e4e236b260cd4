/*
 * Screen that lists experts page by page. refresh() runs on the first layout pass and on
 * pull-to-refresh; it shows the spinner and asks the presenter for the first page with clearing.
 * Scrolling to the bottom asks for the next page while canLoadMore holds. The presenter answers
 * through dataReceived or loadFailed, and both stop the spinner. The spinner's state also works as
 * the busy flag that stops repeated page requests. Tapping a row opens MyNotesActivity for that
 * expert's talent id.
 */
package com.bellelia.zhonghua.zhdj.main.note.expertarea;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.main.note.mynotes.MyNotesActivity;
import com.bellelia.zhonghua.zhdj.model.Expert;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;

import java.util.List;

public final class ExpertAreaActivity extends BaseActivity<ExpertAreaContract.Presenter>
        implements ExpertAreaContract.View, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Starts true and is recomputed from the size of each received page.
     */
    private boolean canLoadMore = true;

    private RecyclerView recycler;
    private ExpertAdapter adapter;
    private SwipeRefreshLayout srl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_area);

        ((TextView) findViewById(R.id.tv_common_title)).setText(getResources().getString(R.string.experts_area));
        findViewById(R.id.iv_common_left).setOnClickListener(this);
        findViewById(R.id.iv_common_right).setVisibility(View.GONE);

        recycler = (RecyclerView) findViewById(R.id.rv_activity_expert_area);
        adapter = new ExpertAdapter();
        recycler.setHasFixedSize(true);
        recycler.setAdapter(adapter);
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false once the list is at its bottom. While the
                // spinner shows, no further request starts, so repeated scroll events at the
                // bottom do not queue more pages.
                if (!recyclerView.canScrollVertically(1) && !srl.isRefreshing()) {
                    if (canLoadMore) {
                        srl.setRefreshing(true);
                        mPresenter.requestNotes(false);
                    }
                }
            }
        });

        adapter.setOnItemClickListener(new ExpertAdapter.ExpertAdapterOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter passes NO_POSITION when the row is no longer in the data set.
                if (position == RecyclerView.NO_POSITION) return;
                MyNotesActivity.start(ExpertAreaActivity.this, 1, adapter.getItem(position).getTalentId());
            }
        });

        srl = (SwipeRefreshLayout) findViewById(R.id.srl_activity_expert_area);
        srl.setOnRefreshListener(this);

        // Posting defers the first load until the refresh layout has been laid out. It runs once
        // for each onCreate.
        srl.post(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
    }

    @Override
    protected ExpertAreaContract.Presenter createPresenter() {
        return new ExpertAreaPresenter();
    }

    @Override
    public void refresh() {
        srl.setRefreshing(true);
        mPresenter.requestNotes(true);
    }

    @Override
    public void dataReceived(List<Expert> data, boolean isClear) {
        // Worked example: a page of 10 keeps canLoadMore true, 7 sets it false, and null sets it
        // false.
        srl.setRefreshing(false);
        // only a full page of 10 can have more pages after it
        canLoadMore = data != null && data.size() == 10;
        // With isClear false, the page is appended after the rows already shown.
        adapter.setData(data, isClear);
    }

    @Override
    public void loadFailed(boolean isClear, String msg) {
        showErrorMessage(msg);
        srl.setRefreshing(false);
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is handled; the right icon is hidden in onCreate.
        switch (v.getId()) {
            case R.id.iv_common_left:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        refresh();
    }
}
