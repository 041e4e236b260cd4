/*
 * Lists CommentBody items in a RecyclerView, each row built from zh_adapter_comment and showing
 * the commenter's name, a time and the comment text. The list starts empty. addData appends to it
 * and setmData replaces it, and each is followed by notifyDataSetChanged so all rows rebind.
 * Clicks on a row go to the listener held in clickListener, with the position the row had at bind
 * time.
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
import com.bellelia.zhonghua.zhdj.zh.bean.CommentBody;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.WishViewHolder> {

    private List<CommentBody> mData;
    private Context context;

    public CommentAdapter(Context context) {

        this.context = context;
        mData = new ArrayList<CommentBody>();

    }

    public void addData(List<CommentBody> datas) {
        mData.addAll(datas);
        notifyDataSetChanged();
    }

    public static class WishViewHolder extends RecyclerView.ViewHolder {

        protected View item;
        protected TextView title;
        protected TextView time;
        protected TextView content;
        protected ImageView img;

        public WishViewHolder(View v) {
            super(v);
            this.item = v;
            // The title field holds the view with id name, and onBindViewHolder puts the
            // commenter's name in it.
            title = (TextView) v.findViewById(R.id.name);
            time = (TextView) v.findViewById(R.id.time);
            content = v.findViewById(R.id.content);
        }
    }

    public static interface MailListAdapterClickListener {

        void onItemClick(View view, int postion);

    }

    /**
     * Typed with CenterSpiritAdapter's listener interface rather than the one nested here, so
     * callers of setClickListener must pass a CenterSpiritAdapter.MailListAdapterClickListener.
     */
    private CenterSpiritAdapter.MailListAdapterClickListener clickListener;

    public CenterSpiritAdapter.MailListAdapterClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(CenterSpiritAdapter.MailListAdapterClickListener clickListener) {

        this.clickListener = clickListener;
    }

    public List<CommentBody> getmData() {

        return mData;
    }

    /**
     * Stores the given list itself rather than a copy. It must not be null, since getItemCount
     * calls size() on it.
     */
    public void setmData(List<CommentBody> mData) {

        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public WishViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.zh_adapter_comment, parent, false);
        return new WishViewHolder(v);
    }

    @Override
    public void onBindViewHolder(WishViewHolder holder, final int position) {

        // A null entry is skipped: no text is set and no click listener is attached for that row.
        if (mData.get(position) == null) {

            return;
        }

        CommentBody h = mData.get(position);
        holder.title.setText(h.getName());
        holder.time.setText(h.getTime());
        holder.content.setText(h.getContent());

        // Attached only when a listener is set at bind time. Rows bound earlier get a handler on
        // their next rebind.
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
