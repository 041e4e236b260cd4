/*
 * Lists provinces or cities by name, one text row per item. The mode is fixed at construction with
 * type_provinceList or type_cityList, and in city mode the first row is a header drawn on a gray
 * background.
 */
package com.bellelia.zhonghua.zhdj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.model.City;

public class CityListAdapter extends BaseAdapter<City>{
    private static final short type_header = 2;
    private static final short type_normal = 3;

    public static final short type_provinceList = 0;
    public static final short type_cityList = 1;


    private short activity_type = 0;

    public CityListAdapter(Context context, short activity_type){
        super(context);
        this.activity_type = activity_type;
    }
    @Override
    public int getItemViewType(int position) {
        // A header is reported only for position 0 in city mode; every other row is normal.
        if (activity_type == type_cityList && position == 0)
            return type_header;
        return type_normal;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv_api_type;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_provinces_list_item, null, false);
            tv_api_type = (TextView) convertView.findViewById(R.id.tv_area_name);
            tv_api_type.setText(data.get(position).getName());
            if (getItemViewType(position) == type_header)
                convertView.setBackgroundColor(mContext.getResources().getColor(R.color.bg_gray));
            else
                convertView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            // The tag holds the TextView itself, so recycled rows skip the findViewById lookup.
            convertView.setTag(tv_api_type);
        } else
            tv_api_type = (TextView)convertView.getTag();
        // The name is set on every bind because a recycled row still shows its previous item.
        tv_api_type.setText(data.get(position).getName());
        return convertView;
    }
}
