/*
 * Shows a screen with six tabs, and each tab pages a different list from WASU_UserApi into one
 * shared RecyclerView, with pull-to-refresh and load-more. A tab tap stores the tab's label in
 * nowType, relabels and shows or hides the four-column header, then starts a refresh. The refresh
 * and load-more listeners set pageNumber and call getContent, which picks the adapter and the
 * request from nowType. The shared counter requestSeq lets isStale drop replies that a later load
 * or tab change has replaced. Row taps open detail screens or dialogs, again chosen by nowType.
 */
package com.bellelia.zhonghua.zhdj.centeriron.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vondear.rxtools.view.dialog.RxDialog;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.centeriron.adapter.CaseWaringAdapter;
import com.bellelia.zhonghua.zhdj.centeriron.adapter.Iron_BadActionAdaper;
import com.bellelia.zhonghua.zhdj.centeriron.adapter.Iron_FourCloumnAdapter;
import com.bellelia.zhonghua.zhdj.centeriron.adapter.Iron_ScrollTitleAdapter;
import com.bellelia.zhonghua.zhdj.centeriron.adapter.ThemeEducationAdapter;
import com.bellelia.zhonghua.zhdj.centeriron.bean.BadActionBean;
import com.bellelia.zhonghua.zhdj.centeriron.bean.CaseInfoBean;
import com.bellelia.zhonghua.zhdj.centeriron.bean.DailyWorkManifestBody;
import com.bellelia.zhonghua.zhdj.centeriron.bean.IronCaseWaringBody;
import com.bellelia.zhonghua.zhdj.centeriron.bean.Iron_ShowNameBaseBean;
import com.bellelia.zhonghua.zhdj.centeriron.bean.MeetingOutData;
import com.bellelia.zhonghua.zhdj.centeriron.bean.ThemeEducationBody;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_UserApi;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_Data;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the tab-title, four-column-row and bad-action-row listeners itself, so those three
 * adapters call back into this activity; the other two adapters get anonymous listeners in
 * onCreate.
 */
