/*
 * Shows the signed-in user's approval and notification screens and lets them open each item's
 * detail screen. The "type" extra picks the mode. Modes 1 and any unmatched code show a fixed
 * dashboard of tiles with unread-count badges from selectCountAll, and each tile reopens this
 * activity in a list mode. Modes 3, 4, 5 and 99 show a paged server list in a SmartRefreshLayout.
 * The refresh and load-more listeners set pageNumber and call getData, which picks an endpoint by
 * the same "type" extra and either replaces or appends the adapter's rows.
 */
package com.bellelia.zhonghua.zhdj.zh.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.model.DoPromptMsgCountBody;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.zh.MyRequestAdapter;
import com.bellelia.zhonghua.zhdj.zh.bean.CommentBody;
import com.bellelia.zhonghua.zhdj.zh.bean.MyApproval;
import com.bellelia.zhonghua.zhdj.zh.bean.WaitDoBody;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_PageApi;
import com.bellelia.zhonghua.zhdj.zh_view.wasuadapter.ScrollTitleAdapter;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.SortCourseBean;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_Data;

import java.util.ArrayList;
import java.util.List;

/**
 *  我的审批
 *
 */

public class MyRequestActivity extends BaseActivity {

    /**
     * Holds the rows of the list modes; item clicks read the tapped row back through getmData() to
     * decide which detail screen to open.
     */
    private MyRequestAdapter adapter;

    /**
     * Current 1-based page. A pull-to-refresh sets it to 1 and load-more adds 1, and getData and
     * its callbacks treat 1 as "replace the list" and anything else as "append". Its starting 0 is
     * overwritten before the first list request.
     */
    private int pageNumber = 0;

    /**
     * Rows requested per page, passed with pageNumber to every list endpoint.
     */
    private int pageSize = 100;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recycleView;
    /**
     * Category id sent to the listTodosAll, listTodosAllEnd and listNotifysAll endpoints. It is
     * never null after onCreate because empty or missing values become "". The tab strip built by
     * initTitle changes it.
     */
    private String typeIds;
    private RecyclerView titleRlv;
    /**
     * Adapter of the horizontal tab strip. It is only created when the screen opens with typeId
     * "2".
     */
    private ScrollTitleAdapter scrollTitleAdapter ;

    /**
     * Starts this screen without a category. The title extra is the literal "title" and no typeId
     * is sent, so typeIds becomes "" in onCreate.
     */
    public static void open(Context context, int type){
        Intent intent = new Intent(context,MyRequestActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("title","title");
        context.startActivity(intent);
    }

    /**
     * Starts this screen with a mode, display title and category id. The title doubles as a
     * routing key in the item-click handler, for example "日常报告", "你问我答" and "中央精神".
     */
    public static void open(Context context, int type, String title, String typeID){
        Intent intent = new Intent(context,MyRequestActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("title",title);
        intent.putExtra("typeId",typeID);
        context.startActivity(intent);
    }

    /**
     * No presenter is used; all network calls go straight through WASU_PageApi from this activity.
     */
    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cili_activity_smallwish);
        // Missing or empty typeId is normalized to "" so the equals check below and the list
        // requests never see null.
        typeIds = getIntent().getStringExtra("typeId");
        if(TextUtils.isEmpty(typeIds)){
            typeIds="";
        }
        // Only category "2" gets the three-tab strip. initTitle runs before initView, which is
        // fine because its tab listener only touches refreshLayout on a click, after initView has
        // assigned it.
        if(typeIds.equals("2")) {
            initTitle();
        }
        initView();
    }

