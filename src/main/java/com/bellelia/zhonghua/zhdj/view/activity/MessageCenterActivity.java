/*
 * Shows the signed-in user's messages in a list that is paged ten at a time through the presenter.
 * Each resume resets to page 1 and reloads, and the scroll listener asks for the next page once
 * scrolling stops at the bottom and the last reply was a full page. Replies come back in
 * msgListReceived, which fills the adapter, advances currentPageNum and switches the footer
 * between loading and no-more. Tapping a row opens MessageDetailActivity with the row's message
 * id. The header's right text asks the presenter to mark all messages read, and setAllReadSuccess
 * updates the adapter.
 */
package com.bellelia.zhonghua.zhdj.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.adapter.MessageCenterAdapter;
import com.bellelia.zhonghua.zhdj.api.PreferManager;
import com.bellelia.zhonghua.zhdj.contract.MessageCenterContract;
import com.bellelia.zhonghua.zhdj.model.MessageListItem;
import com.bellelia.zhonghua.zhdj.model.User;
import com.bellelia.zhonghua.zhdj.presenters.MessageCenterPresenter;
import com.bellelia.zhonghua.zhdj.view.widgets.LoadMoreFooter;

import java.util.List;

public class MessageCenterActivity extends BaseActivity<MessageCenterContract.Presenter> implements MessageCenterContract.View{

    private ImageView iv_back;

    private TextView tv_setAllRead;

    private TextView tv_title;

    private ListView listView;

    private LoadMoreFooter footer;

    /**
     * Set by onScroll: 1 when the list sits at its very top, -1 when the last row (the footer) is
     * visible, 0 otherwise.
     */
    private int listState;
    /**
     * True once a page shorter than 10 arrived; the next reply sets it again.
     */
    private boolean noMorePages;

    private User user;

    private MessageCenterAdapter adapter;

    private String title = "消息中心";

    /**
     * Next page to request; msgListReceived increments it after each reply, so it is 2 after the
     * first page arrives.
     */
    private int currentPageNum = 1;

    private int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);

        user = PreferManager.getInstance(this).getDefaultUserBean();

        initViews();
        initViewsEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        showLoadingView();
        // Resetting here makes the reply count as a first page, so setData gets true and the list
        // is rebuilt rather than appended to.
        currentPageNum = 1;
        mPresenter.getMsgList(Long.valueOf(user.getUserId()), currentPageNum, pageSize);
    }

    private void initViews(){
        iv_back = (ImageView) findViewById(R.id.iv_common_left);
        tv_setAllRead = (TextView) findViewById(R.id.tv_common_right);
        tv_title = (TextView) findViewById(R.id.tv_common_title);
        listView = (ListView) findViewById(R.id.lv_activity_message_center);
        footer = new LoadMoreFooter(this);
        // Added as not selectable, so taps on the footer never reach the item click listener.
        listView.addFooterView(footer, null, false);
        adapter = new MessageCenterAdapter(this);
    }

    private void initViewsEvent(){

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_setAllRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter's own count excludes the footer, so nothing is sent when no messages
                // are shown.
                if(adapter.getCount() <= 0){
                    return;
                }
                showLoadingView();
                mPresenter.setAllRead(Long.valueOf(user.getUserId()));
            }
        });

        tv_title.setText(title);

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MessageCenterActivity.this, MessageDetailActivity.class);
                // parent's adapter wraps the message adapter with the footer; with no header rows,
                // position maps straight to the message index.
                intent.putExtra("msgid", ((MessageListItem) parent.getAdapter().getItem(position)).getMsgId());
                startActivity(intent);
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Fires once per stop at the bottom; noMorePages starts false, so the first bottom
                // stop before any reply can also request.
                if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && listState == -1 && !noMorePages){
                    footer.loading();
                    mPresenter.getMsgList(Long.valueOf(user.getUserId()), currentPageNum, pageSize);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                footer.setVisibility(View.INVISIBLE);
                // At the top only when the first row is index 0 and its top edge is flush with the
                // list, or the list has no children yet.
                if(firstVisibleItem == 0 && (view.getChildCount() == 0 || view.getChildAt(0).getTop() == 0)){
                    listState = 1;
                }else if(firstVisibleItem + visibleItemCount == totalItemCount){
                    listState  = -1;
                    footer.setVisibility(View.VISIBLE);
                }else{
                    listState =0;
                }
            }
        });
    }

    @Override
    protected MessageCenterContract.Presenter createPresenter() {
        return new MessageCenterPresenter();
    }

    @Override
    public void msgListReceived(List<MessageListItem> list) {
        stopLoadingView();
        // Example: a reply of 7 rows sets it true and stops further scroll requests; a null reply
        // counts as the end too.
        noMorePages = list == null || list.size() < 10;
        // An empty first page clears the list and shows the empty view instead.
        if(currentPageNum == 1 && (list == null || list.size() == 0)){
            adapter.setData(null, true);
            showEmptyView(R.drawable.jy_icon_top, "暂无消息");
        }else{
            // A full page of 10 may have more behind it, so the footer keeps showing loading;
            // shorter pages fall to the else branch.
            if(list != null && list.size() == 10){
                hideEmptyView();
                adapter.setData(list, currentPageNum == 1);
                currentPageNum++;
                footer.loading();
            }else{
                hideEmptyView();
                adapter.setData(list, currentPageNum == 1);
                currentPageNum++;
                footer.noMore();
            }
        }
    }

    @Override
    public void setAllReadSuccess() {
        stopLoadingView();
        adapter.setAllRead();
    }
}
