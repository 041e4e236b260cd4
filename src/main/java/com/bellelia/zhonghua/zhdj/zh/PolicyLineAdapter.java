/*
 * Lists CenterSpiritBody items, each row showing its title, time and a fixed icon. addData appends
 * to the held list and setmData replaces it; both refresh every row, and getItemCount and
 * onBindViewHolder read that same list. An optional listener receives the tapped row's position.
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
import com.bellelia.zhonghua.zhdj.zh.bean.CenterSpiritBody;

import java.util.ArrayList;
import java.util.List;

public class PolicyLineAdapter extends RecyclerView.Adapter<PolicyLineAdapter.WishViewHolder> {
    private List<CenterSpiritBody> mData;
    private Context context;
    private MailListAdapterClickListener clickListener;

    public PolicyLineAdapter(Context context) {
        this.context = context;
        this.mData = new ArrayList<>();
    }

    /**
     * Appends to whatever list is held, including one handed over by setmData; a null argument
     * throws.
     */
    public void addData(List<CenterSpiritBody> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public MailListAdapterClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(MailListAdapterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public List<CenterSpiritBody> getmData() {
        return mData;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list appear on the next refresh;
     * a null list throws in getItemCount.
     */
    public void setmData(List<CenterSpiritBody> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public WishViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zh_adapter_policyline, parent, false);
        return new WishViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final WishViewHolder holder, final int position) {
        // A null entry skips binding, so the recycled holder keeps the previous row's texts.
        if (mData.get(position) == null) {
            return;
        }
        final CenterSpiritBody body = mData.get(position);
        holder.title.setText(body.getTitle());
        holder.time.setText(body.getTime());
        // Every row shows the same drawable, whatever the item holds.
        holder.img.setImageResource(R.drawable.zh_icon_policyline);

        // Attached only if a listener was set before this bind; one set later reaches a row only
        // after it is rebound.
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
        protected View item;
        protected TextView name, title, time;
        protected ImageView img;

        public WishViewHolder(View itemView) {
            super(itemView);
            this.item = itemView;
            title = (TextView) itemView.findViewById(R.id.title);
            time = (TextView) itemView.findViewById(R.id.time);
            img = (ImageView) itemView.findViewById(R.id.img);
        }
    }

    public interface MailListAdapterClickListener {
        void onItemClick(View view, int position);
    }
}
