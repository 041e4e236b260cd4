/*
 * Shows groups of check items as cards, one card per group. Each card is titled with showTitle and
 * the group's one-based number and holds a nested vertical list of that group's items. Each group
 * gets its own CheckMatterDetailSonAdapter, kept in sonAdapters, so the nested list gets the same
 * adapter every time the group is bound. setmData must run before addData, since the side lists
 * and sonAdapters are created only in setmData; after that, all of them stay index-aligned with
 * mData.
 */
package com.bellelia.zhonghua.zhdj.cili.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.centeriron.adapter.GuideCardAdapter;
import com.bellelia.zhonghua.zhdj.cili.bean.CheckMatterBody;
import com.bellelia.zhonghua.zhdj.zh_view.SampleControlVideo;

import java.util.ArrayList;
import java.util.List;

public class CheckMatterDetailAdapter extends RecyclerView.Adapter<CheckMatterDetailAdapter.WishViewHolder> {
    private WorkGuideAdapterClickListener clickListener;
    private Context context;
    /**
     * Each entry is one group, and the inner list holds that group's items in display order.
     */
    private List<List<CheckMatterBody>> mData;
    private List<CheckMatterDetailSonAdapter> sonAdapters;
    /**
     * Prefix of every card title. If it is never set, string concatenation renders it as null,
     * giving titles like null-1.
     */
    private String showTitle;//显示的名字

    /**
     * One photo adapter, video view and value per group, index-aligned with mData. setShowDelete
     * is not called on the photo adapters created here.
     */
    private List<GuideCardAdapter> photoAdapterList;//图片适配器集合
    private List<SampleControlVideo> videoPlayList;//视频集合
    private List<String> contentList;//数据集合

    public String getShowTitle() {
        return showTitle;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public List<String> getContentList() {
        return contentList;
    }

    public void setContentList(List<String> contentList) {
        this.contentList = contentList;
    }

    public List<GuideCardAdapter> getPhotoAdapterList() {
        return photoAdapterList;
    }

    public void setPhotoAdapterList(List<GuideCardAdapter> photoAdapterList) {
        this.photoAdapterList = photoAdapterList;
    }

    public List<SampleControlVideo> getVideoPlayList() {
        return videoPlayList;
    }

    public void setVideoPlayList(List<SampleControlVideo> videoPlayList) {
        this.videoPlayList = videoPlayList;
    }

    public UpImg getUpImg() {
        return upImg;
    }

    public void setUpImg(UpImg upImg) {
        this.upImg = upImg;
    }

    public UpVideo getUpVideo() {
        return upVideo;
    }

    public void setUpVideo(UpVideo upVideo) {
        this.upVideo = upVideo;
    }

    public interface UpImg {
        public void upImg(int position);
    }

    public interface UpVideo {
        public void upVideo(int position);
    }

    private UpImg upImg;
    private UpVideo upVideo;

    public CheckMatterDetailAdapter(Context context) {
        this.context = context;
        mData = new ArrayList<>();
    }

    /**
     * Appends groups and grows each side list and sonAdapters by one entry per new group, so
     * indexes keep matching. It relies on setmData having already created those lists.
     */
    public void addData(List<List<CheckMatterBody>> data) {
        mData.addAll(data);
        for (int i = 0; i < data.size(); i++) {
            photoAdapterList.add(new GuideCardAdapter(context));
            videoPlayList.add(new SampleControlVideo(context));
            contentList.add("");
            sonAdapters.add(new CheckMatterDetailSonAdapter(context));
        }
        notifyDataSetChanged();
        notifyDataSetChanged();
    }

    public WorkGuideAdapterClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(WorkGuideAdapterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public List<List<CheckMatterBody>> getmData() {
        return mData;
    }

    /**
     * Replaces the groups and rebuilds every side list and son adapter, dropping any values
     * collected before. The given list is kept by reference.
     */
    public void setmData(List<List<CheckMatterBody>> mData) {
        this.mData = mData;

        sonAdapters = new ArrayList<>();
        photoAdapterList = new ArrayList<>();//图片适配器集合
        videoPlayList = new ArrayList<>();//视频集合
        contentList = new ArrayList<>();

        for (int i = 0; i < mData.size(); i++) {
            photoAdapterList.add(new GuideCardAdapter(context));
            videoPlayList.add(new SampleControlVideo(context));
            contentList.add("");
            sonAdapters.add(new CheckMatterDetailSonAdapter(context));
        }

        notifyDataSetChanged();
    }

    @Override
    public WishViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.cili_adapter_checkmatter_detail, parent, false);
        return new WishViewHolder(item);
    }

    @Override
    public void onBindViewHolder(WishViewHolder holder, int position) {
        if (mData.get(position) == null)
            return;
        // The card title is showTitle, a dash and the one-based position: with showTitle Record,
        // position 2 gives Record-3.
        List<CheckMatterBody> checkMatterBodyList = mData.get(position);
        //标题
        holder.fieldLabel.setText(showTitle + "-" + (position + 1));

        // Each bind attaches a new vertical layout manager and this group's own son adapter, then
        // passes that adapter the group's items.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.rlv.setLayoutManager(layoutManager);
        holder.rlv.setAdapter(sonAdapters.get(position));
        // The group's items are handed over after the adapter is attached, and the same son
        // adapter instance is used for this group on every bind.
        sonAdapters.get(position).setmData(checkMatterBodyList);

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

    //定义的ViewHolder类，继承RecyclerView.ViewHolder
    public static class WishViewHolder extends RecyclerView.ViewHolder {
        protected View item;
        protected TextView fieldLabel;
        protected TextView fieldType;
        protected SampleControlVideo videoPlay;
        protected RecyclerView rlv;

        /**
         * Only fieldLabel and rlv are looked up; fieldType and videoPlay stay null in this holder.
         */
        public WishViewHolder(View view) {
            super(view);
            item = view;
            fieldLabel = (TextView) view.findViewById(R.id.fieldLabel);
            rlv = (RecyclerView) view.findViewById(R.id.rlv);
        }
    }

    /**
     * Receives the tapped card view and its group position.
     */
    public interface WorkGuideAdapterClickListener {
        public void onItemClick(View view, int position);
    }
}
