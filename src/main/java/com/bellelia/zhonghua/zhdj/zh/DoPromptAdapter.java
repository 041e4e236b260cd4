/*
 * Lists DoPromptBody items in a RecyclerView, each row built from zh_adapter_doprompt and showing
 * a title, a time and a release name. mData starts empty, grows with addData or is swapped out by
 * setmData, and either call triggers notifyDataSetChanged so every row rebinds. A listener set
 * through setClickListener gets each tapped row's view and the position it had when bound.
 */
package com.bellelia.zhonghua.zhdj.zh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.zh.bean.DoPromptBody;

import java.util.ArrayList;
import java.util.List;

public class DoPromptAdapter extends RecyclerView.Adapter<DoPromptAdapter.WishViewHolder> {

    private List<DoPromptBody> mData;
    private Context context;

    public DoPromptAdapter(Context context) {

        this.context = context;
        mData = new ArrayList<DoPromptBody>();

    }

    public void addData(List<DoPromptBody> datas) {
        mData.addAll(datas);
        notifyDataSetChanged();
    }

    public static class WishViewHolder extends RecyclerView.ViewHolder {

        protected View item;
        protected TextView title;
        protected TextView time;
        protected TextView name;
        public WishViewHolder(View v) {
            super(v);
            this.item = v;
            title = (TextView) v.findViewById(R.id.title);
            time = (TextView) v.findViewById(R.id.time);
            // The name field is bound to the view with id releaseName and filled from
            // getReleaseName.
            name = (TextView) v.findViewById(R.id.releaseName);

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
     * Returns the live list. Changes made through it show only after the caller notifies the
     * adapter.
     */
    public List<DoPromptBody> getmData() {

        return mData;
    }

    /**
     * The list must not be null, as getItemCount calls size() on it. It is kept by reference, not
     * copied.
     */
    public void setmData(List<DoPromptBody> mData) {

        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public WishViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.zh_adapter_doprompt, parent, false);
        return new WishViewHolder(v);
    }

    @Override
    public void onBindViewHolder(WishViewHolder holder, final int position) {

        if (mData.get(position) == null) {

            return;
        }

        DoPromptBody h = mData.get(position);
        holder.title.setText(h.getTitle());
        holder.time.setText(h.getTime());
        holder.name.setText(h.getReleaseName());

        // The handler is set only when a listener exists at bind time, and it reports the position
        // captured then.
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
