/*
 * Shows work guides in a RecyclerView, one title per row, and passes the tapped row's position to
 * a WorkGuideAdapterClickListener. addData appends to the list, while setmData switches to the
 * caller's list, and both redraw all rows.
 */
package com.bellelia.zhonghua.zhdj.cili.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.cili.bean.WorkGuideBody;

import java.util.ArrayList;
import java.util.List;

public class WorkGuideAdapter extends RecyclerView.Adapter<WorkGuideAdapter.WishViewHolder> {
    private Context context;
    /**
     * After setmData this is the caller's own list, not a copy, so addData also changes that list.
     */
    private List<WorkGuideBody> mData;
    private WorkGuideAdapterClickListener clickListener;

    public WorkGuideAdapter(Context context) {
        this.context = context;
        mData = new ArrayList<>();
    }

    public void addData(List<WorkGuideBody> sData) {
        mData.addAll(sData);
        notifyDataSetChanged();
    }

    public WorkGuideAdapterClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(WorkGuideAdapterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public List<WorkGuideBody> getmData() {
        return mData;
    }

    public void setmData(List<WorkGuideBody> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public WishViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cili_adapter_workguide, parent, false);

        return new WishViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WishViewHolder holder, final int position) {
        // A null entry returns before the title is set, so a reused holder keeps the previous
        // row's title.
        if (mData.get(position) == null) {
            return;
        }

        WorkGuideBody guide = mData.get(position);
        holder.title.setText(guide.getTitle());

        // The listener is read when the row is bound, so rows bound before setClickListener stay
        // without a tap handler until they are bound again.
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
     * Looks up the title view once, by id, when the holder is created.
     */
    public static class WishViewHolder extends RecyclerView.ViewHolder {
        protected View item;
        protected TextView title;

        public WishViewHolder(View itemView) {
            super(itemView);
            item = itemView;
            this.title=(TextView) itemView.findViewById(R.id.name);

        }
    }

    public interface WorkGuideAdapterClickListener {
        void onItemClick(View v, int position);
    }
}
