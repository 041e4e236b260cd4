/*
 * Models a route with prices, a departure port, departure months, supplier and rule texts, and a
 * day-by-day list of Schedule stops. Route itself is a bean with unchecked getters and setters,
 * and Month wraps one month string. Schedule is Parcelable but writes and reads only day and
 * cityName. It turns its stored "degrees minutes hemisphere" coordinate strings into signed
 * decimal degrees on each getter call.
 */
package com.bellelia.zhonghua.zhdj.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Route {
    /**
     * Boxed Double, unlike the primitive price and agencyFee, so it is null until set. Callers
     * that unbox it must handle null.
     */
    private Double adultPrice;

    private long routeId;
    private String imgUrl;
    private String routeName;
    private List<Month> outMonths;
    private String deptPortName;
    private double price;
    private double agencyFee;
    private long mastertId;

    private String tripModelName;
    private String supplierShortName;
    private String routeCode;
    private String tag;
    private String stockConfirm;
    private String changeRule;
    private String orderNotice;

    private List<Schedule> schedules;

    public String getChangeRule() {
        return changeRule;
    }

    public void setChangeRule(String changeRule) {
        this.changeRule = changeRule;
    }

    public String getOrderNotice() {
        return orderNotice;
    }

    public void setOrderNotice(String orderNotice) {
        this.orderNotice = orderNotice;
    }

    public long getRouteId() {
        return routeId;
    }

    public void setRouteId(long routeId) {
        this.routeId = routeId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getRouteName() {
        return routeName;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public List<Month> getOutMonths() {
        return outMonths;
    }

    public void setOutMonths(List<Month> outMonths) {
        this.outMonths = outMonths;
    }

    public String getDeptPortName() {
        return deptPortName;
    }

    public void setDeptPortName(String deptPortName) {
        this.deptPortName = deptPortName;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getAgencyFee() {
        return agencyFee;
    }

    public void setAgencyFee(double agencyFee) {
        this.agencyFee = agencyFee;
    }

    public String getTripModelName() {
        return tripModelName;
    }

    public void setTripModelName(String tripModelName) {
        this.tripModelName = tripModelName;
    }

    public String getSupplierShortName() {
        return supplierShortName;
    }

    public void setSupplierShortName(String supplierShortName) {
        this.supplierShortName = supplierShortName;
    }

    public String getRouteCode() {
        return routeCode;
    }

    public void setRouteCode(String routeCode) {
        this.routeCode = routeCode;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getStockConfirm() {
        return stockConfirm;
    }

    public void setStockConfirm(String stockConfirm) {
        this.stockConfirm = stockConfirm;
    }

    public List<Schedule> getSchedules() {
        return schedules;
    }

    public Double getAdultPrice() {
        return adultPrice;
    }

    public void setAdultPrice(Double adultPrice) {
        this.adultPrice = adultPrice;
    }

    public void setSchedules(List<Schedule> schedules) {
        this.schedules = schedules;
    }

    public long getMastertId() {
        return mastertId;
    }

    public void setMastertId(long mastertId) {
        this.mastertId = mastertId;
    }

    public static class Month {

        private String month;

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

    }

    /**
     * A Schedule passed through a Parcel keeps only day and cityName. Latitude and longitude
     * return to their initial strings and desc to null.
     */
    public static class Schedule implements Parcelable, NeedCheck {
        public Schedule() {
        }

        /**
         * Must read in the same order that writeToParcel writes: the int day first, then cityName.
         */
        public Schedule(Parcel in) {
            day = in.readInt();
            cityName = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(day);
            dest.writeString(cityName);
        }

        /**
         * Android looks up this static CREATOR field to rebuild Schedule objects from a Parcel.
         * newArray only allocates, leaving null slots.
         */
        public static final Creator CREATOR = new Creator() {
            @Override
            public Schedule createFromParcel(Parcel in) {
                return new Schedule(in);
            }

            @Override
            public Schedule[] newArray(int size) {
                return new Schedule[size];
            }
        };

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }

        private int day;

        private String cityName;
        // "degrees minutes hemisphere", e.g. "14 38 N"
        private String latitude = "14 38 N";
        /**
         * Same format as latitude, with hemisphere letter E or W.
         */
        private String longitude = "90 26 W";
        private String desc;

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        /**
         * Splits on single spaces and expects three parts, e.g. "14 38 N" gives 14 + 38/60 =
         * 14.633..., and "S" makes it negative. Any other letter leaves it positive, and null or
         * empty gives 0. Fewer than three parts throws ArrayIndexOutOfBoundsException; non-numeric
         * parts throw NumberFormatException.
         */
        public double getLatitude() {
            if (latitude == null || latitude.equals("")) {
                return 0;
            }
            String[] strings = latitude.split(" ");
            double value = Double.valueOf(strings[0]) + Double.valueOf(strings[1]) / 60d;
            switch (strings[2]) {
                case "N":
                    break;
                case "S":
                    value = -value;
                    break;
            }
            return value;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        /**
         * Parses as getLatitude does but returns a boxed Double. For example, "90 26 W" gives -(90
         * + 26/60) = -90.433..., and only W makes it negative.
         */
        public Double getLongitude() {
            if (longitude == null || longitude.equals("")) {
                return 0d;
            }
            String[] strings = longitude.split(" ");
            double value = Double.valueOf(strings[0]) + Double.valueOf(strings[1]) / 60d;
            switch (strings[2]) {
                case "E":
                    break;
                case "W":
                    value = -value;
                    break;
            }
            return value;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }
    }
}
