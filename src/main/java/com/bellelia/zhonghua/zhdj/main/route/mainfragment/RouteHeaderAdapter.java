/*
 * Feeds the fragment's header carousel: each slide shows a title over an image loaded by URL and
 * stretched to the full screen width. The owner pushes a whole list with setData, and a tap
 * reports the slide's current position to the single registered listener, which maps it back to an
 * item with getItem.
 */
package com.bellelia.zhonghua.zhdj.main.route.mainfragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.model.IdxSet;

import java.util.List;

final class RouteHeaderAdapter extends RecyclerView.Adapter<RouteHeaderAdapter.ViewHolder> {

    private Context context;

    /**
     * Held by reference and may be null; null counts as zero items and makes getItem return null.
     */
    private List<IdxSet.Idx_Carousel> mData;

    private RouteHeaderAdapterOnItemClickListener onItemClickListener;


    public RouteHeaderAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<IdxSet.Idx_Carousel> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    public IdxSet.Idx_Carousel getItem(int position) {
        if (this.mData != null) {
            // Position must lie inside the list while data is set, since List.get throws for
            // anything else.
            return this.mData.get(position);
        }
        return null;
    }

    public void setOnItemClickListener(RouteHeaderAdapterOnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        protected View item;
        protected ImageView image;
        protected TextView text;

        public ViewHolder(View v) {
            super(v);
            item = v;
            image = (ImageView) v.findViewById(R.id.item_route_fragment_header_image);
            text = (TextView) v.findViewById(R.id.item_route_fragment_header_text);
        }

    }

    interface RouteHeaderAdapterOnItemClickListener {

        void onRouteHeaderItemClick(View view, int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_route_fragment_header, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        IdxSet.Idx_Carousel entry = getItem(position);
        if (entry == null) {
            return;
        }
        ImageLoader.getInstance().displayImage(entry.getImgUrl(), holder.image);
        // Width is read from the default display on every bind, so each slide is exactly one
        // screen wide, for example 1080 px on a 1080-px display, with its height matching the
        // parent.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        holder.image.setLayoutParams(new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
        holder.text.setText(entry.getTitle());
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onItemClickListener != null) {
                    // getAdapterPosition reads the holder's position at tap time rather than the
                    // captured position, so a tap stays correct after items shift without a
                    // rebind.
                    onItemClickListener.onRouteHeaderItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.mData == null ? 0 : this.mData.size();
    }
}
