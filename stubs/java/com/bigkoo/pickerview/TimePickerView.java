// Stand-in for Android-PickerView 3.x (Bigkoo) TimePickerView: a bottom dialog with year, month,
// day, hour, minute and second wheels, answering the chosen Date to OnTimeSelectListener.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final Builder mBuilder;
    private final PickerDialog mDialog;
    private final NumberPicker mYear;
    private final NumberPicker mMonth;
    private final NumberPicker mDay;
    private final NumberPicker mHour;
    private final NumberPicker mMinute;
    private final NumberPicker mSecond;

    private TimePickerView(Builder builder) {
        mBuilder = builder;
        mDialog = new PickerDialog(builder.context, builder.style, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBuilder.listener != null) {
                    mBuilder.listener.onTimeSelect(selected().getTime(), v);
                }
            }
        });
        mYear = mDialog.addWheel();
        mMonth = mDialog.addWheel();
        mDay = mDialog.addWheel();
        mHour = mDialog.addWheel();
        mMinute = mDialog.addWheel();
        mSecond = mDialog.addWheel();

        Calendar date = builder.date != null ? builder.date : Calendar.getInstance();
        int year = Math.max(builder.startYear, Math.min(builder.endYear, date.get(Calendar.YEAR)));
        mDialog.setValues(mYear, numbers(builder.startYear, builder.endYear, builder.labels[0]));
        mDialog.setValues(mMonth, numbers(1, 12, builder.labels[1]));
        mDialog.setValues(mHour, numbers(0, 23, builder.labels[3]));
        mDialog.setValues(mMinute, numbers(0, 59, builder.labels[4]));
        mDialog.setValues(mSecond, numbers(0, 59, builder.labels[5]));
        mYear.setValue(year - builder.startYear);
        mMonth.setValue(date.get(Calendar.MONTH));
        updateDays();
        mDay.setValue(Math.min(date.get(Calendar.DAY_OF_MONTH) - 1, mDay.getMaxValue()));
        mHour.setValue(date.get(Calendar.HOUR_OF_DAY));
        mMinute.setValue(date.get(Calendar.MINUTE));
        mSecond.setValue(date.get(Calendar.SECOND));

        NumberPicker.OnValueChangeListener monthChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        mYear.setOnValueChangedListener(monthChange);
        mMonth.setOnValueChangedListener(monthChange);
    }

    public void show() {
        mDialog.show();
    }

    private void updateDays() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(mBuilder.startYear + mYear.getValue(), mMonth.getValue(), 1);
        mDialog.setValues(mDay, numbers(1, month.getActualMaximum(Calendar.DAY_OF_MONTH), mBuilder.labels[2]));
    }

    private Calendar selected() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mBuilder.startYear + mYear.getValue(), mMonth.getValue(), mDay.getValue() + 1,
                mHour.getValue(), mMinute.getValue(), mSecond.getValue());
        return calendar;
    }

    private static String[] numbers(int from, int to, String label) {
        String[] texts = new String[Math.max(0, to - from + 1)];
        for (int i = 0; i < texts.length; i++) {
            int value = from + i;
            texts[i] = (value < 10 ? "0" + value : String.valueOf(value)) + (label == null ? "" : label);
        }
        return texts;
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private final PickerDialog.Style style = new PickerDialog.Style();
        private int startYear = 1900;
        private int endYear = 2100;
        private Calendar date;
        private final String[] labels = {"年", "月", "日", "时", "分", "秒"};

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setCancelText(String text) {
            style.cancelText = text;
            return this;
        }

        public Builder setSubmitText(String text) {
            style.submitText = text;
            return this;
        }

        public Builder setContentSize(int size) {
            style.contentSize = size;
            return this;
        }

        public Builder setTitleSize(int size) {
            style.titleSize = size;
            return this;
        }

        public Builder setTitleText(String text) {
            style.titleText = text;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            style.outSideCancelable = cancelable;
            return this;
        }

        public Builder isCyclic(boolean cyclic) {
            style.cyclic = cyclic;
            return this;
        }

        public Builder setTitleColor(int color) {
            style.titleColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            style.submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            style.cancelColor = color;
            return this;
        }

        public Builder setTitleBgColor(int color) {
            style.titleBgColor = color;
            return this;
        }

        public Builder setBgColor(int color) {
            style.bgColor = color;
            return this;
        }

        public Builder setTextColorCenter(int color) {
            style.textColorCenter = color;
            return this;
        }

        /** Accepted for compatibility; the wheels show only the centre colour. */
        public Builder setTextColorOut(int color) {
            return this;
        }

        public Builder setRange(int startYear, int endYear) {
            this.startYear = startYear;
            this.endYear = Math.max(startYear, endYear);
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels[0] = year;
            labels[1] = month;
            labels[2] = day;
            labels[3] = hours;
            labels[4] = mins;
            labels[5] = seconds;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
