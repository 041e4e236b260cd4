/*
 * Binds ThemeEducationBody records to RecyclerView rows showing a picture, theme, time, site,
 * person in charge and a collapsible introduction. The list starts null and is supplied by
 * setData; getItem and getItemCount treat a null list as empty, while addData appends to whatever
 * setData supplied. Each bound row gets two handlers: the arrow toggles the introduction's
 * visibility inside that row only, and a tap on the row is forwarded to the
 * NoticeAdapterOnItemClickListener with its position.
 */
package com.bellelia.zhonghua.zhdj.centeriron.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.centeriron.bean.ThemeEducationBody;

import java.util.List;

/**
 * 主题教育适配器
 *
 */

public class ThemeEducationAdapter extends RecyclerView.Adapter<ThemeEducationAdapter.ViewHolder>{
    private Context context;
    /**
     * Null until setData is called; addData calls addAll on this field, so setData has to supply a
     * list before anything is appended.
     */
    private List<ThemeEducationBody> mData;
    private NoticeAdapterOnItemClickListener onItemClickListener;

    /**
     * The context is kept for the Glide requests made in onBindViewHolder.
     */
    public ThemeEducationAdapter(Context context){
        this.context = context;
    }

    public void setData(List<ThemeEducationBody> list){
        this.mData = list;
        notifyDataSetChanged();
    }

    public void addData(List<ThemeEducationBody> list){
        mData.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns null when no list has been set; on a set list an out-of-range position still throws
     * from List.get.
     */
    public ThemeEducationBody getItem(int position){
        return mData != null ? mData.get(position) : null;
    }

    public void setOnItemClickListener(NoticeAdapterOnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.iron_adapter_theme_education, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        ThemeEducationBody bean = getItem(position);
        if (bean == null){
            return;
        }

        // A null or empty picture URL clears the image left by a recycled row; a failed load shows
        // iron_placeholder instead.
        if (!TextUtils.isEmpty(bean.getPicture())){
            Glide.with(context).load(bean.getPicture()).error(R.drawable.iron_placeholder).into(holder.image);
        } else {
            Glide.with(context).load((String) null).into(holder.image);
        }


        // The activity site goes into the signIn_iron_meeting view and the person in charge into
        // releaseName, so the view names do not describe their content.
        holder.signIn_iron_meeting.setText(bean.getActivitySite());
        holder.title.setText(bean.getActivityTheme());//标题
        holder.startTime.setText(bean.getActivityTime());
        holder.releaseName.setText(bean.getChargePerson());
        holder.mettingIntroduce_iron_meeting.setText(bean.getIntroduction());//介绍

        // Expanded state lives only in the view: binding never resets the introduction's
        // visibility, so a recycled holder keeps whatever state its previous row left.
        holder.arrow_iron_meeting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.mettingIntroduce_iron_meeting.getVisibility()==View.VISIBLE) {
                    holder.mettingIntroduce_iron_meeting.setVisibility(View.GONE);
                }else {
                    holder.mettingIntroduce_iron_meeting.setVisibility(View.VISIBLE);
                }
            }
        });
        // The listener is read when the row is tapped, so setting it after rows are bound still
        // takes effect; the position is the one captured at bind time.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null){
                    onItemClickListener.onStyleItemClick(view,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is not reached before setData has
        // run.
        return mData == null ? 0 : mData.size();
    }


    /**
     * Static, so holders hold no reference to the adapter; the adapter can still read the private
     * fields because both live in the same outer class.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        protected View item;
        protected ImageView image;
        protected TextView title;
        protected TextView startTime;
        private TextView releaseName;
        private TextView people_iron_meeting;
        private TextView signIn_iron_meeting;
        protected ImageView arrow_iron_meeting;
        private TextView mettingIntroduce_iron_meeting;

        public ViewHolder(View view){
            super(view);
            this.item = view;
            image = (ImageView) view.findViewById(R.id.img_iron_meeting);
            title = (TextView) view.findViewById(R.id.theme_iron_meeting);
            startTime = (TextView) view.findViewById(R.id.time_iron_meeting);
            releaseName = (TextView)view.findViewById(R.id.releaseName_iron_meeting);
            people_iron_meeting =(TextView)view.findViewById(R.id.people_iron_meeting);
            signIn_iron_meeting =(TextView)view.findViewById(R.id.signIn_iron_meeting);
            arrow_iron_meeting =(ImageView)view.findViewById(R.id.arrow_iron_meeting);
            mettingIntroduce_iron_meeting =(TextView)view.findViewById(R.id.mettingIntroduce_iron_meeting);
        }
    }
    /**
     * Row tap callback receiving the whole row view and its bound position.
     */
    public interface NoticeAdapterOnItemClickListener{
        void onStyleItemClick(View view,int positon);
    }
}
