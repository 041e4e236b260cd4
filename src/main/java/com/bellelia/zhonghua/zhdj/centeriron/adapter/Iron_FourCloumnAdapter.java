/*
 * Shows rows of four text columns in the iron_adapter_four_column layout, one row per
 * Iron_FourCloumnBean or subtype. When a CloumnGeter is set, the column text comes from it;
 * otherwise it comes from the bean's own getC1 to getC4, so one bean type can be shown with
 * different column choices. A tap on a row and a call to setSelectPosition both end in the same
 * OnItemClickListener callback with a position. The selected position is only stored and reported;
 * binding never reads it.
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
import com.bellelia.zhonghua.zhdj.centeriron.bean.Iron_FourCloumnBean;

import java.util.List;

public class Iron_FourCloumnAdapter<T extends Iron_FourCloumnBean> extends RecyclerView.Adapter<Iron_FourCloumnAdapter.ViewHolder> {

    private Context context;

    private List<T> mData;

    private OnItemClickListener onItemClickListener;

    /**
     * Raw-typed, so any CloumnGeter can be set whatever T is. The interface comment below explains
     * how its methods receive the bean.
     */
    private CloumnGeter cloumnGeter;

    /**
     * Index of the selected row, or -1 until setSelectPosition is called.
     */
    private int selectPosition = -1;

    public Iron_FourCloumnAdapter(Context context) {
        this.context = context;
    }

    /**
     * Holds the caller's list itself and redraws all rows. A null list means no rows.
     */
    public void setData(List<T> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    /**
     * Appends into the list from setData, which must already be non-null and modifiable.
     */
    public void addData(List<T> mData) {
        this.mData.addAll(mData);
        notifyDataSetChanged();
    }

    public CloumnGeter getCloumnGeter() {
        return cloumnGeter;
    }

    public void setCloumnGeter(CloumnGeter cloumnGeter) {
        this.cloumnGeter = cloumnGeter;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * Stores the index and fires OnColumnItemClick with it, the same callback a tap produces, so
     * selecting in code and tapping run the same handler. The list is not redrawn here.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        if (onItemClickListener != null) {
            onItemClickListener.OnColumnItemClick(selectPosition);
        }
    }

    public T getItem(int pos) {
        return mData != null ? mData.get(pos) : null;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.iron_adapter_four_column, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final T item = getItem(position);
        if (item == null) {
            return;
        }
        // The getter is checked on each bind. If it is set after setData, only rows bound
        // afterwards use it, unless the list is refreshed.
        if (cloumnGeter != null) {
            holder.c1.setText(cloumnGeter.getCloumnOne(item));
            holder.c2.setText(cloumnGeter.getCloumnTwo(item));
            holder.c3.setText(cloumnGeter.getCloumnThree(item));
            holder.c4.setText(cloumnGeter.getCloumnFour(item));
        } else {
            holder.c1.setText(item.getC1());
            holder.c2.setText(item.getC2());
            holder.c3.setText(item.getC3());
            holder.c4.setText(item.getC4());
        }

        // 列表项被点击了
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Passes the position captured at bind time, and only the position; the
                    // clicked view is not passed.
                    onItemClickListener.OnColumnItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }


    // 适配器数据数据格式
    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected View item;
        protected ImageView image;
        protected TextView title;
        protected TextView c1;
        protected TextView c2;
        protected TextView c3;
        protected TextView c4;

        protected View bottomBar;

        /**
         * Only the four column views are looked up here; image, title and bottomBar stay null.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            item = itemView;

            c1 = (TextView) itemView.findViewById(R.id.colummn1_iron);
            c2 = (TextView) itemView.findViewById(R.id.colummn2_iron);
            c3 = (TextView) itemView.findViewById(R.id.colummn3_iron);
            c4 = (TextView) itemView.findViewById(R.id.colummn4_iron);
        }

    }


    /**
     * Receives only a position, from taps and from setSelectPosition alike.
     */
    public interface OnItemClickListener {
        void OnColumnItemClick(int position);
    }


    /**
     * Every method receives the row bean. A raw implementation gets the base bean type and must
     * cast; a typed one (CloumnGeter<UserBody>) gets the subtype directly.
     */
    public interface CloumnGeter<B extends Iron_FourCloumnBean> {
        String getCloumnOne(B bean);

        String getCloumnTwo(B bean);

        String getCloumnThree(B bean);

        String getCloumnFour(B bean);
    }
}
