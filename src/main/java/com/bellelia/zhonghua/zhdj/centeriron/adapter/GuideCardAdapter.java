/*
 * Displays GuideCardPhoto thumbnails in a RecyclerView, each with an upload-progress layer and a
 * delete button that can be shown or hidden. The adapter owns a mutable photo list: setData
 * replaces it, addData appends one photo, and notifyDataDelete and the delete button each remove
 * one, with every change followed by notifyDataSetChanged. ViewHolder.update loads the image with
 * Glide, sets the progress layer from isUpLoad() and shows the delete button according to
 * showDelete. getImgList and getItemArray turn the current list into a comma-joined id string and
 * an array of image URLs for the host.
 */
package com.bellelia.zhonghua.zhdj.centeriron.adapter;

import android.content.Context;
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
import com.bellelia.zhonghua.zhdj.centeriron.bean.GuideCardPhoto;

import java.util.ArrayList;
import java.util.List;

public class GuideCardAdapter extends RecyclerView.Adapter<GuideCardAdapter.ViewHolder> {

    /**
     * Starts as an empty list so that addData works at once; setData may later replace it with the
     * caller's list object.
     */
    private List<GuideCardPhoto> mData = new ArrayList<>();
    private Context context;
    /**
     * Read in ViewHolder.update. setShowDelete does not notify, so a change reaches only rows
     * bound afterwards unless the caller triggers a refresh.
     */
    private boolean showDelete = false;
    private ToSelectMediaListener toSelectMediaListener;
    private DeletePhotoListener deletePhotoListener;

    public GuideCardAdapter(Context context) {
        super();
        this.context = context;
    }

    public boolean isShowDelete() {
        return showDelete;
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }

    /**
     * Builds the id string by concatenation in list order, appending a comma after every id.
     */
    public String getImgList() {
        String imgList = "";
        for (int i = 0; i < mData.size(); i++) {
            imgList += mData.get(i).getId() + ",";
        }
        // Trims the trailing comma: ids 12 and 40 build "12,40," and return "12,40". An empty list
        // returns "" without trimming.
        if (!TextUtils.isEmpty(imgList)) imgList = imgList.substring(0, imgList.length() - 1);
        return imgList;

    }

    public void setData(List<GuideCardPhoto> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    /**
     * Appends one photo at the end and rebinds every row.
     */
    public void addData(GuideCardPhoto data) {
        mData.add(data);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list rather than a copy, so edits by the caller change what the adapter
     * shows after the next notify.
     */
    public List<GuideCardPhoto> getData() {
        return mData;
    }

    public void setItemSelectListener(ToSelectMediaListener toSelectMediaListener) {
        this.toSelectMediaListener = toSelectMediaListener;
    }

    public GuideCardPhoto getItem(int position) {
        return mData != null ? mData.get(position) : null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_guidecardphoto, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // 取出当前位置的item
        GuideCardPhoto item = getItem(position);
        if (item == null) {
            return;
        }
        holder.update(item, position);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Collects the image URLs in list order, so index x matches the photo at position x and the
     * array length equals the list size.
     */
    public String[] getItemArray() {
        String[] array = new String[mData.size()];
        for (int x = 0; x < mData.size(); x++) {
            array[x] = mData.get(x).getImgUrl();
        }
        return array;
    }

    /**
     * Removes by index, then rebinds all rows so that each holder's stored dataPosition is
     * refreshed for the shifted entries.
     */
    public void notifyDataDelete(int position) {
        mData.remove(position);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        protected ImageView cardPhoto;   //展示背景
        protected ImageView deletePhoto;    //删除背景
        private LinearLayout progressLayout;
        private TextView imgUpProgress;    //上传进度
        protected View item;
        protected GuideCardPhoto data;
        /**
         * -1 until update runs; onClick uses it as the index to remove.
         */
        protected int dataPosition = -1;

        public ViewHolder(View item) {
            super(item);
            this.item = item;
            this.cardPhoto = (ImageView) item.findViewById(R.id.iv_adapter_guidecardphoto_cardPhoto);
            this.deletePhoto = (ImageView) item.findViewById(R.id.iv_adapter_guidecardphoto_deletePhoto);
            this.progressLayout = (LinearLayout) item.findViewById(R.id.ll_adapter_guidecardphoto_upload_layer);
            this.imgUpProgress = (TextView) item.findViewById(R.id.tv_adapter_guidecardphoto_upload_progress);
            // Starts hidden. update makes it visible only for photos whose isUpLoad() is true.
            this.progressLayout.setVisibility(View.GONE);
            this.deletePhoto.setOnClickListener(this);
            this.cardPhoto.setOnClickListener(this);
        }

        /**
         * Called from onBindViewHolder on every bind; it stores the photo and its position for
         * onClick to use later.
         */
        public void update(GuideCardPhoto data, int position) {
            this.data = data;
            this.dataPosition = position;
            Glide.with(context)
                    .load(data.getImgUrl())
                    .into(cardPhoto);
            if (data.isUpLoad()) {
                progressLayout.setVisibility(View.VISIBLE);
            } else {
                progressLayout.setVisibility(View.GONE);
            }
            deletePhoto.setVisibility(showDelete ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onClick(View v) {
            // A tap on the photo itself does nothing; only the delete button has an effect.
            switch (v.getId()) {
                case R.id.iv_adapter_guidecardphoto_cardPhoto:
                    break;
                case R.id.iv_adapter_guidecardphoto_deletePhoto:
                    // The listener is told about the deletion before the entry leaves mData, so it
                    // can still read the photo at dataPosition.
                    if (deletePhotoListener != null) {
                        deletePhotoListener.deletePhoto(data.getImgUrl(), dataPosition);
                    }
                    // Removes the index stored at the last bind. The following full rebind shifts
                    // later rows down by one: deleting index 1 of 3 makes the former index 2
                    // rebind as 1.
                    mData.remove(dataPosition);
                    notifyDataSetChanged();
                    break;

            }
        }
    }

    public void setDeletePhotoListener(DeletePhotoListener deletePhotoListener) {
        this.deletePhotoListener = deletePhotoListener;
    }

    /**
     * Callback receiving the deleted photo's image URL and its list index at the time of deletion.
     */
    public interface DeletePhotoListener {
        void deletePhoto(String imgPath, int position);
    }

}
