// Stand-in for the AMap search SDK (com.amap.api.services): the address found by a reverse search.
// The stand-in search finds nothing, so none is ever made.
package com.amap.api.services.geocoder;

public class RegeocodeResult {

    private RegeocodeAddress regeocodeAddress;

    public RegeocodeAddress getRegeocodeAddress() {
        return regeocodeAddress;
    }
}
