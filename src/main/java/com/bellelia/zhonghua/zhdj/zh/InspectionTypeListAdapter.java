/*
 * Shows the names of a list of InspectionWorkBody items as a single-choice list, where the chosen
 * row's title is drawn in the highlight colour and every other title in black. The selected index
 * lives in selectPosition, which both the bind code and each row's click handler use. A tap stores
 * the row's index, tells the registered listener, then rebinds every row so that the previous
 * choice goes back to black. The adapter starts with an empty list, and rows appear through
 * setmData or addData.
 */
package com.bellelia.zhonghua.zhdj.zh;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.zh.bean.InspectionWorkBody;

import java.util.ArrayList;
import java.util.List;

public class InspectionTypeListAdapter extends RecyclerView.Adapter<InspectionTypeListAdapter.WishViewHolder> {

    private Context context;
    private MailListAdapterClickListener clickListener;
    private List<InspectionWorkBody> mData;
    /**
     * Index of the highlighted row. The value -1 matches no position, so nothing is highlighted
     * until a tap or a call to setSelectPosition.
     */
    private int selectPosition = -1;

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * Only stores the index and does not notify, so rows already on screen keep their colours
     * until they are next bound.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    /**
     * Appends to the end of the current list, so an existing selection still points at the same
     * row.
     */
    public void addData(List<InspectionWorkBody> list) {
        mData.addAll(list);
        notifyDataSetChanged();
    }

    public MailListAdapterClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(MailListAdapterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public List<InspectionWorkBody> getmData() {
        return mData;
    }

    /**
     * Keeps the caller's list reference rather than a copy and leaves selectPosition as it is, so
     * an index of 2 highlights whatever is third in the new list.
     */
    public void setmData(List<InspectionWorkBody> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    public InspectionTypeListAdapter(Context context) {
        this.context = context;
        mData = new ArrayList<>();
    }


    @Override
    public WishViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zh_adapter_inspection_typelist, parent, false);
        return new WishViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final WishViewHolder holder, final int position) {
        // A null entry returns early, and its holder keeps the title, colour and click handler
        // from its last bind.
        if (mData.get(position) == null) {
            return;
        }
        InspectionWorkBody body = mData.get(position);
        holder.title.setText(body.getName());
        // Both branches set a colour because holders are recycled and would otherwise keep the
        // previous row's colour.
        if (selectPosition == position) {
            holder.title.setTextColor(Color.parseColor("#C21E36"));
        } else {
            holder.title.setTextColor(Color.BLACK);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPosition = position;
                // Gives feedback at once; the notifyDataSetChanged below then rebinds all rows so
                // that the old selection returns to black.
                holder.title.setTextColor(Color.parseColor("#C21E36"));
                if (clickListener != null) {
                    clickListener.onItemClick(v, position);

                }
                notifyDataSetChanged();
            }
        });

    }


    public static class WishViewHolder extends RecyclerView.ViewHolder {
        protected View item;
        protected ImageView img;
        protected TextView name;
        protected TextView time;
        protected TextView title;

        public WishViewHolder(View itemView) {
            super(itemView);
            item = itemView;
            title = (TextView) itemView.findViewById(R.id.title);


        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Receives the tapped row's view and the adapter position captured when that row was bound.
     */
    public interface MailListAdapterClickListener {
        void onItemClick(View view, int position);

    }
}
