/*
 * Lists favourite e-tickets, each row showing a remotely loaded main image, the ticket name and a
 * whole-number price. Row views are recycled through a holder kept in the view's tag. Each bind
 * hands the image URL to the shared ImageLoader, which loads it into the row's image view.
 */
package com.bellelia.zhonghua.zhdj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.model.MyFavoriteTicket;

/**
 * 收藏的我的电子票adapter
 */
public class MyFavoriteTicketAdapter extends BaseAdapter<MyFavoriteTicket> {

    public MyFavoriteTicketAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a new row is inflated and searched; a recycled one returns its holder from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_my_favorite_ticket_item, null, false);
            viewHolder.iv_image = (ImageView) convertView.findViewById(R.id.iv_activity_my_favorite_ticket_item_image);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_activity_my_favorite_ticket_item_name);
            viewHolder.tv_price = (TextView) convertView.findViewById(R.id.tv_activity_my_favorite_ticket_item_price);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MyFavoriteTicket item = getItem(position);
        // ImageLoader's singleton must be configured before any row is drawn. Passing the holder's
        // ImageView lets the loader retarget a recycled row to the new URL.
        ImageLoader.getInstance().displayImage(item.getImgMainUrl(), viewHolder.iv_image);
        viewHolder.tv_name.setText(item.getName());
        // The cast truncates toward zero, so a price of 99.9 shows as "￥99" and -3.7 as "￥-3".
        viewHolder.tv_price.setText("￥" + (int)item.getPrice());
        return convertView;
    }

    private class ViewHolder {
        private ImageView iv_image;
        private TextView tv_name;
        private TextView tv_price;
    }
}
