/*
 * Shows a paged list of exams, votes or surveys, chosen from a three-tab strip at the top. A tab
 * click sets the type field and triggers a refresh. The refresh and load-more listeners set or
 * advance pageNumber and call getData, which puts the adapter for the current type on the list and
 * requests that page. Each success callback replaces the adapter's rows on page 1 and appends them
 * otherwise, then ends the matching refresh or load-more animation. All three tabs share one
 * pageNumber and one SmartRefreshLayout.
 */
package com.bellelia.zhonghua.zhdj.zh.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.bellelia.zhonghua.zhdj.view.fragment.BaseFragment;
import com.bellelia.zhonghua.zhdj.zh.TestAdapter;
import com.bellelia.zhonghua.zhdj.zh.activity.IntroActivity;
import com.bellelia.zhonghua.zhdj.zh.activity.ZH_TestDetailActivity;
import com.bellelia.zhonghua.zhdj.zh.bean.CenterSpiritBody;
import com.bellelia.zhonghua.zhdj.zh.bean.ExamListItem;
import com.bellelia.zhonghua.zhdj.zh.bean.VoteAndTestListItem;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_PageApi;
import com.bellelia.zhonghua.zhdj.zh_view.wasuadapter.ScrollTitleAdapter;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.SortCourseBean;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_Data;
import com.bellelia.zhonghua.zhdj.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class TestFragment extends BaseFragment {

    private View rootView;
    /**
     * Page counter shared by all three types. The refresh listener resets it to 1 before the first
     * request, so the 0 here is only its value before the first refresh.
     */
    private int pageNumber = 0;
    private int pageSize = 10;
    private RecyclerView recycleView;
    private SmartRefreshLayout refreshLayout;
    private TestAdapter adapter;
    private RecyclerView titleRlv;
    private ScrollTitleAdapter scrollTitleAdapter;
    /**
     * Current list type, 1 to 3, matching tab positions 0 to 2. getData picks its request and
     * adapter from it.
     */
    private int type = 1;
    private TestAdapter voteAdapter;
    private TestAdapter askAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built once and kept, so returning to this fragment reuses the same tabs,
        // adapters and listeners instead of inflating again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.cili_activity_smallwish, container, false);
            titleRlv = rootView.findViewById(R.id.titleRlv_iron_activity_orgList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            titleRlv.setLayoutManager(linearLayoutManager);
            scrollTitleAdapter = new ScrollTitleAdapter(getContext());
            scrollTitleAdapter.setFillCount(3);
            titleRlv.setAdapter(scrollTitleAdapter);
            List<SortCourseBean> data = new ArrayList<>();
            SortCourseBean sortCourseBean = new SortCourseBean();
            sortCourseBean.setName("考试");
            SortCourseBean sortCourseBean2 = new SortCourseBean();
            sortCourseBean2.setName("投票");
            SortCourseBean sortCourseBean3 = new SortCourseBean();
            sortCourseBean3.setName("调查问卷");
            data.add(sortCourseBean);
            data.add(sortCourseBean2);
            data.add(sortCourseBean3);
            scrollTitleAdapter.setData(data);
            // Tab 0 is highlighted to match the initial type of 1.
            scrollTitleAdapter.setSelectPosition(0);
            scrollTitleAdapter.setOnItemClickListener(new ScrollTitleAdapter.OnItemClickListener() {
                @Override
                public void OnItemClick(int position) {
                    // Tab position maps to type. For example, tapping the second tab (position 1)
                    // sets type 2; autoRefresh then fires onRefresh, which resets pageNumber to 1
                    // and loads the first page of votes into voteAdapter.
                    type = position + 1;
                    refreshLayout.autoRefresh();
                }
            });
            initView();
        }
        return rootView;
    }

    /**
     * Moves only the highlight. It leaves type unchanged and makes no request, so the list keeps
     * showing the previous type until a refresh or tab click.
     */
    public void select(int index) {
        scrollTitleAdapter.setSelectPosition(index);
        scrollTitleAdapter.notifyDataSetChanged();
    }

    public void initView() {
        ((TextView) rootView.findViewById(R.id.tv_common_title)).setText("考试");
        rootView.findViewById(R.id.iv_common_left).setVisibility(View.GONE);
        rootView.findViewById(R.id.parentLayout).setBackgroundColor(Color.parseColor("#E6E6E6"));
        recycleView = rootView.findViewById(R.id.rlv);

        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts at page 1, which is what makes the success callbacks
                // replace rows rather than append them.
                pageNumber = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Advances before fetching, so the request asks for the next page, and success
                // appends because pageNumber is no longer 1.
                pageNumber++;
                getData();
            }
        });
        refreshLayout.setRefreshHeader(new WaterDropHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        // There is one adapter per type, so switching tabs keeps each list's rows. Each click
        // handler reads the row at the tapped position from its own adapter's data.
        adapter = new TestAdapter(getContext());
        adapter.setClickListener(new TestAdapter.MailListAdapterClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ZH_TestDetailActivity.open(getContext(), adapter.getmData().get(position).getId());
            }
        });

        voteAdapter = new TestAdapter(getContext());
        // Vote and survey adapters both run in vote mode. They differ only in the marker passed to
        // IntroActivity, "vote" or "check".
        voteAdapter.setIsvote(true);
        voteAdapter.setClickListener(new TestAdapter.MailListAdapterClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                IntroActivity.open(getContext(), voteAdapter.getmData().get(position).getId(),voteAdapter.getmData().get(position).getContent(),"vote");
            }
        });

        askAdapter = new TestAdapter(getContext());
        askAdapter.setIsvote(true);
        askAdapter.setClickListener(new TestAdapter.MailListAdapterClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                IntroActivity.open(getContext(), askAdapter.getmData().get(position).getId(),askAdapter.getmData().get(position).getContent(),"check");
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.setAdapter(adapter);

        // Starts the first load as soon as the view exists. onResume triggers another, so the list
        // is reloaded each time the fragment comes back.
        refreshLayout.autoRefresh();
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // refreshLayout is set in initView, which onCreateView runs before the fragment can
        // resume.
        refreshLayout.autoRefresh();
    }

    public void getData() {
        // Every branch resets the layout manager and adapter before requesting, because all three
        // lists share the same RecyclerView. A type outside 1 to 3 matches no branch and sends no
        // request.
        if (type == 1) {
            recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
            recycleView.setAdapter(adapter);
            // Exams are fetched pageSize (10) at a time, while votes and surveys ask for 100 per
            // page.
            WASU_PageApi.testList(pageSize, pageNumber).subscribe(new APIUtils.Result<WASU_Data<ExamListItem>>() {
                @Override
                public void error(String msg) {
                    showErrorMessage(msg);
                    // pageNumber takes whatever Util.endFailedLoad returns for this layout and
                    // page. Only this branch also shows the error text; the vote and survey
                    // branches show nothing.
                    pageNumber = Util.endFailedLoad(refreshLayout, pageNumber);
                }

                @Override
                public void success(WASU_Data<ExamListItem> body) {
                    if (pageNumber == 1) {
                        adapter.setmData(CenterSpiritBody.createFromTestItem(body.getRows()));
                        refreshLayout.finishRefresh(true);
                    } else {
                        adapter.addData(CenterSpiritBody.createFromTestItem(body.getRows()));
                        refreshLayout.finishLoadmore(true);
                    }
                }
            });
        } else if (type == 2) {
            recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
            recycleView.setAdapter(voteAdapter);
            // "1" here and "2" in the survey branch are the only difference between the two
            // listVoteAndAsk calls; both results are converted with createFromVoteItem.
            WASU_PageApi.listVoteAndAsk(100, pageNumber, "1").subscribe(new APIUtils.Result<WASU_Data<VoteAndTestListItem>>() {
                @Override
                public void error(String msg) {
                    pageNumber = Util.endFailedLoad(refreshLayout, pageNumber);
                }

                @Override
                public void success(WASU_Data<VoteAndTestListItem> body) {
                    if (pageNumber == 1) {
                        voteAdapter.setmData(CenterSpiritBody.createFromVoteItem(body.getRows()));
                        refreshLayout.finishRefresh(true);
                    } else {
                        voteAdapter.addData(CenterSpiritBody.createFromVoteItem(body.getRows()));
                        refreshLayout.finishLoadmore(true);
                    }
                }
            });
        } else if (type == 3) {
            recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
            recycleView.setAdapter(askAdapter);
            WASU_PageApi.listVoteAndAsk(100, pageNumber, "2").subscribe(new APIUtils.Result<WASU_Data<VoteAndTestListItem>>() {
                @Override
                public void error(String msg) {
                    pageNumber = Util.endFailedLoad(refreshLayout, pageNumber);
                }

                @Override
                public void success(WASU_Data<VoteAndTestListItem> body) {
                    if (pageNumber == 1) {
                        askAdapter.setmData(CenterSpiritBody.createFromVoteItem(body.getRows()));
                        refreshLayout.finishRefresh(true);
                    } else {
                        askAdapter.addData(CenterSpiritBody.createFromVoteItem(body.getRows()));
                        refreshLayout.finishLoadmore(true);
                    }
                }
            });
        }
    }
}
