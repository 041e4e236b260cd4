// Stand-in for the AMap search SDK (com.amap.api.services): the addresses found by an address search.
// The stand-in search finds nothing, so none is ever made.
package com.amap.api.services.geocoder;

import java.util.List;

public class GeocodeResult {

    private List<GeocodeAddress> geocodeAddressList;

    public List<GeocodeAddress> getGeocodeAddressList() {
        return geocodeAddressList;
    }
}
