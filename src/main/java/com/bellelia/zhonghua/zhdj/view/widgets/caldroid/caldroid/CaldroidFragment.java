package com.bellelia.zhonghua.zhdj.view.widgets.caldroid.caldroid;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.model.DateItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 月历 Fragment，可用 FragmentTransaction 嵌入页面，也可用 show() 作为对话框弹出。
 * <p>
 * 参数（setArguments）：MONTH（1-12）和 YEAR，缺省为当前月。每页显示一个月，共 6 行 × 7 列，
 * 从星期日开始，前后补齐相邻月份的日期；左右滑动或点标题两侧的箭头翻月。
 * 点击日期回调 CaldroidListener；翻页回调 CalendarPageSelectedListener，带上新一页首尾两格的日期。
 * <p>
 * 选中的日期保存在 getCaldroidData().get("selectedDates") 这个列表里，调用方可直接修改它，
 * 然后调 refreshView() 重画。extraData 中 "show_extra_data" 为 true 时，
 * 有库存数据（setRemaining）的日期下方显示余量。
 * 日期区（getDateViewPager）设为不可点击时，既不能翻页也不能点选日期，用于加载库存期间。
 */
public class CaldroidFragment extends DialogFragment {

    public static final String MONTH = "month";
    public static final String YEAR = "year";
    public static final String SELECTED_DATES = "selectedDates";
    public static final String SHOW_EXTRA_DATA = "show_extra_data";

    private static final int ROWS = 6;
    private static final int COLUMNS = 7;
    /**
     * 页码与月份一一对应：第 0 页是 1970 年 1 月，共 200 年。
     */
    private static final int FIRST_YEAR = 1970;
    private static final int PAGE_COUNT = 200 * 12;
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    private static final int COLOR_TEXT = Color.parseColor("#333333");
    private static final int COLOR_TEXT_OTHER_MONTH = Color.parseColor("#CCCCCC");
    private static final int COLOR_TEXT_PAST = Color.parseColor("#AAAAAA");
    private static final int COLOR_ACCENT = Color.parseColor("#FF8F1F");

    /**
     * 翻页时的回调，startDate、endDate 为新一页第一格和最后一格的日期。
     */
    public interface CalendarPageSelectedListener {
        void onCalendarPageSelected(int position, Date startDate, Date endDate);
    }

    /**
     * 当前显示的月份，month 为 1-12。
     */
    private int month;
    private int year;
    private boolean monthInitialized;

    private final ArrayList<Object> selectedDates = new ArrayList<>();
    private final Map<String, Object> caldroidData = new HashMap<>();
    private boolean showExtraData;
    private ArrayMap<String, DateItem> remaining;

    private CaldroidListener caldroidListener;
    private CalendarPageSelectedListener calendarPageSelectedListener;

    private TextView monthTitle;
    private DateViewPager dateViewPager;
    private ProgressBar progressBar;
    private final SparseArray<LinearLayout> pages = new SparseArray<>();

    public CaldroidFragment() {
        caldroidData.put(SELECTED_DATES, selectedDates);
    }

    public void setCaldroidListener(CaldroidListener caldroidListener) {
        this.caldroidListener = caldroidListener;
    }

    public void setCalendarPageSelectedListener(CalendarPageSelectedListener listener) {
        this.calendarPageSelectedListener = listener;
    }

    /**
     * 日历的数据，"selectedDates" 对应选中日期的列表（可直接修改）。
     */
    public Map<String, Object> getCaldroidData() {
        return caldroidData;
    }

    public void setExtraData(Map<String, Object> extraData) {
        showExtraData = extraData != null && Boolean.TRUE.equals(extraData.get(SHOW_EXTRA_DATA));
        refreshView();
    }

    /**
     * 库存表，键为 yyyy-MM-dd。
     */
    public void setRemaining(ArrayMap<String, DateItem> remaining) {
        this.remaining = remaining;
        refreshView();
    }

    /**
     * 只选中这一天（不翻页，不回调监听器）。
     */
    public void setSelectedDate(Date date) {
        selectedDates.clear();
        if (date != null) {
            selectedDates.add(CalendarHelper.convertDateToDateTime(date));
        }
        refreshView();
    }

    public int getMonth() {
        ensureMonth();
        return month;
    }

    public Date getStartDate() {
        ensureMonth();
        return getFirstCellDate(year, month).getTime();
    }

