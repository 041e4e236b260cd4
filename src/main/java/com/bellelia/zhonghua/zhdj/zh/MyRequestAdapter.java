/*
 * Shows MyApproval entries in a RecyclerView, one zh_adapter_myrequest row each, with the title
 * and update time in the two views that WishViewHolder looks up. Data comes in through setmData or
 * addData, both of which redraw every row, and row taps are passed with their position to a click
 * listener.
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
import com.bellelia.zhonghua.zhdj.zh.bean.MyApproval;

import java.util.ArrayList;
import java.util.List;

public class MyRequestAdapter extends RecyclerView.Adapter<MyRequestAdapter.WishViewHolder> {

    private List<MyApproval> mData;
    private MyRequestAdapter.MailListAdapterClickListener clickListener;
    private Context context;

    public MyRequestAdapter(Context context) {
        this.context = context;
        mData = new ArrayList<>();
    }

    /**
     * Appends to whatever list is held, including one given to setmData, then redraws all rows.
     */
    public void addData(List<MyApproval> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public MyRequestAdapter.MailListAdapterClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(MyRequestAdapter.MailListAdapterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public List<MyApproval> getmData() {
        return mData;
    }

    /**
     * Keeps the caller's list by reference rather than copying it.
     */
    public void setmData(List<MyApproval> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public MyRequestAdapter.WishViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zh_adapter_myrequest, parent, false);
        return new MyRequestAdapter.WishViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyRequestAdapter.WishViewHolder holder, int position) {
        // A null entry leaves the recycled row showing its old title and time.
        if (mData.get(position) == null) {
            return;
        }
        MyApproval myApproval = mData.get(position);
        holder.title.setText(myApproval.getTitle());
        holder.time.setText(myApproval.getUtime());
        // The handler is attached only when a listener exists at bind time, so a listener set
        // later reaches only rows bound after that.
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
        protected TextView time;
        protected TextView name;
        protected View item;
        protected ImageView img;

        /**
         * Only title and time are looked up; name and img stay null.
         */
        public WishViewHolder(View itemView) {
            super(itemView);
            item = itemView;
            title = itemView.findViewById(R.id.title);
            time = itemView.findViewById(R.id.time);
        }
    }

    public interface MailListAdapterClickListener {
        void onItemClick(View view, int position);
    }
}
