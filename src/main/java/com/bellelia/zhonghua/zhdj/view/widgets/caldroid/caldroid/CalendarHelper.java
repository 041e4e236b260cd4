package com.bellelia.zhonghua.zhdj.view.widgets.caldroid.caldroid;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日历用到的日期换算。CaldroidFragment 的 selectedDates 中保存的是 convertDateToDateTime 的结果，
 * 即当天 0 点的 Date；比较时只看年月日。
 */
public class CalendarHelper {

    private static final String DAY_KEY_FORMAT = "yyyy-MM-dd";

    private CalendarHelper() {
    }

    /**
     * 去掉时分秒，得到当天 0 点（本地时区）。
     */
    public static Date convertDateToDateTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * 按给定格式解析日期文本，format 为 null 时按 yyyy-MM-dd。
     */
    public static Date getDateFromString(String dateString, String format) throws ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat(format == null ? DAY_KEY_FORMAT : format, Locale.getDefault());
        return formatter.parse(dateString);
    }

    /**
     * 日期的 yyyy-MM-dd 文本，与库存表（ArrayMap<String, DateItem>）的键一致。
     */
    static String toDayKey(Date date) {
        return new SimpleDateFormat(DAY_KEY_FORMAT, Locale.getDefault()).format(date);
    }
}