    public Date getEndDate() {
        ensureMonth();
        Calendar calendar = getFirstCellDate(year, month);
        calendar.add(Calendar.DAY_OF_MONTH, ROWS * COLUMNS - 1);
        return calendar.getTime();
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public ViewPager getDateViewPager() {
        return dateViewPager;
    }

    public void nextMonth() {
        moveMonth(1);
    }

    public void prevMonth() {
        moveMonth(-1);
    }

    /**
     * 按当前的选中日期、库存和月份重画标题和已创建的各页。
     */
    public void refreshView() {
        if (monthTitle != null) {
            monthTitle.setText(year + "年" + month + "月");
        }
        for (int i = 0; i < pages.size(); i++) {
            int position = pages.keyAt(i);
            renderPage(pages.valueAt(i), yearOfPosition(position), monthOfPosition(position));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null && args.containsKey(MONTH) && args.containsKey(YEAR)) {
            month = args.getInt(MONTH);
            year = args.getInt(YEAR);
            monthInitialized = true;
        }
        ensureMonth();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // 作为对话框时占满屏幕宽度
        if (getShowsDialog() && getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        ensureMonth();

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        root.addView(createHeader(context));
        root.addView(createWeekRow(context));

        FrameLayout pagerArea = new FrameLayout(context);
        dateViewPager = new DateViewPager(context);
        dateViewPager.setId(ViewCompat.generateViewId());
        dateViewPager.setClickable(true);
        int cellHeight = dp(context, showExtraData ? 52 : 44);
        pagerArea.addView(dateViewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellHeight * ROWS));
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(View.GONE);
        pagerArea.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        root.addView(pagerArea, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        pages.clear();
        dateViewPager.setAdapter(new MonthPagerAdapter());
        // 先定位到当前月再挂监听器，初次显示不触发翻页回调
        dateViewPager.setCurrentItem(positionOf(year, month), false);
        dateViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                year = yearOfPosition(position);
                month = monthOfPosition(position);
                refreshView();
                if (calendarPageSelectedListener != null) {
                    calendarPageSelectedListener.onCalendarPageSelected(position, getStartDate(), getEndDate());
                }
            }
        });
        refreshView();
        return root;
    }

    private View createHeader(Context context) {
        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        int height = dp(context, 44);

        TextView prev = createArrow(context, "‹");
        prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dateViewPager == null || dateViewPager.isClickable()) {
                    prevMonth();
                }
            }
        });
        header.addView(prev, new LinearLayout.LayoutParams(height, height));

        monthTitle = new TextView(context);
        monthTitle.setGravity(Gravity.CENTER);
        monthTitle.setTextColor(COLOR_TEXT);
        monthTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        monthTitle.setTypeface(Typeface.DEFAULT_BOLD);
        header.addView(monthTitle, new LinearLayout.LayoutParams(0, height, 1));

        TextView next = createArrow(context, "›");
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dateViewPager == null || dateViewPager.isClickable()) {
                    nextMonth();
                }
            }
        });
        header.addView(next, new LinearLayout.LayoutParams(height, height));
        return header;
    }

    private TextView createArrow(Context context, String text) {
        TextView arrow = new TextView(context);
        arrow.setText(text);
        arrow.setGravity(Gravity.CENTER);
        arrow.setTextColor(COLOR_TEXT);
        arrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        return arrow;
    }

    private View createWeekRow(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < COLUMNS; i++) {
            TextView day = new TextView(context);
            day.setText(WEEK_DAYS[i]);
            day.setGravity(Gravity.CENTER);
            day.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            day.setTextColor(i == 0 || i == COLUMNS - 1 ? COLOR_ACCENT : COLOR_TEXT_PAST);
            row.addView(day, new LinearLayout.LayoutParams(0, dp(context, 28), 1));
        }
        return row;
    }

    /**
     * 一页：6 行 × 7 列的格子，每格上面是日，下面是余量。
     */
    private LinearLayout createPage(Context context) {
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        for (int r = 0; r < ROWS; r++) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            for (int c = 0; c < COLUMNS; c++) {
                LinearLayout cell = new LinearLayout(context);
                cell.setOrientation(LinearLayout.VERTICAL);
                cell.setGravity(Gravity.CENTER);
                int margin = dp(context, 2);
                LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                cellParams.setMargins(margin, margin, margin, margin);

                TextView day = new TextView(context);
                day.setGravity(Gravity.CENTER);
                day.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                cell.addView(day);

                TextView extra = new TextView(context);
                extra.setGravity(Gravity.CENTER);
                extra.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                cell.addView(extra);

                cell.setOnClickListener(cellClickListener);
                row.addView(cell, cellParams);
            }
            page.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }
        return page;
    }

    private final View.OnClickListener cellClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 加载库存期间日期区不可点击
            if (dateViewPager != null && !dateViewPager.isClickable()) {
                return;
            }
            Object tag = v.getTag();
            if (tag instanceof Date && caldroidListener != null) {
                caldroidListener.onSelectDate((Date) tag, v);
            }
        }
    };

    private void renderPage(LinearLayout page, int pageYear, int pageMonth) {
        Calendar calendar = getFirstCellDate(pageYear, pageMonth);
        String todayKey = CalendarHelper.toDayKey(new Date());
        List<String> selectedKeys = new ArrayList<>();
        for (Object selected : selectedDates) {
            if (selected instanceof Date) {
                selectedKeys.add(CalendarHelper.toDayKey((Date) selected));
            }
        }
        float radius = 4 * page.getResources().getDisplayMetrics().density;

        for (int r = 0; r < ROWS; r++) {
            LinearLayout row = (LinearLayout) page.getChildAt(r);
            for (int c = 0; c < COLUMNS; c++) {
                LinearLayout cell = (LinearLayout) row.getChildAt(c);
                TextView day = (TextView) cell.getChildAt(0);
                TextView extra = (TextView) cell.getChildAt(1);
                Date date = calendar.getTime();
                String key = CalendarHelper.toDayKey(date);
                boolean inMonth = calendar.get(Calendar.MONTH) + 1 == pageMonth;
                boolean selected = selectedKeys.contains(key);

                cell.setTag(date);
                day.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
                day.setTypeface(key.equals(todayKey) ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);

                DateItem item = remaining == null ? null : remaining.get(key);
                if (showExtraData && item != null) {
                    extra.setVisibility(View.VISIBLE);
                    extra.setText("余" + item.getStockNum());
                } else {
                    extra.setVisibility(View.GONE);
                }

                if (selected) {
                    GradientDrawable background = new GradientDrawable();
                    background.setColor(COLOR_ACCENT);
                    background.setCornerRadius(radius);
                    cell.setBackground(background);
                    day.setTextColor(Color.WHITE);
                    extra.setTextColor(Color.WHITE);
                } else {
                    cell.setBackground(null);
                    if (!inMonth) {
                        day.setTextColor(COLOR_TEXT_OTHER_MONTH);
                    } else if (key.compareTo(todayKey) < 0) {
                        day.setTextColor(COLOR_TEXT_PAST);
                    } else {
                        day.setTextColor(COLOR_TEXT);
                    }
                    extra.setTextColor(COLOR_ACCENT);
                }
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
    }

    private void ensureMonth() {
        if (monthInitialized) {
            return;
        }
        Calendar now = Calendar.getInstance();
        month = now.get(Calendar.MONTH) + 1;
        year = now.get(Calendar.YEAR);
        Bundle args = getArguments();
        if (args != null) {
            month = args.getInt(MONTH, month);
            year = args.getInt(YEAR, year);
        }
        monthInitialized = true;
    }

    private void moveMonth(int delta) {
        ensureMonth();
        int index = year * 12 + (month - 1) + delta;
        year = index / 12;
        month = index % 12 + 1;
        if (dateViewPager != null && dateViewPager.getAdapter() != null) {
            // 翻页回调在 onPageSelected 中发出
            dateViewPager.setCurrentItem(positionOf(year, month), true);
        }
        refreshView();
    }

    /**
     * 该月一页中第一格的日期：该月 1 日所在周的星期日。
     */
    private static Calendar getFirstCellDate(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        calendar.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - calendar.get(Calendar.DAY_OF_WEEK));
        return calendar;
    }

    private static int positionOf(int year, int month) {
        int position = (year - FIRST_YEAR) * 12 + (month - 1);
        return Math.max(0, Math.min(PAGE_COUNT - 1, position));
    }

    private static int yearOfPosition(int position) {
        return FIRST_YEAR + position / 12;
    }

    private static int monthOfPosition(int position) {
        return position % 12 + 1;
    }

    private static int dp(Context context, int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    private class MonthPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            LinearLayout page = createPage(container.getContext());
            renderPage(page, yearOfPosition(position), monthOfPosition(position));
            container.addView(page);
            pages.put(position, page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
            pages.remove(position);
        }
    }

    /**
     * 日期区。设为不可点击（setClickable(false)）时不响应左右滑动。
     */
    private static class DateViewPager extends ViewPager {

        DateViewPager(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return isClickable() && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return isClickable() && super.onTouchEvent(ev);
        }
    }
}
