/*
 * Lists MeetBody meetings in a RecyclerView in one of two row modes picked by the viewType field,
 * which getItemViewType returns for every position, so all rows share one mode. onCreateViewHolder
 * and WishViewHolder look up a different set of views for each mode, and onBindViewHolder fills
 * only those, null-checking views that a mode leaves unset. Mode 1 splits the start time into date
 * cells and colors the date block by the month field; mode 2 loads an image with Glide and labels
 * time and place. Row clicks are passed with their position to a listener, which must be set
 * before rows are bound.
 */
package com.bellelia.zhonghua.zhdj.zh;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.utils.Util;
import com.bellelia.zhonghua.zhdj.zh.bean.MeetBody;

import java.util.ArrayList;
import java.util.List;

public class MeetListAdapter extends RecyclerView.Adapter<MeetListAdapter.WishViewHolder> {

    /**
     * Backing list for all rows; getItemCount reads its size, addData appends to it and setmData
     * swaps in the caller's list itself.
     */
    private List<MeetBody> mData;
    private MailListAdapterClickListener clickListener;
    private OnLeaveClickListener onLeaveClickListener;
    private OnSignUpNowClickListener onSignUpNowClickListener;
    private Context context;
    /**
     * Compared with "2" when binding mode 1 rows; setMonth does not notify, so only rows bound
     * afterwards pick up a change.
     */
    private String month = "1";
    /**
     * Shared row mode, 1 or 2, used for every position; setViewType does not notify either, so it
     * has to be set before data arrives or the rows rebound afterwards.
     */
    public int viewType = 1;

    public MeetListAdapter(Context context) {
        this.context = context;
        mData = new ArrayList<>();
    }

    public OnLeaveClickListener getOnLeaveClickListener() {
        return onLeaveClickListener;
    }

    public void setOnLeaveClickListener(OnLeaveClickListener onLeaveClickListener) {
        this.onLeaveClickListener = onLeaveClickListener;
    }

    public OnSignUpNowClickListener getOnSignUpNowClickListener() {
        return onSignUpNowClickListener;
    }

    public void setOnSignUpNowClickListener(OnSignUpNowClickListener onSignUpNowClickListener) {
        this.onSignUpNowClickListener = onSignUpNowClickListener;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    /**
     * Appends to the current list and redraws every row; a null argument makes addAll throw.
     */
    public void addData(List<MeetBody> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public MeetListAdapter.MailListAdapterClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(MeetListAdapter.MailListAdapterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public List<MeetBody> getmData() {
        return mData;
    }

    /**
     * Keeps the given list by reference, so later edits to it show only after another notify call.
     */
    public void setmData(List<MeetBody> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public MeetListAdapter.WishViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zh_adapter_partyreport, parent, false);
        } else if (viewType == 2) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zh_adapter_partyreport, parent, false);
        }
        return new MeetListAdapter.WishViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(MeetListAdapter.WishViewHolder holder, int position) {
        // A null entry skips binding entirely, so a recycled row keeps what it last showed.
        if (mData.get(position) == null) {
            return;
        }
        MeetBody meetBody = mData.get(position);
        if (viewType == 1) {
            holder.title.setText(meetBody.getSubject());
            holder.time.setText(meetBody.getStartTime());
            holder.address.setText(meetBody.getPlace());
            // For a start time of the form Y-M-D followed by a space and a time, d1 gets Y-M, d2
            // gets D and d3 gets Util.dateToWeek of Y-M-D; a date part with fewer than two dashes
            // throws ArrayIndexOutOfBoundsException.
            if (!TextUtils.isEmpty(meetBody.getStartTime())) {
                holder.d1.setText(meetBody.getStartTime().split(" ")[0].split("-")[0] + "-" + meetBody.getStartTime().split(" ")[0].split("-")[1]);
                holder.d2.setText(meetBody.getStartTime().split(" ")[0].split("-")[2]);
                holder.d3.setText(Util.dateToWeek(meetBody.getStartTime().split(" ")[0]));
            }
            // Reset on every bind so a recycled row that was given the month "2" color does not
            // keep it.
            holder.dateBack.setBackgroundColor(Color.parseColor("#EF9224"));
            // Month "2" replaces the date color and reveals controlLayout when the holder has one.
            if (month.equals("2")) {
                if (holder.controlLayout != null) {
                    holder.controlLayout.setVisibility(View.VISIBLE);
                }
                holder.dateBack.setBackgroundColor(Color.parseColor("#ADADAD"));
            }
        } else if (viewType == 2) {
            // With no image the null load clears the view, so a recycled row does not keep the
            // previous meeting's picture; a failed load shows R.drawable.iron_placeholder instead.
            if (!TextUtils.isEmpty(meetBody.getImage()) && holder.img != null) {
                Glide.with(context).load(meetBody.getImage()).error(R.drawable.iron_placeholder).into(holder.img);
            } else if (holder.img != null) {
                Glide.with(context).load((String) null).into(holder.img);
            }
            if (holder.title != null) {
                holder.title.setText(meetBody.getSubject());
            }
            holder.time.setText("会议时间：" + meetBody.getStartTime());
            holder.address.setText("会议地点：" + meetBody.getPlace());
            if (holder.leave != null) {
                holder.leave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onLeaveClickListener != null) {
                            onLeaveClickListener.onLeaveBtnClick(v, position);
                        }
                    }
                });
            }
        }

        // The handler is attached only if a listener is already set at bind time, and the position
        // is captured then; addData and setmData redraw all rows, which keeps it matching mData.
        if (clickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClick(v, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Returns the one shared mode for all positions, so RecyclerView creates and recycles holders
     * for just that mode.
     */
    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    /**
     * Looks up only the views its mode binds; fields outside that branch stay null, which is why
     * onBindViewHolder null-checks img, title, leave and controlLayout.
     */
    public static class WishViewHolder extends RecyclerView.ViewHolder {
        protected ImageView img;
        protected LinearLayout dateBack;
        protected TextView title;
        protected TextView time;
        protected TextView address;
        protected TextView leave;
        protected TextView signUpNow;
        protected TextView content;
        protected TextView d1;
        protected TextView d2;
        protected TextView d3;
        protected TextView signIn;
        protected TextView meetRecord;
        protected View item;
        protected LinearLayout controlLayout;

        public WishViewHolder(View itemView, int viewType) {
            super(itemView);
            item = itemView;
            if (viewType == 1) {
                dateBack = itemView.findViewById(R.id.dateBack);
                title = itemView.findViewById(R.id.name);
                time = itemView.findViewById(R.id.time);
                address = itemView.findViewById(R.id.address);
                d1 = itemView.findViewById(R.id.d1);
                d2 = itemView.findViewById(R.id.d2);
                d3 = itemView.findViewById(R.id.d3);
            } else if (viewType == 2) {
                img = itemView.findViewById(R.id.img);
                time = itemView.findViewById(R.id.time);
                address = itemView.findViewById(R.id.address);
            }


        }
    }

    public interface OnSignUpNowClickListener {
        void onSignUpClick(View view, int position);
    }

    public interface OnLeaveClickListener {
        void onLeaveBtnClick(View view, int position);
    }

    public interface MailListAdapterClickListener {
        void onItemClick(View view, int position);
    }
}
