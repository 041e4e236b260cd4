/*
 * Shows a vertical single-choice list of names, taken from getShowName of each bean. The selected
 * row's text is drawn in one color with a marker image shown, and every other row uses a second
 * color with the marker hidden. The selection is tracked in selectPosition, which starts at -1 so
 * nothing is highlighted. A tap notifies the title listener first; if the row differs from the
 * current selection, it then moves selectPosition and rebinds all rows so the old highlight
 * clears.
 */
package com.bellelia.zhonghua.zhdj.centeriron.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.centeriron.bean.Iron_ShowNameBaseBean;

import java.util.List;

public class Iron_VerticalSelectAdapter<T extends Iron_ShowNameBaseBean> extends RecyclerView.Adapter<Iron_VerticalSelectAdapter.ViewHolder> {

    private List<T> mData;
    /**
     * -1 matches no row, so no row is highlighted until a tap or setSelectPosition.
     */
    private int selectPosition = -1;

    private Context context;
    private boolean showArrow = false;
    private OnTitleItemClickListener onItemClickListener;
    private onArrowClickListener onArrowClickListener;

    public Iron_VerticalSelectAdapter(Context context) {

        this.context = context;
    }

    public void setData(List<T> mData) {

        this.mData = mData;
        notifyDataSetChanged();
    }

    public boolean isShowArrow() {
        return showArrow;
    }

    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
    }

    public Iron_VerticalSelectAdapter.onArrowClickListener getOnArrowClickListener() {
        return onArrowClickListener;
    }

    public void setOnArrowClickListener(Iron_VerticalSelectAdapter.onArrowClickListener onArrowClickListener) {
        this.onArrowClickListener = onArrowClickListener;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {

        // Only stores the value and notifies the listener; the highlight moves at the next rebind,
        // for example after setData.
        this.selectPosition = selectPosition;
        if (onItemClickListener != null) {

            onItemClickListener.OnTitleItemClick(selectPosition);
        }
    }

    public T getItem(int position) {

        return mData != null ? mData.get(position) : null;
    }

    public void setOnItemClickListener(OnTitleItemClickListener onItemClickListener) {

        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.iron_adapter_selectitem, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Iron_VerticalSelectAdapter.ViewHolder holder, final int position) {

        T item = getItem(position);
        if (item == null) {

            return;
        }
        // Reset to hidden on every bind because holders are recycled: a holder that last showed
        // the selected row would otherwise keep its marker when reused for another item.
        holder.arrow.setVisibility(View.GONE);
        holder.title.setText(item.getShowName());
        // With selectPosition 2, row 2 gets the highlight color and the marker, while rows 0, 1
        // and 3 get the other color.
        if (selectPosition == position) {

            holder.title.setTextColor(Color.parseColor("#C21E36"));
            holder.arrow.setVisibility(View.VISIBLE);

        } else {

            holder.title.setTextColor(Color.parseColor("#898989"));
        }
        holder.item.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The listener runs before selectPosition changes, so getSelectPosition called
                // inside the callback still returns the previously selected row.
                if (onItemClickListener != null) {

                    onItemClickListener.OnTitleItemClick(position);
                }
                // Tapping the row that is already selected only notifies the listener and skips
                // the rebind.
                if (selectPosition != position) {

                    selectPosition = position;
                    // A full rebind is needed because two rows change look: the old one loses its
                    // highlight and the new one gains it.
                    notifyDataSetChanged();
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
        protected ImageView image;
        protected TextView title;
        protected TextView startTime;
        protected View bottomBar;
        private ImageView arrow;

        public ViewHolder(View item) {

            super(item);
            this.item = item;
            title = (TextView) this.item.findViewById(R.id.nametv);
            arrow = (ImageView) this.item.findViewById(R.id.selectImg);
        }
    }

    public interface OnTitleItemClickListener {

        void OnTitleItemClick(int position);
    }

    public interface onArrowClickListener {

        void onArrowClick(View view, int position);
    }
}
