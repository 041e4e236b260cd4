/*
 * Shows MyReport entries in a RecyclerView, one zh_adapter_minerepotr row each, filling in title,
 * update time and progress text. WishViewHolder looks up the three text views once per created
 * row, and onBindViewHolder writes into them for each position. Row clicks go to a listener along
 * with the bound position.
 */
package com.bellelia.zhonghua.zhdj.zh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.zh.bean.MyReport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyReportAdapter extends RecyclerView.Adapter<MyReportAdapter.WishViewHolder> {

    private List<MyReport> mData;
    private Map<Integer, String> open = new HashMap<>();
    private MailListAdapterClickListener clickListener;
    private Context context;

    public MyReportAdapter(Context context) {
        this.context = context;
        mData = new ArrayList<>();
    }

    /**
     * Appends and redraws every row; after setmData, the caller's list is the one appended to.
     */
    public void addData(List<MyReport> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public MailListAdapterClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(MailListAdapterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public List<MyReport> getmData() {
        return mData;
    }

    /**
     * Holds the caller's list itself, not a copy, and redraws all rows.
     */
    public void setmData(List<MyReport> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public MyReportAdapter.WishViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zh_adapter_minerepotr, parent, false);
        return new MyReportAdapter.WishViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyReportAdapter.WishViewHolder holder, int position) {
        // Null entries skip binding, so a recycled row keeps its previous text.
        if (mData.get(position) == null) {
            return;
        }
        MyReport myReport = mData.get(position);
        holder.title.setText(myReport.getTitle());
        holder.time.setText(myReport.getUtime());
        // The name field holds the R.id.progress view, so it shows getProgress, not a name.
        holder.name.setText(myReport.getProgress());
        // Unlike MyRequestAdapter, the handler is always attached and checks clickListener on each
        // click, so a listener set after binding still receives clicks.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class WishViewHolder extends RecyclerView.ViewHolder {
        protected TextView title;
        protected TextView time;
        protected TextView name;
        protected LinearLayout sonLayout;
        protected View item;
        protected ImageView img;
        protected RecyclerView recyclerView;

        /**
         * Only title, time and name are looked up; sonLayout, img and recyclerView stay null.
         */
        public WishViewHolder(View itemView) {
            super(itemView);
            item = itemView;
            title = itemView.findViewById(R.id.title);
            time = itemView.findViewById(R.id.time);
            name = itemView.findViewById(R.id.progress);
        }
    }

    public interface MailListAdapterClickListener {
        void onItemClick(View view, int position);
    }
}
