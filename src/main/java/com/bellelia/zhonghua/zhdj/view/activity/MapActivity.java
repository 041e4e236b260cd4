/*
 * Shows a route or a ticket on an AMap 2D map, under a header with its basic info. The MapView is
 * tied to the activity lifecycle by forwarding onCreate, onResume, onPause, onSaveInstanceState
 * and onDestroy to it. The presenter gets the launching intent and a GeocodeSearch, and answers
 * through setupView, showBasicInfo, setMarker and stopProgress. For a route, each address gets a
 * tab; picking one locks the tabs and shows progress until setMarker unlocks them and places the
 * marker.
 */
package com.bellelia.zhonghua.zhdj.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapOptions;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.contract.MapContract;
import com.bellelia.zhonghua.zhdj.model.Route;
import com.bellelia.zhonghua.zhdj.model.Ticket;
import com.bellelia.zhonghua.zhdj.presenters.MapPresenter;
import com.bellelia.zhonghua.zhdj.view.widgets.HorizontalSingleSelectLayout;

public class MapActivity extends BaseActivity<MapContract.Presenter>
        implements MapContract.View, LocationSource, View.OnClickListener {

    private AMap map;
    private MapView mapView;

    private ImageView icon;
    private TextView title;
    private TextView company;
    private TextView idRight;
    private TextView idMid;
    private HorizontalSingleSelectLayout tabs;
    private FrameLayout progress;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        ((TextView)findViewById(R.id.tv_common_title)).setText(getResources().getString(R.string.map));
        findViewById(R.id.iv_common_left).setOnClickListener(this);
        findViewById(R.id.iv_common_right).setVisibility(View.INVISIBLE);
        icon = (ImageView) findViewById(R.id.iv_map_icon);
        title = (TextView) findViewById(R.id.tv_map_title);
        company = (TextView) findViewById(R.id.tv_map_company);
        idMid = (TextView) findViewById(R.id.tv_map_id_mid);
        idRight = (TextView) findViewById(R.id.tv_map_id_right);
        tabs = (HorizontalSingleSelectLayout) findViewById(R.id.hssl_map);
        progress = (FrameLayout) findViewById(R.id.fl_map_progress);
        mapView = (MapView) findViewById(R.id.mv_map);
        // The MapView must get the saved state in onCreate before getMap is called on it.
        mapView.onCreate(savedInstanceState);
        map = mapView.getMap();
        // The activity is the location source, but the my-location layer is switched off below.
        map.setLocationSource(this);// 设置定位监听
        // 是否可触发定位并显示定位层
        map.setMyLocationEnabled(false);
        map.getUiSettings().setLogoPosition(AMapOptions.LOGO_POSITION_BOTTOM_RIGHT);
        // The presenter is initialised last, so every view and the map are bound before any
        // callback can use them.
        mPresenter.init(getIntent(), new GeocodeSearch(this));
    }

    @Override
    protected MapContract.Presenter createPresenter() {
        return new MapPresenter();
    }

    @Override
    public void setupView(boolean isTicket, String[] addresses) {
        // For a ticket there are no address tabs; progress stays visible until setMarker or
        // stopProgress hides it.
        if (isTicket) {
            tabs.setVisibility(View.GONE);
            progress.setVisibility(View.VISIBLE);
        } else {
            // The listener is set before setSelect(0); with an empty addresses array no tab is
            // selected and nothing is requested.
            tabs.reset(addresses, null);
            tabs.setVisibility(View.VISIBLE);
            tabs.setOnSelectedListener(new HorizontalSingleSelectLayout.OnSelectedListener() {
                @Override
                public void onSelected(String value, int selected) {
                    // Tabs stay unclickable while a lookup is pending; setMarker makes them
                    // clickable again.
                    tabs.setClickable(false);
                    progress.setVisibility(View.VISIBLE);
                    mPresenter.select(selected);
                }
            });
            if (addresses.length > 0) {
                tabs.setSelect(0);
            }
        }
    }

    @Override
    public void showBasicInfo(Route route) {
        // Tag "2" shows the boutique icon, "3" the on-sale icon, any other tag clears the icon.
        if (route.getTag().equals("2")) {
            icon.setImageResource(R.drawable.boutique);
        } else if (route.getTag().equals("3")) {
            icon.setImageResource(R.drawable.on_sale);
        } else {
            icon.setImageBitmap(null);
        }
        title.setText(route.getRouteName());
        company.setText(route.getSupplierShortName());
        // A route code goes into the right id field, while a ticket code uses the middle one.
        idRight.setText(route.getRouteCode());
        idRight.setVisibility(View.VISIBLE);
    }

    @Override
    public void showBasicInfo(Ticket ticket) {
        title.setText(ticket.getTicketName());
        ImageLoader.getInstance().displayImage(ticket.getLogo(), icon);
        // FIT_XY stretches the ticket logo to the icon bounds without keeping its aspect ratio.
        icon.setScaleType(ImageView.ScaleType.FIT_XY);
        company.setVisibility(View.INVISIBLE);
        idMid.setText(ticket.getTicketCode());
        idMid.setVisibility(View.VISIBLE);
    }

    @Override
    public void setMarker(LatLonPoint point, String desc) {
        progress.setVisibility(View.GONE);
        tabs.setClickable(true);
        // clear() removes the previous marker, so only the latest selected point is marked; the
        // camera moves to it at zoom level 10.
        map.clear();
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(point.getLatitude(),
                point.getLongitude()), (float)10));
        //设置中心点和地图显示级别
        //在指定位置画一个图标
        map.addMarker(new MarkerOptions().position(new LatLng(point.getLatitude(),
                point.getLongitude())).title(desc)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.location)).draggable(true));
    }

    @Override
    public void stopProgress() {
        progress.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_common_left) {
            finish();
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {

    }

    @Override
    public void deactivate() {

    }
}
