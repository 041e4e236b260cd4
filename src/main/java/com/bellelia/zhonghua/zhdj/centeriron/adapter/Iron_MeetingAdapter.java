/*
 * Lists MeetingBody records in rows of the iron_adapter_meeting layout. Each row has a random
 * decorative picture, the subject, the start time, a sign-in label and a collapsible introduction.
 * toggledItems records, per record, which rows have their introduction flipped from the layout's
 * default, so that state survives view recycling. The arrow's click handler updates the set and
 * the view together, and onBindViewHolder reapplies the state from the set. Tapping the
 * participant count opens MeetingAllPeopleActivity for that meeting, and tapping the row forwards
 * its position to the registered listener.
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
import com.bellelia.zhonghua.zhdj.centeriron.activity.MeetingAllPeopleActivity;
import com.bellelia.zhonghua.zhdj.centeriron.bean.MeetingBody;

import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class Iron_MeetingAdapter extends RecyclerView.Adapter<Iron_MeetingAdapter.ViewHolder> {
    private Context context;

    private List<MeetingBody> mData;
    private NoticeAdapterOnItemClickListener onItemClickListener;
    /**
     * Records whose introduction visibility is the opposite of the layout default. Membership
     * relies on MeetingBody's equals and hashCode. setData does not clear this set, so a record in
     * a new list that equals a toggled one starts out toggled.
     */
    private Set<MeetingBody> toggledItems = new HashSet<MeetingBody>();
    private int[] imgArray = new int[]{R.drawable.cili1, R.drawable.cili2, R.drawable.cili3, R.drawable.cili4, R.drawable.cili5, R.drawable.cili6, R.drawable.cili7};

    public Iron_MeetingAdapter(Context context) {
        this.context = context;
    }

    /**
     * Holds the given list itself and redraws every row; null means no rows.
     */
    public void setData(List<MeetingBody> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    /**
     * Appends to the list from setData, which must already be non-null and modifiable.
     */
    public void addData(List<MeetingBody> mData) {
        this.mData.addAll(mData);
        notifyDataSetChanged();
    }

    public MeetingBody getItem(int pos) {
        return mData != null ? mData.get(pos) : null;
    }

    public void setOnItemClickListener(NoticeAdapterOnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.iron_adapter_meeting, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final MeetingBody item = getItem(position);
        if (item == null) {
            return;
        }


        // A new random picture is drawn on every bind, so a row's picture can change when it is
        // rebound.
        int randomindex = new Random().nextInt(imgArray.length);
        holder.image.setImageResource(imgArray[randomindex]);
        // The sign-in label gets the same fixed colour and text on every bind, so a recycled row
        // never carries over a changed label.
        holder.signIn_iron_meeting.setBackgroundColor(Color.parseColor("#39AAD5"));
        holder.signIn_iron_meeting.setText("立即签到");


        holder.title.setText(item.getSubject());
        holder.startTime.setText(item.getStarttime());
        holder.releaseName.setText("-");
        holder.mettingIntroduce_iron_meeting.setText(item.getContent());
        // With a layout default of GONE, a record in toggledItems shows VISIBLE and any other
        // record shows GONE. With a default of VISIBLE, the two cases swap.
        holder.mettingIntroduce_iron_meeting.setVisibility(toggledItems.contains(item)
                ? (holder.introDefaultVisibility == View.VISIBLE ? View.GONE : View.VISIBLE)
                : holder.introDefaultVisibility);

        item.getInmeet();
        item.getId();

        // 箭头切换会议简介的显示
        holder.arrow_iron_meeting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shown or hidden state is kept per item and applied again on every bind.
                if (!toggledItems.remove(item)) {
                    toggledItems.add(item);
                }
                // Flips the view at once, in step with the set change above, so the result appears
                // without a rebind.
                if (holder.mettingIntroduce_iron_meeting.getVisibility() == View.VISIBLE){
                    holder.mettingIntroduce_iron_meeting.setVisibility(View.GONE);
                }else {
                    holder.mettingIntroduce_iron_meeting.setVisibility(View.VISIBLE);
                }
            }
        });
        holder.people_iron_meeting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the participants screen with this meeting's subject and id, using the
                // adapter's Context.
                MeetingAllPeopleActivity.open(context,item.getSubject(), item.getId());
            }
        });
        // 列表项被点击了
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Passes the position captured when this row was bound.
                    onItemClickListener.onStyleItemClick(v, position);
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
        protected TextView startTime;
        protected TextView title;
        protected ImageView image;
        protected ImageView arrow_iron_meeting;//小箭头
        private TextView releaseName;
        private TextView mettingIntroduce_iron_meeting;
        private TextView people_iron_meeting;
        private TextView signIn_iron_meeting;
        private int introDefaultVisibility;


        public ViewHolder(View itemView) {
            super(itemView);
            item = itemView;

            image = (ImageView) itemView.findViewById(R.id.img_iron_meeting);
            title = (TextView) itemView.findViewById(R.id.theme_iron_meeting);
            startTime = (TextView) itemView.findViewById(R.id.time_iron_meeting);
            releaseName = (TextView) itemView.findViewById(R.id.releaseName_iron_meeting);
            people_iron_meeting = (TextView) itemView.findViewById(R.id.people_iron_meeting);//活动参与人数
            signIn_iron_meeting = (TextView) itemView.findViewById(R.id.signIn_iron_meeting);
            arrow_iron_meeting = (ImageView)itemView.findViewById(R.id.arrow_iron_meeting);
            mettingIntroduce_iron_meeting = (TextView)itemView.findViewById(R.id.mettingIntroduce_iron_meeting);
            // Captured from the freshly inflated layout before any bind changes it, so it is the
            // reference state that the toggle inverts.
            introDefaultVisibility = mettingIntroduce_iron_meeting.getVisibility();
        }

    }


    /**
     * Receives the tapped row view and its bound position.
     */
    public interface NoticeAdapterOnItemClickListener {
        void onStyleItemClick(View v, int pos);
    }
}
