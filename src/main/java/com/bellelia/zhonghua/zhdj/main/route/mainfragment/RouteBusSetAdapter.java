/*
 * Shows the home page bus set as cards in a RecyclerView, each with an image and a title. The list
 * is swapped in as a whole through setData, and taps are reported with the card's current position
 * to one optional listener. Until setData is called there is no data, so getItemCount returns 0
 * and getItem returns null.
 */
package com.bellelia.zhonghua.zhdj.main.route.mainfragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.model.IdxSet;

import java.util.List;

public class RouteBusSetAdapter extends RecyclerView.Adapter<RouteBusSetAdapter.ViewHolder> {

    interface RouteBusSetAdapterOnItemClickListener {
        void RouteBusSetAdapterItemClick(View v, int position);
    }

    private RouteBusSetAdapterOnItemClickListener onItemClickListener;
    private List<IdxSet.Bus> mData;
    Context context;
    LayoutInflater inflater;

    public RouteBusSetAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list itself and redraws every row, and passing null empties the adapter.
     */
    public void setData(List<IdxSet.Bus> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Returns null when no data has been set, but an out-of-range position still throws from the
     * list.
     */
    public IdxSet.Bus getItem(int position) {
        return mData != null ? mData.get(position) : null;
    }

    public void setOnItemClickListener(RouteBusSetAdapterOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_route_fragment_bus, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final IdxSet.Bus bus = mData.get(position);
        // A null entry returns early and leaves the row's views as they were.
        if (bus == null) {
            return;
        }
        // A null or empty URL skips loading and clears any image a recycled row showed
        // before.
        if (bus.getImgUrl() != null && !bus.getImgUrl().equals(""))
            ImageLoader.getInstance().displayImage(bus.getImgUrl(), holder.image);
        else {
            ImageLoader.getInstance().cancelDisplayTask(holder.image);
            holder.image.setImageDrawable(null);
        }
        ViewGroup.LayoutParams lp = holder.image.getLayoutParams();
        FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) lp;

        holder.text.setText(bus.getTitle());

        // 点击时如果设置了回调，则通知回调
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {

                    // The index is read at tap time rather than captured at bind, so it follows
                    // later moves. It can be RecyclerView.NO_POSITION for a removed row.
                    onItemClickListener.RouteBusSetAdapterItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The whole card view, which is where the click listener is attached rather than on the
         * image or the text.
         */
        protected View item;
        protected ImageView image;
        protected TextView text;

        public ViewHolder(View v) {
            super(v);
            item = v;
            image = (ImageView) v.findViewById(R.id.item_route_fragment_bus_image);
            text = (TextView) v.findViewById(R.id.item_route_fragment_bus_text);

        }
    }
}