    /**
     * Wires the toolbar, refresh layout and list, then sets up one of three layouts by the "type"
     * extra. Modes 1 and unmatched codes show the dashboard; modes 3/4/99 and 5 start a list
     * refresh.
     */
    public void initView(){

        findViewById(R.id.parentLayout).setBackgroundColor(Color.parseColor("#E6E6E6"));

        recycleView = (RecyclerView)findViewById(R.id.rlv);
        TextView title = (TextView)findViewById(R.id.tv_common_title);

        findViewById(R.id.iv_common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recycleView = (RecyclerView)findViewById(R.id.rlv);
        refreshLayout = (SmartRefreshLayout)findViewById(R.id.refreshLayout);

        //刷新重置页数
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            // Refreshing always restarts from page 1; getData's success callback then replaces
            // rather than appends.
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNumber = 1;
                getData();
            }
        });
        //加载页数+1
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            // Load-more asks for the next page. If that request fails, getData's error callback
            // steps pageNumber back, so the next load-more retries the same page. For example, 2
            // fails, goes back to 1, and the next load-more asks for 2 again.
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                pageNumber += 1;

                getData();

            }
        });
        //样式处理
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));

        adapter = new MyRequestAdapter(MyRequestActivity.this);
        // Picks the detail screen from the mode, the display title and fields of the tapped row.
        // For example, in mode 4 with title "你问我答" a row opens AskAnswerDetailActivity. In mode 3
        // a row whose flag is not "1" opens AskAndAnswerWaitdoActivity.
        adapter.setClickListener(new MyRequestAdapter.MailListAdapterClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if(1== getIntent().getIntExtra("type",0)
                        || 3 == getIntent().getIntExtra("type",0)
                        ||4 == getIntent().getIntExtra("type",0)
                        ||99 == getIntent().getIntExtra("type",0)) {
                    // Rows flagged "1", and every row under the "日常报告" title, go to the plain
                    // approval detail by row id. The constant-first equals tolerates a null flag.
                    if("1".equals(adapter.getmData().get(position).getFlag())
                            || getIntent().getStringExtra("title").equals("日常报告")){
                        // Within that branch, only mode 4 (finished items) uses the history view;
                        // modes 1, 3 and 99 open the actionable "Approval" view.
                        if(getIntent().getStringExtra("title").equals("日常报告")
                                && 4 == getIntent().getIntExtra("type",0)){
                            ProganAndEducationDetailActivity.open(MyRequestActivity.this,"ApprovalHistory",adapter.getmData().get(position).getId());
                        }else {
                            ProganAndEducationDetailActivity.open(MyRequestActivity.this,"Approval",adapter.getmData().get(position).getId());
                        }
                    }else {
                        // Mode 3 passes both the row id and its typeId to the Q&A to-do screen.
                        if(3 == getIntent().getIntExtra("type",0)){
                            AskAndAnswerWaitdoActivity.open(MyRequestActivity.this,"Approval",adapter.getmData().get(position).getId(),adapter.getmData().get(position).getTypeId());
                        }else {
                            // Non-flagged rows in modes 1 and 99 open "NewsApproval"; mode 4
                            // switches to the history variant just below.
                            String TYPE = "NewsApproval";
                            if (4 == getIntent().getIntExtra("type",0)){
                                TYPE = "NewsApprovalHistory";
                                // Finished Q&A rows open the Q&A detail screen instead. That
                                // screen gets a one-element reply list built from the row's create
                                // time and content. The return skips the news detail calls below.
                                if(getIntent().getStringExtra("title").equals("你问我答")){
                                    ArrayList<CommentBody> replyList = new ArrayList<>();
                                    CommentBody bean = new CommentBody();
                                    bean.setTime(adapter.getmData().get(position).getCreateTime());
                                    bean.setContent(adapter.getmData().get(position).getContent());
                                    replyList.add(bean);
                                    AskAnswerDetailActivity.open(MyRequestActivity.this,"ask",adapter.getmData().get(position).getId(),adapter.getmData().get(position).getTitle(),
                                            adapter.getmData().get(position).getContent(),replyList);
                                    return;
                                }
                            }
                            // Under "中央精神" the detail screen is keyed by the row's typeId rather
                            // than its id; every other title uses id.
                            if(getIntent().getStringExtra("title").equals("中央精神")){
                                ProganAndEducationDetailActivity.open(MyRequestActivity.this,TYPE,adapter.getmData().get(position).getTypeId());
                            }else {
                                ProganAndEducationDetailActivity.open(MyRequestActivity.this,TYPE,adapter.getmData().get(position).getId());
                            }
                        }
                    }
                }else if(5 == getIntent().getIntExtra("type",0)){
                    // Mode 5 (notifications) always opens the "bro" detail by typeId.
                    ProganAndEducationDetailActivity.open(MyRequestActivity.this,"bro",adapter.getmData().get(position).getTypeId());
                }else {
                    // Remaining modes (the approval dashboards) choose the history view by the
                    // row's appThis field: "1" gives "ApprovalHistory", anything else, including
                    // null, gives "NewsApprovalHistory".
                    if("1".equals(adapter.getmData().get(position).getAppThis())){
                        ProganAndEducationDetailActivity.open(MyRequestActivity.this,"ApprovalHistory",adapter.getmData().get(position).getId());
                    }else {
                        ProganAndEducationDetailActivity.open(MyRequestActivity.this,"NewsApprovalHistory",adapter.getmData().get(position).getId());
                    }
                }
            }
        });

        LinearLayoutManager managerTest = new LinearLayoutManager(MyRequestActivity.this);
        managerTest.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(managerTest);
        recycleView.setAdapter(adapter);

        // Mode 1 shows the pending dashboard and hides the list. Pull-to-refresh is disabled here,
        // so its content comes only from getMsg's counts.
        if(1== getIntent().getIntExtra("type",0)){
            title.setText("我的审批");
            findViewById(R.id.waitdoLayout).setVisibility(View.VISIBLE);
            recycleView.setVisibility(View.GONE);
            refreshLayout.setEnableRefresh(false);
            getMsg();
        }else if (3 == getIntent().getIntExtra("type",0)
                ||4 == getIntent().getIntExtra("type",0)
                ||99 == getIntent().getIntExtra("type",0)){
            // Modes 3, 4 and 99 show the title they were opened with and load page 1 through
            // autoRefresh, which fires the refresh listener above.
            title.setText(getIntent().getStringExtra("title"));
            refreshLayout.autoRefresh();
        }else if(5 == getIntent().getIntExtra("type",0)){
            title.setText("通知");
            refreshLayout.autoRefresh();
        }else {
            // Any other mode, including the default 0 from the one-argument open, shows the
            // finished-items dashboard.
            title.setText("审批记录");
            findViewById(R.id.alreadyDoLayout).setVisibility(View.VISIBLE);
            recycleView.setVisibility(View.GONE);
            refreshLayout.setEnableRefresh(false);
            getMsg();
        }
    }

    /**
     * Fetches the unread counts and fills the dashboard badges, then binds every dashboard tile.
     * It runs from initView in dashboard modes and again on every onResume. setOnClickListener
     * replaces earlier listeners, so repeated calls don't stack handlers.
     */
    public void getMsg(){
        WASU_PageApi.selectCountAll()
                .subscribe(new APIUtils.Result<DoPromptMsgCountBody>() {
                    // The error path finishes whichever refresh or load-more gesture matches
                    // pageNumber, so a spinner started by the user does not stay open.
                    @Override
                    public void error(String msg) {
                        if (pageNumber == 1){
                            refreshLayout.finishRefresh(false);
                        }else {
                            refreshLayout.finishLoadmore(false);
                        }
                    }

                    @Override
                    public void success(DoPromptMsgCountBody data) {

                        if(TextUtils.isEmpty(data.getRcbgdb()) || data.getRcbgdb().equals("0")){
                            findViewById(R.id.todo_daily_msg).setVisibility(View.INVISIBLE);
                        }else {
                            ((TextView)findViewById(R.id.todo_daily_msg)).setText(data.getRcbgdb());
                            findViewById(R.id.todo_daily_msg).setVisibility(View.VISIBLE);
                        }

                        if(TextUtils.isEmpty(data.getTzyqdb()) || data.getTzyqdb().equals("0")){
                            findViewById(R.id.todo_bro_msg).setVisibility(View.INVISIBLE);
                        }else {
                            ((TextView)findViewById(R.id.todo_bro_msg)).setText(data.getTzyqdb());
                            findViewById(R.id.todo_bro_msg).setVisibility(View.VISIBLE);
                        }

                        if(TextUtils.isEmpty(data.getLzxbdb()) || data.getLzxbdb().equals("0") ){
                            findViewById(R.id.todo_xunbao_msg).setVisibility(View.INVISIBLE);
                        }else {
                            ((TextView)findViewById(R.id.todo_xunbao_msg)).setText(data.getLzxbdb());
                            findViewById(R.id.todo_xunbao_msg).setVisibility(View.VISIBLE);
                        }

                        if(TextUtils.isEmpty(data.getTzyqtz()) || data.getTzyqtz().equals("0")){
                            findViewById(R.id.bro_bro_msg).setVisibility(View.INVISIBLE);
                        }else {
                            ((TextView)findViewById(R.id.bro_bro_msg)).setText(data.getTzyqtz());
                            findViewById(R.id.bro_bro_msg).setVisibility(View.VISIBLE);
                        }

                        if(TextUtils.isEmpty(data.getLzxbtz())|| data.getLzxbtz().equals("0") ){
                            findViewById(R.id.bro_xunbao_msg).setVisibility(View.INVISIBLE);
                        }else {
                            ((TextView)findViewById(R.id.bro_xunbao_msg)).setText(data.getLzxbtz());
                            findViewById(R.id.bro_xunbao_msg).setVisibility(View.VISIBLE);
                        }

                        if(TextUtils.isEmpty(data.getGzdttz()) || data.getGzdttz().equals("0") ){
                            findViewById(R.id.bro_workstatus_msg).setVisibility(View.INVISIBLE);
                        }else {
                            ((TextView)findViewById(R.id.bro_workstatus_msg)).setText(data.getGzdttz());
                            findViewById(R.id.bro_workstatus_msg).setVisibility(View.VISIBLE);
                        }

                        if(TextUtils.isEmpty(data.getZyjstz()) || data.getZyjstz().equals("0") ){
                            findViewById(R.id.bro_center_msg).setVisibility(View.INVISIBLE);
                        }else {
                            ((TextView)findViewById(R.id.bro_center_msg)).setText(data.getZyjstz());
                            findViewById(R.id.bro_center_msg).setVisibility(View.VISIBLE);
                        }

                        if(TextUtils.isEmpty(data.getXjhdtz()) || data.getXjhdtz().equals("0") ){
                            findViewById(R.id.bro_edu_msg).setVisibility(View.INVISIBLE);
                        }else {
                            ((TextView)findViewById(R.id.bro_edu_msg)).setText(data.getXjhdtz());
                            findViewById(R.id.bro_edu_msg).setVisibility(View.VISIBLE);
                        }

                        if(TextUtils.isEmpty(data.getNwwdtz()) || data.getNwwdtz().equals("0") ){
                            findViewById(R.id.bro_ask_msg).setVisibility(View.INVISIBLE);
                        }else {
                            ((TextView)findViewById(R.id.bro_ask_msg)).setText(data.getNwwdtz());
                            findViewById(R.id.bro_ask_msg).setVisibility(View.VISIBLE);
                        }

                        if(TextUtils.isEmpty(data.getKstz()) || data.getKstz().equals("0") ){
                            findViewById(R.id.todo_test_msg).setVisibility(View.INVISIBLE);
                        }else {
                            ((TextView)findViewById(R.id.todo_test_msg)).setText(data.getKstz());
                            findViewById(R.id.todo_test_msg).setVisibility(View.VISIBLE);
                        }

                        if(TextUtils.isEmpty(data.getTptz()) || data.getTptz().equals("0") ){
                            findViewById(R.id.todo_vote_msg).setVisibility(View.INVISIBLE);
                        }else {
                            ((TextView)findViewById(R.id.todo_vote_msg)).setText(data.getTptz());
                            findViewById(R.id.todo_vote_msg).setVisibility(View.VISIBLE);
                        }

                        if(TextUtils.isEmpty(data.getDctz()) || data.getDctz().equals("0") ){
                            findViewById(R.id.todo_check_msg).setVisibility(View.INVISIBLE);
                        }else {
                            ((TextView)findViewById(R.id.todo_check_msg)).setText(data.getDctz());
                            findViewById(R.id.todo_check_msg).setVisibility(View.VISIBLE);
                        }

                        if(TextUtils.isEmpty(data.getGzdtdb()) || data.getGzdtdb().equals("0") ){
                            findViewById(R.id.todo_workstatus_msg).setVisibility(View.INVISIBLE);
                        }else {
                            ((TextView)findViewById(R.id.todo_workstatus_msg)).setText(data.getGzdtdb());
                            findViewById(R.id.todo_workstatus_msg).setVisibility(View.VISIBLE);
                        }

                        if(TextUtils.isEmpty(data.getXjhddb()) || data.getXjhddb().equals("0") ){
                            findViewById(R.id.todo_edu_msg).setVisibility(View.INVISIBLE);
                        }else {
                            ((TextView)findViewById(R.id.todo_edu_msg)).setText(data.getXjhddb());
                            findViewById(R.id.todo_edu_msg).setVisibility(View.VISIBLE);
                        }

                        if(TextUtils.isEmpty(data.getNwwddb()) || data.getNwwddb().equals("0") ){
                            findViewById(R.id.todo_ask_msg).setVisibility(View.INVISIBLE);
                        }else {
                            ((TextView)findViewById(R.id.todo_ask_msg)).setText(data.getNwwddb());
                            findViewById(R.id.todo_ask_msg).setVisibility(View.VISIBLE);
                        }

                        if(TextUtils.isEmpty(data.getZyjsdb()) || data.getZyjsdb().equals("0") ){
                            findViewById(R.id.todo_center_msg).setVisibility(View.INVISIBLE);
                        }else {
                            ((TextView)findViewById(R.id.todo_center_msg)).setText(data.getZyjsdb());
                            findViewById(R.id.todo_center_msg).setVisibility(View.VISIBLE);
                        }
                    }
                });

        findViewById(R.id.todo_dayly).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(MyRequestActivity.this,99,"日常报告","20");
            }
        });

        findViewById(R.id.todo_bro).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(MyRequestActivity.this,99,"通知要求","6");
            }
        });

        findViewById(R.id.bro_bro).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(MyRequestActivity.this,5,"通知要求","6");
            }
        });

        findViewById(R.id.todo_xunbao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(MyRequestActivity.this,99,"廉政旬报","8");
            }
        });

        findViewById(R.id.bro_xunbao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(MyRequestActivity.this,5,"廉政旬报","8");
            }
        });

        findViewById(R.id.todo_centerSpirt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(MyRequestActivity.this,99,"中央精神","2");
            }
        });

        findViewById(R.id.bro_centerSpirt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(MyRequestActivity.this,5,"中央精神","2");
            }
        });

        findViewById(R.id.todo_workStatus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(MyRequestActivity.this,99,"工作动态","10");
            }
        });

        findViewById(R.id.bro_edu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(MyRequestActivity.this,5,"宣教互动","7");
            }
        });

        findViewById(R.id.todo_edu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(MyRequestActivity.this,99,"宣教互动","7");
            }
        });

        findViewById(R.id.todo_ask).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Q&A pending tile uses mode 3 rather than 99. That sends its rows to
                // AskAndAnswerWaitdoActivity on click while still loading through listTodosAll.
                open(MyRequestActivity.this,3,"你问我答","9");
            }
        });

        findViewById(R.id.done_ask).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(MyRequestActivity.this,4,"你问我答","9");
            }
        });

        findViewById(R.id.bro_ask).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This tile opens nothing and only shows a message through showErrorMessage.
                showErrorMessage("暂未开放");
            }
        });

        findViewById(R.id.done_edu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(MyRequestActivity.this,4,"宣教互动","7");
            }
        });

        findViewById(R.id.done_workStatus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(MyRequestActivity.this,4,"工作动态","10");
            }
        });

        findViewById(R.id.bro_workStatus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(MyRequestActivity.this,5,"工作动态","10");
            }
        });

        findViewById(R.id.done_centerSpirt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(MyRequestActivity.this,4,"中央精神","2");
            }
        });

        findViewById(R.id.done_dayly).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(MyRequestActivity.this,4,"日常报告","20");
            }
        });

        findViewById(R.id.done_bro).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(MyRequestActivity.this,4,"通知要求","6");
            }
        });

        findViewById(R.id.done_xunbao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(MyRequestActivity.this,4,"廉政旬报","8");
            }
        });

        findViewById(R.id.todo_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.todo_vote).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.todo_test).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counts and the list are reloaded every time the screen returns to the front, so items
        // handled in a detail screen drop out of the pending lists.
        getMsg();

        refreshLayout.autoRefresh();
    }

    /**
     * Loads page pageNumber for the current mode. Mode 1 calls ownerApprovalList; modes 99 and 3
     * call listTodosAll; mode 4 calls listTodosAllEnd; mode 5 calls listNotifysAll; every other
     * mode calls ownerApprovalHistory. Only the three to-do and notification endpoints receive
     * typeIds.
     */
    public void getData(){
        if(1== getIntent().getIntExtra("type",0)){
            WASU_PageApi.ownerApprovalList(pageSize, pageNumber)
                    .subscribe(new APIUtils.Result<WASU_Data<MyApproval>>() {
                        // Only the two approval endpoints show the server message to the user; the
                        // other three fail silently apart from ending the gesture.
                        @Override
                        public void error(String msg) {
                            showErrorMessage(msg);
                            if (pageNumber == 1){
                                refreshLayout.finishRefresh(false);
                            }else {
                                // Rolls back the increment made by the load-more listener so the
                                // failed page is asked for again next time.
                                pageNumber--;
                                refreshLayout.finishLoadmore(false);
                            }
                        }

                        @Override
                        public void success(WASU_Data<MyApproval> data) {
                            // Page 1 replaces the adapter contents, which also clears rows from an
                            // earlier typeIds after a tab switch; later pages are appended.
                            if (pageNumber == 1){
                                adapter.setmData(data.getRows());
                                refreshLayout.finishRefresh(true);
                            }else {
                                adapter.addData(data.getRows());
                                refreshLayout.finishLoadmore(true);
                            }
                        }
                    });
        }else if (99 == getIntent().getIntExtra("type",0)
                ||3 == getIntent().getIntExtra("type",0)){
            WASU_PageApi.listTodosAll(pageSize, pageNumber, typeIds)
                    .subscribe(new APIUtils.Result<WASU_Data<WaitDoBody>>() {
                        @Override
                        public void error(String msg) {
                            if (pageNumber == 1){
                                refreshLayout.finishRefresh(false);
                            }else {
                                pageNumber--;
                                refreshLayout.finishLoadmore(false);
                            }
                        }

                        @Override
                        public void success(WASU_Data<WaitDoBody> data) {
                            if (pageNumber == 1){
                                // To-do, finished and notification rows are converted with
                                // WaitDoBody.convert before reaching the adapter. The approval
                                // endpoints' rows are passed in as they are.
                                adapter.setmData(WaitDoBody.convert(data.getRows()));
                                refreshLayout.finishRefresh(true);
                            }else {
                                adapter.addData(WaitDoBody.convert(data.getRows()));
                                refreshLayout.finishLoadmore(true);
                            }
                        }
                    });
        }else if (4 == getIntent().getIntExtra("type",0)){
            WASU_PageApi.listTodosAllEnd(pageSize, pageNumber,typeIds)
                    .subscribe(new APIUtils.Result<WASU_Data<WaitDoBody>>() {
                        @Override
                        public void error(String msg) {
                            if (pageNumber == 1){
                                refreshLayout.finishRefresh(false);
                            }else {
                                pageNumber--;
                                refreshLayout.finishLoadmore(false);
                            }
                        }

                        @Override
                        public void success(WASU_Data<WaitDoBody> data) {
                            if (pageNumber == 1){
                                adapter.setmData(WaitDoBody.convert(data.getRows()));
                                refreshLayout.finishRefresh(true);
                            }else {
                                adapter.addData(WaitDoBody.convert(data.getRows()));
                                refreshLayout.finishLoadmore(true);
                            }
                        }
                    });
        }else if(5 == getIntent().getIntExtra("type",0)){
            WASU_PageApi.listNotifysAll(pageSize, pageNumber, typeIds)
                    .subscribe(new APIUtils.Result<WASU_Data<WaitDoBody>>() {
                        @Override
                        public void error(String msg) {
                            if (pageNumber == 1){
                                refreshLayout.finishRefresh(false);
                            }else {
                                pageNumber--;
                                refreshLayout.finishLoadmore(false);
                            }
                        }

                        @Override
                        public void success(WASU_Data<WaitDoBody> data) {
                            if (pageNumber == 1){
                                adapter.setmData(WaitDoBody.convert(data.getRows()));
                                refreshLayout.finishRefresh(true);
                            }else {
                                adapter.addData(WaitDoBody.convert(data.getRows()));
                                refreshLayout.finishLoadmore(true);
                            }
                        }
                    });
        }else {
            WASU_PageApi.ownerApprovalHistory(pageSize, pageNumber)
                    .subscribe(new APIUtils.Result<WASU_Data<MyApproval>>() {
                        @Override
                        public void error(String msg) {
                            showErrorMessage(msg);
                            if (pageNumber == 1){
                                refreshLayout.finishRefresh(false);
                            }else {
                                pageNumber--;
                                refreshLayout.finishLoadmore(false);
                            }
                        }

                        @Override
                        public void success(WASU_Data<MyApproval> data) {
                            if (pageNumber == 1){
                                adapter.setmData(data.getRows());
                                refreshLayout.finishRefresh(true);
                            }else {
                                adapter.addData(data.getRows());
                                refreshLayout.finishLoadmore(true);
                            }
                        }
                    });
        }
    }

    /**
     * Builds the horizontal tab strip shown for category "2". A tab click swaps typeIds and
     * reloads the list from page 1.
     */
    public void initTitle() {
        titleRlv = (RecyclerView)findViewById(R.id.titleRlv_iron_activity_orgList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        titleRlv.setLayoutManager(manager);
        scrollTitleAdapter = new ScrollTitleAdapter(this);
        scrollTitleAdapter.setFillCount(3);
        titleRlv.setAdapter(scrollTitleAdapter);

        // Three tabs in a fixed order. Their positions 0, 1 and 2 match the cases in the click
        // switch below.
        List<SortCourseBean> tabList = new ArrayList<>();
        SortCourseBean bean = new SortCourseBean();
        bean.setName("中央精神");
        SortCourseBean bean2 = new SortCourseBean();
        bean2.setName("反腐动态");
        SortCourseBean bean3 = new SortCourseBean();
        bean3.setName("四风曝光台");
        tabList.add(bean);
        tabList.add(bean2);
        tabList.add(bean3);
        scrollTitleAdapter.setData(tabList);
        // The first tab starts selected, matching typeIds "2", the value that caused this strip to
        // be built.
        scrollTitleAdapter.setSelectPosition(0);

        scrollTitleAdapter.setOnItemClickListener(new ScrollTitleAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // Positions map to category ids "2", "17" and "18". Any other position leaves
                // typeIds unchanged but still reloads.
                switch (position){
                    case 0:
                        typeIds = "2" ;
                        break;
                    case 1:
                        typeIds = "17" ;
                        break;
                    case 2:
                        typeIds = "18" ;
                        break;
                }
                // autoRefresh fires the refresh listener, which resets pageNumber to 1, so the new
                // category replaces the old rows instead of being appended.
                refreshLayout.autoRefresh();
            }
        });

    }
}
