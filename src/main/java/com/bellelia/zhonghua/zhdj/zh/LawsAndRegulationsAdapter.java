/*
 * Lists CenterSpiritBody items, each row showing a title, a time and an image. When an item has an
 * image URL, Glide loads the picture over a fixed icon, and a failed load falls back to a
 * placeholder drawable. Taps go to the registered listener along with the row's position. The list
 * starts empty and is filled through setmData or addData.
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

public class LawsAndRegulationsAdapter extends RecyclerView.Adapter<LawsAndRegulationsAdapter.WishViewHolder> {

    private Context context;
    private MailListAdapterClickListener clickListener;
    /**
     * Backing list. It starts empty, so getItemCount is 0 until data arrives.
     */
    private List<CenterSpiritBody> mData;

    /**
     * Appends at the end and refreshes every row.
     */
    public void addData(List<CenterSpiritBody> list) {
        mData.addAll(list);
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
     * Stores the caller's list reference, so later changes the caller makes to that list show up
     * after the next notify.
     */
    public void setmData(List<CenterSpiritBody> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    public LawsAndRegulationsAdapter(Context context) {
        this.context = context;
        mData = new ArrayList<>();
    }


    @Override
    public WishViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zh_adapter_policyline, parent, false);
        return new WishViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final WishViewHolder holder, final int position) {
        // A null entry returns early, and the recycled holder keeps the text, image and click
        // handler from its last bind.
        if (mData.get(position) == null) {
            return;
        }
        CenterSpiritBody body = mData.get(position);

        holder.title.setText(body.getTitle());

        // The time string is shown exactly as getTime returns it, with no formatting here.
        holder.time.setText(body.getTime());
        // The icon is set before the Glide load, so a recycled row without an image URL shows the
        // icon rather than the previous row's picture; a load still pending for it is cancelled.
        Glide.clear(holder.img);
        holder.img.setImageResource(R.drawable.zh_icon_laws);

        // An empty or null URL skips the load and keeps the icon. A failed load shows
        // iron_placeholder instead.
        if (!TextUtils.isEmpty(body.getImg())) {
            Glide.with(context).load(body.getImg())
                    .error(R.drawable.iron_placeholder)
                    .into(holder.img);
        }


        // The listener is read at bind time, so a listener set after rows are bound applies only
        // to rows bound after that.
        if (clickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the position captured when the row was bound, not the holder's
                    // current adapter position.
                    clickListener.onItemClick(v, position);

                }
            });
        }
    }


    /**
     * Looks up the title, time and image views once per inflated row, so binding does no view
     * lookups.
     */
    public static class WishViewHolder extends RecyclerView.ViewHolder {
        protected View item;
        protected ImageView img;
        protected TextView name;
        protected TextView time;
        protected TextView title;

        public WishViewHolder(View itemView) {
            super(itemView);
            item = itemView;
            title = (TextView) itemView.findViewById(R.id.title);
            time = (TextView) itemView.findViewById(R.id.time);
            img = (ImageView) itemView.findViewById(R.id.img);


        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Receives the tapped row's view and its bound position.
     */
    public interface MailListAdapterClickListener {
        void onItemClick(View view, int position);

    }
}
