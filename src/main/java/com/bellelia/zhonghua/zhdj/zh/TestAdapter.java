/*
 * Shows a list of CenterSpiritBody items in a RecyclerView, each row holding a title, a deadline
 * line and a state badge, and passes row taps to an optional listener. Data arrives through
 * addData, which appends, or setmData, which swaps in the caller's list; both call
 * notifyDataSetChanged so every row rebinds. The isvote flag picks which date and label a row
 * shows, so set it before the data arrives or rows already bound keep the old label.
 */
package com.bellelia.zhonghua.zhdj.zh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.zh.bean.CenterSpiritBody;

import java.util.ArrayList;
import java.util.List;

public class TestAdapter extends RecyclerView.Adapter<TestAdapter.WishViewHolder> {
    private List<CenterSpiritBody> mData;
    private Context context;

    public boolean isIsvote() {
        return isvote;
    }

    public void setIsvote(boolean isvote) {
        this.isvote = isvote;
    }

    /**
     * False by default, so rows show the exam deadline from getEndTime; true switches to getTime
     * with the shorter label. Changing it alone does not rebind any row.
     */
    private boolean isvote = false;
    private boolean isTest = false;

    public TestAdapter(Context context) {
        this.context = context;
        mData = new ArrayList<>();
    }

    /**
     * Appends rather than replaces, so passing the same page twice lists its items twice.
     */
    public void addData(List<CenterSpiritBody> data) {
        mData.addAll(data);
        this.notifyDataSetChanged();
    }


    private MailListAdapterClickListener clickListener;
    public interface MailListAdapterClickListener {
        void onItemClick(View v, int position);
    }

    public MailListAdapterClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(MailListAdapterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public List<CenterSpiritBody> getmData() {
        return mData;
    }

    /**
     * Keeps the caller's list object itself, so later edits to that list reach the screen only
     * after another notify.
     */
    public void setmData(List<CenterSpiritBody> mData) {
        this.mData = mData;
        this.notifyDataSetChanged();
    }

    @Override
    public WishViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zh_adapter_test, parent, false);
        return new WishViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final WishViewHolder holder, final int position) {
        // A null slot returns early and leaves the row as it was, including text and click
        // listener from a recycled view.
        if (mData.get(position) == null) {
            return;
        }
        CenterSpiritBody item = mData.get(position);
        holder.title.setText(item.getTitle());
        if(!isvote){
            holder.time.setText("考试截止日期："+item.getEndTime());
        }else {
            holder.time.setText("截止日期："+item.getTime());

        }
        holder.state.setText(item.getState());
        // The badge background follows the state string: "未完成" gets bg_ab3_r13, "已截止" and "已完成"
        // both get bg_gray_r14, and any other string keeps the recycled view's previous
        // background.
        if (item.getState().equals("未完成")) {
            holder.state.setBackground(context.getResources().getDrawable(R.drawable.bg_ab3_r13));

        } else if(item.getState().equals("已截止")){
            holder.state.setBackground(context.getResources().getDrawable(R.drawable.bg_gray_r14));

        }else if(item.getState().equals("已完成")){
            holder.state.setBackground(context.getResources().getDrawable(R.drawable.bg_gray_r14));

        }
        // The listener is read at bind time, so one set after rows are bound only takes effect
        // when they rebind; the position passed on a tap is the one captured at that bind.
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
     * Holds the row's views, looked up once per inflated layout so each bind can set them without
     * searching the view tree again.
     */
    public static class WishViewHolder extends RecyclerView.ViewHolder {

        protected View item;
        protected TextView title, time, state;
        protected ImageView img;
        protected TextView name;

        public WishViewHolder(View itemView) {
            super(itemView);
            this.item = itemView;
            this.title = (TextView) itemView.findViewById(R.id.title);
            this.time = (TextView) itemView.findViewById(R.id.time);
            this.img = (ImageView) itemView.findViewById(R.id.img);
            this.state = (TextView) itemView.findViewById(R.id.state);
        }
    }


}
