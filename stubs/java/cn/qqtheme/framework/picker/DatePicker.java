// Stand-in for AndroidPicker 1.5.x (gzu-liyujiang, cn.qqtheme) DatePicker (year-month-day mode): a
// bottom dialog with year, month and day wheels, answering the date as zero-padded strings
// ("2018", "03", "07") to OnYearMonthDayPickListener.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.NumberPicker;

import java.util.Calendar;

public class DatePicker extends WheelDialog {

    public static final int YEAR_MONTH_DAY = 0;

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    private int mStartYear = 2000;
    private int mEndYear = 2050;
    private int mYear;
    private int mMonth;
    private int mDay;
    private NumberPicker mYearWheel;
    private NumberPicker mMonthWheel;
    private NumberPicker mDayWheel;
    private OnYearMonthDayPickListener mListener;

    /** Only the year-month-day mode is provided. */
    public DatePicker(Activity activity, int mode) {
        super(activity);
        Calendar today = Calendar.getInstance();
        mYear = today.get(Calendar.YEAR);
        mMonth = today.get(Calendar.MONTH) + 1;
        mDay = today.get(Calendar.DAY_OF_MONTH);
    }

    public void setRange(int startYear, int endYear) {
        mStartYear = startYear;
        mEndYear = Math.max(startYear, endYear);
    }

    /** month 1-12, day 1-31. */
    public void setSelectedItem(int year, int month, int day) {
        mYear = year;
        mMonth = month;
        mDay = day;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        mListener = listener;
    }

    @Override
    protected void makeWheels() {
        mYearWheel = addWheel();
        mMonthWheel = addWheel();
        mDayWheel = addWheel();
        setValues(mYearWheel, numbers(mStartYear, mEndYear, "年"));
        setValues(mMonthWheel, numbers(1, 12, "月"));
        mYearWheel.setValue(Math.max(0, Math.min(mYear - mStartYear, mYearWheel.getMaxValue())));
        mMonthWheel.setValue(Math.max(0, Math.min(mMonth - 1, 11)));
        updateDays();
        mDayWheel.setValue(Math.max(0, Math.min(mDay - 1, mDayWheel.getMaxValue())));
        NumberPicker.OnValueChangeListener monthChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        mYearWheel.setOnValueChangedListener(monthChange);
        mMonthWheel.setOnValueChangedListener(monthChange);
    }

    private void updateDays() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(mStartYear + mYearWheel.getValue(), mMonthWheel.getValue(), 1);
        setValues(mDayWheel, numbers(1, month.getActualMaximum(Calendar.DAY_OF_MONTH), "日"));
    }

    @Override
    protected void onSubmit() {
        if (mListener != null) {
            mListener.onDatePicked(String.valueOf(mStartYear + mYearWheel.getValue()),
                    pad(mMonthWheel.getValue() + 1), pad(mDayWheel.getValue() + 1));
        }
    }

    private static String pad(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    private static String[] numbers(int from, int to, String label) {
        String[] texts = new String[to - from + 1];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = (from + i) + label;
        }
        return texts;
    }
}
