/*
 * Lists seal application records, each row showing the seal name and the creation time behind
 * fixed text labels. Each row also shows an icon chosen from the record's status string. The list
 * starts as an empty ArrayList; setData replaces it with the caller's list and addData appends to
 * the held list, and both rebind every row. Taps go to the registered
 * OnSealAdapterItemClickListener with the row view and the position captured at bind time.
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
import com.bellelia.zhonghua.zhdj.centeriron.bean.Seal;

import java.util.ArrayList;
import java.util.List;

public class SealApplyHistoryAdapter extends RecyclerView.Adapter<SealApplyHistoryAdapter.ViewHolder> {

    private List<Seal> mData;
    private Context context;
    private OnSealAdapterItemClickListener sealAdapterItemClickListener;


    public SealApplyHistoryAdapter(Context context) {

        this.context = context;
        // Allocated up front so the count reads 0 and addData can append before any setData call.
        this.mData = new ArrayList<>();
    }

    public void setData(List<Seal> mData) {

        this.mData = mData;
        notifyDataSetChanged();
    }

    public void addData(List<Seal> data) {

        this.mData.addAll(data);
        notifyDataSetChanged();
    }

    public Seal getItem(int position){

        // No null check on the list; the position must lie within it.
        return mData.get(position);
    }

    public OnSealAdapterItemClickListener getSealAdapterItemClickListener() {
        return sealAdapterItemClickListener;
    }

    public void setSealAdapterItemClickListener(OnSealAdapterItemClickListener sealAdapterItemClickListener) {
        this.sealAdapterItemClickListener = sealAdapterItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.iron_adapter_seal_apply, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        Seal seal = mData.get(position);
        if (seal == null) {

            return;
        }

        // The label prefix is joined with the value, so a null name shows as the prefix followed
        // by "null".
        holder.sealName.setText("印章名称：" + seal.getName());
        holder.sealApplyName.setText("申请时间：" + seal.getCreateTime());
        String status = seal.getStatus();
        // Three status strings, "0", "1" and "2", each select their own drawable; any other value
        // matches no case, and a recycled row keeps the icon of the item it showed before.
        switch (status){

            case "0":
                holder.img.setImageResource(R.drawable.seal_unsee);
                break;
            case "1":
                holder.img.setImageResource(R.drawable.seal_seed);
                break;
            case "2":
                holder.img.setImageResource(R.drawable.seal_refused);
                break;
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (sealAdapterItemClickListener != null) {

                    // Passes holder.itemView, the view the listener is attached to, along with the
                    // bound position.
                    sealAdapterItemClickListener.onSealItemClick(holder.itemView, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {

        return mData.size() == 0 ? 0 : mData.size();
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter; the views are
     * looked up once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        protected TextView sealName;
        protected TextView sealApplyName;
        protected TextView applySeal;
        protected View item;
        protected ImageView img;

        public ViewHolder(View itemView) {
            super(itemView);
            item = itemView;
            sealName = (TextView) item.findViewById(R.id.name);
            sealApplyName = (TextView) item.findViewById(R.id.time);
            img = (ImageView) item.findViewById(R.id.img);
        }
    }

    public interface OnSealAdapterItemClickListener{

        void onSealItemClick(View view,int position);
    }
}
