/*
 * Lists StudyRecord rows with a title and duration, plus a selection mark that is visible only in
 * selecting mode. Selections live in a map from row position to the record's vod id. Tapping a
 * mark or calling selectAll fills the map, and clearSelectRecord empties it. A SelectListener
 * hears each position as it is added or removed. getSelectData returns the live map, so callers
 * read the chosen vod ids directly. Because the keys are positions, after setData or addData a key
 * refers to whatever record now sits at that index.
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
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.StudyRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 学习记录适配器
 *
 */
public class StudyRecordAdapter extends RecyclerView.Adapter<StudyRecordAdapter.ViewHolder> {
    private Context context;
    private List<StudyRecord> mData;
    /**
     * Maps row position to vod id; a key's presence is what marks the row as selected.
     */
    private Map<Integer, String> selectData;
    /**
     * Only toggles whether the mark is visible. setSelecting does not refresh the rows, so the
     * change shows on the next bind or notify.
     */
    private boolean isSelecting = false;
    private SelectListener selectListener;

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public StudyRecordAdapter(Context context) {
        this.context = context;
        mData = new ArrayList<>();
        selectData = new HashMap<>();
    }

    public void setData(List<StudyRecord> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void addData(List<StudyRecord> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public StudyRecord getItem(int pos) {
        return mData != null ? mData.get(pos) : null;
    }

    /**
     * Returns the live map rather than a copy; edits made by the caller show in the icons on the
     * next bind.
     */
    public Map<Integer, String> getSelectData() {
        return selectData;
    }

    /**
     * Empties the map and redraws. The SelectListener is not told about the removed positions.
     */
    public void clearSelectRecord() {
        selectData.clear();
        notifyDataSetChanged();
    }

    /**
     * Adds every index not yet selected and reports each new one to the listener, skipping those
     * already chosen. With 5 rows and 1 and 3 selected, the listener hears 0, 2 and 4.
     * notifyDataSetChanged runs once per added row.
     */
    public void selectAll() {
        for (int i = 0; i < mData.size(); i++) {
            if (!selectData.containsKey(i)) {
                selectData.put(i, mData.get(i).getVodId());
                notifyDataSetChanged();
                if (selectListener != null) {
                    selectListener.select(i);
                }
            }
        }
    }

    public void setSelecting(boolean selecting) {
        isSelecting = selecting;
    }

    @Override
    public StudyRecordAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.wasu_adapter_studyrecord, parent, false);
        return new StudyRecordAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final StudyRecordAdapter.ViewHolder holder, final int position) {
        final StudyRecord item = getItem(position);
        if (item == null) return;
        holder.title.setText(item.getTitle());
        holder.surplus.setText(item.getDuration());

        // Visibility is set on every bind because recycled holders may carry the other state.
        if (isSelecting) {
            holder.select.setVisibility(View.VISIBLE);
        } else {
            holder.select.setVisibility(View.GONE);
        }

        // The icon is recomputed from the map on each bind so a recycled holder never keeps
        // another row's mark.
        if (selectData.containsKey(position)) {
            holder.select.setImageResource(R.drawable.wasu_select_selected);
        } else {
            holder.select.setImageResource(R.drawable.wasu_select_normal);
        }

        // Toggles the position in the map and swaps the icon directly without a rebind. The
        // listener gets select on add and delete on removal; the vod id is read from mData at tap
        // time.
        holder.select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!selectData.containsKey(position)) {
                    selectData.put(position, mData.get(position).getVodId());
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

    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected View item;
        protected ImageView select;
        protected ImageView image;
        protected TextView title;
        protected TextView surplus;

        public ViewHolder(View itemView) {
            super(itemView);
            item = itemView;
            select = (ImageView) itemView.findViewById(R.id.select_wasu_adapter_studyRecord);
            image = (ImageView) itemView.findViewById(R.id.iv_wasu_adapter_studyRecord);
            title = (TextView) itemView.findViewById(R.id.title_wasu_adapter_studyRecord);
            surplus = (TextView) itemView.findViewById(R.id.surplus_wasu_adapter_studyRecord);
        }
    }

    public interface SelectListener {
        void select(int position);

        void delete(int position);
    }
}
