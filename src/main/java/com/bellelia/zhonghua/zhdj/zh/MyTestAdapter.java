/*
 * Holds InspectionWorkListBody entries for a RecyclerView and gives each one a row inflated from
 * zh_adapter_mytest. onBindViewHolder reads the entry at a position but writes nothing into the
 * row, so every row shows the layout as inflated.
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
import com.bellelia.zhonghua.zhdj.zh.bean.InspectionWorkListBody;

import java.util.ArrayList;
import java.util.List;

public class MyTestAdapter extends RecyclerView.Adapter<MyTestAdapter.WishViewHolder> {

    private List<InspectionWorkListBody> mData;
    private MyTestAdapter.MailListAdapterClickListener clickListener;
    private Context context;

    public MyTestAdapter(Context context) {
        this.context = context;
        mData = new ArrayList<>();
    }

    /**
     * Appends to the held list and redraws all rows; the row count follows mData.size().
     */
    public void addData(List<InspectionWorkListBody> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public MyTestAdapter.MailListAdapterClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(MyTestAdapter.MailListAdapterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public List<InspectionWorkListBody> getmData() {
        return mData;
    }

    /**
     * Keeps the caller's list itself, so getItemCount follows that list's size.
     */
    public void setmData(List<InspectionWorkListBody> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public MyTestAdapter.WishViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every position gets this same layout, since getItemViewType is not overridden.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zh_adapter_mytest, parent, false);
        return new MyTestAdapter.WishViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyTestAdapter.WishViewHolder holder, int position) {
        // Null entries return early; non-null ones are read into item without being shown.
        if (mData.get(position) == null) {
            return;
        }
        InspectionWorkListBody item = mData.get(position);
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
         * Only the title view is looked up; time, name and img stay null.
         */
        public WishViewHolder(View itemView) {
            super(itemView);
            item = itemView;
            title = itemView.findViewById(R.id.title);
        }
    }

    public interface MailListAdapterClickListener {
        void onItemClick(View view, int position);
    }
}
