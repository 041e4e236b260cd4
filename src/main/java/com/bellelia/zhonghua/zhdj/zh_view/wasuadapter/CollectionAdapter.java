/*
 * Lists collected items in a RecyclerView and supports multi-selection, recording each selected
 * row's id under its position. A selection-mode flag controls whether each row's select icon is
 * visible, while the selection map decides which icon it shows. Taps on the icon and selectAll
 * update the map and report each change to an optional SelectListener. getSelectData exposes the
 * map so the caller can read the selected ids.
 */
package com.bellelia.zhonghua.zhdj.zh_view.wasuadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.CollectionBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectionAdapter extends RecyclerView.Adapter<CollectionAdapter.ViewHolder> {
    private List<CollectionBean> mData;
    private Context context;
    /**
     * Only controls the icon's visibility; the recorded selection is kept when it is turned off.
     */
    private boolean isSelecting = false;
    /**
     * Maps position to item id. The keys are list indices, so the map matches the current order of
     * mData.
     */
    private Map<Integer, String> selectData;
    private SelectListener selectListener;

    public CollectionAdapter(Context context) {
        this.context = context;
        mData = new ArrayList<>();
        selectData = new HashMap<>();
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Stores the caller's list itself. The selection map is not cleared here, so call
     * clearSelectRecord when the old positions no longer match.
     */
    public void setData(List<CollectionBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void addData(List<CollectionBean> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public CollectionBean getItem(int position) {
        return mData != null ? mData.get(position) : null;
    }

    /**
     * Returns the live map, not a copy, so later taps change what the caller holds.
     */
    public Map<Integer, String> getSelectData() {
        return selectData;
    }

    public void clearSelectRecord() {
        selectData.clear();
        notifyDataSetChanged();
    }

    /**
     * Adds and reports only positions that are not yet selected. For example, with three items and
     * position 1 already selected, positions 0 and 2 are added and select(0) then select(2) are
     * called.
     */
    public void selectAll() {
        for (int i = 0; i < mData.size(); i++) {
            if (!selectData.containsKey(i)) {
                selectData.put(i, mData.get(i).getId());
                notifyDataSetChanged();
                if (selectListener != null) {
                    selectListener.select(i);
                }
            }
        }
    }

    /**
     * Takes effect on the next bind, because no refresh is triggered here.
     */
    public void setSelecting(boolean selecting) {
        isSelecting = selecting;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.wasu_adapter_studyrecord, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final CollectionBean bean = getItem(position);
        if (bean == null) {
            return;
        }
        if (isSelecting) {
            holder.select.setVisibility(View.VISIBLE);
        } else {
            holder.select.setVisibility(View.GONE);
        }
        // Both icon states are set on every bind because holders are reused between rows.
        if (selectData.containsKey(position)) {
            holder.select.setImageResource(R.drawable.wasu_select_selected);
        } else {
            holder.select.setImageResource(R.drawable.wasu_select_normal);
        }
        holder.select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the row. The icon changes on this holder directly, without notifying the
                // adapter, and the listener hears select or delete to match.
                if (!selectData.containsKey(position)) {
                    selectData.put(position, mData.get(position).getId());
                    holder.select.setImageResource(R.drawable.wasu_select_selected);
                    if (selectListener != null) {
                        selectListener.select(position);
                    }
                } else {
                    selectData.remove(position);
                    holder.select.setImageResource(R.drawable.wasu_select_normal);
                    if (selectListener != null) {
                        selectListener.delete(position);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public interface SelectListener {
        void select(int position);

        void delete(int position);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected View item;
        protected ImageView image;
        protected TextView title;
        protected TextView surplus;
        protected ImageView select;

        public ViewHolder(View item) {
            super(item);
            this.item = item;
            select = (ImageView) item.findViewById(R.id.select_wasu_adapter_studyRecord);
            image = (ImageView) item.findViewById(R.id.iv_wasu_adapter_studyRecord);
            title = (TextView) item.findViewById(R.id.title_wasu_adapter_studyRecord);
            surplus = (TextView) item.findViewById(R.id.surplus_wasu_adapter_studyRecord);
        }
    }
}
