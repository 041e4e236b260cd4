/*
 * Shows MailBody items as rows with a title and content, and reports taps on a row by position.
 * addData appends to the current list, while setmData replaces it and redraws.
 */
package com.bellelia.zhonghua.zhdj.cili.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.cili.bean.MailBody;

import java.util.ArrayList;
import java.util.List;

public class MailListAdapter extends RecyclerView.Adapter<MailListAdapter.WishViewHolder> {
    /**
     * Starts as an empty list, so getItemCount returns 0 before any data is added.
     */
    private List<MailBody> mData;

    private Context context;

    public MailListAdapter(Context c) {
        context = c;
        mData = new ArrayList<>();
    }

    /**
     * Appends the items and redraws every row, not just the new ones.
     */
    public void addData(List<MailBody> dataList) {
        mData.addAll(dataList);
        notifyDataSetChanged();
    }

    private MailListAdapterClickListener clickListener;

    public MailListAdapterClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(MailListAdapterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public List<MailBody> getmData() {
        return mData;
    }

    /**
     * Stores the caller's list without copying it, so a later addData also grows that list.
     */
    public void setmData(List<MailBody> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public WishViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cili_adapter_mail_sendlist, parent, false);
        return new WishViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(WishViewHolder holder, final int position) {
        // A null entry leaves the recycled row showing its previous text.
        if (mData.get(position) == null) {
            return;
        }
        final MailBody mailBody = mData.get(position);
        holder.title.setText(mailBody.getTitle());
        holder.content.setText(mailBody.getContent());
        // Attached only if a listener is set at bind time. The position is the one captured when
        // the row was bound.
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

    /**
     * Caches the title and content views so each bind avoids repeated findViewById lookups.
     */
    public static class WishViewHolder extends RecyclerView.ViewHolder {
        protected View item;
        protected TextView title;
        protected TextView content;

        public WishViewHolder(View v) {
            super(v);
            item = v;
            title = (TextView) v.findViewById(R.id.title);
            content = (TextView) v.findViewById(R.id.content);
        }
    }

    /**
     * Reports the tapped row view and its adapter position.
     */
    public interface MailListAdapterClickListener {
        public void onItemClick(View v, int position);
    }
}
