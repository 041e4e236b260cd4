/*
 * Carousel entry parsed by Gson: an image URL, a business type, and its key, value and label.
 */
package com.bellelia.zhonghua.zhdj.model;

import com.google.gson.annotations.SerializedName;

public class Carousel {
    /**
     * Gson maps the JSON strings CAROUSEL_LX and CAROUSEL_JP to the two named constants; UNKNOWN
     * has no JSON name.
     */
    public enum BusType {
        @SerializedName("CAROUSEL_LX")
        CAROUSEL_LX,
        @SerializedName("CAROUSEL_JP")
        CAROUSEL_JP,
        UNKNOWN
    }
    private String busKey;
    private String busValue;
    private String imgUrl;
    private BusType busType;
    private String busLabel;

    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * Never returns null: a missing or unrecognized busType reads as UNKNOWN, so callers can
     * switch on it without a null check.
     */
    public BusType getBusType() {
        return busType == null ? BusType.UNKNOWN : busType;
    }

    public String getBusKey() {
        return busKey;
    }

    public String getBusValue() {
        return busValue;
    }

    public String getBusLabel() {
        return busLabel;
    }
}
