// Stand-in for the AMap search SDK (com.amap.api.services): an address search (address, city or null).
// The stand-in search never runs, so the query is not kept.
package com.amap.api.services.geocoder;

public class GeocodeQuery {

    public GeocodeQuery(String locationName, String city) {
    }
}
