/*
 * Shows a form of check-matter fields as RecyclerView rows, one per CheckMatterBody, and reveals a
 * widget according to the field's type string: an edit text for "input" and "date", a video player
 * for "vod", and a nested photo list for "image". setmData builds lists that run parallel to the
 * data, with one photo adapter, player and content string per row. onBindViewHolder looks up the
 * photo adapter by the same position as the data item. Clicks on a row's upload control go by
 * position to UpImg or UpVideo, and clicks on the whole row go to WorkGuideAdapterClickListener.
 */
package com.bellelia.zhonghua.zhdj.cili.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.centeriron.bean.GuideCardPhoto;
import com.bellelia.zhonghua.zhdj.cili.bean.CheckMatterBody;
import com.bellelia.zhonghua.zhdj.zh_view.SampleControlVideo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CheckMatterDetailSonAdapter extends RecyclerView.Adapter<CheckMatterDetailSonAdapter.WishViewHolder> {
    private List<CheckMatterBody> mData;

    private Context context;

    public List<String> getContentList() {
        return contentList;
    }

    public void setContentList(List<String> contentList) {
        this.contentList = contentList;
    }

    /**
     * Holds one string per row. setmData sets each entry to an empty string, and the list is read
     * and replaced only through its getter and setter.
     */
    private List<String> contentList;

    public List<CheckMatterPhotoAdapter> getPhotoAdapterList() {
        return photoAdapterList;
    }

    public void setPhotoAdapterList(List<CheckMatterPhotoAdapter> photoAdapterList) {
        this.photoAdapterList = photoAdapterList;
    }

    /**
     * Holds one CheckMatterPhotoAdapter per row, created by setmData. An image row attaches its
     * own entry to its nested list, so photos added to it stay there when the row's view is
     * recycled.
     */
    private List<CheckMatterPhotoAdapter> photoAdapterList;
    /**
     * Holds one SampleControlVideo per row, created by setmData and exposed through the getter.
     * Bound rows use the player inflated in their own layout instead.
     */
    private List<SampleControlVideo> videoPlayList;
    // Positions of image rows whose content photos were already added to their photo adapter.
    private Set<Integer> loadedImageRows = new HashSet<>();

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

    private UpImg upImg;

    public UpVideo getUpVideo() {
        return upVideo;
    }

    public void setUpVideo(UpVideo upVideo) {
        this.upVideo = upVideo;
    }

    private UpVideo upVideo;



    /**
     * Keeps the context for creating per-row photo adapters, players and layout managers. mData
     * starts empty, so getItemCount returns 0 until data arrives.
     */
    public CheckMatterDetailSonAdapter(Context c) {
        context = c;
        mData = new ArrayList<>();

    }

    /**
     * Appends items and redraws the list. It does not extend photoAdapterList, videoPlayList or
     * contentList, which keep the size setmData gave them.
     */
    public void addData(List<CheckMatterBody> dataList) {
        mData.addAll(dataList);
        notifyDataSetChanged();
    }

    private WorkGuideAdapterClickListener clickListener;

    public WorkGuideAdapterClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(WorkGuideAdapterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public List<CheckMatterBody> getmData() {
        return mData;
    }

    /**
     * Stores the passed list without copying it and rebuilds every parallel list with one entry
     * per item. For example, 3 items give 3 photo adapters, 3 players and contents of three empty
     * strings.
     */
    public void setmData(List<CheckMatterBody> mData) {
        this.mData = mData;
        photoAdapterList = new ArrayList<>();
        videoPlayList = new ArrayList<>();
        contentList = new ArrayList<>();
        // Positions are reused across data sets. Without this clear, row 0 of new data would count
        // as already loaded, and its photos would never be added.
        loadedImageRows.clear();
        for (int i = 0; i < mData.size(); i++) {
            photoAdapterList.add(new CheckMatterPhotoAdapter(context));
            videoPlayList.add(new SampleControlVideo(context));
            contentList.add("");
        }
        notifyDataSetChanged();
    }

    @Override
    public WishViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cili_adapter_add_checkmatter, parent, false);
        return new WishViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final WishViewHolder holder, final int position) {
        // A null item skips binding, so the recycled view keeps whatever the previous row left in
        // it.
        if (mData.get(position) == null) {
            return;
        }
        final CheckMatterBody checkMatterBody = mData.get(position);
        // Holders are recycled, so every optional widget is hidden first, and each case below
        // reveals only what its type needs.
        holder.videoPlay.setVisibility(View.GONE);
        holder.editText.setVisibility(View.GONE);
        holder.fieldLabel.setText(checkMatterBody.getFieldLabel());
        holder.fieldType.setVisibility(View.GONE);
        // A required field, marked "Y", gets a leading asterisk: the label "Name" becomes "*Name".
        if (checkMatterBody.getIsMust().equals("Y")) {
            holder.fieldLabel.setText("*" + checkMatterBody.getFieldLabel());
        }
        holder.fieldLabel.setVisibility(View.VISIBLE);
        // INVISIBLE hides the label but keeps its space, so rows with empty content keep their
        // height.
        if (TextUtils.isEmpty(checkMatterBody.getContent())) {
            holder.fieldLabel.setVisibility(View.INVISIBLE);
        }

        // Any type not listed here, and "select" or "file", ends with every optional widget still
        // hidden.
        switch (checkMatterBody.getFieldType()) {
            case "input"://输入框
                if (!TextUtils.isEmpty(checkMatterBody.getContent())) {
                    holder.editText.setVisibility(View.VISIBLE);
                    holder.editText.setText(checkMatterBody.getContent());
                }
                break;
            case "date"://日期
                if (!TextUtils.isEmpty(checkMatterBody.getContent())) {
                    holder.editText.setVisibility(View.VISIBLE);
                    holder.editText.setText(checkMatterBody.getContent());
                }
                break;
            case "select"://下拉选择框
                break;
            case "vod"://文件视频-单独
                // The listener captures the position at bind time and passes it to upVideo, which
                // is read when the click happens, so a later setUpVideo still takes effect.
                holder.fieldType.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (upVideo != null) {
                            upVideo.upVideo(position);
                        }

                    }
                });
                if (!TextUtils.isEmpty(checkMatterBody.getContent())) {
                    holder.videoPlay.setVisibility(View.VISIBLE);
                    // The content string goes to the row's player. The back and fullscreen buttons
                    // are then hidden so only the inline controls remain.
                    holder.videoPlay.setUp(checkMatterBody.getContent(), false, "");
                    holder.videoPlay.getBackButton().setVisibility(View.INVISIBLE);
                    holder.videoPlay.getFullscreenButton().setVisibility(View.INVISIBLE);
                }
                break;
            case "file"://文件
                break;
            case "image"://图片列表
                // Each bind gives the nested list a fresh layout manager, because one layout
                // manager cannot serve two RecyclerViews.
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                holder.rlv.setLayoutManager(layoutManager);
                holder.rlv.setAdapter(photoAdapterList.get(position));
                // Set.add returns false for a position already present, so the URLs are turned
                // into photos only on the first bind of a row. Without that check, scrolling back
                // would append duplicates. For example, the content "a.jpg,b.jpg" adds two photos
                // with those URLs, once.
                if (!TextUtils.isEmpty(checkMatterBody.getContent()) && loadedImageRows.add(position)) {
                    String urls[] = checkMatterBody.getContent().split(",");
                    for (int i = 0; i < urls.length; i++) {
                        GuideCardPhoto guideCardPhoto = new GuideCardPhoto();
                        guideCardPhoto.setImgUrl(urls[i]);
                        photoAdapterList.get(position).addData(guideCardPhoto);
                    }
                }

                holder.fieldType.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (upImg != null) {
                            upImg.upImg(position);
                        }
                    }
                });

                break;
        }


        // The row listener is attached only if one is set at bind time. Rows bound earlier get it
        // only when they are rebound.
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

    public static class WishViewHolder extends RecyclerView.ViewHolder {
        protected View item;
        protected TextView fieldLabel;
        protected TextView fieldType;
        protected RecyclerView rlv;
        protected SampleControlVideo videoPlay;
        protected EditText editText;

        public WishViewHolder(View v) {
            super(v);
            item = v;
            fieldLabel = (TextView) v.findViewById(R.id.fieldLabel);
            fieldType = (TextView) v.findViewById(R.id.fieldType);
            rlv = (RecyclerView) v.findViewById(R.id.rlv);
            videoPlay = (SampleControlVideo) v.findViewById(R.id.videoPlay);
            editText = (EditText) v.findViewById(R.id.edittext);
        }
    }

    /**
     * Reports a click on a whole row with its adapter position.
     */
    public interface WorkGuideAdapterClickListener {
        public void onItemClick(View v, int position);
    }

    /**
     * Asked to upload an image for the row at the given position.
     */
    public interface UpImg {
        public void upImg(int position);
    }

    /**
     * Asked to upload a video for the row at the given position.
     */
    public interface UpVideo {
        public void upVideo(int position);
    }

}
