/*
 * A horizontal date strip for a product detail screen. Six of its seven weight units hold a
 * scrollable row of up to 15 date cells, and the last unit holds a more-dates button that opens a
 * month calendar dialog. setVisibleDates parses ProductDate strings and hands them to the inner
 * row, which builds the cells. Tapping a cell records it as the shared selection (selectedView,
 * selectedIndex) and reports it through OnDateSelectedListener. The dialog asks the presenter for
 * stock per visible month, and calendarRemainingStockNumReceived feeds the reply back as the map
 * that decides whether a dialog date may be picked. setPresenter must be called before cells are
 * built or the dialog is opened, since both read the presenter.
 */
package com.bellelia.zhonghua.zhdj.view.widgets;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.contract.ProductDetailContract;
import com.bellelia.zhonghua.zhdj.model.DateItem;
import com.bellelia.zhonghua.zhdj.model.ProductDate;
import com.bellelia.zhonghua.zhdj.model.ProductType;
import com.bellelia.zhonghua.zhdj.utils.ScreenUtil;
import com.bellelia.zhonghua.zhdj.utils.Util;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.view.widgets.caldroid.caldroid.CaldroidFragment;
import com.bellelia.zhonghua.zhdj.view.widgets.caldroid.caldroid.CaldroidListener;
import com.bellelia.zhonghua.zhdj.view.widgets.caldroid.caldroid.CalendarHelper;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarSelector extends LinearLayout {
    /**
     * Weight split: the scroll area gets itemWeight of weightSum (6/7 of the width), and the
     * more-dates button gets the remaining 1/7.
     */
    private final int weightSum = 7;
    private final int itemWeight = 6;
    /**
     * Size part of the latest width spec, recorded on each onMeasure before the children are
     * measured.
     */
    private int wholeWidth;
    private OnDateSelectedListener onDateSelectedListener;
    private InnerLinearLayout innerLinearLayout;
    /**
     * The selected cell and its index are written only by InnerLinearLayout.onClick; refresh and
     * getCurrentDate read them.
     */
    private View selectedView;
    private int selectedIndex;
    private OnDatePickedListener onDatePickedListener;
    /**
     * One dialog instance is built in init and reused on every open, so its listeners are attached
     * only once.
     */
    private CaldroidFragment dialogCaldroidFragment;
    private ProductDetailContract.Presenter presenter;
    /**
     * Stock map keyed by the string Util.getYYYYMMDD produces for a date; it is null until the
     * first stock reply arrives.
     */
    private ArrayMap<String, DateItem> dateItemArrayMap;

    public CalendarSelector(final Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CalendarSelector(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public CalendarSelector(final Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Adds the two weighted children in this order: the scroll view first, at index 0, which
     * solveConflict relies on, then the more-dates button; then it creates and wires the dialog.
     */
    private void init(final Context context) {
        setBackgroundColor(getResources().getColor(R.color.caldroid_lighter_gray));
        setWeightSum(weightSum);
        HorizontalScrollView horizontalScrollView = new HorizontalScrollView(context);
        // Width 0 lets the weight alone decide how much of the strip's width this child gets.
        LayoutParams layoutParams = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.weight = itemWeight;
        horizontalScrollView.setLayoutParams(layoutParams);
        horizontalScrollView.setHorizontalScrollBarEnabled(false);
        innerLinearLayout = new InnerLinearLayout(context);
        horizontalScrollView.addView(innerLinearLayout);
        addView(horizontalScrollView);

        // Inflated without attaching, so it can be given weighted params before the explicit
        // addView.
        LinearLayout moreDate = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.calendar_selector_more_date, this, false);
        LayoutParams lParams = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        lParams.weight = weightSum - itemWeight;
        moreDate.setLayoutParams(lParams);
        addView(moreDate);
        moreDate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // An added dialog is already showing, so a second tap returns instead of adding
                // the fragment twice.
                if (dialogCaldroidFragment != null && dialogCaldroidFragment.isAdded()) {
                    return;
                }

                Bundle state = new Bundle();
                dialogCaldroidFragment.setArguments(state);

                // Show
                dialogCaldroidFragment.show(((BaseActivity) context).getSupportFragmentManager(),
                        "CALDROID_DIALOG");
                ((BaseActivity) context).getSupportFragmentManager().executePendingTransactions();
                // The dialog's progress bar and pager may not be ready yet. Posting defers the
                // access to a later turn of the main loop.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        // The progress bar stays visible and the pager unclickable until
                        // calendarRemainingStockNumReceived reverses both.
                        dialogCaldroidFragment.getProgressBar().setVisibility(VISIBLE);
                        dialogCaldroidFragment.getDateViewPager().setClickable(false);
                        // Requests stock for the range the dialog currently shows; the reply comes
                        // back through calendarRemainingStockNumReceived.
                        presenter.requestStockNum(dialogCaldroidFragment.getStartDate(), dialogCaldroidFragment.getEndDate(), true);
                    }
                });
            }
        });
        // The dialog is created after the click listener is set; the listener reads the field only
        // when a click arrives, by which time init has finished.
        dialogCaldroidFragment = new CaldroidFragment();

        Map<String, Object> extraData = new HashMap<String, Object>();
        // This flag goes to the fragment through its extra data and is set before the dialog is
        // ever shown.
        extraData.put("show_extra_data", true);
        dialogCaldroidFragment.setExtraData(extraData);
        dialogCaldroidFragment.setCaldroidListener(new CaldroidListener() {
            @Override
            public void onSelectDate(Date date, View view) {
                // A date is accepted only if it is a key in the latest stock map and not earlier
                // than today. Otherwise a no-tickets toast is shown and the dialog
                // stays open.
                String dateString = Util.getYYYYMMDD(date);
                // Truncating to local midnight means any selected date at today's midnight
                // compares equal (compareTo 0) and passes, while yesterday's midnight gives a
                // negative result and is refused.
                Calendar todayCalendar = Calendar.getInstance();
                todayCalendar.set(Calendar.HOUR_OF_DAY, 0);
                todayCalendar.set(Calendar.MINUTE, 0);
                todayCalendar.set(Calendar.SECOND, 0);
                todayCalendar.set(Calendar.MILLISECOND, 0);
                Date today = todayCalendar.getTime();
                if (dateItemArrayMap != null && dateItemArrayMap.containsKey(dateString)
                        && date.compareTo(today) >= 0) {
                    if (onDatePickedListener != null) {
                        onDatePickedListener.onDatePicked(date);
                    }
                    // The dialog is dismissed only on acceptance, so a refused date leaves it open
                    // for another try.
                    dialogCaldroidFragment.dismiss();
                } else {
                    Toast.makeText(getContext(), "没有余票", Toast.LENGTH_SHORT).show();
                }

            }
        });


        // Each page swipe requests that page's range and blocks the pager until the reply, just as
        // the first open does.
        dialogCaldroidFragment.setCalendarPageSelectedListener(new CaldroidFragment.CalendarPageSelectedListener() {
            @Override
            public void onCalendarPageSelected(int position, Date startDate, Date endDate) {
                dialogCaldroidFragment.getProgressBar().setVisibility(VISIBLE);
                dialogCaldroidFragment.getDateViewPager().setClickable(false);
                presenter.requestStockNum(startDate, endDate, true);
            }
        });

    }

    /**
     * Keeps at most the first 15 entries, matching the inner row's cell limit; a null list leaves
     * the current cells as they are.
     */
    public void setVisibleDates(List<ProductDate> productDates) {
        if (productDates != null) {
            List<ProductDate> dateList = productDates;
            if (dateList.size() > 15) {
                dateList = dateList.subList(0, 15);
            }
            try {
                List<Date> dates = new ArrayList<>();
                List<Boolean> hasTicketList = new ArrayList<>();
                for (ProductDate productDate : dateList) {
                    dates.add(CalendarHelper.getDateFromString(productDate.getDayDate(), "yyyy-MM-dd"));
                    // A date property of "1" marks a date with tickets; any other value, including
                    // null, counts as none.
                    hasTicketList.add("1".equals(productDate.getDateProp()));
                }
                innerLinearLayout.setDateList(dates, hasTicketList);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Ends the loading state set when the request was sent and stores the map that onSelectDate
     * checks, so dates picked before the first reply are refused.
     */
    public void calendarRemainingStockNumReceived(ArrayMap<String, DateItem> dateItemArrayMap) {
        // send to CaldroidFragment
        this.dateItemArrayMap = dateItemArrayMap;
        dialogCaldroidFragment.getProgressBar().setVisibility(GONE);
        dialogCaldroidFragment.getDateViewPager().setClickable(true);
        dialogCaldroidFragment.setRemaining(dateItemArrayMap);
    }

    /**
     * Touches go to child 0, the scroll view. While a finger drags the strip, pull-to-refresh is
     * disabled so horizontal moves are not taken as a pull. On release or cancel it is re-enabled
     * only if the outer scroll view reports it may swipe. Returning false leaves the event to the
     * scroll view.
     */
    public void solveConflict(final SwipeRefreshLayout swipeRefreshLayout, final ObservableScrollView observableScrollView) {
        getChildAt(0).setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (observableScrollView.isCanSwipe()) {
                            swipeRefreshLayout.setEnabled(true);
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        swipeRefreshLayout.setEnabled(false);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Hides each current cell's stock line and fixes the strip's height at 70dp, requesting layout
     * only when the height changes. Cells built by a later setDateList are fresh inflations, so
     * the stock lines must be hidden again after each rebuild. Layout params must already exist,
     * so call this once the view has a parent.
     */
    public void hideStockNum() {
        LayoutParams lParams = (LayoutParams) getLayoutParams();
        int reqHeight = ScreenUtil.dp2px(70);
        innerLinearLayout.disallowExtraInfo();
        if (lParams.height != reqHeight) {
            lParams.height = reqHeight;
            requestLayout();
        }
    }

    /**
     * An index outside the current cells gives null.
     */
    public Date getDateAt(int position) {
        if (position < 0 || position >= innerLinearLayout.itemList.size()) {
            return null;
        }
        return innerLinearLayout.dateList.get(position);
    }

    public Date getCurrentDate() {
        return selectedIndex == -1 ? null : innerLinearLayout.dateList.get(selectedIndex);
    }

    /**
     * Re-selects a cell by simulating a click: the first cell when nothing has been selected yet
     * or home is true, otherwise the last selected index. The old selection is made clickable
     * again first, matching the state onClick gives unselected cells.
     */
    public void refresh(boolean home) {
        if (selectedView != null) {
            selectedView.setClickable(true);
        }
        innerLinearLayout.setSelect(selectedView == null || home ? 0 : selectedIndex);
    }

    /**
     * Each count is appended to the stock_remaining text, one label per count. Cells beyond the
     * list get stock_remaining_d formatted with 0. Example: [3, 0] on three cells labels the first
     * two with 3 and 0, and the third with the zero format.
     */
    public void setStockNum(List<Integer> received) {
        List<String> list = new ArrayList<>(received.size());
        for (Integer item : received) {
            list.add(getContext().getString(R.string.stock_remaining) + (item));
        }
        innerLinearLayout.setExtraInfo(list);
    }

    public void setOnDateSelectedListener(OnDateSelectedListener onDateSelectedListener) {
        this.onDateSelectedListener = onDateSelectedListener;
    }

    public void setOnDatePickedListener(OnDatePickedListener onDatePickedListener) {
        this.onDatePickedListener = onDatePickedListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        wholeWidth = MeasureSpec.getSize(widthMeasureSpec);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setPresenter(ProductDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter = null;
    }

    /**
     * Called only for a dialog date that passes the stock-map and not-before-today checks.
     */
    public interface OnDatePickedListener {
        void onDatePicked(Date date);
    }

    /**
     * Called on every cell click, including simulated ones from refresh and setSelect, with the
     * cell index and its date.
     */
    public interface OnDateSelectedListener {
        void onDateSelected(int position, Date date);
    }

    /**
     * The row inside the scroll view. itemList holds only the date cells, not the white divider
     * views between them, so an index into itemList matches the same index into dateList.
     */
    private class InnerLinearLayout extends LinearLayout implements OnClickListener {
        private final int defaultItemCnt = 15;
        private List<LinearLayout> itemList;
        private List<Date> dateList;

        public InnerLinearLayout(Context context) {
            super(context);
            init(context);
        }

        private void init(final Context context) {
            itemList = new ArrayList<>();
            setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            setOrientation(HORIZONTAL);
        }

        /**
         * Rebuilds the row from scratch. For each date, up to defaultItemCnt of them, it inflates
         * a cell followed by a 1dp white divider and then fills in the cell's text and colours.
         */
        public void setDateList(List<Date> newList, List<Boolean> hasTicketList) {
            removeAllViews();
            itemList.clear();

            dateList = newList;
            Calendar calendar = Calendar.getInstance();
            for (int i = 0; i < newList.size() && i < defaultItemCnt; i++) {
                if (i >= itemList.size()) {
                    LinearLayout layout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.calendar_selector_item, this, false);
                    layout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
                    addView(layout);
                    View line = new View(getContext());
                    line.setBackgroundColor(getResources().getColor(R.color.white));
                    line.setLayoutParams(new LayoutParams(ScreenUtil.dp2px(getContext(), 1), ViewGroup.LayoutParams.MATCH_PARENT));
                    addView(line);
                    layout.setOnClickListener(this);
                    itemList.add(layout);
                }
                calendar.setTime(newList.get(i));
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DATE);
                // Zero-pads month and day to two digits; Calendar months start at 0, hence the +1.
                // Example: 5 March gives "03-05".
                String date = (month < 10 ? "0" + month : month) + "-" + (day < 10 ? "0" + day : day);
                // Cell children by position: 0 is the date, 1 the day of week, and 2 the stock
                // text, which setExtraInfo and disallowExtraInfo also use.
                TextView dateTextView = (TextView) itemList.get(i).getChildAt(0);
                dateTextView.setText(date);
                String dayOfWeek = Util.getDayOfWeek(newList.get(i));
                TextView dayTextView = (TextView) itemList.get(i).getChildAt(1);
                dayTextView.setText(dayOfWeek);

                // For ticket products, a weekday without tickets gets the normal style; everything
                // else, such as a Saturday or any date with tickets, gets the weekends style.
                // Other product types always get the weekends style. This reads the presenter, so
                // setPresenter must come first.
                if (presenter.getType().getType() == ProductType.Type.TICKETS) {
                    if (!hasTicketList.get(i) && !Util.isWeekends(newList.get(i))) {
                        itemList.get(i).setBackgroundResource(R.drawable.selector_calendar_selector_normal_bg);
                        ((TextView) itemList.get(i).getChildAt(0)).setTextColor(getResources().getColorStateList(R.color.color_calendar_selector_text_normal));
                        ((TextView) itemList.get(i).getChildAt(1)).setTextColor(getResources().getColorStateList(R.color.color_calendar_selector_text_normal));
                        ((TextView) itemList.get(i).getChildAt(2)).setTextColor(getResources().getColorStateList(R.color.color_calendar_selector_text_yellow));
                    } else {
                        itemList.get(i).setBackgroundResource(R.drawable.selector_calendar_selector_weekends_bg);
                        ((TextView) itemList.get(i).getChildAt(0)).setTextColor(getResources().getColor(R.color.white));
                        ((TextView) itemList.get(i).getChildAt(1)).setTextColor(getResources().getColor(R.color.white));
                        ((TextView) itemList.get(i).getChildAt(2)).setTextColor(getResources().getColorStateList(R.color.color_calendar_selector_text_yellow_weekends));
                    }
                } else {
                    itemList.get(i).setBackgroundResource(R.drawable.selector_calendar_selector_weekends_bg);
                    ((TextView) itemList.get(i).getChildAt(0)).setTextColor(getResources().getColor(R.color.white));
                    ((TextView) itemList.get(i).getChildAt(1)).setTextColor(getResources().getColor(R.color.white));
                    ((TextView) itemList.get(i).getChildAt(2)).setTextColor(getResources().getColorStateList(R.color.color_calendar_selector_text_yellow_weekends));

                }
            }

            while (itemList.size() > newList.size()) {
                itemList.remove(itemList.size() - 1);
            }
            // Scrolls back to the first cell after each rebuild; the null check covers a row not
            // yet inside the scroll view.
            HorizontalScrollView parent = (HorizontalScrollView) getParent();
            if (parent != null) {
                parent.smoothScrollTo(0, 0);
            }
        }

        /**
         * A null list counts as empty, so every cell shows the zero label.
         */
        public void setExtraInfo(final List<String> extraUserInfoList) {
            List<String> infoList = extraUserInfoList == null ? new ArrayList<String>() : extraUserInfoList;
            for (int i = 0; i < itemList.size(); i++) {
                TextView child = (TextView) itemList.get(i).getChildAt(2);
                if (i < infoList.size()) {
                    child.setText(infoList.get(i));
                } else {
                    child.setText(getResources().getString(R.string.stock_remaining_d, 0));
                }
            }
        }

        public void disallowExtraInfo() {
            for (int i = 0; i < itemList.size(); i++) {
                TextView child = (TextView) itemList.get(i).getChildAt(2);
                child.setVisibility(GONE);
            }
        }

        /**
         * An out-of-range index, including any index on an empty row, is ignored.
         */
        public void setSelect(int index) {
            if (index < 0 || index >= itemList.size()) {
                return;
            }
            itemList.get(index).performClick();
        }

        /**
         * Finds the clicked cell by identity. The listener is told before the selection moves, so
         * during the callback getCurrentDate still returns the previous choice. The new cell is
         * made unclickable, so a real tap on the selected cell does nothing.
         */
        @Override
        public void onClick(View v) {
            for (int i = 0; i < itemList.size(); i++) {
                if (v == itemList.get(i)) {
                    if (onDateSelectedListener != null) {
                        onDateSelectedListener.onDateSelected(i, dateList.get(i));
                    }
                    if (selectedView != null) {
                        selectedView.setSelected(false);
                        selectedView.setClickable(true);
                    }
                    selectedView = v;
                    selectedView.setSelected(true);
                    selectedView.setClickable(false);
                    selectedIndex = i;
                    break;
                }
            }
        }
    }
}
