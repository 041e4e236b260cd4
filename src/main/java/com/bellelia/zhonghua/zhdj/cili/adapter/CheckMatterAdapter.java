/*
 * Lists check items as numbered rows, showing each item's name beside its one-based position, and
 * reports row taps through CheckMatterAdapterClickListener. Data arrives through setmData, which
 * replaces the rows, or addData, which appends; both refresh the whole list.
 */
package com.bellelia.zhonghua.zhdj.cili.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.cili.bean.CheckMatterBody;

import java.util.ArrayList;
import java.util.List;

public class CheckMatterAdapter extends RecyclerView.Adapter<CheckMatterAdapter.WishViewHolder> {
    private CheckMatterAdapterClickListener clickListener;
    private Context context;
    private List<CheckMatterBody> mData;

    public CheckMatterAdapter(Context context) {
        this.context = context;
        mData = new ArrayList<>();
    }

    public void addData(List<CheckMatterBody> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public CheckMatterAdapterClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(CheckMatterAdapterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public List<CheckMatterBody> getmData() {
        return mData;
    }

    /**
     * Keeps the given list itself rather than a copy, so a later addData appends into the caller's
     * list.
     */
    public void setmData(List<CheckMatterBody> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public WishViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.cili_adapter_checkmatter, parent, false);
        return new WishViewHolder(item);
    }

    @Override
    public void onBindViewHolder(WishViewHolder holder, int position) {
        // A null entry is skipped, and the holder keeps what it last showed.
        if (mData.get(position) == null)
            return;
        // Rows are numbered from one: position 0 shows 1 and position 9 shows 10.
        CheckMatterBody checkMatterBody = mData.get(position);
        //标题
        holder.title.setText(checkMatterBody.getName());
        //序号
        holder.no.setText((position + 1) + "");
        // The tap listener is attached only if one was set before binding, and the callback gets
        // the position captured at bind time.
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

    //定义的ViewHolder类，继承RecyclerView.ViewHolder
    public static class WishViewHolder extends RecyclerView.ViewHolder {
        protected View item;
        protected TextView title;
        protected TextView no;

        public WishViewHolder(View view) {
            super(view);
            item = view;
            title = (TextView) view.findViewById(R.id.checkMatterTitle);
            no = (TextView) view.findViewById(R.id.checkMatterNo);
        }
    }

    /**
     * Receives the tapped row view and its position in mData.
     */
    public interface CheckMatterAdapterClickListener {
        public void onItemClick(View view, int position);
    }
}
