package com.bellelia.zhonghua.zhdj.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.PreferManager;
import com.bellelia.zhonghua.zhdj.contract.UserCenterContract;
import com.bellelia.zhonghua.zhdj.main.fund.income.IncomeActivity;
import com.bellelia.zhonghua.zhdj.main.usercenter.order.OrderListActivity;
import com.bellelia.zhonghua.zhdj.model.Achievement;
import com.bellelia.zhonghua.zhdj.model.User;
import com.bellelia.zhonghua.zhdj.model.UserInfo;
import com.bellelia.zhonghua.zhdj.presenters.UserCenterPresenter;
import com.bellelia.zhonghua.zhdj.utils.Util;
import com.bellelia.zhonghua.zhdj.view.activity.AchievementManagementActivity;
import com.bellelia.zhonghua.zhdj.view.activity.BasicInfoActivity;
import com.bellelia.zhonghua.zhdj.view.activity.ClientManagementActivity;
import com.bellelia.zhonghua.zhdj.view.activity.FeedbackActivity;
import com.bellelia.zhonghua.zhdj.view.activity.MessageCenterActivity;
import com.bellelia.zhonghua.zhdj.view.activity.MyFavoriteActivity;
import com.bellelia.zhonghua.zhdj.view.activity.MyIncomeActivity;
import com.bellelia.zhonghua.zhdj.view.activity.MyQRCodeActivity;
import com.bellelia.zhonghua.zhdj.view.activity.SettingActivity;

/**
 * 个人中心（MainActivity 的第四个标签，需登录）：头像和名字、今日业绩、本月收入，以及订单、收藏、
 * 客户、收入、邀请二维码、消息、反馈、设置等入口。
 * <p>
 * Achievement, income, client and QR code entries are only shown to agents (DB, DS, DI). The data
 * is reloaded whenever the page becomes visible.
 */
