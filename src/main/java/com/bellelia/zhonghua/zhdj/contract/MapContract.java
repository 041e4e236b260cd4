package com.bellelia.zhonghua.zhdj.contract;

import android.content.Intent;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.bellelia.zhonghua.zhdj.model.Route;
import com.bellelia.zhonghua.zhdj.model.Ticket;

/**
 * 地图：显示线路 / 门票的地址，选中一个地址后在地图上标记。
 */
public interface MapContract {

    interface View extends BaseContract.View {

        void setupView(boolean isTicket, String[] addresses);

        void showBasicInfo(Route route);

        void showBasicInfo(Ticket ticket);

        void setMarker(LatLonPoint point, String desc);

        void stopProgress();
    }

    interface Presenter extends BaseContract.Presenter<View> {

        void init(Intent intent, GeocodeSearch geocodeSearch);

        void select(int index);
    }
}
