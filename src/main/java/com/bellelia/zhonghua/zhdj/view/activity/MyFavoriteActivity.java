/*
 * Lists the user's favourites under four tabs (route, recommendation, note, ticket) that share one
 * ListView and one footer. Each tab keeps its own page counter in pageNum, and a tab click resets
 * the others, recolours the tabs and asks the presenter for the new tab's page. Replies arrive in
 * one callback per tab. Each callback first drops replies for a tab no longer selected (re-sending
 * the current tab's request), then on page 1 sets that tab's adapter. It appends the rows,
 * advances the counter and updates the footer and canLoadMore. Routes and recommendations share
 * routeAdapter, and the scroll listener requests more only when canLoadMore is true.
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
import com.bellelia.zhonghua.zhdj.adapter.MyFavoriteTicketAdapter;
import com.bellelia.zhonghua.zhdj.adapter.RouteAdapter;
import com.bellelia.zhonghua.zhdj.api.PreferManager;
import com.bellelia.zhonghua.zhdj.contract.MyFavoriteContract;
import com.bellelia.zhonghua.zhdj.main.note.NoteAdapter;
import com.bellelia.zhonghua.zhdj.main.note.notedetail.NoteDetailActivity;
import com.bellelia.zhonghua.zhdj.model.MyFavoriteTicket;
import com.bellelia.zhonghua.zhdj.model.Note;
import com.bellelia.zhonghua.zhdj.model.ProductType;
import com.bellelia.zhonghua.zhdj.model.Route;
import com.bellelia.zhonghua.zhdj.model.User;
import com.bellelia.zhonghua.zhdj.presenters.MyFavoritePresenter;
import com.bellelia.zhonghua.zhdj.view.widgets.LoadMoreFooter;

import java.util.List;

public class MyFavoriteActivity extends BaseActivity<MyFavoriteContract.Presenter>
        implements MyFavoriteContract.View, View.OnClickListener{

    private ImageView iv_back;

    private ImageView iv_consult;

    /**
     * Indexed by tab number, matching currentSelectedTab and pageNum.
     */
    private TextView[] tv_tabs = new TextView[4];

    private TextView tv_title;

    private ListView listView;

    private LoadMoreFooter footer;

    /**
     * Set by onScroll: 1 at the very top, -1 when the footer row is visible, 0 otherwise.
     */
    private int listState;

    private User user;

    private RouteAdapter routeAdapter;

    private NoteAdapter noteAdapter;

    private MyFavoriteTicketAdapter ticketAdapter;

    private String title = "我的收藏";

    /** 当前选中的分组，0 ：线路 1：推荐 2：游记 3：门票*/
    private int currentSelectedTab = 0;
    /**
     * Next page per tab, indexed by tab number; each reply callback increments the selected tab's
     * entry.
     */
    private int[] pageNum = {1, 1, 1, 1};
    private int pageSize = 10;
    /**
     * True when the current tab's last page was full.
     */
    private boolean canLoadMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_favorite);

        user = PreferManager.getInstance(this).getDefaultUserBean();

        initViews();
        initViewsEvent();
        showLoadingView();
        // currentSelectedTab starts at 0, so the first load is the route tab's first page.
        mPresenter.getFavoriteRoute(Long.valueOf(user.getUserId()), pageNum[currentSelectedTab], pageSize);
    }

    private void initViews(){
        iv_back = (ImageView) findViewById(R.id.iv_common_left);

        iv_consult = (ImageView) findViewById(R.id.iv_common_right);

        tv_title = (TextView) findViewById(R.id.tv_common_title);

        tv_tabs[0] = (TextView) findViewById(R.id.tv_activity_my_favorite_route);

        tv_tabs[1] = (TextView) findViewById(R.id.tv_activity_my_favorite_recommendation);

        tv_tabs[2] = (TextView) findViewById(R.id.tv_activity_my_favorite_note);

        tv_tabs[3] = (TextView) findViewById(R.id.tv_activity_my_favorite_ticket);

        listView = (ListView) findViewById(R.id.lv_activity_my_favorite);

        routeAdapter = new RouteAdapter(this);

        noteAdapter = new NoteAdapter(this);

        ticketAdapter = new MyFavoriteTicketAdapter(this);

        footer = new LoadMoreFooter(this);
        listView.addFooterView(footer, null, false);
    }

    private void initViewsEvent(){
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        iv_consult.setVisibility(View.GONE);

        tv_title.setText(title);

        // Route rows are shown first; the reply callbacks swap the adapter when another tab's
        // first page arrives.
        listView.setAdapter(routeAdapter);

        tv_tabs[0].setOnClickListener(this);
        tv_tabs[1].setOnClickListener(this);
        tv_tabs[2].setOnClickListener(this);
        tv_tabs[3].setOnClickListener(this);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = null;
                // With no header rows, position indexes the shown adapter directly; the footer is
                // not selectable and so is never clicked.
                switch (currentSelectedTab){
                    case 0:
                    case 1:
                        // 线路or推荐
                        intent = new Intent(MyFavoriteActivity.this, ProductDetailActivity.class);
                        ProductType type = new ProductType();
                        // Tabs 0 and 1 both read rows from routeAdapter, and both open the product
                        // as a route.
                        type.setId(routeAdapter.getItem(position).getMastertId());
                        type.setType(ProductType.Type.ROUTE);
                        intent.putExtra("key_product_type", type);
                        break;
                    case 2:
                        intent = new Intent(MyFavoriteActivity.this, NoteDetailActivity.class);
                        intent.putExtra("note_id", noteAdapter.getItem(position).getMastertIdForFavList());
                        break;
                    case 3:
                        intent = new Intent(MyFavoriteActivity.this, ProductDetailActivity.class);
                        ProductType productType = new ProductType();
                        productType.setId(ticketAdapter.getItem(position).getMastertId());
                        productType.setType(ProductType.Type.TICKETS);
                        intent.putExtra("key_product_type", productType);
                        break;
                    default:
                        break;
                }
                startActivity(intent);
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // canLoadMore is false right after a tab switch, so scrolling cannot request until
                // the new tab's first reply.
                if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && listState == -1 && canLoadMore){
                    footer.loading();
                    requestData(currentSelectedTab);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                footer.setVisibility(View.INVISIBLE);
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
    public void onClick(View v) {
        // Only the four tab views use this listener, so one of the four cases always matches.
        int current = 0;
        switch (v.getId()){
            case R.id.tv_activity_my_favorite_route:
                current = 0;
                break;
            case R.id.tv_activity_my_favorite_recommendation:
                current = 1;
                break;
            case R.id.tv_activity_my_favorite_note:
                current = 2;
                break;
            case R.id.tv_activity_my_favorite_ticket:
                current = 3;
                break;
            default:
                break;
        }

        // Tapping the selected tab again does nothing, so the list is not reloaded.
        if(current == currentSelectedTab){
            return;
        }

        showLoadingView();
        hideEmptyView();
        currentSelectedTab = current;
        // Cleared until the new tab's first reply sets it, which stops the scroll listener from
        // asking for a second page early.
        canLoadMore = false;

        // A tab's counter is reset whenever another tab is selected, so the newly selected tab is
        // already at 1. Example: tab 0 at page 3, switching to tab 2 resets tab 0 to 1 and
        // requests tab 2's page 1.
        clearPageNum(currentSelectedTab);

        changeSelectedColor(currentSelectedTab);
        requestData(currentSelectedTab);
    }

    private void clearPageNum(int selected){
        for(int i=0 ; i<pageNum.length ; i++){
            if(i != selected){
                pageNum[i] = 1;
            }
        }
    }

    private void changeSelectedColor(int selected){
        // The selected tab is light blue; the other three are light gray.
        for(int i=0 ; i< tv_tabs.length ; i++){
            if(i == selected){
                tv_tabs[i].setBackgroundColor(getResources().getColor(R.color.light_blue));
            }else{
                tv_tabs[i].setBackgroundColor(getResources().getColor(R.color.light_gray));
            }
        }
    }

    /**
     * Routes the request to the presenter method for the tab, always with that tab's own next page
     * number.
     */
    private void requestData(int selected){
        switch (selected){
            case 0:
                mPresenter.getFavoriteRoute(Long.valueOf(user.getUserId()), pageNum[selected], pageSize);
                break;
            case 1:
                mPresenter.getFavoriteRecommendation(Long.valueOf(user.getUserId()), pageNum[selected], pageSize);
                break;
            case 2:
                mPresenter.getFavoriteNote(Long.valueOf(user.getUserId()), pageNum[selected], pageSize);
                break;
            case 3:
                mPresenter.getFavoriteTicket(Long.valueOf(user.getUserId()), pageNum[selected], pageSize);
                break;
            default:
                break;
        }
    }

    /**
     * A reply for a tab that is no longer selected is dropped. The presenter refused the selected
     * tab's request while this one was pending, so that request is sent again after this reply.
     */
    private boolean isStale(int tab){
        if(tab == currentSelectedTab){
            return false;
        }
        // Posting runs the request on a later pass of the main thread, after this callback has
        // returned, rather than from inside the stale reply's handling.
        listView.post(new Runnable() {
            @Override
            public void run() {
                requestData(currentSelectedTab);
            }
        });
        return true;
    }

    @Override
    protected MyFavoriteContract.Presenter createPresenter() {
        return new MyFavoritePresenter();
    }

    @Override
    public void routeReceived(List<Route> list) {
        if(isStale(0)){
            return;
        }
        // A full page equals pageSize, so another page may follow; short, empty or null replies
        // end loading for this tab.
        canLoadMore = list != null && list.size() == 10;
        stopLoadingView();
        // The adapter is set on each first page because the tabs share one ListView. The footer
        // stays, since it belongs to the ListView and not to an adapter.
        if(pageNum[currentSelectedTab] == 1){
            listView.setAdapter(routeAdapter);
        }
        // An empty first page clears the adapter and shows the empty view; an empty later page
        // falls through and only switches the footer to no-more.
        if(pageNum[currentSelectedTab] == 1 && (list == null || list.size() == 0)){
            routeAdapter.setData(null, true);
            showEmptyView(R.drawable.jy_icon_top, "暂无数据");
        }else{
            // After a full page the counter moves on, e.g. from 1 to 2, and the footer keeps
            // showing loading.
            if(list != null && list.size() == 10){
                routeAdapter.setData(list, pageNum[currentSelectedTab] == 1);
                pageNum[currentSelectedTab]++;
                footer.loading();
            }else{
                // A short page is still appended, and the counter still advances, but the footer
                // shows no more.
                routeAdapter.setData(list, pageNum[currentSelectedTab] == 1);
                pageNum[currentSelectedTab]++;
                footer.noMore();
            }
        }
    }

    @Override
    public void recommendationReceived(List<Route> list) {
        // Same flow as routeReceived for tab 1; recommendations reuse routeAdapter, so switching
        // between tabs 0 and 1 rebuilds it on page 1.
        if(isStale(1)){
            return;
        }
        canLoadMore = list != null && list.size() == 10;
        stopLoadingView();
        if(pageNum[currentSelectedTab] == 1){
            listView.setAdapter(routeAdapter);
        }
        if(pageNum[currentSelectedTab] == 1 && (list == null || list.size() == 0)){
            routeAdapter.setData(null, true);
            showEmptyView(R.drawable.jy_icon_top, "暂无数据");
        }else{
            if(list != null && list.size() == 10){
                routeAdapter.setData(list, pageNum[currentSelectedTab] == 1);
                pageNum[currentSelectedTab]++;
                footer.loading();
            }else{
                routeAdapter.setData(list, pageNum[currentSelectedTab] == 1);
                pageNum[currentSelectedTab]++;
                footer.noMore();
            }
        }
    }

    @Override
    public void noteReceived(List<Note> list) {
        // Same flow for tab 2, with noteAdapter set as the list's adapter on the first page.
        if(isStale(2)){
            return;
        }
        canLoadMore = list != null && list.size() == 10;
        stopLoadingView();
        if(pageNum[currentSelectedTab] == 1){
            listView.setAdapter(noteAdapter);
        }
        if(pageNum[currentSelectedTab] == 1 && (list == null || list.size() == 0)){
            noteAdapter.setData(null, true);
            showEmptyView(R.drawable.jy_icon_top, "暂无数据");
        }else{
            if(list != null && list.size() == 10){
                noteAdapter.setData(list, pageNum[currentSelectedTab] == 1);
                pageNum[currentSelectedTab]++;
                footer.loading();
            }else{
                noteAdapter.setData(list, pageNum[currentSelectedTab] == 1);
                pageNum[currentSelectedTab]++;
                footer.noMore();
            }
        }
    }

    @Override
    public void ticketReceived(List<MyFavoriteTicket> list) {
        // Same flow for tab 3, with ticketAdapter set as the list's adapter on the first page.
        if(isStale(3)){
            return;
        }
        canLoadMore = list != null && list.size() == 10;
        stopLoadingView();
        if(pageNum[currentSelectedTab] == 1){
            listView.setAdapter(ticketAdapter);
        }
        if(pageNum[currentSelectedTab] == 1 && (list == null || list.size() == 0)){
            ticketAdapter.setData(null, true);
            showEmptyView(R.drawable.jy_icon_top, "暂无数据");
        }else{
            if(list != null && list.size() == 10){
                ticketAdapter.setData(list, pageNum[currentSelectedTab] == 1);
                pageNum[currentSelectedTab]++;
                footer.loading();
            }else{
                ticketAdapter.setData(list, pageNum[currentSelectedTab] == 1);
                pageNum[currentSelectedTab]++;
                footer.noMore();
            }
        }
    }
}
