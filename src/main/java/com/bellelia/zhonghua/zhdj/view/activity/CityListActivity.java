/*
 * Lets the user pick a city under a given province and returns it to the caller. The caller
 * supplies proCode and proName, and the screen lists the cities found for proCode, with an entry
 * for the province itself as the first row. Tapping any other row returns the combined display
 * name, the province code and the city code with RESULT_OK, then closes the screen.
 */
package com.bellelia.zhonghua.zhdj.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.adapter.CityListAdapter;
import com.bellelia.zhonghua.zhdj.model.City;
import com.bellelia.zhonghua.zhdj.utils.CityDBManager;

import java.util.List;

/**
 * 标题：城市列表页
 * 功能说明：选择具体城市，通过setResult返回(Result保存：city 字符串，proCode，cityCode 城市代码)
 */

public class CityListActivity extends AppCompatActivity {
    private ListView lv_city;
    private CityListAdapter adapter;
    private ImageView iv_back;//返回
    private ImageView iv_consult;//右侧图标
    private TextView tv_title;//标题
    private String title = "选择城市";//标题内容
    private String proCode;//上级代码
    private String proName;//上级名字
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_list);
        proCode = getIntent().getStringExtra("proCode");
        proName = getIntent().getStringExtra("proName");
        // Views must be looked up before initViewsEvent wires them.
        initViews();
        initViewsEvent();
    }

    private void initViews() {
        iv_back = (ImageView) findViewById(R.id.iv_common_left);
        iv_consult = (ImageView) findViewById(R.id.iv_common_right);
        tv_title = (TextView) findViewById(R.id.tv_common_title);
        lv_city = (ListView) findViewById(R.id.lv_activity_city_list);
        adapter = new CityListAdapter(this, CityListAdapter.type_cityList);
    }
    private void initViewsEvent() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_consult.setVisibility(View.GONE);
        tv_title.setText(title);

        //获取proCode下所有城市
        final List<City> cities = CityDBManager.getAllCities(this, proCode);

        //第一项为proCode本身对应的条目
        final City defaultCity = new City(proCode, proName);
        // The size check runs first so get(0) is never called on an empty list. The province entry
        // is inserted unless the list already starts with an entry equal to it by City.equals.
        if (cities.size() == 0 || !cities.get(0).equals(defaultCity)) {

            cities.add(0, defaultCity);

        }
        adapter.setData(cities, true);

        lv_city.setAdapter(adapter);
        lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 is the province entry, so tapping it does nothing and the screen stays
                // open.
                if (position == 0) {
                    return;
                }
                Intent intent = new Intent();
                // Province and city names are joined with a space; for example, province "P" and
                // city "C" give "P C".
                intent.putExtra("city", proName + " " + adapter.getItem(position).getName());
                intent.putExtra("proCode", proCode);
                intent.putExtra("cityCode", adapter.getItem(position).getCityCode());
                setResult(RESULT_OK, intent);
                //跳转回之前页面时，结束当前页面
                finish();
            }
        });
    }
}
