/*
 * Carries a set of extra search options (style, low and high price, port, days and date) as
 * strings, and lets them cross Android component boundaries as a Parcelable. writeToParcel and the
 * Parcel constructor work as a pair: they must write and read the six strings in the same order.
 * CREATOR rebuilds instances through that constructor. haveSomeThing reports whether any option
 * has been filled in.
 */
package com.bellelia.zhonghua.zhdj.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用来表示搜索结果页"更多"里面的选项
 */
public class SearchFilterOptions implements Parcelable {
    private String style, priceLow, priceHigh, port, days, date;

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getPriceLow() {
        return priceLow;
    }

    public void setPriceLow(String priceLow) {
        this.priceLow = priceLow;
    }

    public String getPriceHigh() {
        return priceHigh;
    }

    public void setPriceHigh(String priceHigh) {
        this.priceHigh = priceHigh;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public SearchFilterOptions() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them: date, days, style, port, priceLow,
     * priceHigh. Changing one order without the other would silently swap values between fields.
     */
    public SearchFilterOptions(Parcel in) {
        date = in.readString();
        days = in.readString();
        style = in.readString();
        port = in.readString();
        priceLow = in.readString();
        priceHigh = in.readString();
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public SearchFilterOptions createFromParcel(Parcel source) {
            return new SearchFilterOptions(source);
        }

        @Override
        public SearchFilterOptions[] newArray(int size) {
            return new SearchFilterOptions[size];
        }
    };

    /**
     * Returns true when at least one of the six fields is non-null and non-empty. For example,
     * days = "3" with all else null gives true, while all null or all "" gives false. A blank
     * value such as " " counts as set.
     */
    public boolean haveSomeThing() {
        return (date != null && !date.equals("")) ||
                (days != null && !days.equals("")) ||
                (style != null && !style.equals("")) ||
                (port != null && !port.equals("")) ||
                (priceLow != null && !priceLow.equals("")) ||
                (priceHigh != null && !priceHigh.equals(""));
    }

    @Override
    public int describeContents() {
        // Returns 0 because only plain strings are written, with no file descriptors or other
        // special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        dest.writeString(days);
        dest.writeString(style);
        dest.writeString(port);
        dest.writeString(priceLow);
        dest.writeString(priceHigh);
    }
}
