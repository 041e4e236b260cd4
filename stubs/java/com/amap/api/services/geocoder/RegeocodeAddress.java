// Stand-in for the AMap search SDK (com.amap.api.services): the address text of a reverse search.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {

    private String formatAddress;

    public String getFormatAddress() {
        return formatAddress;
    }
}
