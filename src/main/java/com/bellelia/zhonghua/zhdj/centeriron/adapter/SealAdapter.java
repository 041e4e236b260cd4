/*
 * Lists seals, showing each seal's name and applicant, and colors an apply label by the seal's
 * status string. setData swaps in the caller's list, addData appends to whatever list is currently
 * held, and both rebind all rows. Taps go to the registered OnSealAdapterItemClickListener with
 * the row view and position.
 */
package com.bellelia.zhonghua.zhdj.centeriron.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.centeriron.bean.Seal;

import java.util.ArrayList;
import java.util.List;

public class SealAdapter extends RecyclerView.Adapter<SealAdapter.ViewHolder> {

    private List<Seal> mData;
    private Context context;
    private OnSealAdapterItemClickListener sealAdapterItemClickListener;


    public SealAdapter(Context context) {

        this.context = context;
        // Allocated here so that getItemCount and addData can read the list before any setData
        // call, and the count starts at 0.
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

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.iron_adapter_seal, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        Seal seal = mData.get(position);
        if (seal == null) {

            return;
        }

        holder.sealName.setText(seal.getName());
        holder.sealApplyName.setText(seal.getApply());
        // Status is matched as a string; a value other than "0" or "1" matches no case and leaves
        // the label with the background from the row this holder last showed.
        String status = seal.getStatus();
        switch (status){

            case "0":
                holder.applySeal.setBackgroundColor(Color.parseColor("#898989"));
                break;
            case "1":
                holder.applySeal.setBackgroundColor(Color.parseColor("#4169E1"));
                break;
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (sealAdapterItemClickListener != null) {

                    // Passes holder.itemView, which is the same view the listener is attached to,
                    // along with the position captured at bind time.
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
     * A non-static inner class, so each holder keeps a reference to the adapter that created it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        protected TextView sealName;
        protected TextView sealApplyName;
        protected TextView applySeal;
        protected View item;

        public ViewHolder(View itemView) {
            super(itemView);
            item = itemView;
            sealName = (TextView) item.findViewById(R.id.sealName);
            sealApplyName = (TextView) item.findViewById(R.id.sealApply);
            applySeal = (TextView) item.findViewById(R.id.applySeal);
        }
    }

    public interface OnSealAdapterItemClickListener{

        void onSealItemClick(View view,int position);
    }
}
