/*
 * Holds the route filter being edited and the loaded ports, and converts between them and the
 * screen's plain strings. init parses the filter from the launch intent's JSON extra. requestData
 * fetches the ports, keeps the list and sends their names to the view. prepareReturnIntent
 * overwrites the filter's fields from the view's texts and serializes it back under the same key.
 * init must run before prepareReturnIntent, and port codes can only be found once the ports have
 * loaded.
 */
package com.bellelia.zhonghua.zhdj.main.route.routefilter;

import android.content.Intent;

import com.google.gson.Gson;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.api.OtherAPI;
import com.bellelia.zhonghua.zhdj.model.Port;
import com.bellelia.zhonghua.zhdj.model.RouteListFilter;
import com.bellelia.zhonghua.zhdj.presenters.BasePresenter;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

final class RouteFilterPresenter extends BasePresenter<RouteFilterContract.View>
        implements RouteFilterContract.Presenter {

    /**
     * The object parsed in init is updated and written back, so fields the screen never touches
     * pass through unchanged.
     */
    private RouteListFilter filter;
    /**
     * Set inside the map step when the response arrives; it is null before then, which
     * queryPortCode treats as no match.
     */
    private List<Port> portList;

    @Override
    public void init(Intent intent) {

        String json = intent.getStringExtra("key_route_list_filter");
        filter = new Gson().fromJson(json, RouteListFilter.class);
    }

    @Override
    public void requestData() {

        // The names array keeps the list order, so entry i in the view's port selector matches
        // portList entry i; results reach the main thread and are dropped if the view has
        // detached.
        OtherAPI.getPort()
                .map(new Func1<List<Port>, String[]>() {

                    @Override
                    public String[] call(List<Port> list) {

                        portList = list;
                        String[] names = new String[list.size()];
                        for (int i = 0; i < list.size(); i++) {
                            names[i] = list.get(i).getName();
                        }
                        return names;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new APIUtils.Result<String[]>() {

                    @Override
                    public void success(String[] value) {
                        if (isViewAttached()) {
                            getView().dataReceived(value);
                        }
                    }

                    @Override
                    public void error(String message) {
                        if (isViewAttached()) {
                            getView().loadFailed(message);
                        }
                    }
                });
    }

    @Override
    public void prepareReturnIntent(Intent intent, String date, String daysStart, String daysEnd, String style, String port, String low, String high) {

        // Every criterion follows the same rule: empty text sets the field to null, and any other
        // text is converted and stored.
        if (!date.equals("")) {
            filter.setTripDate(date);
        } else {
            filter.setTripDate(null);
        }

        // daysStart is never null here, because the activity sets it to "" when no day count is
        // chosen.
        if (!daysStart.equals("")) {
            filter.setTripDaysStart(Integer.valueOf(daysStart));
            // daysEnd is null for the open-ended ">12" choice, so the end is cleared then.
            if (daysEnd != null) {
                filter.setTripDaysEnd(Integer.valueOf(daysEnd));
            } else {
                filter.setTripDaysEnd(null);
            }
        } else {
            filter.setTripDaysStart(null);
            filter.setTripDaysEnd(null);
        }

        if (!style.equals("")) {
            // Any non-empty style other than the trip_with_team text maps to 2.
            filter.setTripModel(style.equals(getContext().getResources().getString(R.string.trip_with_team)) ? 1 : 2);
        } else {
            filter.setTripModel(null);
        }

        if (!port.equals("")) {
            // An unknown name or a list that has not loaded yields "" here, not null.
            filter.setDeptPortCode(queryPortCode(port));
        } else {
            filter.setDeptPortCode(null);
        }

        if (!low.equals("")) {
            filter.setStartPrice(Double.valueOf(low));
        } else {
            filter.setStartPrice(null);
        }

        if (!high.equals("")) {
            filter.setEndPrice(Double.valueOf(high));
        } else {
            filter.setEndPrice(null);
        }

        Gson gson = new Gson();
        String json = gson.toJson(filter, RouteListFilter.class);
        intent.putExtra("key_route_list_filter", json);
    }

    /**
     * Linear search by exact name; if names repeat, the first match wins.
     */
    private String queryPortCode(String name) {

        if (portList == null) {
            return "";
        }

        for (Port port : portList) {
            if (port.getName().equals(name)) {
                return port.getCode();
            }
        }

        return "";
    }
}
