/*
 * Shows the study history as a vertical list with pull-to-refresh, load-more and an edit mode for
 * removing rows. The autoRefresh call at the end of onCreate fires the refresh listener, which
 * sets pageNumber to 1 and calls getData. getData hands a fresh list to dataReceived, which
 * replaces the rows on page 1 and appends them on any later page. The title's right button toggles
 * edit mode and shows the delete bar. The adapter reports each selection change through select and
 * delete(int), which keep selectCount and the delete button's label in step.
 */
package com.bellelia.zhonghua.zhdj.zh_view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.zh_view.wasuadapter.StudyRecordAdapter;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.StudyRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:学习历史
 */
public class WASU_StudyRecordActivity extends BaseActivity implements View.OnClickListener, StudyRecordAdapter.SelectListener {
    /**
     * Page of the last request. It is 0 until the first refresh sets it to 1, and each load-more
     * adds 1 before fetching.
     */
    private int pageNumber = 0;
    private TextView rightTitle;
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private StudyRecordAdapter adapter;
    /**
     * True while edit mode is on. It is passed to the adapter and flipped only in the right-button
     * branch of onClick.
     */
    private boolean isSelecting = false;
    private LinearLayout deleteLayout;
    private TextView selectAll, deleteAll;
    /**
     * Number of rows the adapter has reported as selected. It is shown in the delete button as
     * 删除(n) and set back to 0 whenever this class clears the selection.
     */
    private int selectCount = 0;

    public static void open(Context context) {
        context.startActivity(new Intent(context, WASU_StudyRecordActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wasu_activity_studyrecord);
        rightTitle = (TextView) findViewById(R.id.tv_common_right);
        rightTitle.setVisibility(View.VISIBLE);
        rightTitle.setText("编辑");
        rightTitle.setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_common_title)).setText("学习历史");
        deleteLayout = (LinearLayout) findViewById(R.id.deleteLayout_wasu_studyRecord);
        // Hidden at start because the screen opens outside edit mode.
        deleteLayout.setVisibility(View.GONE);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.rlv_wasu_studyRecord);
        adapter = new StudyRecordAdapter(this);
        adapter.setSelectListener(this);
        selectAll = (TextView) findViewById(R.id.selectAll_wasu_studyRecord);
        selectAll.setOnClickListener(this);
        deleteAll = (TextView) findViewById(R.id.deleteAll_wasu_studyRecord);
        deleteAll.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Schedules the refresh indicator to close after 2000 ms; dataReceived also
                // finishes it with success. Load-more below does the same.
                refreshLayout.finishRefresh(2000);
                pageNumber = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadmore(2000);
                // Example: after a refresh (page 1), two load-mores request pages 2 and 3, and
                // dataReceived appends both.
                pageNumber++;
                getData();
            }
        });
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Fires the refresh listener, so the first page is loaded without the user pulling.
        refreshLayout.autoRefresh();
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    // Fills the list with empty sample records
    public void getData() {
        List<StudyRecord> datas = new ArrayList<>();
        datas.add(new StudyRecord());
        datas.add(new StudyRecord());
        datas.add(new StudyRecord());
        datas.add(new StudyRecord());
        datas.add(new StudyRecord());
        datas.add(new StudyRecord());
        datas.add(new StudyRecord());
        datas.add(new StudyRecord());
        datas.add(new StudyRecord());
        datas.add(new StudyRecord());
        datas.add(new StudyRecord());
        datas.add(new StudyRecord());

        // Called directly, so dataReceived runs before getData returns and sees the pageNumber set
        // by the listener that called it.
        dataReceived(datas);

    }

    public void delete() {
        // Keeps the rows that are not selected. Selection is by position, so it is cleared with them.
        List<StudyRecord> rest = new ArrayList<>();
        // Example: with 5 rows and positions 1 and 3 selected, rest holds rows 0, 2 and 4.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (!adapter.getSelectData().containsKey(i)) {
                rest.add(adapter.getItem(i));
            }
        }
        adapter.clearSelectRecord();
        adapter.setData(rest);
        // Edit mode stays on after a delete. Only the count and the button label go back to zero.
        selectCount = 0;
        deleteAll.setText("删除(" + selectCount + ")");
    }

    public void dataReceived(List<StudyRecord> datas) {
        // Page 1 means a refresh, so the list is replaced instead of appended.
        if (pageNumber == 1) {
            refreshLayout.finishRefresh(true);
            adapter.setData(datas);
            adapter.notifyDataSetChanged();
            // the click toggles selection mode back off, resetting the edit state
            isSelecting = true;
            rightTitle.performClick();
        } else {
            refreshLayout.finishLoadmore(true);
            adapter.addData(datas);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_common_right:
                // Leaving edit mode clears the adapter's selection and sets selectCount to 0.
                // Entering it shows the delete bar with the current count, which is 0 after any
                // earlier exit.
                if (isSelecting) {
                    isSelecting = false;
                    rightTitle.setText("编辑");
                    adapter.setSelecting(isSelecting);
                    adapter.clearSelectRecord();
                    selectCount = 0;
                    deleteLayout.setVisibility(View.GONE);
                } else {
                    isSelecting = true;
                    rightTitle.setText("取消");
                    adapter.setSelecting(isSelecting);
                    deleteLayout.setVisibility(View.VISIBLE);
                    deleteAll.setText("删除(" + selectCount + ")");
                }
                // Rebinds every row so each one redraws for the new mode.
                adapter.notifyDataSetChanged();
                break;
            case R.id.selectAll_wasu_studyRecord:
                adapter.selectAll();
                break;
            case R.id.deleteAll_wasu_studyRecord:
                delete();
                break;
        }
    }

    @Override
    public void select(int position) {
        // Called by the adapter when a row becomes selected. delete(int) undoes one step of this
        // count.
        selectCount++;
        deleteAll.setText("删除(" + selectCount + ")");
    }

    @Override
    public void delete(int position) {
        // Callback for a row being deselected, not the no-argument delete() that removes rows. It
        // lowers the count shown in the button.
        selectCount--;
        deleteAll.setText("删除(" + selectCount + ")");
    }
}
