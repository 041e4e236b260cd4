/*
 * Shows a list of small wishes in a RecyclerView, one row each with picture, title, price, a
 * status text, a countdown to the wish's end time and a claim button. Rows arrive through addData,
 * which appends, or setmData, which replaces the list, and each call redraws everything.
 * onBindViewHolder first resets the row's views for reuse, then applies the type, then the time
 * left. Pressing claim sends the wish id and the stored user's id through
 * WASU_UserApi.smallwishEdit and reports the outcome in a toast. A tap elsewhere on the row goes
 * to the registered SmallWishAdapterClickListener with the row's position.
 */
package com.bellelia.zhonghua.zhdj.cili.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.api.PreferManager;
import com.bellelia.zhonghua.zhdj.cili.bean.SmallWishBody;
import com.bellelia.zhonghua.zhdj.utils.Util;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_UserApi;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SmallWishAdapter extends RecyclerView.Adapter<SmallWishAdapter.WishViewHolder> {
    private Context context;
    /**
     * Backs getItemCount and every bind. After setmData it is the caller's own list, not a copy,
     * so a later addData also changes that list.
     */
    private List<SmallWishBody> mData;
    private SmallWishAdapterClickListener clickListener;

    public SmallWishAdapter(Context context) {
        this.context = context;
        mData = new ArrayList<>();
    }

    public void addData(List<SmallWishBody> sData) {
        mData.addAll(sData);
        notifyDataSetChanged();
    }

    public SmallWishAdapterClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(SmallWishAdapterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public List<SmallWishBody> getmData() {
        return mData;
    }

    public void setmData(List<SmallWishBody> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public WishViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cili_adapter_smallwish, parent, false);

        return new WishViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final WishViewHolder holder, final int position) {
        // A null entry returns before anything is reset, so a recycled holder keeps whatever the
        // previous row drew into it.
        if (mData.get(position) == null) {
            return;
        }

        final SmallWishBody wish = mData.get(position);
        // Holders are reused, so status text, countdown and claim button are reset here before
        // this row's type and end time hide any of them again.
        holder.wishStatus.setText("");

        if(!TextUtils.isEmpty(wish.getImg())){
            Glide.with(context).load(wish.getImg()).error(R.drawable.iron_placeholder).into(holder.img);
        } else {
            // Loading null replaces any earlier request on this ImageView, so a reused row does
            // not keep the previous wish's picture.
            Glide.with(context).load((String) null).into(holder.img);
        }
        holder.countdownView.setVisibility(View.VISIBLE);
        holder.receive.setVisibility(View.VISIBLE);

        // Only a type of "待认领" keeps the countdown and claim button showing. Any other type is
        // shown as the status instead, and the button stays INVISIBLE so it still takes up its
        // space in the layout.
        if(!wish.getType().equals("待认领")){
            holder.wishStatus.setText(wish.getType());
            holder.countdownView.setVisibility(View.GONE);
            holder.receive.setVisibility(View.INVISIBLE);
        }

        holder.name.setText(wish.getTitle());
        holder.price.setText("¥"+wish.getPrice());

        holder.receive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wish id is read from mData when the button is pressed, using the position
                // captured at bind time. The list is not refreshed on success, so the row still
                // looks claimable until the caller reloads it.
                WASU_UserApi.smallwishEdit(mData.get(position).getId(),PreferManager.getInstance().getUserBean().getUserId()).subscribe(new APIUtils.Result<Object>() {
                    @Override
                    public void error(String errMsg) {
                        Toast.makeText(context,errMsg,Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void success(Object obj) {
                        Toast.makeText(context,"认领成功！",Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        Log.i("wishTime", Util.getDateTime(wish.getEndTime()).getTime()+"-----------"+new Date().getTime());
        // Time left is end time minus now in milliseconds. For example, an end time of 10:00:00
        // checked at 09:59:30 gives 30000, so the countdown starts at 30 seconds. The check does
        // not depend on the type, so on a row that is not "待认领" the countdown still runs while
        // hidden, and an ended wish always shows "已失效".
        if(Util.getDateTime(wish.getEndTime()).getTime()-new Date().getTime()>0){

            holder.countdownView.start(Util.getDateTime(wish.getEndTime()).getTime()-new Date().getTime());
            // When the countdown reaches zero while the row is on screen, the claim listener is
            // removed as well as hidden, so the button can no longer send a request.
            holder.countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    holder.receive.setOnClickListener(null);
                    holder.receive.setVisibility(View.INVISIBLE);
                    holder.wishStatus.setText("已失效");
                    holder.countdownView.setVisibility(View.GONE);
                }
            });

        } else{
            // The end time has already passed, so the row is marked "已失效" at once and no countdown
            // is started.
            holder.receive.setVisibility(View.INVISIBLE);
            holder.wishStatus.setText("已失效");
            holder.countdownView.setVisibility(View.GONE);
        }
        if (clickListener != null) {
            // The listener is read when the row is bound, so a listener set later only reaches
            // rows bound after that.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onWishClick(v, position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Looks up the row's child views once, by id, when the holder is created, so binds can reuse
     * them.
     */
    public static class WishViewHolder extends RecyclerView.ViewHolder {
        protected View item;
        protected ImageView img;
        protected TextView name;
        protected TextView price;
        protected TextView wishStatus;
        protected TextView receive;
        protected CountdownView countdownView;

        public WishViewHolder(View itemView) {
            super(itemView);
            item = itemView;
            this.wishStatus=(TextView) itemView.findViewById(R.id.wishStatus);
            this.img = (ImageView) itemView.findViewById(R.id.adapter_img);
            this.name=(TextView)itemView.findViewById(R.id.wishName);
            this.price=(TextView)itemView.findViewById(R.id.wishPrice);
            this.receive=(TextView)itemView.findViewById(R.id.receiveWish);
            this.countdownView=(CountdownView)itemView.findViewById(R.id.wishCountDownTime);

        }
    }

    public interface SmallWishAdapterClickListener {
        void onWishClick(View v, int position);
    }
}
