/*
 * Lets the user build a route search filter from five optional criteria (trip date, trip days,
 * travel style, departure port and price range) and returns it to the caller as an activity
 * result. The presenter first reads the incoming filter from the launch intent. Widget wiring is
 * then deferred to a posted runnable, which ends by showing a spinner and requesting the port list
 * while most controls stay unclickable. Each criterion has a check icon that clears its value when
 * tapped while checked. Confirming checks the price fields and hands the raw texts to the
 * presenter, which writes the updated filter into the result intent.
 */
package com.bellelia.zhonghua.zhdj.main.route.routefilter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bellelia.zhonghua.zhdj.Constant;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.view.widgets.CustomIndicator;
import com.bellelia.zhonghua.zhdj.view.widgets.HorizontalSingleSelectLayout;
import com.bellelia.zhonghua.zhdj.view.widgets.SingleSelectTable;
import com.bellelia.zhonghua.zhdj.view.widgets.caldroid.caldroid.CaldroidFragment;
import com.bellelia.zhonghua.zhdj.view.widgets.caldroid.caldroid.CaldroidListener;
import com.bellelia.zhonghua.zhdj.view.widgets.caldroid.caldroid.CalendarHelper;

import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class RouteFilterActivity extends BaseActivity<RouteFilterContract.Presenter>
        implements RouteFilterContract.View, View.OnClickListener {

    /**
     * Used only for its loading spinner, since pulling is disabled in onCreate; its post queue
     * also schedules the deferred setup in asyncInit.
     */
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Each criterion uses the same group of views: a selector that its indicator shows or hides, a
     * check icon whose selected state gates the clear action, a text that holds the chosen value
     * read on confirm, and the indicator itself.
     */
    private FrameLayout date;
    private ImageView dateCheck;
    private TextView dateText;
    private CustomIndicator dateIndicator;

    private SingleSelectTable days;
    private ImageView daysCheck;
    private TextView daysText;
    private CustomIndicator daysIndicator;

    private SingleSelectTable style;
    private ImageView styleCheck;
    private TextView styleText;
    private CustomIndicator styleIndicator;

    private HorizontalSingleSelectLayout port;
    private ImageView portCheck;
    private TextView portText;
    private CustomIndicator portIndicator;

    /**
     * The price section has two text fields instead of a selection text; its check icon follows
     * whether either field holds text.
     */
    private LinearLayout price;
    private ImageView priceCheck;
    private EditText priceLow;
    private EditText priceHigh;
    private CustomIndicator priceIndicator;

    /**
     * Created only inside the runnable posted by asyncInit, so it is null until that runs; the
     * calendar listener and the date clear branch both use it.
     */
    private CaldroidFragment caldroidFragment;

    /**
     * Makes the calendar act as a single-date picker: it replaces the fragment's selected dates
     * with the tapped one, writes that date to dateText as year-month-day and marks the date check
     * icon checked.
     */
    final CaldroidListener calendarListener = new CaldroidListener() {

        @Override
        public void onSelectDate(Date date, View view) {

            // Edits the fragment's own selected-dates list in place, so clearing it first keeps at
            // most one date selected; refreshView then redraws the highlight.
            List list = (List) caldroidFragment.getCaldroidData().get("selectedDates");
            list.clear();
            list.add(CalendarHelper.convertDateToDateTime(date));
            // Records the month on display before the view may be paged, so it can be compared
            // with the tapped date's month below.
            int originalMonth = caldroidFragment.getMonth();

            caldroidFragment.refreshView();

            Calendar c = Calendar.getInstance();
            c.clear();
            c.setTime(date);
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH) + 1;
            int day = c.get(Calendar.DAY_OF_MONTH);
            // Pads to two digits, so month 3 and day 7 become "03" and "07" in the text.
            String monthStr = month < 10 ? ("0" + month) : month + "";
            String dayStr = day < 10 ? ("0" + day) : day + "";
            dateText.setText(year + "-" + monthStr + "-" + dayStr);

            dateCheck.setSelected(true);
            dateCheck.setImageResource(R.drawable.checked);

            // Months step forward modulo 12 so December to January counts as the next month.
            int monthStep = (month - originalMonth + 12) % 12;
            // Month here is 1-based. A step of 1 means the tapped cell belongs to the following
            // month, so the view pages forward. A step of 11 pages back: for example, shown month
            // 3 and tapped month 2 give (2 - 3 + 12) % 12 = 11. Any other step, including 0,
            // leaves the view on the same month.
            if (monthStep == 1) {
                caldroidFragment.nextMonth();
            } else if (monthStep == 11) {
                caldroidFragment.prevMonth();
            }
        }
    };

    /**
     * Order matters: the presenter parses the incoming filter before anything can call
     * prepareReturnIntent, the views are looked up before setClickable touches them, and the rest
     * of the wiring is deferred to asyncInit.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_filter);

        mPresenter.init(getIntent());

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_route_filter);
        swipeRefreshLayout.setEnabled(false);

        /**
         * 初始化标题部分
         */
        TextView mTitle = (TextView) findViewById(R.id.tv_common_title);
        mTitle.setText(getResources().getString(R.string.filter));
        // The left icon closes without setting a result; the right text, shown in place of the
        // hidden right icon, confirms the filter.
        findViewById(R.id.iv_common_left).setOnClickListener(this);
        findViewById(R.id.iv_common_right).setVisibility(View.GONE);
        TextView filter = (TextView) findViewById(R.id.tv_common_right);
        filter.setVisibility(View.VISIBLE);
        filter.setText(getResources().getString(R.string.confirm));
        filter.setOnClickListener(this);

        /**
         * 初始化布局
         */
        date = (FrameLayout) findViewById(R.id.fl_route_filter_date);
        dateCheck = (ImageView) findViewById(R.id.iv_route_filter_date_check);
        dateText = (TextView) findViewById(R.id.tv_route_filter_date);
        dateIndicator = (CustomIndicator) findViewById(R.id.ci_route_filter_date);

        days = (SingleSelectTable) findViewById(R.id.sst_route_filter_days);
        daysCheck = (ImageView) findViewById(R.id.iv_route_filter_days_check);
        daysText = (TextView) findViewById(R.id.tv_route_filter_days);
        daysIndicator = (CustomIndicator) findViewById(R.id.ci_route_filter_days);

        style = (SingleSelectTable) findViewById(R.id.sst_route_filter_style);
        styleCheck = (ImageView) findViewById(R.id.iv_route_filter_style_check);
        styleText = (TextView) findViewById(R.id.tv_route_filter_style);
        styleIndicator = (CustomIndicator) findViewById(R.id.ci_route_filter_style);

        port = (HorizontalSingleSelectLayout) findViewById(R.id.hssl_route_filter_port);
        portCheck = (ImageView) findViewById(R.id.iv_route_filter_port_check);
        portText = (TextView) findViewById(R.id.tv_route_filter_port);
        portIndicator = (CustomIndicator) findViewById(R.id.ci_route_filter_port);

        price = (LinearLayout) findViewById(R.id.ll_route_filter_price);
        priceCheck = (ImageView) findViewById(R.id.iv_route_filter_price_check);
        priceLow = (EditText) findViewById(R.id.et_route_filter_low);
        priceHigh = (EditText) findViewById(R.id.et_route_filter_high);
        priceIndicator = (CustomIndicator) findViewById(R.id.ci_route_filter_price);

        // Keeps the selectors inert until dataReceived re-enables them once the ports have loaded.
        setClickable(false);

        asyncInit();
    }

    /**
     * Toggles the selectors, check icons and indicators of all five criteria together; the date
     * container and the calendar fragment are not part of this list.
     */
    private void setClickable(boolean enable) {

        dateCheck.setClickable(enable);
        dateIndicator.setClickable(enable);
        days.setClickable(enable);
        daysCheck.setClickable(enable);
        daysIndicator.setClickable(enable);
        style.setClickable(enable);
        styleCheck.setClickable(enable);
        styleIndicator.setClickable(enable);
        port.setClickable(enable);
        portCheck.setClickable(enable);
        portIndicator.setClickable(enable);
        priceCheck.setClickable(enable);
        priceIndicator.setClickable(enable);
        priceLow.setClickable(enable);
        priceHigh.setClickable(enable);
    }

    /**
     * Posts the setup to the swipe layout's queue, so it runs on the main thread after onCreate
     * returns. The runnable adds the calendar fragment, binds each indicator to its section,
     * resets every criterion to unchecked, and finally posts the spinner start and the port
     * request.
     */
    private void asyncInit() {

        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {

                /**
                 * 初始化日历布局
                 */
                caldroidFragment = new CaldroidFragment();
                caldroidFragment.setCaldroidListener(calendarListener);
                Bundle args = new Bundle();
                caldroidFragment.setArguments(args);
                FragmentTransaction t = getSupportFragmentManager().beginTransaction();
                t.add(R.id.fl_route_filter_date, caldroidFragment);
                t.commit();

                /**
                 * 绑定其他各项指示器扩展时的展示区域变化
                 */
                dateIndicator.setIndicatorExpandListener(new CustomIndicator.CustomIndicatorExpandListener() {

                    // Expanding shows the section and collapsing sets it GONE, so a collapsed
                    // section takes no layout space; the same pattern repeats for the other four
                    // criteria.
                    @Override
                    public void onCustomIndicatorExpanded() {
                        date.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onCustomIndicatorCollapsed() {
                        date.setVisibility(View.GONE);
                    }
                });

                daysIndicator.setIndicatorExpandListener(new CustomIndicator.CustomIndicatorExpandListener() {

                    @Override
                    public void onCustomIndicatorExpanded() {
                        days.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onCustomIndicatorCollapsed() {
                        days.setVisibility(View.GONE);
                    }
                });

                styleIndicator.setIndicatorExpandListener(new CustomIndicator.CustomIndicatorExpandListener() {

                    @Override
                    public void onCustomIndicatorExpanded() {
                        style.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onCustomIndicatorCollapsed() {
                        style.setVisibility(View.GONE);
                    }
                });

                portIndicator.setIndicatorExpandListener(new CustomIndicator.CustomIndicatorExpandListener() {

                    @Override
                    public void onCustomIndicatorExpanded() {
                        port.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onCustomIndicatorCollapsed() {
                        port.setVisibility(View.GONE);
                    }
                });

                priceIndicator.setIndicatorExpandListener(new CustomIndicator.CustomIndicatorExpandListener() {

                    @Override
                    public void onCustomIndicatorExpanded() {
                        price.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onCustomIndicatorCollapsed() {
                        price.setVisibility(View.GONE);
                    }
                });

                /**
                 * 初始化 选择日期 布局
                 */
                dateCheck.setSelected(false);
                dateCheck.setImageResource(R.drawable.unchecked);
                dateCheck.setOnClickListener(RouteFilterActivity.this);

                /**
                 * 初始化 往返天数 布局
                 */
                days.reset(Constant.dayList, daysCheck);
                // The callback only copies the chosen label into daysText;
                // prepareFilterOptionsAndFinish parses that text later.
                days.setOnSelectedListener(new SingleSelectTable.OnSelectedListener() {
                    @Override
                    public void onSelected(String content, int row, int column) {
                        daysText.setText(content);
                    }
                });
                // Starts unchecked; onClick only clears the days choice while this icon is
                // selected.
                daysCheck.setSelected(false);
                daysCheck.setImageResource(R.drawable.unchecked);
                daysCheck.setOnClickListener(RouteFilterActivity.this);

                /**
                 * 初始化 出游方式 布局
                 */
                style.reset(Constant.styleList, styleCheck);
                style.setOnSelectedListener(new SingleSelectTable.OnSelectedListener() {
                    @Override
                    public void onSelected(String content, int row, int column) {
                        styleText.setText(content);
                    }
                });
                styleCheck.setSelected(false);
                styleCheck.setImageResource(R.drawable.unchecked);
                styleCheck.setOnClickListener(RouteFilterActivity.this);

                /**
                 * 初始化 出发港口 布局
                 */
                port.reset(Constant.portList, portCheck);
                // This first reset uses the bundled port names; dataReceived later replaces them
                // with the server list.
                port.setOnSelectedListener(new HorizontalSingleSelectLayout.OnSelectedListener() {
                    @Override
                    public void onSelected(String content, int index) {
                        portText.setText(content);
                    }
                });
                portCheck.setSelected(false);
                portCheck.setImageResource(R.drawable.unchecked);
                portCheck.setOnClickListener(RouteFilterActivity.this);

                /**
                 * 初始化 价格范围 布局
                 */
                priceLow.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // The icon counts as unchecked only when both fields are empty, so each
                        // watcher reads the other field directly, since it only receives its own
                        // text.
                        if (s.toString().equals("") && priceHigh.getText().toString().equals("")) {
                            priceCheck.setSelected(false);
                            priceCheck.setImageResource(R.drawable.unchecked);
                        } else {
                            priceCheck.setSelected(true);
                            priceCheck.setImageResource(R.drawable.checked);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                priceHigh.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Mirrors the low-price watcher with the two fields swapped.
                        if (s.toString().equals("") && priceLow.getText().toString().equals("")) {
                            priceCheck.setSelected(false);
                            priceCheck.setImageResource(R.drawable.unchecked);
                        } else {
                            priceCheck.setSelected(true);
                            priceCheck.setImageResource(R.drawable.checked);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                priceCheck.setSelected(false);
                priceCheck.setImageResource(R.drawable.unchecked);
                priceCheck.setOnClickListener(RouteFilterActivity.this);

                // Posted again so the spinner and the request start only after the setup above has
                // run; dataReceived stops the spinner, and loadFailed closes the screen.
                swipeRefreshLayout.post(new Runnable() {

                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(true);
                        mPresenter.requestData();
                    }
                });
            }
        });
    }

    @Override
    protected RouteFilterContract.Presenter createPresenter() {
        return new RouteFilterPresenter();
    }

    /**
     * Each check icon works as a clear button only while it is selected; tapping an unchecked icon
     * does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_left:
                finish();
                break;
            case R.id.tv_common_right:
                prepareFilterOptionsAndFinish();
                break;
            case R.id.iv_route_filter_date_check:
                if (dateCheck.isSelected()) {
                    dateCheck.setSelected(false);
                    dateCheck.setImageResource(R.drawable.unchecked);
                    dateText.setText("");
                    // Empties the calendar's selected-dates list in place and redraws, so no day
                    // stays highlighted.
                    List list = (List) caldroidFragment.getCaldroidData().get("selectedDates");
                    list.clear();
                    caldroidFragment.refreshView();
                }
                break;
            case R.id.iv_route_filter_days_check:
                if (daysCheck.isSelected()) {
                    days.removeSelected();
                }
                break;
            case R.id.iv_route_filter_style_check:
                if (styleCheck.isSelected()) {
                    style.removeSelected();
                }
                break;
            case R.id.iv_route_filter_port_check:
                if (portCheck.isSelected()) {
                    port.removeSelected();
                }
                break;
            case R.id.iv_route_filter_price_check:
                if (priceCheck.isSelected()) {
                    priceCheck.setSelected(false);
                    priceCheck.setImageResource(R.drawable.unchecked);
                    // Clearing both fields also fires the two watchers, which find both empty and
                    // keep the icon unchecked.
                    priceLow.setText("");
                    priceHigh.setText("");
                }
                break;
        }
    }

    /**
     * Collects each criterion's text, turns the trip-day label into a start and an end, checks the
     * price fields and returns the filter. If a price is not a number, it shows a toast and
     * returns early, so the screen stays open and no result is set.
     */
    private void prepareFilterOptionsAndFinish() {

        String date = dateText.getText().toString();

        String daysStart = null;
        String daysEnd = null;
        String days = daysText.getText().toString();
        // Labels map as follows: "9-11" gives start 9 and end 11; ">12" gives start 12 and no end;
        // any other label, such as "5", gives start and end 5. With no choice, start is "" so the
        // presenter can test it with equals, while end stays null.
        if (!days.equals("")) {
            if (days.equals("9-11")) {
                daysStart = "9";
                daysEnd = "11";
            } else if (days.equals(">12")) {
                daysStart = "12";
            } else {
                daysStart = days;
                daysEnd = days;
            }
        } else {
            daysStart = "";
        }

        String style = styleText.getText().toString();

        String port = portText.getText().toString();

        // Removes spaces anywhere in the text, so "1 000" becomes "1000" before the number check.
        String low = priceLow.getText().toString().trim().replace(" ", "");
        String high = priceHigh.getText().toString().trim().replace(" ", "");

        // Empty fields skip the check and mean there is no bound on that side.
        if (!low.equals("") && !isNumeric(low)) {
            Toast.makeText(this, "输入格式有误", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!high.equals("") && !isNumeric(high)) {
            Toast.makeText(this, "输入格式有误", Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent();
        // The presenter puts the updated filter JSON into the intent; RESULT_OK is set only on
        // this path.
        mPresenter.prepareReturnIntent(intent, date, daysStart, daysEnd, style, port, low, high);
        setResult(RESULT_OK, intent);

        finish();
    }

    /**
     * Parses with the default-locale NumberFormat and accepts the text only if the parse consumed
     * every character. For example, "12a" stops at index 2 of 3 and fails. A failed parse leaves
     * the index at 0, so any non-empty text that does not start with a number fails.
     */
    public boolean isNumeric(String str) {

        NumberFormat formatter = NumberFormat.getInstance();
        ParsePosition pos = new ParsePosition(0);
        formatter.parse(str, pos);
        return str.length() == pos.getIndex();

    }

    /**
     * Unlocks the controls, stops the spinner and reloads the port selector with the server names,
     * in the presenter's list order.
     */
    @Override
    public void dataReceived(String[] list) {
        setClickable(true);
        swipeRefreshLayout.setRefreshing(false);
        port.reset(list, portCheck);
    }

    /**
     * Without ports the screen cannot be used, so it shows the error and closes without a result.
     */
    @Override
    public void loadFailed(String message) {
        showErrorMessage(message);
        finish();
    }
}
