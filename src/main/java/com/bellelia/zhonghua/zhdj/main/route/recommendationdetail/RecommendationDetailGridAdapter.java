/*
 * Binds each Route to a grid cell on the recommendation detail screen, reusing inflated cells
 * through a ViewHolder kept in the cell's tag. A cell shows the route's image, name, months from
 * getOutMonths and adult price. The agency fee and its hint appear only for user types other than
 * C and DI, and that type is read from PreferManager on every bind.
 */
package com.bellelia.zhonghua.zhdj.main.route.recommendationdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.adapter.BaseAdapter;
import com.bellelia.zhonghua.zhdj.api.PreferManager;
import com.bellelia.zhonghua.zhdj.model.Route;
import com.bellelia.zhonghua.zhdj.model.User;
import com.bellelia.zhonghua.zhdj.view.widgets.RouteMonthTags;

final class RecommendationDetailGridAdapter extends BaseAdapter<Route> {
    private final class ViewHolder {
        public ImageView image;
        public TextView title;
        public RouteMonthTags times;
        public TextView price;
        public TextView delegate_price;
        public TextView delegate_price_hint;
    }

    public RecommendationDetailGridAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        // With no view to recycle, a new cell is inflated and its children are looked up once;
        // recycled cells take the holder from their tag.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.grid_item_recommendation, parent, false);
            viewHolder.image = (ImageView) view.findViewById(R.id.iv_grid_item_recommendation_img);
            viewHolder.title = (TextView) view.findViewById(R.id.tv_grid_item_recommendation_title);
            viewHolder.times = (RouteMonthTags) view.findViewById(R.id.rmt_grid_item_recommendation_time);
            viewHolder.price = (TextView) view.findViewById(R.id.tv_grid_item_recommendation_price);
            viewHolder.delegate_price = (TextView) view.findViewById(R.id.tv_grid_item_recommendation_delegate_price);
            viewHolder.delegate_price_hint = (TextView) view.findViewById(R.id.tv_grid_item_recommendation_delegate_price_hint);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        final Route route = getItem(position);

        ImageLoader.getInstance().displayImage(route.getImgUrl(), viewHolder.image);
        viewHolder.title.setText(route.getRouteName());
        // Prices are cast to int, which drops any fraction, so an adult price of 1299.9 shows as
        // 1299 in the rmb_d string.
        viewHolder.price.setText(mContext.getString(R.string.rmb_d, (int) route.getAdultPrice().doubleValue()));
        viewHolder.delegate_price.setText(mContext.getString(R.string.rmb_d, (int) route.getAgencyFee()));
        // Both branches set visibility because a recycled cell keeps whatever visibility its last
        // bind left.
        if (PreferManager.getInstance(mContext).getUserType() == User.UserType.C || PreferManager.getInstance(mContext).getUserType() == User.UserType.DI) {
            viewHolder.delegate_price.setVisibility(View.GONE);
            viewHolder.delegate_price_hint.setVisibility(View.GONE);
        } else {
            viewHolder.delegate_price.setVisibility(View.VISIBLE);
            viewHolder.delegate_price_hint.setVisibility(View.VISIBLE);
        }
        // Set on every bind, so a recycled cell never keeps the previous route's months.
        viewHolder.times.setMonths(route.getOutMonths());

        return view;
    }
}
