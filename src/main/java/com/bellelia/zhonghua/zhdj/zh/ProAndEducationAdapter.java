/*
 * Lists BroRequireAndProganEduBody items, each row showing title, time, the ucom text and an image
 * loaded through Glide from the item's image string. addData appends to the held list, setmData
 * replaces it, and setType stores a label; all three refresh every row. An optional listener
 * receives the tapped row's position.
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
import com.bellelia.zhonghua.zhdj.zh.bean.BroRequireAndProganEduBody;

import java.util.ArrayList;
import java.util.List;

public class ProAndEducationAdapter extends RecyclerView.Adapter<ProAndEducationAdapter.WishViewHolder> {
    private List<BroRequireAndProganEduBody> mData;
    private Context context;
    private MailListAdapterClickListener clickListener;
    /**
     * Holds a fixed default label until setType replaces it.
     */
    private String type = "警示教育";

    public ProAndEducationAdapter(Context context) {
        this.context = context;
        this.mData = new ArrayList<>();
    }

    /**
     * Besides storing the value, rebinds every row.
     */
    public void setType(String type) {
        this.type = type;
        notifyDataSetChanged();
    }

    /**
     * Appends to whatever list is held, including one handed over by setmData; a null argument
     * throws.
     */
    public void addData(List<BroRequireAndProganEduBody> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public MailListAdapterClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(MailListAdapterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public List<BroRequireAndProganEduBody> getmData() {
        return mData;
    }

    /**
     * Keeps the caller's list reference, so later changes to it appear on the next refresh; a null
     * list throws in getItemCount.
     */
    public void setmData(List<BroRequireAndProganEduBody> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public WishViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zh_adapter_pro_edu, parent, false);
        return new WishViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final WishViewHolder holder, final int position) {
        // A null entry skips binding, so the recycled holder keeps the previous row's texts and
        // image.
        if (mData.get(position) == null) {
            return;
        }
        final BroRequireAndProganEduBody body = mData.get(position);
        holder.title.setText(body.getTitle());
        holder.time.setText(body.getTime());
        holder.ucom.setText(body.getUcom());
        // The placeholder is set first so a recycled view does not keep the previous row's
        // picture, either while loading or when this row has no image. A failed load falls back to
        // the same placeholder. A load still pending for the previous row is cancelled first.
        Glide.clear(holder.img);
        holder.img.setImageResource(R.drawable.iron_placeholder);
        // Only a non-empty image string starts a load; null or empty leaves the placeholder in
        // place.
        if (!TextUtils.isEmpty(body.getImg())) {
            Glide.with(context).load(body.getImg())
                    .error(R.drawable.iron_placeholder)
                    .into(holder.img);
        }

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
        protected TextView name, title, time, ucom;
        protected ImageView img;

        public WishViewHolder(View itemView) {
            super(itemView);
            this.item = itemView;
            title = (TextView) itemView.findViewById(R.id.title);
            time = (TextView) itemView.findViewById(R.id.time);
            img = (ImageView) itemView.findViewById(R.id.img);
            ucom = (TextView) itemView.findViewById(R.id.ucom);
        }
    }

    public interface MailListAdapterClickListener {
        void onItemClick(View view, int position);
    }
}
