/*
 * Shows a list of CenterSpiritBody items in a RecyclerView. Each row gives a title, a time and an
 * image that Glide loads. Rows are built from zh_adapter_centerspirit in onCreateViewHolder and
 * filled from mData in onBindViewHolder. mData starts empty, grows through addData and is replaced
 * through setmData, and both calls run notifyDataSetChanged so every visible row is rebound. A
 * listener set through setClickListener is attached to each row at bind time and receives the
 * row's view and position.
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
import com.bellelia.zhonghua.zhdj.zh.bean.CenterSpiritBody;

import java.util.ArrayList;
import java.util.List;

public class CenterSpiritAdapter extends RecyclerView.Adapter<CenterSpiritAdapter.WishViewHolder> {

    /**
     * Backing list read by getItemCount and onBindViewHolder. It must not be null, since
     * getItemCount calls size() on it.
     */
    private List<CenterSpiritBody> mData;
    private Context context;

    public CenterSpiritAdapter(Context context) {

        this.context = context;
        mData = new ArrayList<CenterSpiritBody>();

    }

    public void addData(List<CenterSpiritBody> datas) {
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
            title = (TextView) v.findViewById(R.id.title);
            time = (TextView) v.findViewById(R.id.time);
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

    public List<CenterSpiritBody> getmData() {

        return mData;
    }

    /**
     * Keeps a reference to the given list rather than a copy, so later addData calls append to the
     * caller's list.
     */
    public void setmData(List<CenterSpiritBody> mData) {

        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public WishViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.zh_adapter_centerspirit, parent, false);
        return new WishViewHolder(v);
    }

    @Override
    public void onBindViewHolder(WishViewHolder holder, final int position) {

        if (mData.get(position) == null) {

            return;
        }

        CenterSpiritBody h = mData.get(position);
        holder.title.setText(h.getTitle());
        holder.time.setText(h.getTime());
        // Setting the placeholder first clears any image left in this recycled row from the item
        // it showed before.
        holder.img.setImageResource(R.drawable.iron_placeholder);

        // Glide loads a non-empty URL; for an empty one it is given null so any pending load on
        // this reused view is replaced. A failed load falls back to the same placeholder.
        if (!TextUtils.isEmpty(h.getImg())){

            Glide.with(context).load(h.getImg())
                    .error(R.drawable.iron_placeholder)
                    .into(holder.img);

        } else {

            Glide.with(context).load((String) null)
                    .error(R.drawable.iron_placeholder)
                    .into(holder.img);

        }

        // The listener is attached only if one is set when the row is bound, and it reports the
        // position the row had at that bind.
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
