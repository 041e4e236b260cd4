/*
 * Binds each Recommendation to a row of RecommendationActivity's list, reusing inflated rows
 * through a ViewHolder kept in the row's tag. Items come from the BaseAdapter superclass through
 * getItem, and each row shows the recommendation's image and its read count.
 */
package com.bellelia.zhonghua.zhdj.main.route.recommendation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.adapter.BaseAdapter;
import com.bellelia.zhonghua.zhdj.model.Recommendation;

final class RecommendationAdapter extends BaseAdapter<Recommendation> {
    public RecommendationAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null view means there is no row to recycle, so a new one is inflated and its child
        // views are looked up once; recycled rows take the holder from their tag.
        if (view == null) {
            viewHolder = new ViewHolder();

            view = LayoutInflater.from(mContext).inflate(R.layout.list_item_recommendation, parent, false);
            viewHolder.img = (ImageView) view.findViewById(R.id.iv_item_recommendation_img);
            viewHolder.watch = (TextView) view.findViewById(R.id.tv_item_recommendation_watch);
            viewHolder.like = (TextView) view.findViewById(R.id.tv_item_recommendation_like);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        final Recommendation recommendation = getItem(position);

        // Every bind loads the image again, because a recycled row may still show the previous
        // item's picture.
        ImageLoader.getInstance().displayImage(recommendation.getImgUrl(), viewHolder.img);
        viewHolder.watch.setText(String.valueOf(recommendation.getReadNum()));

        return view;
    }

    private class ViewHolder {
        private ImageView img;
        private TextView watch;
        private TextView like;
    }
}
