package com.bellelia.zhonghua.zhdj.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.PreferManager;
import com.bellelia.zhonghua.zhdj.contract.MessageFragmentContract;
import com.bellelia.zhonghua.zhdj.model.User;
import com.bellelia.zhonghua.zhdj.presenters.MessageFragmentPresenter;
import com.bellelia.zhonghua.zhdj.view.activity.EaseChatContactListActivity;
import com.bellelia.zhonghua.zhdj.view.activity.MessageAlertSettingActivity;
import com.bellelia.zhonghua.zhdj.view.activity.MessageCenterActivity;

/**
 * 消息页：聊天、咨询、系统消息三个入口，各带未读数。主界面（MainActivity）的第三个标签，
 * 也由 MessageActivity（“咨询”）单独承载。
 * <p>
 * The counts are refreshed whenever the page becomes visible. The total is handed to the host
 * activity when it implements OnUnreadChangeListener.
 */
public class MessageFragment extends BaseFragment<MessageFragmentContract.Presenter>
        implements MessageFragmentContract.View, View.OnClickListener {

    /**
     * 未读总数变化，由宿主 Activity 实现（用来显示底部标签上的角标）
     */
    public interface OnUnreadChangeListener {
        void onUnreadChange(int unreadCount);
    }

    private View rootView;
    private View chatRow;
    private TextView tvChatCount;
    private TextView tvConsultCount;
    private TextView tvMessageCount;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_message, container, false);
            chatRow = rootView.findViewById(R.id.rl_message_chat);
            tvChatCount = (TextView) rootView.findViewById(R.id.tv_message_chat_count);
            tvConsultCount = (TextView) rootView.findViewById(R.id.tv_message_consult_count);
            tvMessageCount = (TextView) rootView.findViewById(R.id.tv_message_system_count);
            chatRow.setOnClickListener(this);
            rootView.findViewById(R.id.rl_message_consult).setOnClickListener(this);
            rootView.findViewById(R.id.rl_message_system).setOnClickListener(this);
            rootView.findViewById(R.id.iv_message_setting).setOnClickListener(this);
        }
        return rootView;
    }

    @Override
    protected MessageFragmentContract.Presenter createPresenter() {
        return new MessageFragmentPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // MainActivity adds this fragment hidden, so the badge total is computed at start-up too.
        updateCounts();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            updateCounts();
        }
    }

    private void updateCounts() {
        if (rootView == null) {
            return;
        }
        User.UserType userType = PreferManager.getInstance(getContext()).getUserType();
        // 只有机构和业务员（DB / DS）有聊天入口，与未读总数的计算一致
        chatRow.setVisibility(userType == User.UserType.DB || userType == User.UserType.DS
                ? View.VISIBLE : View.GONE);
        mPresenter.updateChatCount();
        mPresenter.updateConsultCount();
        mPresenter.updateParentActivityUnreadCount();
        mPresenter.updateUnreadMessageCount();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_message_chat:
            case R.id.rl_message_consult:
                startActivity(new Intent(getActivity(), EaseChatContactListActivity.class));
                break;
            case R.id.rl_message_system:
                startActivity(new Intent(getActivity(), MessageCenterActivity.class));
                break;
            case R.id.iv_message_setting:
                startActivity(new Intent(getActivity(), MessageAlertSettingActivity.class));
                break;
        }
    }

    private static void showCount(TextView tv, int count) {
        tv.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
        tv.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    @Override
    public void showChatCount(int count) {
        showCount(tvChatCount, count);
    }

    @Override
    public void showConsultCount(int count) {
        showCount(tvConsultCount, count);
    }

    @Override
    public void showMessageCount(int count) {
        showCount(tvMessageCount, count);
        // The fetched count has been saved, so the total on the host's tab is recomputed.
        mPresenter.updateParentActivityUnreadCount();
    }

    @Override
    public void showParentActivityUnreadCount(int count) {
        if (getActivity() instanceof OnUnreadChangeListener) {
            ((OnUnreadChangeListener) getActivity()).onUnreadChange(count);
        }
    }
}
