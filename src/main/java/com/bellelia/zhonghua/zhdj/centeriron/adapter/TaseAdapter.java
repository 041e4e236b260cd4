/*
 * Shows a list of TaskBean records in a RecyclerView, one row per task with its name, introduction
 * and creation time. Callers fill it with setData, which replaces the list, or addData, which
 * appends to it, and both rebind every row. Row taps go to a listener typed as
 * SealAdapter.OnSealAdapterItemClickListener, which receives the row view and the position bound
 * with it.
 */
package com.bellelia.zhonghua.zhdj.centeriron.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.centeriron.bean.TaskBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务适配器
 *
 */

public class TaseAdapter extends RecyclerView.Adapter<TaseAdapter.ViewHolder>{

    private Context context;
    /**
     * Starts as an empty list so getItemCount and addData work before any setData call; setData
     * then swaps in the caller's list by reference.
     */
    private List<TaskBean> mData;
    /**
     * Null means taps are ignored; the handler reads this field at tap time, so a listener set
     * after binding still receives clicks.
     */
    private SealAdapter.OnSealAdapterItemClickListener sealAdapterItemClickListener;

    public TaseAdapter(Context context){
        this.context = context;
        mData = new ArrayList<>();
    }

    public void setData(List<TaskBean> list){
        this.mData = list;
        notifyDataSetChanged();
    }

    /**
     * Appends in place, so the list last given to setData grows too; the full notify rebinds all
     * rows rather than only the new ones.
     */
    public void addData(List<TaskBean> list){
        mData.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Passes the position straight to List.get, so anything outside 0 to size-1 throws
     * IndexOutOfBoundsException.
     */
    public TaskBean getItem(int position){
        return mData.get(position);
    }


    public SealAdapter.OnSealAdapterItemClickListener getSealAdapterItemClickListener() {
        return sealAdapterItemClickListener;
    }

    public void setSealAdapterItemClickListener(SealAdapter.OnSealAdapterItemClickListener sealAdapterItemClickListener) {
        this.sealAdapterItemClickListener = sealAdapterItemClickListener;
    }

    @Override
    public TaseAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.iron_adapter_task, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TaseAdapter.ViewHolder holder, final int position) {

        // A null entry returns before any view is touched, so the row keeps the text and click
        // handler from its previous binding.
        TaskBean task = mData.get(position);
        if (task == null){
            return;
        }

        holder.sealName.setText(task.getTaskName());
        holder.sealApplyName.setText(task.getTaskIntroduction());
        holder.applySeal.setText(task.getCreationTime());

        // The position is the one captured at bind time; it stays correct because setData and
        // addData both rebind every row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sealAdapterItemClickListener != null){
                    sealAdapterItemClickListener.onSealItemClick(holder.itemView,position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Both branches yield the list size, so an empty list gives 0 rows.
        return mData.size() == 0 ? 0 : mData.size();
    }

    /**
     * Looks up the three TextViews once per inflated row so binding does not search the view tree
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        protected View item;
        protected TextView sealName;
        protected TextView sealApplyName;
        protected TextView applySeal;

        public ViewHolder(View view) {
            super(view);
            this.item = view;
            // Field names differ from their content: sealName holds the task name, sealApplyName
            // the introduction and applySeal the creation time, as set in onBindViewHolder.
            sealName = (TextView) this.item.findViewById(R.id.name);
            sealApplyName = (TextView) this.item.findViewById(R.id.des);
            applySeal = (TextView) this.item.findViewById(R.id.time);

        }
    }

    public interface OnSealAdapterItemClickListener{
        void onSealItemClick(View view, int position);
    }
}