public class UserCenterFragment extends BaseFragment<UserCenterContract.Presenter>
        implements UserCenterContract.View, View.OnClickListener {

    private View rootView;
    private ImageView ivPortrait;
    private TextView tvName;
    private TextView tvCompany;
    private View agentPanel;
    private TextView tvTodayOrder;
    private TextView tvTodaySales;
    private TextView tvTodayCustomer;
    private TextView tvMonthIncome;
    private View[] agentRows;

    private User user;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_user_center, container, false);
            ivPortrait = (ImageView) rootView.findViewById(R.id.iv_user_center_portrait);
            tvName = (TextView) rootView.findViewById(R.id.tv_user_center_name);
            tvCompany = (TextView) rootView.findViewById(R.id.tv_user_center_company);
            agentPanel = rootView.findViewById(R.id.ll_user_center_agent);
            tvTodayOrder = (TextView) rootView.findViewById(R.id.tv_user_center_today_order);
            tvTodaySales = (TextView) rootView.findViewById(R.id.tv_user_center_today_sales);
            tvTodayCustomer = (TextView) rootView.findViewById(R.id.tv_user_center_today_customer);
            tvMonthIncome = (TextView) rootView.findViewById(R.id.tv_user_center_month_income);
            agentRows = new View[]{
                    rootView.findViewById(R.id.rl_user_center_clients),
                    rootView.findViewById(R.id.rl_user_center_my_income),
                    rootView.findViewById(R.id.rl_user_center_qrcode)};

            int[] clickable = {R.id.rl_user_center_info, R.id.ll_user_center_today,
                    R.id.ll_user_center_income, R.id.rl_user_center_orders,
                    R.id.rl_user_center_favorite, R.id.rl_user_center_clients,
                    R.id.rl_user_center_my_income, R.id.rl_user_center_qrcode,
                    R.id.rl_user_center_messages, R.id.rl_user_center_feedback,
                    R.id.rl_user_center_setting};
            for (int id : clickable) {
                rootView.findViewById(id).setOnClickListener(this);
            }
        }
        return rootView;
    }

    @Override
    protected UserCenterContract.Presenter createPresenter() {
        return new UserCenterPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // MainActivity adds every tab hidden, so a hidden page waits for onHiddenChanged.
        if (!isHidden()) {
            refresh();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refresh();
        }
    }

    private static boolean isAgent(User.UserType type) {
        return type == User.UserType.DB || type == User.UserType.DS || type == User.UserType.DI;
    }

    /**
     * Shows the stored user at once and asks the server for fresh data. Nothing happens without
     * a login (MainActivity only opens this tab after one).
     */
    private void refresh() {
        if (rootView == null) {
            return;
        }
        user = PreferManager.getInstance(getContext()).getDefaultUserBean();
        if (user == null) {
            return;
        }
        tvName.setText(user.getUserName());
        tvCompany.setText(user.getCompanyName());
        if (!TextUtils.isEmpty(user.getHeadImg())) {
            ImageLoader.getInstance().displayImage(user.getHeadImg(), ivPortrait, Util.UILPortraitOptions);
        }
        boolean agent = isAgent(user.getUserType());
        int visibility = agent ? View.VISIBLE : View.GONE;
        agentPanel.setVisibility(visibility);
        for (View row : agentRows) {
            row.setVisibility(visibility);
        }

        mPresenter.getUserInfo(user.getUserIdAsLong());
        if (agent) {
            mPresenter.getTodayAchievementData(user.getUserIdAsLong());
            mPresenter.getMonthIncome();
        }
    }

    @Override
    public void onClick(View v) {
        if (user == null) {
            return;
        }
        Intent intent;
        switch (v.getId()) {
            case R.id.rl_user_center_info:
                intent = new Intent(getActivity(), BasicInfoActivity.class);
                intent.putExtra("type", (short) 0);
                startActivity(intent);
                break;
            case R.id.ll_user_center_today:
                intent = new Intent(getActivity(), AchievementManagementActivity.class);
                intent.putExtra("type", user.getUserType() == User.UserType.DB
                        ? AchievementManagementActivity.activityType_boss
                        : AchievementManagementActivity.activityType_other);
                startActivity(intent);
                break;
            case R.id.ll_user_center_income:
                IncomeActivity.start(getContext());
                break;
            case R.id.rl_user_center_orders:
                OrderListActivity.start(getContext());
                break;
            case R.id.rl_user_center_favorite:
                startActivity(new Intent(getActivity(), MyFavoriteActivity.class));
                break;
            case R.id.rl_user_center_clients:
                startActivity(new Intent(getActivity(), ClientManagementActivity.class));
                break;
            case R.id.rl_user_center_my_income:
                startActivity(new Intent(getActivity(), MyIncomeActivity.class));
                break;
            case R.id.rl_user_center_qrcode:
                intent = new Intent(getActivity(), MyQRCodeActivity.class);
                intent.putExtra("type", MyQRCodeActivity.TYPE_client);
                intent.putExtra("userid", user.getUserId());
                startActivity(intent);
                break;
            case R.id.rl_user_center_messages:
                startActivity(new Intent(getActivity(), MessageCenterActivity.class));
                break;
            case R.id.rl_user_center_feedback:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case R.id.rl_user_center_setting:
                SettingActivity.open(getContext());
                break;
        }
    }

    @Override
    public void todayAchievementDataReceived(Achievement achievement) {
        tvTodayOrder.setText(String.valueOf(achievement.getOrderNum()));
        tvTodaySales.setText(Util.formatMoneyAmount(achievement.getSalesAmt()));
        tvTodayCustomer.setText(String.valueOf(achievement.getCustermerNum()));
    }

    @Override
    public void monthIncomeReceived(int income) {
        tvMonthIncome.setText(Util.formatMoneyAmount(income));
    }

    @Override
    public void userInfoReceived(UserInfo userInfo) {
        if (!TextUtils.isEmpty(userInfo.getAlias())) {
            tvName.setText(userInfo.getAlias());
        }
        if (!TextUtils.isEmpty(userInfo.getHeadImg())) {
            ImageLoader.getInstance().displayImage(userInfo.getHeadImg(), ivPortrait, Util.UILPortraitOptions);
        }
    }
}
