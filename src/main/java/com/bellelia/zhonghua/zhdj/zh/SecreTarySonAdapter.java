/*
 * Shows a flat list of strings, one title per row, and serves as the adapter for each expanded
 * row's nested list in SecreTaryAdapter. Data comes in through setmData or addData.
 * onBindViewHolder writes each string into the row's title view and, when a click listener is
 * already set, reports row taps with their position.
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

import java.util.ArrayList;
import java.util.List;

public class SecreTarySonAdapter extends RecyclerView.Adapter<SecreTarySonAdapter.WishViewHolder> {

    private List<String> mData;
    private Context context;

    public SecreTarySonAdapter(Context context) {
        this.context = context;
        mData = new ArrayList<>();
    }

    /**
     * Appends to the current list and redraws all rows.
     */
    public void addData(List<String> list) {
        mData.addAll(list);
        notifyDataSetChanged();
    }

    public MailListAdapterClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(MailListAdapterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public List<String> getmData() {
        return mData;
    }

    /**
     * Keeps the passed list by reference; getItemCount reads its size directly, so the list must
     * not be null.
     */
    public void setmData(List<String> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    private MailListAdapterClickListener clickListener;

    @Override
    public WishViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.zh_adapter_secreatrysay_smalllistitem, parent, false);
        return new WishViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final WishViewHolder holder, final int position) {
        // A null string returns early, leaving the previous title on a recycled row instead of
        // clearing it.
        if (mData.get(position) == null) {
            return;
        }

        String title = mData.get(position);

        holder.title.setText(title);

        // position is captured at bind time and handed to the listener unchanged.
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


    public static class WishViewHolder extends RecyclerView.ViewHolder {

        protected TextView title;
        protected TextView name;
        protected TextView time;
        protected ImageView img;

        protected View item;

        public WishViewHolder(View view) {
            super(view);

            this.item = view;
            title = (TextView) view.findViewById(R.id.title);
        }

    }

    public interface MailListAdapterClickListener {
        void onItemClick(View view, int position);
    }

}
