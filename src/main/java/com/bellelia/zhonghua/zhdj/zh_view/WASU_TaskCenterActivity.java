/*
 * Shows the user's monthly task figures: total score, rank and five current/target counters.
 * onCreate binds the views and loads last month's figures via getLastData. Tapping the wasuNews
 * tab loads this month's figures via getNowData, and tapping the notification tab loads last
 * month's again. Each tap also moves the highlight between the two tabs. Both loaders write the
 * same seven text views, so whichever response arrives last is what is shown. The month radio
 * group only passes a fixed label to showErrorMessage.
 */
package com.bellelia.zhonghua.zhdj.zh_view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_PageApi;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.TaskBean;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_Data;

/**
 * @Description:任务中心
 */
public class WASU_TaskCenterActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Seven outputs filled by both getNowData and getLastData. Each counter uses the form
     * current/target plus a unit.
     */
    private TextView score, range, loginTimes, joinActivityTimes, studyTime, visitDays, unJoinTimes;
    private RadioGroup radioGroup;
    private LinearLayout wasuNewsLayout_wasu_news, notificationLayout_wasu_news;
    private TextView wasuNews_wasu_news, hotest_wasu_news, newest_wasu_news, notification_wasu_news;
    private View wasuNewsBar_wasu_news, notificationBar_wasu_news;
    private boolean isNewest = true;
    /**
     * Set by the tab clicks to match the highlighted tab.
     */
    private boolean isWasuNews = true;

    public static void open(Context context) {
        context.startActivity(new Intent(context, WASU_TaskCenterActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wasu_activity_taskcenter);
        findViewById(R.id.rl_common_title).setBackgroundColor(Color.parseColor("#E6E6E6"));
        ((TextView) findViewById(R.id.tv_common_title)).setText("任务中心");
        score = (TextView) findViewById(R.id.score_taskCenter);
        range = (TextView) findViewById(R.id.range_taskCenter);
        loginTimes = (TextView) findViewById(R.id.loginTimes_wasu_taskCenter);
        joinActivityTimes = (TextView) findViewById(R.id.joinActivity_wasu_taskCenter);
        studyTime = (TextView) findViewById(R.id.studyTime_wasu_taskCenter);
        visitDays = (TextView) findViewById(R.id.visitDays_wasu_taskCenter);
        unJoinTimes = (TextView) findViewById(R.id.unJoinTimes_wasu_taskCenter);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup_wasu_tasskCenter);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
                // Each month button only passes a fixed label to showErrorMessage; nothing is
                // loaded from the radio group.
                switch (checkedId) {
                    case R.id.thisMonth_wasu_taskCenter:
                        showErrorMessage("thismonth");
                        break;
                    case R.id.lastMonth_wasu_taskCenter:
                        showErrorMessage("lastMonth");
                        break;
                }
            }
        });
        wasuNewsLayout_wasu_news = (LinearLayout) findViewById(R.id.wasuNewsLayout_wasu_news);
        wasuNewsLayout_wasu_news.setOnClickListener(this);
        notificationLayout_wasu_news = (LinearLayout) findViewById(R.id.notificationLayout_wasu_news);
        notificationLayout_wasu_news.setOnClickListener(this);
        wasuNews_wasu_news = (TextView) findViewById(R.id.wasuNews_wasu_news);
        notification_wasu_news = (TextView) findViewById(R.id.notification_wasu_news);
        wasuNewsBar_wasu_news = (View) findViewById(R.id.wasuNewsBar_wasu_news);
        notificationBar_wasu_news = (View) findViewById(R.id.notificationBar_wasu_news);
        // The first load is last month's figures, the same request the notification tab makes.
        getLastData();
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    public void getNowData() {
        // Unlike lastMonthMission, this call returns a WASU_Data wrapper, so the figures are read
        // from the first entry of its list.
        WASU_PageApi.thisMonthMission(10, 1).subscribe(new APIUtils.Result<WASU_Data<TaskBean>>() {
            @Override
            public void error(String message) {
                showErrorMessage(message);
            }

            @Override
            public void success(WASU_Data<TaskBean> taskBeanWASU_data) {
                // Expects at least one entry. With an empty list, get(0) throws
                // IndexOutOfBoundsException and none of the views are set.
                score.setText(taskBeanWASU_data.getList().get(0).getTotalIntegral());
                range.setText(taskBeanWASU_data.getList().get(0).getRank());
                // Each counter joins the current value, a slash and the target; for example,
                // current 3 and target 10 give 3/10次.
                loginTimes.setText(taskBeanWASU_data.getList().get(0).getCurrentLoginTime() + "/" + taskBeanWASU_data.getList().get(0).getLoginTime() + "次");
                joinActivityTimes.setText(taskBeanWASU_data.getList().get(0).getCurrentActivityTime() + "/" + taskBeanWASU_data.getList().get(0).getActivityTime() + "次");
                studyTime.setText(taskBeanWASU_data.getList().get(0).getCurrentDuration() + "/" + taskBeanWASU_data.getList().get(0).getDuration() + "分");
                visitDays.setText(taskBeanWASU_data.getList().get(0).getCurrentDaysTime() + "/" + taskBeanWASU_data.getList().get(0).getDaysTime() + "次");
                unJoinTimes.setText(taskBeanWASU_data.getList().get(0).getCurrentUnActivityTime() + "/" + taskBeanWASU_data.getList().get(0).getUnActivityTime() + "次");
            }
        });
    }

    public void getLastData() {
        // Produces the same display as getNowData, but the response is a single TaskBean, so no
        // list indexing is needed.
        WASU_PageApi.lastMonthMission(10, 1).subscribe(new APIUtils.Result<TaskBean>() {
            @Override
            public void error(String message) {
                showErrorMessage(message);
            }

            @Override
            public void success(TaskBean taskBean) {
                range.setText(taskBean.getRank());
                score.setText(taskBean.getTotalIntegral());
                loginTimes.setText(taskBean.getCurrentLoginTime() + "/" + taskBean.getLoginTime() + "次");
                joinActivityTimes.setText(taskBean.getCurrentActivityTime() + "/" + taskBean.getActivityTime() + "次");
                studyTime.setText(taskBean.getCurrentDuration() + "/" + taskBean.getDuration() + "分");
                visitDays.setText(taskBean.getCurrentDaysTime() + "/" + taskBean.getDaysTime() + "次");
                unJoinTimes.setText(taskBean.getCurrentUnActivityTime() + "/" + taskBean.getUnActivityTime() + "次");
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Each tab click recolours both labels and swaps which underline bar is visible, then
        // reloads. INVISIBLE keeps the hidden bar's space, so the row does not shift.
        switch (view.getId()) {
            case R.id.wasuNewsLayout_wasu_news:
                wasuNews_wasu_news.setTextColor(Color.parseColor("#ffff4444"));
                wasuNewsBar_wasu_news.setVisibility(View.VISIBLE);
                notification_wasu_news.setTextColor(Color.GRAY);
                notificationBar_wasu_news.setVisibility(View.INVISIBLE);
                isWasuNews = true;
                // The wasuNews tab shows this month's figures.
                getNowData();
                break;

            case R.id.notificationLayout_wasu_news:
                wasuNews_wasu_news.setTextColor(Color.GRAY);
                wasuNewsBar_wasu_news.setVisibility(View.INVISIBLE);
                notification_wasu_news.setTextColor(Color.parseColor("#ffff4444"));
                notificationBar_wasu_news.setVisibility(View.VISIBLE);
                isWasuNews = false;
                // The notification tab shows last month's figures, the same request made in
                // onCreate.
                getLastData();
                break;
        }
    }
}
