/*
 * Shows ServiceMsg items as rows with a title and a phone number, and reports taps on a row by
 * position. addData appends to the current list, while setmData replaces it, and both redraw every
 * row.
 */
package com.bellelia.zhonghua.zhdj.cili.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.cili.bean.ServiceMsg;

import java.util.ArrayList;
import java.util.List;

public class ServiceMsgAdapter extends RecyclerView.Adapter<ServiceMsgAdapter.WishViewHolder> {
    /**
     * Starts as an empty list, so the adapter shows nothing and reports zero rows until data is
     * supplied.
     */
    private List<ServiceMsg> mData;

    private Context context;

    public ServiceMsgAdapter(Context c) {
        context = c;
        mData = new ArrayList<>();
    }

    /**
     * Adds the items after the existing ones, keeping their order, and redraws every row.
     */
    public void addData(List<ServiceMsg> dataList) {
        mData.addAll(dataList);
        notifyDataSetChanged();
    }

    private ServiceMsgAdapterClickListener clickListener;

    public ServiceMsgAdapterClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(ServiceMsgAdapterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public List<ServiceMsg> getmData() {
        return mData;
    }

    /**
     * Keeps a reference to the caller's list instead of a copy, so a later addData also grows the
     * caller's list.
     */
    public void setmData(List<ServiceMsg> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public WishViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cili_adapter_service_msg, parent, false);
        return new WishViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(WishViewHolder holder, final int position) {
        // A null entry skips binding, leaving the recycled row with its previous texts.
        if (mData.get(position) == null) {
            return;
        }
        final ServiceMsg serviceMsg = mData.get(position);
        holder.title.setText(serviceMsg.getTitle());
        holder.phone.setText(serviceMsg.getPhone());
        // Set only when a listener exists at bind time. The click reports the position captured
        // when the row was bound.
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
     * The phone number is read from the view with id phoneNum.
     */
    public static class WishViewHolder extends RecyclerView.ViewHolder {
        protected View item;
        protected TextView title;
        protected TextView phone;

        public WishViewHolder(View v) {
            super(v);
            item = v;
            title = (TextView) v.findViewById(R.id.title);
            phone = (TextView) v.findViewById(R.id.phoneNum);
        }
    }

    /**
     * Receives the tapped row view and its adapter position.
     */
    public interface ServiceMsgAdapterClickListener {
        public void onItemClick(View v, int position);
    }
}
