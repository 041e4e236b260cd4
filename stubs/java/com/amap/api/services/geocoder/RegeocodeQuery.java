// Stand-in for the AMap search SDK (com.amap.api.services): a reverse search around a point (radius
// in metres, coordinate type). The stand-in search never runs, so the query is not kept.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
    }
}
