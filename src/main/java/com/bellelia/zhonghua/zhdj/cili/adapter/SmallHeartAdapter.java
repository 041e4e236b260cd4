/*
 * Shows SmallHeartBody items as rows with a title, originator name and organisation name, and
 * reports taps on a row through onHeartClick with its position. addData appends to the current
 * list, while setmData replaces it, and both redraw every row.
 */
package com.bellelia.zhonghua.zhdj.cili.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.cili.bean.SmallHeartBody;

import java.util.ArrayList;
import java.util.List;

public class SmallHeartAdapter extends RecyclerView.Adapter<SmallHeartAdapter.WishViewHolder> {
    /**
     * Starts empty, so getItemCount is 0 until addData or setmData supplies items.
     */
    private List<SmallHeartBody> mData;

    private Context context;

    public SmallHeartAdapter(Context c) {
        context = c;
        mData = new ArrayList<>();
    }

    /**
     * Appends after the existing items and redraws the whole list.
     */
    public void addData(List<SmallHeartBody> dataList) {
        mData.addAll(dataList);
        notifyDataSetChanged();
    }

    private SmallHeartAdapterClickListener clickListener;

    public SmallHeartAdapterClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(SmallHeartAdapterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public List<SmallHeartBody> getmData() {
        return mData;
    }

    /**
     * Keeps the caller's list itself instead of a copy, so later appends also change that list.
     */
    public void setmData(List<SmallHeartBody> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public WishViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cili_adapter_heart_listitem, parent, false);
        return new WishViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(WishViewHolder holder, final int position) {
        // A null entry leaves the recycled row showing the previous item's texts.
        if (mData.get(position) == null) {
            return;
        }
        final SmallHeartBody smallHeartBody = mData.get(position);
        holder.title.setText(smallHeartBody.getTitle());
        // The person field shows the originator's name, and the next line shows the organisation
        // name.
        holder.personName.setText(smallHeartBody.getOriginatorName());
        holder.orgName.setText(smallHeartBody.getOrgName());

        // The listener is attached only if set before this bind, and it passes the position
        // captured at bind time.
        if (clickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onHeartClick(v, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Holds the three text views found once when the row is inflated.
     */
    public static class WishViewHolder extends RecyclerView.ViewHolder {
        protected View item;
        protected TextView title;
        protected TextView personName;
        protected TextView orgName;

        public WishViewHolder(View v) {
            super(v);
            item = v;
            title = (TextView) v.findViewById(R.id.title);
            personName = (TextView) v.findViewById(R.id.personName);
            orgName = (TextView) v.findViewById(R.id.orgName);
        }
    }

    /**
     * Reports the tapped row view and its position.
     */
    public interface SmallHeartAdapterClickListener {
        public void onHeartClick(View v, int position);
    }
}
