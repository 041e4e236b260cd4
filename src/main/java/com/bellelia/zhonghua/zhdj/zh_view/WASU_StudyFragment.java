/*
 * Builds the study tab: a title bar whose right button opens the test list, three three-column
 * grids (course centre, expand, hot tags) and a row of shortcut entries that each open another
 * screen. The root view, the lists and the adapters are created once in onCreateView, and later
 * calls reuse them. Grid item taps come back through the three adapter listener interfaces
 * implemented here, and each of them opens WASU_LiveChannelActivity. Shortcut taps go through
 * onClick, except the threeCourse entry, which has its own listener.
 */
package com.bellelia.zhonghua.zhdj.zh_view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.centeriron.activity.Iron_NetReportBeginActivity;
import com.bellelia.zhonghua.zhdj.cili.activity.MailEditActivity;
import com.bellelia.zhonghua.zhdj.cili.activity.ServiceMsgListActivity;
import com.bellelia.zhonghua.zhdj.cili.activity.SmallHeartListActivity;
import com.bellelia.zhonghua.zhdj.cili.activity.SmallWishActivity;
import com.bellelia.zhonghua.zhdj.cili.activity.WorkGuideListActivity;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.fragment.BaseFragment;
import com.bellelia.zhonghua.zhdj.zh_view.wasuadapter.StudyCourseCneterAdapter;
import com.bellelia.zhonghua.zhdj.zh_view.wasuadapter.StudyExpandAdapter;
import com.bellelia.zhonghua.zhdj.zh_view.wasuadapter.StudyHotTagAdapter;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.SortCourseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 学习
 */
public class WASU_StudyFragment extends BaseFragment implements View.OnClickListener, StudyHotTagAdapter.StudyHotTagAdapterOnItemClickListener, StudyCourseCneterAdapter.StudyCourseCneterAdapterOnItemClickListener, StudyExpandAdapter.StudyExpandAdapterOnItemClickListener {
    /**
     * Cached inflated layout. It is non-null after the first onCreateView, so every later call
     * skips setup and returns the same view.
     */
    private View rootView;
    private TextView title;
    private TextView rightTv;
    private RecyclerView center, expand, hotTag;
    /**
     * Lists handed to the three adapters in onCreateView; each one starts empty.
     */
    private List<SortCourseBean> centerData, expandData, hotTagData;
    private StudyCourseCneterAdapter studyCourseCneterAdapter;
    private StudyHotTagAdapter hotTagAdapter;
    private StudyExpandAdapter expandAdapter;

    public WASU_StudyFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Setup runs only while rootView is null, so listeners and adapters are wired once per
        // fragment instance even if the view is requested again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.wasu_fragment_study, container, false);
            title = (TextView) rootView.findViewById(R.id.tv_common_title);
            title.setText("学习");
            // The left title icon is hidden with INVISIBLE rather than GONE, so it still keeps its
            // space in the title bar.
            rootView.findViewById(R.id.iv_common_left).setVisibility(View.INVISIBLE);
            rightTv = (TextView) rootView.findViewById(R.id.tv_common_right);
            rightTv.setText("考试");
            rightTv.setVisibility(View.VISIBLE);
            // The right title button is set up inline rather than through onClick, so it needs no
            // case in the switch below.
            rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WASU_TestListActivity.open(getContext());
                }
            });
            center = (RecyclerView) rootView.findViewById(R.id.rlv_wasu_studyCenter_);
            expand = (RecyclerView) rootView.findViewById(R.id.rlv_wasu_studyExpand);
            hotTag = (RecyclerView) rootView.findViewById(R.id.rlv_wasu_studyHotTag);
            centerData = new ArrayList<>();
            expandData = new ArrayList<>();
            hotTagData = new ArrayList<>();
            // Each adapter gets its list and this fragment as its click listener before it is
            // attached to its grid. Taps then arrive in the matching onStudy...ItemClick method.
            studyCourseCneterAdapter = new StudyCourseCneterAdapter(getContext());
            studyCourseCneterAdapter.setData(centerData);
            studyCourseCneterAdapter.setOnItemClickListener(this);
            expandAdapter = new StudyExpandAdapter(getContext());
            expandAdapter.setData(expandData);
            expandAdapter.setOnItemClickListener(this);
            hotTagAdapter = new StudyHotTagAdapter(getContext());
            hotTagAdapter.setData(hotTagData);
            hotTagAdapter.setOnItemClickListener(this);
            center.setLayoutManager(new GridLayoutManager(getContext(), 3));
            // Nested scrolling is turned off on all three grids, so none of them starts a nested
            // scroll of its own with the surrounding layout.
            center.setNestedScrollingEnabled(false);
            center.setAdapter(studyCourseCneterAdapter);
            expand.setLayoutManager(new GridLayoutManager(getContext(), 3));
            expand.setNestedScrollingEnabled(false);
            expand.setAdapter(expandAdapter);
            hotTag.setLayoutManager(new GridLayoutManager(getContext(), 3));
            hotTag.setNestedScrollingEnabled(false);
            hotTag.setAdapter(hotTagAdapter);
            rootView.findViewById(R.id.administration).setOnClickListener(this);
            rootView.findViewById(R.id.memberStyle).setOnClickListener(this);
            // This entry has no case in the onClick switch. Its own listener opens
            // MailEditActivity instead.
            rootView.findViewById(R.id.threeCourse).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MailEditActivity.open(getContext());
                }
            });
            rootView.findViewById(R.id.development).setOnClickListener(this);
            rootView.findViewById(R.id.archives).setOnClickListener(this);
            rootView.findViewById(R.id.relationship).setOnClickListener(this);
        }
        return rootView;
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    public void init() {
        getData();
    }

    public void getData() {
    }

    @Override
    public void onClick(View view) {

        // Routes the five shortcut entries registered with this listener; any other id falls
        // through and does nothing. Two targets take an extra argument of 1, which is passed on as
        // is.
        switch (view.getId()) {
            case R.id.administration:
                SmallWishActivity.open(getContext(), 1);
                break;
            case R.id.development:
                WorkGuideListActivity.open(getContext());
                break;
            case R.id.memberStyle:
                Iron_NetReportBeginActivity.open(getContext());
                break;
            case R.id.relationship:
                ServiceMsgListActivity.open(getContext());
                break;
            case R.id.archives:
                SmallHeartListActivity.open(getContext(), 1);
                break;
        }

    }

    /**
     * Expand and hot tag items pass their id with "kc". Course
     * centre items pass their code with "kj".
     */
    @Override
    public void onStudyExpandAdapterItemClick(View view, int position) {
        // position is the adapter position reported by the tap, so getItem(position) reads the
        // tapped bean. Its assortment name and id become the first two arguments of open.
        WASU_LiveChannelActivity.open(getContext(), expandAdapter.getItem(position).getAssortmentName(), expandAdapter.getItem(position).getId(), "kc");
    }

    @Override
    public void onStudyHotTagAdapterItemClick(View view, int position) {
        WASU_LiveChannelActivity.open(getContext(), hotTagAdapter.getItem(position).getAssortmentName(), hotTagAdapter.getItem(position).getId(), "kc");
    }

    @Override
    public void onStudyCourseCneterAdapterItemClick(View view, int position) {
        WASU_LiveChannelActivity.open(getContext(), studyCourseCneterAdapter.getItem(position).getAssortmentName(), studyCourseCneterAdapter.getItem(position).getCode(), "kj");
    }
}
