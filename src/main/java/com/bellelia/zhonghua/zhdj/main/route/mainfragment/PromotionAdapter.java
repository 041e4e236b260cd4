/*
 * Feeds the home page promotion list in a RecyclerView. Each card shows a route image, title,
 * months, price, group type and departure port, plus either a countdown or a status label. A full
 * bind fills the static fields and attaches the click listener. The status and countdown area is
 * filled only when a change notification carries a TimerPayload, so whoever owns the adapter
 * drives the clock by posting that payload. Callers fill the list returned by getItems and then
 * notify the adapter.
 */
package com.bellelia.zhonghua.zhdj.main.route.mainfragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.model.Promotion;
import com.bellelia.zhonghua.zhdj.utils.PreferHelper;
import com.bellelia.zhonghua.zhdj.utils.TimeUtil;
import com.bellelia.zhonghua.zhdj.view.widgets.RouteMonthTags;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * 主页促销区域的Recycler Adapter
 */

public final class PromotionAdapter extends RecyclerView.Adapter<PromotionAdapter.ViewHolder> {

    /**
     * The live backing list, which getItems hands out directly and which is never replaced.
     */
    private List<Promotion> list;
    /**
     * Read once at construction from the preferences key system_time_slop, and 0 when the key is
     * absent.
     */
    private long serverTimeSlop;
    private Observable<Long> countdown =
            Observable.interval(1, TimeUnit.SECONDS, Schedulers.computation());


    public PromotionAdapter(Context context) {
        this.list = new ArrayList<>();
        serverTimeSlop =
                PreferHelper.getInstance(context)
                        .getPrefs()
                        .getLong("system_time_slop", 0);
    }

    public List<Promotion> getItems() {
        return list;
    }

    /**
     * Receives the tapped card's view and its current adapter position.
     */
    public interface PromotionAdapterOnItemClickListener {
        void onItemClick(View itemView, int pos);
    }

    private PromotionAdapterOnItemClickListener onItemClickListener;

    public void setOnItemClickListener(PromotionAdapterOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(
                LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.list_item_route_promotion, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.bind(list.get(position));


        // The position is read at tap time through getAdapterPosition, so it follows inserts and
        // moves made after binding. It is RecyclerView.NO_POSITION if the item was removed in the
        // meantime.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.itemView, holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * An empty payload list means a full rebind. Otherwise only timer payloads are acted on, and
     * any other payload is ignored without a rebind.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            for (Object o : payloads) {
                if (o instanceof TimerPayload) {
                    // Runs once for each TimerPayload in the list, which only repeats the same
                    // update.
                    holder.bindTimer(list.get(position), serverTimeSlop);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * Marker passed as a change payload to request a timer-only refresh. It carries no data, and
     * only its type is checked.
     */
    public final static class TimerPayload {

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivImg;
        private TextView tvTitle, tvPrice, tvGroupType, tvPort, tvStatus;
        private RouteMonthTags rmtMonth;
        private TextView tvCountHour, tvCountMinute, tvCountSecond;
        private View areaCountdown;

        public ViewHolder(View itemView) {
            super(itemView);
            ivImg = (ImageView) itemView.findViewById(R.id.iv_item_promotion_img);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_item_promotion_title);
            rmtMonth = (RouteMonthTags) itemView.findViewById(R.id.rmt_item_promotion_time);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_item_promotion_price);
            tvGroupType = (TextView) itemView.findViewById(R.id.tv_list_promotion_tag_go_together);
            tvPort = (TextView) itemView.findViewById(R.id.tv_list_promotion_tag_go_port);
            tvStatus = (TextView) itemView.findViewById(R.id.area_item_promotion_status);
            areaCountdown = itemView.findViewById(R.id.area_item_promotion_countdown);
            tvCountHour = (TextView) itemView.findViewById(R.id.tv_item_promotion_countdown_hour);
            tvCountMinute = (TextView) itemView.findViewById(R.id.tv_item_promotion_countdown_minute);
            tvCountSecond = (TextView) itemView.findViewById(R.id.tv_item_promotion_countdown_second);
        }

        /**
         * Any status other than "2" hides the countdown and shows the promotion's status name. For
         * "2", the countdown is the start time minus TimeUtil.serverTime, in milliseconds.
         */
        void bindTimer(Promotion p, long serverTimeSlop) {
            String status = p.getStatus();
            if (!"2".equals(status)) {
                areaCountdown.setVisibility(View.GONE);
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText(p.getStatusName());
                return;
            }

            long countdownTime = p.getStartTime().getTime() - TimeUtil.serverTime;
            if (countdownTime > 0) {
                areaCountdown.setVisibility(View.VISIBLE);
                tvStatus.setVisibility(View.GONE);
                // Hours are not wrapped at 24, while minutes and seconds are taken mod 60. For
                // example, 3,725,000 ms shows 01:02:05 and 90,000,000 ms shows 25:00:00.
                int hour = (int) TimeUnit.MILLISECONDS.toHours(countdownTime);
                int minute = (int) TimeUnit.MILLISECONDS.toMinutes(countdownTime) % 60;
                int second = (int) TimeUnit.MILLISECONDS.toSeconds(countdownTime) % 60;

                tvCountHour.setText(String.format("%02d", hour));
                tvCountMinute.setText(String.format("%02d", minute));
                tvCountSecond.setText(String.format("%02d", second));
            } else {
                areaCountdown.setVisibility(View.GONE);
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText("进行中");
            }
        }

        void bind(Promotion p) {
            ImageLoader.getInstance().displayImage(p.getImgUrl(), ivImg);
            tvTitle.setText(p.getRouteName());
            rmtMonth.setMonths(p.getOutMonths());
            // The price is cast to int, which drops any fraction, so 199.9 shows as 199.
            tvPrice.setText(itemView.getContext().getString(R.string.price_d, (int) p.getPrice()));
            tvGroupType.setText(p.getTripModelName());
            tvPort.setText(itemView.getContext().getString(R.string.go_port_s, p.getDeptPortName()));
        }
    }
}
