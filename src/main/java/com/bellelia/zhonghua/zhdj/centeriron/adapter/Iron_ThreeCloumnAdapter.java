/*
 * Shows rows of three text columns, built from beans that share a common base type, in a
 * RecyclerView. Column text comes from an optional CloumnGeter strategy when one is set, else from
 * the bean's own getC1 to getC3 accessors. This lets each adapter instance decide what the columns
 * show without changing the beans. Data is given through setData or addData, each followed by a
 * full rebind. Both a row tap and setSelectPosition report a position to the same
 * OnItemClickListener.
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

public class Iron_ThreeCloumnAdapter<T extends Iron_FourCloumnBean> extends RecyclerView.Adapter<Iron_ThreeCloumnAdapter.ViewHolder> {

    private List<T> mData;
    /**
     * Starts at -1, a value no row position can take, until setSelectPosition stores one.
     */
    private int selectPosition = -1;

    private Context context;
    private OnItemClickListener onItemClickListener;
    private CloumnGeter cloumnGeter;

    public Iron_ThreeCloumnAdapter(Context context) {

        this.context = context;
    }

    public void setData(List<T> mData) {

        this.mData = mData;
        notifyDataSetChanged();
    }

    public void addData(List<T> list) {

        // Appends into the list held from setData, which must already be set and accept addAll.
        mData.addAll(list);
        notifyDataSetChanged();
    }

    public CloumnGeter getCloumnGeter() {
        return cloumnGeter;
    }

    /**
     * Setting the strategy does not rebind; rows already on screen keep their old text until the
     * next notifyDataSetChanged, for example from setData.
     */
    public void setCloumnGeter(CloumnGeter cloumnGeter) {
        this.cloumnGeter = cloumnGeter;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {

        // Stores the value and calls the listener with it, so a selection made from code reaches
        // the same handler as a tap on that row.
        this.selectPosition = selectPosition;
        if (onItemClickListener != null) {

            onItemClickListener.OnColumnItemClick(selectPosition);
        }
    }

    public T getItem(int position) {

        return mData != null ? mData.get(position) : null;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.iron_adapter_three_cloumn, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Iron_ThreeCloumnAdapter.ViewHolder holder, final int position) {

        T item = getItem(position);
        if (item == null) {

            return;
        }

        // The strategy, when present, takes priority over the bean's own column values for all
        // three columns.
        if (cloumnGeter != null) {

            holder.c1.setText(cloumnGeter.getCloumnOne(item));
            holder.c2.setText(cloumnGeter.getCloumnTwo(item));
            holder.c3.setText(cloumnGeter.getCloumnThree(item));
        } else {

            // Fallback when no strategy is set: the bean supplies its own column text.
            holder.c1.setText(item.getC1());
            holder.c2.setText(item.getC2());
            holder.c3.setText(item.getC3());
        }

        holder.item.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (onItemClickListener != null) {

                    onItemClickListener.OnColumnItemClick(position);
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
        protected View bottomBar;
        protected TextView c1;
        protected TextView c2;
        protected TextView c3;
        protected TextView c4;

        /**
         * Only the three column views are looked up; the other fields of the holder remain null.
         */
        public ViewHolder(View item) {

            super(item);
            this.item = item;
            c1 = (TextView) this.item.findViewById(R.id.colummn1_iron);
            c2 = (TextView) this.item.findViewById(R.id.colummn2_iron);
            c3 = (TextView) this.item.findViewById(R.id.colummn3_iron);
        }
    }

    /**
     * Each method receives the base type Iron_FourCloumnBean rather than T, so an implementation
     * must cast to read fields of a subclass.
     */
    public interface CloumnGeter {

        String getCloumnOne(Iron_FourCloumnBean bean);

        String getCloumnTwo(Iron_FourCloumnBean bean);

        String getCloumnThree(Iron_FourCloumnBean bean);
    }

    public interface OnItemClickListener {

        void OnColumnItemClick(int position);
    }
}