public class InspectionActivity  extends BaseActivity implements View.OnClickListener
, Iron_ScrollTitleAdapter.OnTitleItemClickListener, Iron_FourCloumnAdapter.OnItemClickListener, Iron_BadActionAdaper.BadActionAdapterOnItemClickListener {



    /**
     * Shared by three tabs (case notices, important info and daily work), so the bean type of its
     * rows depends on nowType, and OnColumnItemClick casts rows by that same tab.
     */
    private Iron_FourCloumnAdapter fourCloumnAdapter;
    private RecyclerView titleRlv;
    private RecyclerView contentRlv;
    private Iron_BadActionAdaper badActionAdaper;
    private CaseWaringAdapter caseWaringAdapter;
    /**
     * Header row that holds the four column labels; OnTitleItemClick shows it only for the tabs
     * whose list uses fourCloumnAdapter.
     */
    private LinearLayout rlvTitleLayout;
    private ThemeEducationAdapter themeEducationAdapter;

    /**
     * Launches the screen with no extras; all of its state is built in onCreate.
     */
    public static void open(Context context){
        context.startActivity(new Intent(context,InspectionActivity.class));
    }


    /**
     * Header texts rewritten on each tab change: the daily-work tab gets its own four titles, and
     * every other tab shares one set.
     */
    private TextView colummn1Label;
    private TextView colummn2Label;
    private TextView colummn3Label;
    private TextView colummn4Label;


    private Iron_ScrollTitleAdapter scrollTitleAdapter;
    /**
     * Vertical manager reused by every getContent branch, so each tab's list lays out the same
     * way.
     */
    private LinearLayoutManager linearLayoutManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iron_activity_inspection);
        ((TextView)findViewById(R.id.tv_common_title)).setText("纪检监察");
        ((ImageView)findViewById(R.id.iv_common_left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        rlvTitleLayout = (LinearLayout)findViewById(R.id.rlvTitleLayout);
        colummn1Label  = (TextView)findViewById(R.id.colummn1_iron);
        colummn2Label  = (TextView)findViewById(R.id.colummn2_iron);
        colummn3Label  = (TextView)findViewById(R.id.colummn3_iron);
        colummn4Label  = (TextView)findViewById(R.id.colummn4_iron);
        titleRlv = (RecyclerView)findViewById(R.id.titleRlv_iron_activity);
        contentRlv = (RecyclerView)findViewById(R.id.rlv_wasu_news);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayout.VERTICAL);



        // A separate horizontal manager is needed because a RecyclerView LayoutManager can be
        // attached to only one RecyclerView, so the tab strip cannot reuse linearLayoutManager.
        LinearLayoutManager linearLayoutManagers = new LinearLayoutManager(this);
        linearLayoutManagers.setOrientation(LinearLayout.HORIZONTAL);

        titleRlv.setLayoutManager(linearLayoutManagers);
        scrollTitleAdapter = new Iron_ScrollTitleAdapter(this);


        // The labels double as keys: nowType is set to the tapped label, and getContent,
        // OnTitleItemClick and OnColumnItemClick compare it against these exact strings. Renaming
        // one here means changing those comparisons too.
        List<Iron_ShowNameBaseBean> showNames = new ArrayList<>();
        showNames.add(new Iron_ShowNameBaseBean("主题教育活动"));
        showNames.add(new Iron_ShowNameBaseBean("案情通报"));
        showNames.add(new Iron_ShowNameBaseBean("重要信息通报"));
        showNames.add(new Iron_ShowNameBaseBean("不良行为数据库"));
        showNames.add(new Iron_ShowNameBaseBean("案例警示教育"));
        showNames.add(new Iron_ShowNameBaseBean("日常工作清单"));

        //绑定title标题
        scrollTitleAdapter.setData(showNames);
        scrollTitleAdapter.setOnItemClickListener(this);
        titleRlv.setAdapter(scrollTitleAdapter);


        // Adapters are built once and kept; getContent only swaps which one contentRlv shows, so a
        // tab's rows stay in its adapter until that tab's next page-1 load replaces them.
        fourCloumnAdapter = new Iron_FourCloumnAdapter(this);
        fourCloumnAdapter.setOnItemClickListener(this);


        badActionAdaper = new Iron_BadActionAdaper(this);
        badActionAdaper.setOnItemClickListener(this);


        caseWaringAdapter = new CaseWaringAdapter(this);
        caseWaringAdapter.setSealAdapterItemClickListener(new CaseWaringAdapter.OnCaseWaringAdapterItemClickListener() {
            @Override
            public void onWaringItemClick(View view, int position) {
                // Reads every field from the tapped row, so position must index the adapter's
                // current rows.
                CaseWaringDetailActivity.open(InspectionActivity.this,caseWaringAdapter.getItem(position).getProject(),caseWaringAdapter.getItem(position).getPublisher(),
                        caseWaringAdapter.getItem(position).getCreateTime(),caseWaringAdapter.getItem(position).getIntro(),caseWaringAdapter.getItem(position).getId());

            }
        });


        themeEducationAdapter = new ThemeEducationAdapter(this);
        themeEducationAdapter.setOnItemClickListener(new ThemeEducationAdapter.NoticeAdapterOnItemClickListener() {
            @Override
            public void onStyleItemClick(View view, int position) {
                // Passes the whole row object to the detail screen, not just an id.
                ThemeEducationDetailActivity.open(InspectionActivity.this,themeEducationAdapter.getItem(position));
            }
        });



        // Must be assigned before the tab selection at the end of onCreate, because getContent and
        // isStale both use refreshLayout.
        refreshLayout = (RefreshLayout)findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts at page 1, and getContent treats page 1 as replace-all
                // rather than append.
                pageNumber = 1;
                getContent();
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Advances before the request, and the error handler steps back on failure. For
                // example, at page 2 load-more asks for 3; if that fails, pageNumber returns to 2,
                // so the next load-more asks for 3 again.
                pageNumber++;
                getContent();
            }
        });


        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));


        // Kept last so that any tab callback it triggers finds all adapters, listeners and
        // refreshLayout already in place.
        scrollTitleAdapter.setSelectPosition(0);
    }

    private RefreshLayout refreshLayout;

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        // No presenter: this screen calls WASU_UserApi directly from its own methods.
        return null;
    }


    @Override
    public void onClick(View view) {

    }
    /**
     * Starts at 0, but the refresh listener sets it to 1 before any load; values above 1 mean
     * load-more pages.
     */
    private int pageNumber = 0;
    /**
     * Empty until a tab is chosen; an empty value falls through to the last branch of getContent.
     */
    private String nowType = "";
    /**
     * Numbers the latest load; a tab change also moves it on, so older responses are not applied.
     */
    private int requestSeq = 0;



    public void getContent(){
        // Tags this call with a new requestSeq value, and every callback below captures it as seq.
        // Each reply checks isStale(seq) first, so only the latest load may touch the adapters,
        // pageNumber or the indicators.
        final int seq = ++requestSeq;
        if(nowType.equals("案情通报")){
            contentRlv.setLayoutManager(linearLayoutManager);
            contentRlv.setAdapter(fourCloumnAdapter);
            // Asks for page pageNumber with 10 rows. Every branch uses the same page size and the
            // same replace-or-append handling.
            WASU_UserApi.caseInfoList("",pageNumber,10)
                    .subscribe(new APIUtils.Result<WASU_Data<CaseInfoBean>>() {
                        @Override
                        public void error(String res) {
                            if(isStale(seq)) return;
                            showErrorMessage(res);
                            if(pageNumber == 1)
                                refreshLayout.finishRefresh(false
                                );
                            else
                                refreshLayout.finishLoadmore(false);
                            // Only pages past 1 step back, so a failed load-more is retried at the
                            // same page; a failed page 1 stays at 1, since the next refresh sets
                            // it there anyway.
                            if(pageNumber > 1) pageNumber--;
                        }
                        @Override
                        public void success(WASU_Data<CaseInfoBean> res) {
                            if(isStale(seq)) return;
                            // pageNumber is read when the reply arrives, not when the request was
                            // sent. The isStale check above makes this correct, because any later
                            // change to pageNumber is followed by a getContent call that moves
                            // requestSeq on.
                            if(pageNumber == 1){
                                fourCloumnAdapter.setData(res.getRows());
                                refreshLayout.finishRefresh(true                                );
                            }else {
                                fourCloumnAdapter.addData(res.getRows());
                                refreshLayout.finishLoadmore(true);
                            }
                        }
                    });
        }else if(nowType.equals("重要信息通报")){
            contentRlv.setLayoutManager(linearLayoutManager);
            contentRlv.setAdapter(fourCloumnAdapter);
            WASU_UserApi.caseinfoimpList("",pageNumber,10)
                    .subscribe(new APIUtils.Result<WASU_Data<CaseInfoBean>>() {
                        @Override
                        public void error(String res) {
                            if(isStale(seq)) return;
                            showErrorMessage(res);
                            if(pageNumber == 1)
                                refreshLayout.finishRefresh(false
                                );
                            else
                                refreshLayout.finishLoadmore(false);
                            if(pageNumber > 1) pageNumber--;
                        }
                        @Override
                        public void success(WASU_Data<CaseInfoBean> res) {
                            if(isStale(seq)) return;
                            if(pageNumber == 1){
                                fourCloumnAdapter.setData(res.getRows());
                                refreshLayout.finishRefresh(true                                );
                            }else {
                                fourCloumnAdapter.addData(res.getRows());
                                refreshLayout.finishLoadmore(true);
                            }
                        }
                    });

        }else if(nowType.equals("不良行为数据库")){
            contentRlv.setLayoutManager(linearLayoutManager);
            // This tab has its own adapter, whose row taps go to onBadActionItemClick instead of
            // OnColumnItemClick.
            contentRlv.setAdapter(badActionAdaper);
            WASU_UserApi.badActionList(pageNumber,10)
                    .subscribe(new APIUtils.Result<WASU_Data<BadActionBean>>() {
                        @Override
                        public void error(String res) {
                            if(isStale(seq)) return;
                            showErrorMessage(res);
                            if(pageNumber == 1)
                                refreshLayout.finishRefresh(false);
                            else
                                refreshLayout.finishLoadmore(false);
                            if(pageNumber > 1) pageNumber--;
                        }
                        @Override
                        public void success(WASU_Data<BadActionBean> res) {
                            if(isStale(seq)) return;
                            if(pageNumber == 1){
                                badActionAdaper.setData(res.getRows());
                                refreshLayout.finishRefresh(true                                );
                            }else {
                                badActionAdaper.addData(res.getRows());
                                refreshLayout.finishLoadmore(true);
                            }
                        }
                    });

        }else if(nowType.equals("案例警示教育")){
            contentRlv.setLayoutManager(linearLayoutManager);
            // Rows here open CaseWaringDetailActivity through the listener set in onCreate.
            contentRlv.setAdapter(caseWaringAdapter);
            WASU_UserApi.warnList (pageNumber,10)
                    .subscribe(new APIUtils.Result<WASU_Data<IronCaseWaringBody>>() {
                        @Override
                        public void error(String res) {
                            if(isStale(seq)) return;
                            showErrorMessage(res);
                            if(pageNumber == 1)
                                refreshLayout.finishRefresh(false);
                            else
                                refreshLayout.finishLoadmore(false);
                            if(pageNumber > 1) pageNumber--;
                        }
                        @Override
                        public void success(WASU_Data<IronCaseWaringBody> res) {
                            if(isStale(seq)) return;
                            if(pageNumber == 1){
                                caseWaringAdapter.setData(res.getRows());
                                refreshLayout.finishRefresh(true                                );
                            }else {
                                caseWaringAdapter.addData(res.getRows());
                                refreshLayout.finishLoadmore(true);
                            }
                        }
                    });
        }else if(nowType.equals("日常工作清单")){
            contentRlv.setLayoutManager(linearLayoutManager);
            // Daily-work rows also go into fourCloumnAdapter, which is why OnTitleItemClick gives
            // this tab different column labels.
            contentRlv.setAdapter(fourCloumnAdapter);
            WASU_UserApi.queryWorkList ( pageNumber,10,"")
                    .subscribe(new APIUtils.Result<WASU_Data<DailyWorkManifestBody>>() {
                        @Override
                        public void error(String res) {
                            if(isStale(seq)) return;
                            showErrorMessage(res);
                            if(pageNumber == 1)
                                refreshLayout.finishRefresh(false);
                            else
                                refreshLayout.finishLoadmore(false);
                            if(pageNumber > 1) pageNumber--;
                        }
                        @Override
                        public void success(WASU_Data<DailyWorkManifestBody> res) {
                            if(isStale(seq)) return;
                            if(pageNumber == 1){
                                fourCloumnAdapter.setData(res.getRows());
                                refreshLayout.finishRefresh(true                                );
                            }else {
                                fourCloumnAdapter.addData(res.getRows());
                                refreshLayout.finishLoadmore(true);
                            }
                        }
                    });


        }else if(nowType.equals("主题教育活动")){
            contentRlv.setLayoutManager(linearLayoutManager);
            // Theme-education rows open ThemeEducationDetailActivity through the listener set in
            // onCreate.
            contentRlv.setAdapter(themeEducationAdapter);
            WASU_UserApi.educationActList ( pageNumber,10,"")
                    .subscribe(new APIUtils.Result<WASU_Data<ThemeEducationBody>>() {
                        @Override
                        public void error(String res) {
                            if(isStale(seq)) return;
                            showErrorMessage(res);
                            if(pageNumber == 1)
                                refreshLayout.finishRefresh(false);
                            else
                                refreshLayout.finishLoadmore(false);
                            if(pageNumber > 1) pageNumber--;
                        }
                        @Override
                        public void success(WASU_Data<ThemeEducationBody> res) {
                            if(isStale(seq)) return;
                            if(pageNumber == 1){
                                themeEducationAdapter.setData(res.getRows());
                                refreshLayout.finishRefresh(true                                );
                            }else {
                                themeEducationAdapter.addData(res.getRows());
                                refreshLayout.finishLoadmore(true);
                            }
                        }
                    });
        }else if(nowType.equals("网上举报")){
            // No request is made here: the message is shown and only the refresh header is closed
            // as failed.
            showErrorMessage("暂无数据");
            refreshLayout.finishRefresh(false                                );
        }else {
            // Also reached while nowType is still empty, before any tab has been chosen.
            showErrorMessage("暂无数据");
            refreshLayout.finishRefresh(false                                );
        }

    }

    @Override
    public void OnTitleItemClick(int position) {
        // Tapping the tab already shown does nothing, so the list is neither cleared nor reloaded.
        if(nowType.equals(scrollTitleAdapter.getItem(position).getShowName()))
            return;

        // Clearing first keeps the old tab's rows out of the shared four-column adapter while the
        // new tab loads.
        clearAdapter();
        // Moves requestSeq on, so replies still in flight for the previous tab are judged stale
        // and dropped.
        requestSeq++;



        nowType = scrollTitleAdapter.getItem(position).getShowName();

        // The labels are set before the request starts, so the header already matches the new tab
        // while its rows load.
        if(nowType.equals("日常工作清单")){
            colummn1Label.setText("年份");
            colummn2Label.setText("发布人");
            colummn3Label.setText("发布时间");
            colummn4Label.setText("清单名称");
        }else {
            colummn1Label.setText("通报时间");
            colummn2Label.setText("通报人");
            colummn3Label.setText("通报对象");
            colummn4Label.setText("查看详情");
        }


        // Shows the header for exactly the three tabs bound to fourCloumnAdapter and hides it for
        // the rest.
        if(nowType.equals("案情通报")){
            rlvTitleLayout.setVisibility(View.VISIBLE);
        }else
        if(nowType.equals("重要信息通报")){
            rlvTitleLayout.setVisibility(View.VISIBLE);
        }else
        if(nowType.equals("网上举报")){
            rlvTitleLayout.setVisibility(View.GONE);
        }else
        if(nowType.equals("不良行为数据库")){
            rlvTitleLayout.setVisibility(View.GONE);
        }else
        if(nowType.equals("案例警示教育")){
            rlvTitleLayout.setVisibility(View.GONE);
        }else
        if(nowType.equals("日常工作清单")){
            rlvTitleLayout.setVisibility(View.VISIBLE);
        }else
        if(nowType.equals("主题教育活动")){
            rlvTitleLayout.setVisibility(View.GONE);
        }



        // Starts a refresh, which reaches the OnRefreshListener set in onCreate, so the new tab
        // always loads from page 1.
        refreshLayout.autoRefresh();
    }


    public void clearAdapter(){
        // Only fourCloumnAdapter is cleared; the other adapters keep their rows until their own
        // tab's page 1 replaces them.
        fourCloumnAdapter.setData(new ArrayList<>());
    }

    /**
     * True when a newer load or a tab change has replaced request seq. Its indicators are still
     * closed, but its rows are not applied.
     */
    private boolean isStale(int seq){
        // For example, a reply tagged 4 that arrives after a tab change and its new load
        // (requestSeq now 6) returns true and is ignored.
        if(seq == requestSeq)
            return false;
        // Both indicators are closed because this check does not record whether the stale call was
        // a refresh or a load-more.
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadmore(false);
        return true;
    }

    @Override
    public void OnColumnItemClick(int position) {
        // The casts below assume fourCloumnAdapter holds rows of the type loaded for the current
        // tab. That holds because a tab change clears the adapter and stale replies are dropped.
        if(nowType.equals("案情通报")){
            // Fetches the full record by the row's id and shows it in a dialog. These detail
            // replies are not checked against requestSeq, so one may show after the user switches
            // tabs.
            WASU_UserApi.caseInfoDetails ( ((CaseInfoBean)fourCloumnAdapter.getItem(position)).getId())
                    .subscribe(new APIUtils.Result<MeetingOutData<CaseInfoBean>>() {
                        @Override
                        public void error(String res) {
                            showErrorMessage(res);
                        }

                        @Override
                        public void success(MeetingOutData<CaseInfoBean> res) {
                            showCaseInfoDialog(res.getRows());
                        }
                    });

        }else
        if(nowType.equals("重要信息通报")){

            // Same flow as the case-notice branch, but through the lookdetails request.
            WASU_UserApi.lookdetails ( ((CaseInfoBean)fourCloumnAdapter.getItem(position)).getId())
                    .subscribe(new APIUtils.Result<MeetingOutData<CaseInfoBean>>() {
                        @Override
                        public void error(String res) {
                            showErrorMessage(res);
                        }

                        @Override
                        public void success(MeetingOutData<CaseInfoBean> res) {
                            showCaseInfoDialog(res.getRows());
                        }
                    });

        }else
        if(nowType.equals("不良信息")){

        }else
        if(nowType.equals("日常工作清单")){
            // Daily-work rows already carry every field the dialog shows, so no request is made.
            showDaliyWorkDialog((DailyWorkManifestBody) fourCloumnAdapter.getItem(position));
        }
    }


    /**
     * Fills the shared case-info layout with four fields from one record, then shows it in an
     * RxDialog; the close icon dismisses the dialog.
     */
    public void showCaseInfoDialog(CaseInfoBean info){
        //        布置款样式
        /**
         * 1.首先初始化RxDialog<br>
         * 2.然后初始化需要显示的布局
         * 3.设置布局文件
         * 4.显示弹框
         */
        final RxDialog rxDialog = new RxDialog(this);
        // Inflated with a null parent, because the dialog becomes the view's container when
        // setContentView is called below.
        View dialog_view = LayoutInflater.from(this).inflate(R.layout.iron_dialog_caseinfo, null);
        ((TextView)dialog_view.findViewById(R.id.name_iron_dialog)).setText(info.getNotified());
        ((TextView)dialog_view.findViewById(R.id.caseInfoTime_iron_dialog)).setText(info.getMsgtime());
        ((TextView)dialog_view.findViewById(R.id.caseinfoNotifer_iron_dialog)).setText(info.getNotifier());
        ((TextView)dialog_view.findViewById(R.id.caseInfoContent_iron_dialog)).setText(info.getCaseinfo());



        dialog_view.findViewById(R.id.closeImg_iron_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rxDialog.dismiss();
            }
        });

        rxDialog.setContentView(dialog_view);
        rxDialog.show();

    }


    /**
     * Reuses the case-info layout, placing work brief, release date, specified object and work
     * content into its name, time, notifier and content views.
     */
    public void showDaliyWorkDialog(DailyWorkManifestBody info){
        //        布置款样式
        /**
         * 1.首先初始化RxDialog<br>
         * 2.然后初始化需要显示的布局
         * 3.设置布局文件
         * 4.显示弹框
         */
        final RxDialog rxDialog = new RxDialog(this);
        View dialog_view = LayoutInflater.from(this).inflate(R.layout.iron_dialog_caseinfo, null);
        ((TextView)dialog_view.findViewById(R.id.name_iron_dialog)).setText(info.getWorkBrief());
        ((TextView)dialog_view.findViewById(R.id.caseInfoTime_iron_dialog)).setText(info.getReleaseDate());
        ((TextView)dialog_view.findViewById(R.id.caseinfoNotifer_iron_dialog)).setText(info.getSpecifiedObject());
        ((TextView)dialog_view.findViewById(R.id.caseInfoContent_iron_dialog)).setText(info.getWorkContent());



        dialog_view.findViewById(R.id.closeImg_iron_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rxDialog.dismiss();
            }
        });

        rxDialog.setContentView(dialog_view);
        rxDialog.show();

    }

    @Override
    public void onBadActionItemClick(View view, int position) {
        // Passes the tapped row's id and name to BadActionActivity.
        BadActionActivity.open(this,badActionAdaper.getItem(position).getId(),badActionAdaper.getItem(position).getName());
    }
}
