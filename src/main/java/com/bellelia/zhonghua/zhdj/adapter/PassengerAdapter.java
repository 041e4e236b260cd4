/*
 * Lists passengers in a RecyclerView, one item_passenger row each, showing a child or adult label
 * and the name. Row taps go to an optional listener together with the tapped position. The class
 * is generic in T, but onBindViewHolder casts every element to Passenger, so the list must hold
 * Passenger objects or binding throws ClassCastException.
 */
package com.bellelia.zhonghua.zhdj.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.model.Passenger;

import java.util.List;

public class PassengerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private RecyclerViewClickListener callback;
    protected List<T> passengers;

    public interface RecyclerViewClickListener {

        void recyclerViewListClicked(View v, int position);

        boolean recyclerViewListLongClicked(View v, int position);
    }

    public PassengerAdapter(List<T> passengers, @Nullable RecyclerViewClickListener callback) {
        this.passengers = passengers;
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_passenger, parent, false);
        return new PassengerViewHolder(view, this.callback);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast happens per row, so a wrong element type fails only when that row is bound.
        Passenger p = (Passenger)this.passengers.get(position);

        PassengerViewHolder vholder = (PassengerViewHolder)holder;
        // An isChildren value of "1" shows "儿童". Any other value, including "0", shows "成人".
        if (vholder.tvPassengerType != null)
            vholder.tvPassengerType.setText(p.getIsChildren().equals("1") ? "儿童" : "成人");
        // A null or empty name sets empty text, so a reused row does not keep the previous
        // passenger's name.
        if (!TextUtils.isEmpty(p.getName())) {
            vholder.tvPassengerName.setText(p.getName());
        } else {
            vholder.tvPassengerName.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return this.passengers != null ? this.passengers.size() : 0;
    }

    public class PassengerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_passenger_type)
        TextView tvPassengerType;

        @BindView(R.id.tv_passenger_name)
        TextView tvPassengerName;

        private RecyclerViewClickListener callback;

        public PassengerViewHolder(View itemView, @Nullable RecyclerViewClickListener callback) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.callback = callback;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // With no callback, taps do nothing. The position is passed as given and may be
            // NO_POSITION while the row is being removed.
            if (this.callback != null)
                this.callback.recyclerViewListClicked(v, this.getAdapterPosition());
        }
    }
}
