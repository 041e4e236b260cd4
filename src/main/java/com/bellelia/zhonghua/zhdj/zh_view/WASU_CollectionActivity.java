/*
 * List screen for collected items, with an edit mode for deleting several rows at once.
 * Pull-to-refresh sets pageNumber to 1 and load-more increments it; both then call getData, which
 * passes rows to dataReceived. There, page 1 replaces the adapter's contents and later pages
 * append to them. The right-hand title toggles edit mode, and onClick keeps isSelecting, the
 * adapter's selecting flag, selectCount and the delete bar's visibility in step. The adapter
 * reports each select and deselect through the SelectListener callbacks, which keep selectCount
 * and the delete button's label current.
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
import com.bellelia.zhonghua.zhdj.zh_view.wasuadapter.CollectionAdapter;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.CollectionBean;

import java.util.ArrayList;
import java.util.List;

public class WASU_CollectionActivity extends BaseActivity implements View.OnClickListener, CollectionAdapter.SelectListener {
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private CollectionAdapter adapter;
    /**
     * Stays 0 until the first refresh. autoRefresh in onCreate triggers onRefresh, which sets it
     * to 1 before any data is requested.
     */
    private int pageNumber = 0;
    private boolean isSelecting = false;
    private TextView rightTitle;
    private LinearLayout deleteLayout;
    private TextView selectAll;
    private TextView deleteAll;
    /**
     * Number of rows currently selected. It changes only through the select and delete(int)
     * callbacks, and is reset to 0 when edit mode ends or rows are deleted.
     */
    private int selectCount = 0;

    public static void open(Context context) {
        context.startActivity(new Intent(context, WASU_CollectionActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the study-record layout, which is why the view ids below carry its studyRecord
        // suffix.
        setContentView(R.layout.wasu_activity_studyrecord);
        rightTitle = findViewById(R.id.tv_common_right);
        rightTitle.setVisibility(View.VISIBLE);
        rightTitle.setText("编辑");
        rightTitle.setOnClickListener(this);
        TextView textView = findViewById(R.id.tv_common_title);
        textView.setText("我的收藏");
        deleteLayout = findViewById(R.id.deleteLayout_wasu_studyRecord);
        deleteLayout.setVisibility(View.GONE);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.rlv_wasu_studyRecord);
        adapter = new CollectionAdapter(this);
        adapter.setSelectListener(this);
        selectAll = findViewById(R.id.selectAll_wasu_studyRecord);
        selectAll.setOnClickListener(this);
        deleteAll = findViewById(R.id.deleteAll_wasu_studyRecord);
        deleteAll.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // finishRefresh(2000) schedules the header to close after two seconds as a
                // fallback. dataReceived also calls finishRefresh(true) once rows arrive.
                refreshlayout.finishRefresh(2000);
                pageNumber = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore(2000);
                pageNumber++;
                getData();
            }
        });
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.autoRefresh();
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    /**
     * Builds twelve default-constructed CollectionBean rows and hands them straight to
     * dataReceived. As a result, every refresh shows twelve rows and every load-more appends
     * twelve more.
     */
    public void getData(){
        List<CollectionBean> list = new ArrayList<>();
        list.add(new CollectionBean());
        list.add(new CollectionBean());
        list.add(new CollectionBean());
        list.add(new CollectionBean());
        list.add(new CollectionBean());
        list.add(new CollectionBean());
        list.add(new CollectionBean());
        list.add(new CollectionBean());
        list.add(new CollectionBean());
        list.add(new CollectionBean());
        list.add(new CollectionBean());
        list.add(new CollectionBean());
        dataReceived(list);
    }

    public void dataReceived(List<CollectionBean> data){
        if(pageNumber == 1){
            refreshLayout.finishRefresh(true);
            adapter.setData(data);
            adapter.notifyDataSetChanged();
            // Setting isSelecting to true and then clicking the right title runs the
            // leave-edit-mode branch of onClick. So a refresh always exits edit mode, clears the
            // selection, sets selectCount to zero and hides the delete bar.
            isSelecting = true;
            rightTitle.performClick();
        }else{
            refreshLayout.finishLoadmore(true);
            adapter.addData(data);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_common_right:
                // Leaving edit mode clears the adapter's selection record and the count together,
                // so the two cannot disagree. Entering it shows the delete bar with the current
                // count, which is 0 after any exit.
                if(isSelecting){
                    isSelecting = false;
                    rightTitle.setText("编辑");
                    adapter.setSelecting(isSelecting);
                    adapter.clearSelectRecord();
                    selectCount = 0;
                    deleteLayout.setVisibility(View.GONE);
                }else{
                    isSelecting = true;
                    rightTitle.setText("取消");
                    adapter.setSelecting(isSelecting);
                    deleteLayout.setVisibility(View.VISIBLE);
                    deleteAll.setText("删除("+selectCount+")");
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.selectAll_wasu_studyRecord:
                adapter.selectAll();
                break;
            case R.id.deleteAll_wasu_studyRecord:
                delete();
                break;
            default:
                break;
        }
    }

    @Override
    public void select(int position) {
        // Called by the adapter when a row becomes selected. With three rows picked, the button
        // label ends in (3).
        selectCount++;
        deleteAll.setText("删除("+selectCount+")");
    }

    @Override
    public void delete(int position) {
        // Deselect callback from the adapter. It lowers the count and removes no rows, unlike the
        // no-argument delete().
        selectCount--;
        deleteAll.setText("删除("+selectCount+")");
    }

    public void delete() {
        // Keeps the rows that are not selected. Selection is by position, so it is cleared with them.
        List<CollectionBean> rest = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // getSelectData is keyed by row position, so a key for i means row i is selected. For
            // example, with 5 rows and keys 1 and 3, rows 0, 2 and 4 are kept, in that order.
            if (!adapter.getSelectData().containsKey(i)) {
                rest.add(adapter.getItem(i));
            }
        }
        // Edit mode stays on after deleting; only selectCount and the label go back to zero.
        adapter.clearSelectRecord();
        adapter.setData(rest);
        selectCount = 0;
        deleteAll.setText("删除(" + selectCount + ")");
    }
}
