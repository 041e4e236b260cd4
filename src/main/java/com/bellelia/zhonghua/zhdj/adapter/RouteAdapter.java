package com.bellelia.zhonghua.zhdj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.PreferManager;
import com.bellelia.zhonghua.zhdj.model.Route;
import com.bellelia.zhonghua.zhdj.model.User;
import com.bellelia.zhonghua.zhdj.view.widgets.RouteMonthTags;

/**
 * 线路列表：图片、名称、出发月份、出团方式、出发地和价格。
 * 代理费只给 DB、DS 端用户看。
 */
public class RouteAdapter extends BaseAdapter<Route> {

    public RouteAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_route, parent, false);
            holder.image = (ImageView) convertView.findViewById(R.id.iv_item_route_img);
            holder.title = (TextView) convertView.findViewById(R.id.tv_item_route_title);
            holder.months = (RouteMonthTags) convertView.findViewById(R.id.rmt_item_route_time);
            holder.tripModel = (TextView) convertView.findViewById(R.id.tv_item_route_trip_model);
            holder.port = (TextView) convertView.findViewById(R.id.tv_item_route_go_port);
            holder.price = (TextView) convertView.findViewById(R.id.tv_item_route_price);
            holder.agencyFee = (TextView) convertView.findViewById(R.id.tv_item_route_agency_fee);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Route route = getItem(position);
        ImageLoader.getInstance().displayImage(route.getImgUrl(), holder.image);
        holder.title.setText(route.getRouteName());
        holder.months.setMonths(route.getOutMonths());
        holder.tripModel.setText(route.getTripModelName());
        holder.port.setText(route.getDeptPortName() == null ? ""
                : mContext.getString(R.string.go_port_s, route.getDeptPortName()));
        // 价格取整显示，例如 1299.9 显示为 1299
        holder.price.setText(mContext.getString(R.string.price_d, (int) route.getPrice()));

        User.UserType userType = PreferManager.getInstance(mContext).getUserType();
        if (userType == User.UserType.DB || userType == User.UserType.DS) {
            holder.agencyFee.setVisibility(View.VISIBLE);
            holder.agencyFee.setText("代理费：" + mContext.getString(R.string.rmb_d, (int) route.getAgencyFee()));
        } else {
            holder.agencyFee.setVisibility(View.GONE);
        }
        return convertView;
    }

    private static class ViewHolder {
        ImageView image;
        TextView title;
        RouteMonthTags months;
        TextView tripModel;
        TextView port;
        TextView price;
        TextView agencyFee;
    }
}
