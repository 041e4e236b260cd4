/*
 * Shows InspectionWorkBody items as cells built from zh_adapter_inspection_gridtype, each with a
 * name and an icon that Glide loads from the item's icon URL. The data list starts empty. addData
 * appends to it and setmData replaces it, and both call notifyDataSetChanged so all cells rebind.
 * A listener set through setClickListener is given the tapped cell's view and the position the
 * cell had when bound.
 */
package com.bellelia.zhonghua.zhdj.zh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.zh.bean.InspectionWorkBody;

import java.util.ArrayList;
import java.util.List;

public class InspectionGridAdapter extends RecyclerView.Adapter<InspectionGridAdapter.WishViewHolder> {

    /**
     * Read by getItemCount and onBindViewHolder. It must not be null, since getItemCount calls
     * size() on it.
     */
    private List<InspectionWorkBody> mData;
    private Context context;

    public InspectionGridAdapter(Context context) {

        this.context = context;
        mData = new ArrayList<InspectionWorkBody>();

    }

    public void addData(List<InspectionWorkBody> datas) {
        mData.addAll(datas);
        notifyDataSetChanged();
    }

    public static class WishViewHolder extends RecyclerView.ViewHolder {

        protected View item;
        protected TextView title;
        protected TextView time;
        protected TextView name;
        protected ImageView img;

        public WishViewHolder(View v) {
            super(v);
            this.item = v;
            // Only title and img are looked up from the layout, and these are the only two that
            // onBindViewHolder uses.
            title = (TextView) v.findViewById(R.id.title);
            img = (ImageView) v.findViewById(R.id.img);
        }
    }

    public static interface MailListAdapterClickListener {

        void onItemClick(View view, int postion);

    }

    private MailListAdapterClickListener clickListener;

    public MailListAdapterClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(MailListAdapterClickListener clickListener) {

        this.clickListener = clickListener;
    }

    public List<InspectionWorkBody> getmData() {

        return mData;
    }

    /**
     * Keeps the caller's list itself, so later addData calls append to that same list.
     */
    public void setmData(List<InspectionWorkBody> mData) {

        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public WishViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.zh_adapter_inspection_gridtype, parent, false);
        return new WishViewHolder(v);
    }

    @Override
    public void onBindViewHolder(WishViewHolder holder, final int position) {

        // A null entry is skipped, with no name, icon or click handler set for the cell.
        if (mData.get(position) == null) {

            return;
        }

        InspectionWorkBody h = mData.get(position);
        // The cell's title view shows the item's name.
        holder.title.setText(h.getName());

        // The icon loads only for a non-empty URL, and a failed load shows zh_icon_placeholder.
        // With an empty URL the cell shows zh_icon_placeholder.
        if (!TextUtils.isEmpty(h.getIcon()))
        Glide.with(context).load(h.getIcon())
                .error(R.drawable.zh_icon_placeholder)
                .into(holder.img);
        else
            Glide.with(context).load((String) null)
                    .error(R.drawable.zh_icon_placeholder)
                    .into(holder.img);

        // The click handler is attached only when a listener is set at bind time, and it reports
        // the bind-time position.
        if (clickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClick(v, position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
