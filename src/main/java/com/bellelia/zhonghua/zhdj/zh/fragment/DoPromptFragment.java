package com.bellelia.zhonghua.zhdj.zh.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.model.DoPromptMsgCountBody;
import com.bellelia.zhonghua.zhdj.view.fragment.BaseFragment;
import com.bellelia.zhonghua.zhdj.zh.activity.MyRequestActivity;
import com.bellelia.zhonghua.zhdj.zh_view.WASU_MainActivity;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_PageApi;

/**
 * 首页第 3 个 tab "待办提示"：待办和通知的分类格子，角标为各类未处理数(todos/selectCountAll)，
 * 点格子打开对应的待办/通知列表(MyRequestActivity)。Same tiles as MyRequestActivity's "我的审批"
 * dashboard, in the shared cili_activity_smallwish layout.
 */
public class DoPromptFragment extends BaseFragment implements View.OnClickListener {
    /**
     * 格子 id，及打开的 MyRequestActivity 参数(模式, 标题, 分类 id)。模式 99 为待办，3 为你问我答待办，5 为通知。
     */
    private static final int[] TILE_IDS = {R.id.todo_dayly, R.id.todo_bro, R.id.todo_xunbao, R.id.todo_centerSpirt,
            R.id.todo_workStatus, R.id.todo_edu, R.id.todo_ask, R.id.bro_bro, R.id.bro_xunbao, R.id.bro_centerSpirt,
            R.id.bro_workStatus, R.id.bro_edu};
    private static final int[] TILE_TYPES = {99, 99, 99, 99, 99, 99, 3, 5, 5, 5, 5, 5};
    private static final String[] TILE_TITLES = {"日常报告", "通知要求", "廉政旬报", "中央精神", "工作动态", "宣教互动",
            "你问我答", "通知要求", "廉政旬报", "中央精神", "工作动态", "宣教互动"};
    private static final String[] TILE_TYPE_IDS = {"20", "6", "8", "2", "10", "7", "9", "6", "8", "2", "10", "7"};

    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.cili_activity_smallwish, container, false);
            ((TextView) rootView.findViewById(R.id.tv_common_title)).setText("待办提示");
            rootView.findViewById(R.id.iv_common_left).setVisibility(View.GONE);
            // 只显示分类格子，不用列表和下拉刷新
            rootView.findViewById(R.id.rlv).setVisibility(View.GONE);
            ((SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout)).setEnableRefresh(false);
            rootView.findViewById(R.id.waitdoLayout).setVisibility(View.VISIBLE);
            for (int id : TILE_IDS) {
                rootView.findViewById(id).setOnClickListener(this);
            }
            rootView.findViewById(R.id.bro_ask).setOnClickListener(this);
            rootView.findViewById(R.id.todo_test).setOnClickListener(this);
            rootView.findViewById(R.id.todo_vote).setOnClickListener(this);
            rootView.findViewById(R.id.todo_check).setOnClickListener(this);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 从待办列表处理完回来时角标要更新
        if (!isHidden()) {
            getMsgCount();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && rootView != null) {
            getMsgCount();
        }
    }

    /**
     * 角标：数为空或 "0" 时隐藏(INVISIBLE，格子不移位)，否则显示数字。
     */
    public void getMsgCount() {
        WASU_PageApi.selectCountAll().subscribe(new APIUtils.Result<DoPromptMsgCountBody>() {
            @Override
            public void error(String msg) {
                showErrorMessage(msg);
            }

            @Override
            public void success(DoPromptMsgCountBody data) {
                if (rootView == null || data == null) {
                    return;
                }
                int[] badgeIds = {R.id.todo_daily_msg, R.id.todo_bro_msg, R.id.todo_xunbao_msg, R.id.todo_center_msg,
                        R.id.todo_workstatus_msg, R.id.todo_edu_msg, R.id.todo_ask_msg, R.id.bro_bro_msg,
                        R.id.bro_xunbao_msg, R.id.bro_center_msg, R.id.bro_workstatus_msg, R.id.bro_edu_msg,
                        R.id.bro_ask_msg, R.id.todo_test_msg, R.id.todo_vote_msg, R.id.todo_check_msg};
                String[] counts = {data.getRcbgdb(), data.getTzyqdb(), data.getLzxbdb(), data.getZyjsdb(),
                        data.getGzdtdb(), data.getXjhddb(), data.getNwwddb(), data.getTzyqtz(),
                        data.getLzxbtz(), data.getZyjstz(), data.getGzdttz(), data.getXjhdtz(),
                        data.getNwwdtz(), data.getKstz(), data.getTptz(), data.getDctz()};
                for (int i = 0; i < badgeIds.length; i++) {
                    TextView badge = (TextView) rootView.findViewById(badgeIds[i]);
                    if (TextUtils.isEmpty(counts[i]) || "0".equals(counts[i])) {
                        badge.setVisibility(View.INVISIBLE);
                    } else {
                        badge.setText(counts[i]);
                        badge.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        for (int i = 0; i < TILE_IDS.length; i++) {
            if (TILE_IDS[i] == id) {
                MyRequestActivity.open(getContext(), TILE_TYPES[i], TILE_TITLES[i], TILE_TYPE_IDS[i]);
                return;
            }
        }
        if ((id == R.id.todo_test || id == R.id.todo_vote) && getActivity() instanceof WASU_MainActivity) {
            // 考试、投票在"考试"tab 里处理
            ((WASU_MainActivity) getActivity()).selectTab(3);
        } else {
            showErrorMessage("暂未开放");
        }
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }
}
