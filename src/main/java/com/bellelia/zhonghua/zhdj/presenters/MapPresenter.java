/*
 * Resolves and shows map locations for a product passed in through an Intent, using an
 * asynchronous AMap geocoder whose callbacks come back to this presenter. For a route, init sorts
 * the schedules by day and hands the view one label per day; select(index) then looks up that
 * day's address, and the result is cached in two arrays that share the sorted list's indices. For
 * any other product type, init starts a single forward geocode for the address name straight away.
 * Only one lookup runs at a time: tmpRequest holds the pending slot index, and both callbacks
 * reset it to -1 whatever the outcome.
 */
package com.bellelia.zhonghua.zhdj.presenters;

import android.content.Intent;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.google.gson.Gson;
import com.bellelia.zhonghua.zhdj.contract.MapContract;
import com.bellelia.zhonghua.zhdj.model.ProductType;
import com.bellelia.zhonghua.zhdj.model.Route;
import com.bellelia.zhonghua.zhdj.model.Ticket;
import com.bellelia.zhonghua.zhdj.utils.Util;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MapPresenter extends BasePresenter<MapContract.View>
        implements MapContract.Presenter, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Sorted by ascending day in init, so index i here is the same as index i in latLonPoints,
     * addrNames and the day labels.
     */
    private List<Route.Schedule> scheduleList;
    private Route route;
    private Ticket ticket;
    /**
     * Per-slot cache filled by the geocode callbacks, where a null addrNames entry marks a slot
     * not yet resolved.
     */
    private LatLonPoint[] latLonPoints;
    private String[] addrNames;
    private GeocodeSearch geocodeSearch;
    /**
     * Index of the slot whose lookup is pending, or -1 when none is. select refuses to start a new
     * lookup while it is set.
     */
    private int tmpRequest = -1;

    @Override
    public void init(Intent intent, GeocodeSearch geocodeSearch) {
        this.geocodeSearch = geocodeSearch;
        // The listener is registered before any query is issued, so every result, including the
        // one started later in this method, reaches this presenter.
        this.geocodeSearch.setOnGeocodeSearchListener(this);

        ProductType pt = intent.getParcelableExtra("key_product_type");
        if (pt.getType() == ProductType.Type.ROUTE) {
            scheduleList = intent.getParcelableArrayListExtra("key_map_info");
            latLonPoints = new LatLonPoint[scheduleList.size()];
            addrNames = new String[scheduleList.size()];

            // Orders schedules by ascending day; Collections.sort is stable, so schedules on the
            // same day keep their incoming order.
            Collections.sort(scheduleList, new Comparator<Route.Schedule>() {
                @Override
                public int compare(Route.Schedule o1, Route.Schedule o2) {
                    if (o1.getDay() < o2.getDay()) return -1;
                    else if (o1.getDay() > o2.getDay()) return 1;
                    return 0;
                }
            });

            String[] days = new String[scheduleList.size()];
            // Example: schedules for days 3, 1 and 2 sort to 1, 2, 3 and yield the labels "days1",
            // "days2" and "days3".
            for (int i=0; i<days.length; ++i) days[i] = "days" + scheduleList.get(i).getDay();

            String detail = intent.getStringExtra("key_map_info_detail");
            route = new Gson().fromJson(detail, Route.class);

            if (isViewAttached()) {
                getView().setupView(false, days);
                getView().showBasicInfo(route);
            }
        }
        else {
            String addrName = intent.getStringExtra("key_map_info");
            latLonPoints = new LatLonPoint[1];
            addrNames = new String[1];
            // The single slot 0 is marked pending here because the geocode issued below fills slot
            // 0 when its callback arrives.
            tmpRequest = 0;

            String detail = intent.getStringExtra("key_map_info_detail");
            ticket = new Gson().fromJson(detail, Ticket.class);

            if (isViewAttached()) {
                getView().setupView(true, null);
                getView().showBasicInfo(ticket);
            }
            GeocodeQuery query = new GeocodeQuery(addrName, null);
            this.geocodeSearch.getFromLocationNameAsyn(query);
        }
    }

    @Override
    public void select(int index) {
        // A lookup is already in flight, and the callbacks write into slot tmpRequest, so starting
        // a second one would overwrite that index.
        if (tmpRequest != -1)
            return;

        // An unresolved slot triggers a lookup; a resolved one is shown from the cache without
        // calling the geocoder.
        if (addrNames[index] == null) {
            tmpRequest = index;
            // A non-zero latitude is taken to mean the schedule has coordinates, so they are
            // reverse geocoded within a 200 m radius in the "autonavi" coordinate system;
            // otherwise the city name is forward geocoded.
            if (scheduleList.get(index).getLatitude() != 0) {
                RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(
                        scheduleList.get(index).getLatitude(),
                        scheduleList.get(index).getLongitude()),
                        200, "autonavi");
                geocodeSearch.getFromLocationAsyn(query);
            }
            else {
                GeocodeQuery query = new GeocodeQuery(scheduleList.get(index).getCityName(), null);
                geocodeSearch.getFromLocationNameAsyn(query);
            }
        }
        else {
            if (isViewAttached())
                getView().setMarker(latLonPoints[index], addrNames[index]);
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // Only the result code 1000 is handled as success; every other code, and a success with no
        // formatted address, shows the fixed address-not-found message and stops the view's
        // progress indicator.
        if (rCode == 1000) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                RegeocodeAddress address = regeocodeResult.getRegeocodeAddress();
                Util.Log("  " + "位置描述:" + address.getFormatAddress());
                // The marker position comes from the schedule's own coordinates, and only the
                // address text comes from the reverse geocode result.
                latLonPoints[tmpRequest] = new LatLonPoint(
                        scheduleList.get(tmpRequest).getLatitude(),
                        scheduleList.get(tmpRequest).getLongitude());
                addrNames[tmpRequest] = address.getFormatAddress();

                if (isViewAttached())
                    getView().setMarker(latLonPoints[tmpRequest], addrNames[tmpRequest]);
            }
            else {
                if (isViewAttached()) {
                    getView().showErrorMessage("找不到地址");
                    getView().stopProgress();
                }
            }
        }
        else {
            if (isViewAttached()) {
                getView().showErrorMessage("找不到地址");
                getView().stopProgress();
            }
        }

        // Cleared on every path, so a failed lookup leaves its slot unresolved and select can try
        // it again.
        tmpRequest = -1;
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        if (rCode == 1000) {
            if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null
                    && geocodeResult.getGeocodeAddressList().size() > 0) {
                // When the geocoder returns several matches, all of them are logged but only the
                // first is cached and shown.
                GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                for (GeocodeAddress item: geocodeResult.getGeocodeAddressList()) {
                    Util.Log("经纬度值:" + item.getLatLonPoint() + "  位置描述:"
                            + item.getFormatAddress());
                }
                latLonPoints[tmpRequest] = address.getLatLonPoint();
                addrNames[tmpRequest] = address.getFormatAddress();

                if (isViewAttached())
                    getView().setMarker(latLonPoints[tmpRequest], addrNames[tmpRequest]);
            }
            else {
                if (isViewAttached()) {
                    getView().showErrorMessage("找不到地址");
                    getView().stopProgress();
                }
            }
        }
        else {
            if (isViewAttached()) {
                getView().showErrorMessage("找不到地址");
                getView().stopProgress();
            }
        }

        // Reset on success and failure alike, which lets the next select start a new lookup.
        tmpRequest = -1;
    }
}
