/*
 * Fills the fragment's four-column icon grid, binding each entry's title and image from the list
 * given to setData. A tap reports the holder's current position to one listener, which turns it
 * back into an item with getItem.
 */
package com.bellelia.zhonghua.zhdj.main.route.mainfragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.model.IdxSet;

import java.util.List;

/**
 * Declared on the raw Adapter type, so onBindViewHolder receives the base holder and must cast it
 * to this class's ViewHolder, which onCreateViewHolder always creates.
 */
public class RouteIconSetAdapter extends RecyclerView.Adapter {

    private List<IdxSet.Icon> mData;
    private RouteIconSetAdapterOnItemClickListener onItemClickListener;
    /**
     * Built once from the constructor's context and reused for every inflate.
     */
    LayoutInflater inflater;

    public RouteIconSetAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<IdxSet.Icon> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    public IdxSet.Icon getItem(int position) {
        if (this.mData != null) {
            return this.mData.get(position);
        }
        return null;
    }

    public void setOnItemClickListener(RouteIconSetAdapterOnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        protected View item;
        protected ImageView image;
        protected TextView text;

        public ViewHolder(View v) {
            super(v);
            item = v;
            image = (ImageView) v.findViewById(R.id.item_route_fragment_icon_image);
            text = (TextView) v.findViewById(R.id.item_route_fragment_icon_text);
        }

    }

    interface RouteIconSetAdapterOnItemClickListener {
        void RouteIconSetAdapterItemClick(View view, int position);
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(
                R.layout.item_route_fragment_icon, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // No null check on mData is needed: getItemCount reports 0 while it is null, so binding
        // never runs then.
        IdxSet.Icon icon = mData.get(position);
        if (icon == null) {
            return;
        }
        // Images are loaded only for a non-null, non-empty URL. Otherwise the image view is
        // cleared.
        if (icon.getImgUrl() != null && !icon.getImgUrl().equals("")) {
            ImageLoader.getInstance().displayImage(icon.getImgUrl(), viewHolder.image);
        } else {
            // Cancels any load still pending for this recycled view, so an image meant for an
            // earlier icon cannot land after the view has been cleared.
            ImageLoader.getInstance().cancelDisplayTask(viewHolder.image);
            viewHolder.image.setImageDrawable(null);
        }
        viewHolder.text.setText(icon.getTitle());

        viewHolder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Uses the live adapter position at tap time, as the header carousel does, so
                    // the reported index matches the current list.
                    onItemClickListener.RouteIconSetAdapterItemClick(v, viewHolder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.mData == null ? 0 : this.mData.size();
    }
}
