/*
 * Push message payload with a business ID, a business type and a title.
 */
package com.bellelia.zhonghua.zhdj.model;

import com.google.gson.annotations.SerializedName;
import com.bellelia.zhonghua.zhdj.utils.Util;

public class GetuiPush {
    /**
     * Gson maps the JSON strings "1", "2" and "3" to ROUTE, TICKET and NOTE.
     */
    public enum BusType {
        @SerializedName("1")
        ROUTE,
        @SerializedName("2")
        TICKET,
        @SerializedName("3")
        NOTE,
        UNKNOWN
    }
    private String busId;
    private BusType busType;
    private String title;

    /**
     * busId is kept as a string and parsed on each call through Util.parseLongWithDefault, with 0L
     * passed as the default.
     */
    public long getBusId() {
        return Util.parseLongWithDefault(busId, 0L);
    }

    /**
     * A missing or unmatched type reads as UNKNOWN instead of null.
     */
    public BusType getBusType() {
        return busType == null ? BusType.UNKNOWN : busType;
    }

    public String getTitle() {
        return title;
    }
}
