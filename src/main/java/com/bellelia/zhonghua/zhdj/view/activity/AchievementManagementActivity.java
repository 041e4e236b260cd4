/*
 * Shows a sales-achievement summary in a grid for the stored default user, and three tabs switch
 * it between three periods. onCreate loads the user from PreferManager, finds the views, attaches
 * the adapter and wires the tab listeners. It then clicks the year tab, so the first request
 * always goes out for period '3'. Each tab click recolors the three tabs, shows the loading view
 * and asks the presenter for data. The presenter answers through dataReceived, which hides the
 * loading view and turns the Achievement into a list of display strings whose length depends on
 * the user's type.
 */
package com.bellelia.zhonghua.zhdj.view.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.adapter.AchievementManagementAdapter;
import com.bellelia.zhonghua.zhdj.api.PreferManager;
import com.bellelia.zhonghua.zhdj.contract.AchievementManagementContract;
import com.bellelia.zhonghua.zhdj.model.Achievement;
import com.bellelia.zhonghua.zhdj.model.User;
import com.bellelia.zhonghua.zhdj.presenters.AchievementManagementPresenter;
import com.bellelia.zhonghua.zhdj.utils.Util;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class AchievementManagementActivity extends BaseActivity<AchievementManagementContract.Presenter> implements AchievementManagementContract.View {

    private ImageView iv_back, iv_consult;
    private TextView tv_title, tv_day, tv_month, tv_year;
    private GridView gridView;

    private User user;
    private AchievementManagementAdapter adapter;

    private String title = "业绩管理";
    /**
     * Read from the "type" intent extra in onCreate and holds one of the two constants below.
     */
    private short activityType;

    public static final short activityType_boss = 0;
    public static final short activityType_other = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_achievement_management);
        // Falls back to activityType_boss when the launching intent carries no "type" extra.
        activityType = getIntent().getShortExtra("type", activityType_boss);
        // Read once here; getData and dataReceived both rely on this user, so it must be set
        // before the tab click below.
        user = PreferManager.getInstance(this).getDefaultUserBean();
        initViews();
        initViewsEvent();

        // 默认是按年显示
        showLoadingView();
        // Triggers the year listener, which highlights tv_year and requests period '3'; this only
        // works because initViewsEvent has already attached the listeners.
        tv_year.performClick();
    }

    private void initViews() {
        iv_back = (ImageView) findViewById(R.id.iv_common_left);
        iv_consult = (ImageView) findViewById(R.id.iv_common_right);
        tv_title = (TextView) findViewById(R.id.tv_common_title);
        tv_day = (TextView) findViewById(R.id.tv_activity_achievement_management_day);
        tv_month = (TextView) findViewById(R.id.tv_activity_achievement_management_month);
        tv_year = (TextView) findViewById(R.id.tv_activity_achievement_management_year);
        gridView = (GridView) findViewById(R.id.gv_activity_achievement_management);

        //首先获取 Display对象, 然后调用 getMetrics() 方法来初始化 DisplayMetrics.
        DisplayMetrics dm = new DisplayMetrics();
        // The adapter is given the full display width in pixels, taken from the default display,
        // not the grid's own width.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int widthPixel = dm.widthPixels;
        adapter = new AchievementManagementAdapter(this, widthPixel);
        gridView.setAdapter(adapter);
    }

    private void initViewsEvent() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        iv_consult.setVisibility(View.GONE);

        tv_title.setText(title);
        // All three tab listeners follow one pattern: the selected tab turns light blue and the
        // other two light gray, then loading is shown and period day '1', month '2' or year '3' is
        // requested.
        tv_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_day.setBackgroundColor(getResources().getColor(R.color.light_blue));
                tv_month.setBackgroundColor(getResources().getColor(R.color.light_gray));
                tv_year.setBackgroundColor(getResources().getColor(R.color.light_gray));
                showLoadingView();
                getData('1');
            }
        });
        tv_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_day.setBackgroundColor(getResources().getColor(R.color.light_gray));
                tv_month.setBackgroundColor(getResources().getColor(R.color.light_blue));
                tv_year.setBackgroundColor(getResources().getColor(R.color.light_gray));
                showLoadingView();
                getData('2');
            }
        });
        tv_year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_day.setBackgroundColor(getResources().getColor(R.color.light_gray));
                tv_month.setBackgroundColor(getResources().getColor(R.color.light_gray));
                tv_year.setBackgroundColor(getResources().getColor(R.color.light_blue));
                showLoadingView();
                getData('3');
            }
        });
    }


    /**
     * Passes the user id, converted with Long.valueOf, and the period character straight to the
     * presenter; the result arrives later through dataReceived.
     */
    private void getData(char period) {
        mPresenter.getAchievementData(Long.valueOf(user.getUserId()), period);
    }

    @Override
    protected AchievementManagementContract.Presenter createPresenter() {
        return new AchievementManagementPresenter();
    }

    /**
     * Called by the presenter with the fetched totals.
     */
    @Override
    public void dataReceived(Achievement achievement) {
        stopLoadingView();
        DecimalFormat df = (DecimalFormat) NumberFormat.getInstance();
        //取小数点后一位
        df.setMaximumFractionDigits(1);
        List<String> data = new ArrayList<>();
        // Each user type takes a prefix of one fixed sequence: order count, sales amount, customer
        // count, agent amount, introducer count, salesman count. DB gets all six, DS the first
        // five and DI the first three; any other type matches no case and leaves the list empty.
        // Money amounts go through Util.formatMoneyAmount, while counts are plain string
        // concatenation, so an order count of 12 becomes "12".
        switch (user.getUserType()) {
            case DB:
                data.add(achievement.getOrderNum() + "");
                data.add(Util.formatMoneyAmount(achievement.getSalesAmt()));
                data.add(achievement.getCustermerNum() + "");
                data.add(Util.formatMoneyAmount(achievement.getAgentAmt()));
                data.add(achievement.getIntorductorNum() + "");
                data.add(achievement.getSalesManNum() + "");
                break;
            case DS:
                data.add(achievement.getOrderNum() + "");
                data.add(Util.formatMoneyAmount(achievement.getSalesAmt()));
                data.add(achievement.getCustermerNum() + "");
                data.add(Util.formatMoneyAmount(achievement.getAgentAmt()));
                data.add(achievement.getIntorductorNum() + "");
                break;
            case DI:
                data.add(achievement.getOrderNum() + "");
                data.add(Util.formatMoneyAmount(achievement.getSalesAmt()));
                data.add(achievement.getCustermerNum() + "");
                break;
        }
        // Replaces the grid's contents with the new list.
        adapter.setData(data, true);
    }
}
