/*
 * Lets the user pick a city and returns it to the caller as the activity result. A list of
 * provinces from CityDBManager sits under a header row that shows a single AMap location fix.
 * Tapping that row, once a fix has succeeded, returns the located names and codes at once. Tapping
 * a province opens CityListActivity for that province, and a city picked there is passed back
 * unchanged as this activity's own result. The location client is created in initViewsEvent and
 * stopped and destroyed in onDestroy.
 */
package com.bellelia.zhonghua.zhdj.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.adapter.CityListAdapter;
import com.bellelia.zhonghua.zhdj.model.City;
import com.bellelia.zhonghua.zhdj.utils.CityDBManager;

/*
 * 选择城市活动
 * */
public class ProvincesListActivity extends AppCompatActivity {
    //控件
    private ImageView iv_back, iv_consult;
    private TextView tv_title;
    private TextView tv_location; //选择定位的城市

    private ListView lv_provinces;
    private LinearLayout listHeader; //城市列表头部
    private LinearLayout layout_locationRow; //选择定位的that一行

    private CityListAdapter adapter;
    private String title = "选择城市";

    /*
     * 定位相关
     * ReturningCode
     * */
    private final short PICK_CITY = 0;  //城市列表调转
    private AMapLocationClient mLocationClient = null;
    /**
     * Stays false until a fix succeeds, so taps on the location row do nothing while locating or
     * after a failure.
     */
    private boolean locationSuccess = false;

    /*
     * 返回值
     * */
    private String proCode; //定位的省code
    private String cityCode;//定位的市code
    private String proName;
    private String cityName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_provinces_list);

        // initViews must come first because initViewsEvent uses every view and the adapter it
        // creates.
        initViews();
        initViewsEvent();
    }

    private void initViews() {
        iv_back = (ImageView) findViewById(R.id.iv_common_left);
        iv_consult = (ImageView) findViewById(R.id.iv_common_right);
        tv_title = (TextView) findViewById(R.id.tv_common_title);
        lv_provinces = (ListView) findViewById(R.id.lv_activity_provinces_list);
        //城市列表头部
        listHeader = (LinearLayout) LayoutInflater.from(ProvincesListActivity.this).inflate(
                R.layout.activity_provinces_list_header, lv_provinces, false);
        //选择定位的that一行
        layout_locationRow = (LinearLayout) listHeader.findViewById(R.id.layout_activity_provinces_list_location);
        // The header is added as not selectable, so it takes no item clicks; it is position 0 in
        // the list.
        lv_provinces.addHeaderView(listHeader, null, false);
        tv_location = (TextView) listHeader.findViewById(R.id.tv_activity_provinces_list_location);

        adapter = new CityListAdapter(ProvincesListActivity.this, CityListAdapter.type_provinceList);
    }

    private void initViewsEvent() {
        //返回键
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_consult.setVisibility(View.GONE);

        tv_title.setText(title);

        //开启定位服务
        mLocationClient = new AMapLocationClient(ProvincesListActivity.this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        // Battery-saving mode with a single fix; the listener fires once and the client is not
        // restarted in this class.
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        option.setOnceLocation(true);
        mLocationClient.setLocationOption(option);
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                // Error code 0 marks a successful fix; a null location or any other code is shown
                // as a failure.
                if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                    proName = amapLocation.getProvince();
                    cityName = amapLocation.getCity();
                    tv_location.setText(proName + " " + cityName);
                    // Province and city are looked up by the first two characters of their names
                    // only, to get the codes returned to the caller.
                    proCode = CityDBManager.getProCode(ProvincesListActivity.this, amapLocation.getProvince().substring(0, 2));
                    cityCode = CityDBManager.getCityCode(ProvincesListActivity.this, amapLocation.getCity().substring(0, 2));
                    locationSuccess = true;

                    Log.i("ProvincesListActivity", "proCode=" + proCode + ", cityCode=" + cityCode);
                } else {
                    locationSuccess = false;
                    if (amapLocation != null) {
                        Log.e("ProvincesListActivity", "location Error, ErrCode:"
                                + amapLocation.getErrorCode() + ", errInfo:"
                                + amapLocation.getErrorInfo());
                    }
                    tv_location.setText("定位失败");
                }
            }
        });
        mLocationClient.startLocation();
        //选择定位的that一行 - 设置事件
        layout_locationRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(locationSuccess == true){
                    Intent data = new Intent();
                    // The result carries "city" as the province and city names joined by a space,
                    // plus "proCode" and "cityCode" from the database lookup.
                    data.putExtra("city", proName+" "+cityName);
                    data.putExtra("proCode", proCode);
                    data.putExtra("cityCode", cityCode);
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        });

        adapter.setData(CityDBManager.getAllProvinces(ProvincesListActivity.this), true);
        lv_provinces.setAdapter(adapter);
        // parent.getAdapter() is the list's header-wrapping adapter, so getItem(position) already
        // skips the header row and returns the matching City.
        lv_provinces.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ProvincesListActivity.this, CityListActivity.class);

                //将当前省页的proCode传给城市列表
                intent.putExtra("proCode", ((City) parent.getAdapter().getItem(position)).getProCode());
                intent.putExtra("proName", ((City) parent.getAdapter().getItem(position)).getName());

                startActivityForResult(intent, PICK_CITY);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A city picked in CityListActivity ends this screen too, passing that screen's Intent on
        // as the result; a cancel leaves the province list open.
        super.onActivityResult(requestCode, resultCode, data);

        // pass the city picked in the city list back to the caller
        if (requestCode == PICK_CITY && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Null-checked because the client is only created in initViewsEvent and nulled here after
        // it is destroyed.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroy();
    }
}
