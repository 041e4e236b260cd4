/*
 * Lists BadActionBean entries in a RecyclerView, one row each showing a name and a description.
 * setData installs the list and addData appends to it, each rebinding all rows. Binding fills two
 * text views from the layout iron_adapter_badactionlist and routes a tap on the row, with the
 * row's position, to the BadActionAdapterOnItemClickListener.
 */
package com.bellelia.zhonghua.zhdj.centeriron.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.centeriron.bean.BadActionBean;

import java.util.List;

public class
Iron_BadActionAdaper extends RecyclerView.Adapter<Iron_BadActionAdaper.ViewHolder> {

    private Context context;

    /**
     * Null until setData; until then getItemCount returns 0 and addData throws a
     * NullPointerException.
     */
    private List<BadActionBean> mData;

    private BadActionAdapterOnItemClickListener onItemClickListener;

    public Iron_BadActionAdaper(Context context) {
        super();
        this.context = context;
    }

    public void setData(List<BadActionBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    public void addData(List<BadActionBean> data) {
        // Appends into the list object given to setData, so the caller's list grows too.
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Returns null only when no list is set; an index outside the list still throws.
     */
    public BadActionBean getItem(int position) {
        return mData != null ? mData.get(position) : null;
    }

    public void setOnItemClickListener(BadActionAdapterOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.iron_adapter_badactionlist, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // 取出当前位置的item
        BadActionBean item = getItem(position);
        // A null entry leaves the recycled row showing its previous name, description and
        // listener.
        if (item == null) {
            return;
        }
        holder.title.setText(item.getName());
        // The view held as startTime, found by the ID badactionType, receives the description.
        holder.startTime.setText(item.getDescription());
        // The listener is replaced on every bind, so a recycled row reports the position it
        // currently holds.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onBadActionItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {

        return mData == null ? 0 : mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected View item;
        protected TextView title;
        protected TextView startTime;
        protected TextView num;
        protected ImageView image;

        /**
         * Finds the row's views once per inflated layout, so binding only has to set their text.
         */
        public ViewHolder(View item) {
            super(item);
            this.item = item;
            title = (TextView) item.findViewById(R.id.badactionName);
            startTime = (TextView) item.findViewById(R.id.badactionType);
            num=(TextView)item.findViewById(R.id.badactioNum);
        }
    }

    /**
     * Row-tap callback; position is the value captured when the row was bound.
     */
    public interface BadActionAdapterOnItemClickListener {
        void onBadActionItemClick(View view, int position);
    }
}
