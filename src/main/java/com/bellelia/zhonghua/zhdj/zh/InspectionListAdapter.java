/*
 * Lists InspectionWorkListBody items in a RecyclerView, each row built from
 * zh_adapter_inspection_list and showing only the item's title. mData starts empty. addData
 * appends to it and setmData replaces it, and each call is followed by notifyDataSetChanged so all
 * rows rebind. Row taps go to the listener set through setClickListener, with the position the row
 * had when bound.
 */
package com.bellelia.zhonghua.zhdj.zh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.zh.bean.InspectionWorkListBody;

import java.util.ArrayList;
import java.util.List;

public class InspectionListAdapter extends RecyclerView.Adapter<InspectionListAdapter.WishViewHolder> {

    private List<InspectionWorkListBody> mData;
    private Context context;

    public InspectionListAdapter(Context context) {

        this.context = context;
        mData = new ArrayList<InspectionWorkListBody>();

    }

    public void addData(List<InspectionWorkListBody> datas) {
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
            // Only the title view is looked up, so time, name and img stay null in this holder.
            title = (TextView) v.findViewById(R.id.title);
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

    /**
     * Returns the live list, not a copy. Edits made through it need the caller to notify the
     * adapter.
     */
    public List<InspectionWorkListBody> getmData() {

        return mData;
    }

    /**
     * Must not be null, since getItemCount calls size() on it. The list is stored by reference.
     */
    public void setmData(List<InspectionWorkListBody> mData) {

        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public WishViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.zh_adapter_inspection_list, parent, false);
        return new WishViewHolder(v);
    }

    @Override
    public void onBindViewHolder(WishViewHolder holder, final int position) {

        // A null entry is skipped, so no title or click handler is set for that row.
        if (mData.get(position) == null) {

            return;
        }

        InspectionWorkListBody h = mData.get(position);
        holder.title.setText(h.getTitle());

        // Set only when a listener exists at bind time, and it reports the position captured at
        // that bind.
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
