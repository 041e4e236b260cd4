/*
 * Shows passengers as rows, each with a radio button labelled by the passenger's name. Radio taps,
 * row taps and row long-presses are forwarded to an optional listener together with the row's
 * adapter position. The adapter is generic, but binding casts every element to Passenger, so the
 * list must hold Passenger objects. A radio tap also records its position in selectedPosition,
 * which callers read through getSelectedPosition.
 */
package com.bellelia.zhonghua.zhdj.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.model.Passenger;

import java.util.List;

public class CurrentPassengerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * May be null; each holder checks it before calling, so rows still bind and react without a
     * listener.
     */
    private RecyclerViewClickListener callback;
    /**
     * May be null; getItemCount then reports zero rows, so binding is never asked for an element.
     */
    protected List<T> passengers;

    public CurrentPassengerAdapter(List<T> passengers, @Nullable RecyclerViewClickListener callback){
        this.passengers = passengers;
        this.callback = callback;
    }

    /**
     * Stays -1 until some row's radio button is tapped. After that it holds the last tapped
     * adapter position.
     */
    int selectedPosition = -1;
    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_current_passenger, parent, false);
        return new PassengerViewHolder(view, callback);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A list element that is not a Passenger throws ClassCastException here.
        Passenger passenger = (Passenger)passengers.get(position);
        // A null or empty name clears the button's text, so a reused row shows no other name.
        if(!TextUtils.isEmpty(passenger.getName())){
            ((PassengerViewHolder)holder).radioButton.setText(passenger.getName());
        } else {
            ((PassengerViewHolder)holder).radioButton.setText("");
        }
    }

    @Override
    public int getItemCount() {
        if(passengers != null)
            return passengers.size();
        return 0;
    }

    /**
     * The class is inner rather than static so a tap can write the enclosing adapter's
     * selectedPosition.
     */
    public class PassengerViewHolder extends RecyclerView.ViewHolder  implements View.OnClickListener{
        @BindView(R.id.radioButton)
        public RadioButton radioButton;

        @BindView(R.id.item_passenger_item_layout)
        public View itemLayout;

        /**
         * Becomes true on the first radio tap and goes back to false only through setSelected;
         * binding a reused row does not reset it.
         */
        boolean isSelected = false;

        private RecyclerViewClickListener callback;

        public PassengerViewHolder(View view, @Nullable RecyclerViewClickListener callback) {
            super(view);
            this.callback = callback;

            // The callback is stored before binding, so the tap handlers that binding attaches
            // already see it.
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.radioButton)
        public void onRadioButtonChange(){
            // The listener hears about the tap before selectedPosition changes, so
            // getSelectedPosition still returns the previous row during onItemChecked.
            isSelected = true;
            if (callback != null){
                callback.onItemChecked(radioButton, getAdapterPosition());
            }
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is being
            // removed, and that value is then both passed to the listener and stored.
            selectedPosition = getAdapterPosition();
            radioButton.isChecked();
        }

        @OnClick(R.id.item_passenger_item_layout)
        public void onItemLayoutClicked(){
            if (callback != null){
                callback.onLayoutClicked(itemLayout, getAdapterPosition());
            }
        }

        @OnLongClick(R.id.item_passenger_item_layout)
        public boolean onItemLayoutLongClicked(){
            if (callback != null){
                callback.onLayoutLongClicked(itemLayout, getAdapterPosition());
            }
            // Returning true consumes the long-press, so no ordinary click on the row follows it.
            return true;
        }

        @Override
        public void onClick(View view) {

        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }

    /**
     * Each method receives the touched view and its adapter position. For onItemChecked the view
     * is the radio button; for the other two it is the row layout.
     */
    public interface RecyclerViewClickListener {
        void onItemChecked(View v, int position);

        void onLayoutClicked(View view, int position);

        void onLayoutLongClicked(View view, int position);


    }

}
