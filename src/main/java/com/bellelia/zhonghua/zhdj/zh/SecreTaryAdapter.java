/*
 * Shows a list of SecretarySayBody entries, each as a title row with an arrow that expands or
 * collapses a nested vertical list of its sub-titles. onCreateViewHolder inflates a row and
 * WishViewHolder looks up its views. onBindViewHolder fills the title, builds a fresh
 * SecreTarySonAdapter for the nested list, and restores the row's expanded state from the open
 * map. The open map is shared between binding and the arrow's click handler, so a row's expanded
 * state survives view recycling. An optional click listener, set before binding, receives taps on
 * the whole row.
 */
package com.bellelia.zhonghua.zhdj.zh;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.zh.bean.SecretarySayBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SecreTaryAdapter extends RecyclerView.Adapter<SecreTaryAdapter.WishViewHolder> {

    private List<SecretarySayBody> mData;
    private Context context;
    /**
     * Adapter positions of expanded rows; only the keys matter, and the empty-string values carry
     * nothing. A position present here is drawn expanded with the close icon; an absent one is
     * drawn collapsed.
     */
    private Map<Integer, String> open = new HashMap<>();

    public SecreTaryAdapter(Context context) {
        this.context = context;
        mData = new ArrayList<>();
    }

    /**
     * Appends to the current list and redraws every row; expanded positions already in open are
     * kept as they are.
     */
    public void addData(List<SecretarySayBody> list) {
        mData.addAll(list);
        notifyDataSetChanged();
    }

    public MailListAdapterClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(MailListAdapterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public List<SecretarySayBody> getmData() {
        return mData;
    }

    /**
     * Keeps the passed list by reference, so later changes to the caller's list show up on the
     * next redraw.
     */
    public void setmData(List<SecretarySayBody> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    private MailListAdapterClickListener clickListener;

    @Override
    public WishViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.zh_adapter_secreatrysay_item, parent, false);
        return new WishViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final WishViewHolder holder, final int position) {
        // A null entry returns early, so that row keeps whatever a recycled holder last showed.
        if (mData.get(position) == null) {
            return;
        }

        SecretarySayBody item = mData.get(position);
        holder.title.setText(item.getTitle());
        // A new child adapter and layout manager are made on every bind, so recycled rows never
        // share a nested adapter.
        SecreTarySonAdapter adapter = new SecreTarySonAdapter(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.recyclerView.setLayoutManager(layoutManager);
        holder.recyclerView.setAdapter(adapter);
        adapter.setmData(item.getSonTitleList());
        holder.img.setVisibility(View.VISIBLE);
        // The stored state is reapplied because the holder may be recycled from a row in the
        // opposite state.
        if (open.containsKey(position)) {
            holder.img.setImageResource(R.drawable.zh_icon_say_close);
            holder.sonLayout.setVisibility(View.VISIBLE);
        } else {
            holder.img.setImageResource(R.drawable.zh_adapter_say_open);
            holder.sonLayout.setVisibility(View.GONE);
        }

        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles this row's views directly and updates open without a notify call, so
                // only this row changes; position is the value captured at bind time.
                if (open.containsKey(position)) {
                    holder.img.setImageResource(R.drawable.zh_adapter_say_open);
                    holder.sonLayout.setVisibility(View.GONE);
                    open.remove(position);
                } else {
                    holder.img.setImageResource(R.drawable.zh_icon_say_close);
                    holder.sonLayout.setVisibility(View.VISIBLE);
                    open.put(position, "");
                }

            }
        });
        // The row listener is attached only if one is set at bind time; a listener set later
        // reaches a row only after that row is rebound.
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
        protected RecyclerView recyclerView;

        protected View item;
        protected ImageView img;
        protected LinearLayout sonLayout;

        public WishViewHolder(View view) {
            super(view);

            this.item = view;
            title = (TextView) view.findViewById(R.id.title);
            recyclerView = (RecyclerView) view.findViewById(R.id.rlv);

            img = (ImageView) view.findViewById(R.id.arrow);
            sonLayout = (LinearLayout) view.findViewById(R.id.sonLayout);
        }

    }

    public interface MailListAdapterClickListener {
        void onItemClick(View view, int position);
    }

}
