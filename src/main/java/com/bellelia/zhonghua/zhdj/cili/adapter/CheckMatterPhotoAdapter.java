/*
 * Shows GuideCardPhoto thumbnails loaded with Glide, each with a delete button and an
 * upload-progress layer shown while isUpLoad is true. Tapping a thumbnail asks the hosting
 * CheckMatterDetailActivity to open the image, so the context must be that activity. Deleting a
 * photo whose id is -1 removes it locally. Any other id is passed to the delete listener with its
 * position, and the photo stays listed until notifyDataDelete removes it. getImgList and
 * getItemArray export the ids and URLs in list order.
 */
package com.bellelia.zhonghua.zhdj.cili.adapter;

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
import com.bellelia.zhonghua.zhdj.centeriron.adapter.GuideCardAdapter;
import com.bellelia.zhonghua.zhdj.centeriron.adapter.ToSelectMediaListener;
import com.bellelia.zhonghua.zhdj.centeriron.bean.GuideCardPhoto;
import com.bellelia.zhonghua.zhdj.cili.activity.CheckMatterDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class CheckMatterPhotoAdapter extends RecyclerView.Adapter<CheckMatterPhotoAdapter.ViewHolder> {
    private List<GuideCardPhoto> mData;

    private Context context;
    /**
     * Typed as GuideCardAdapter.DeletePhotoListener, not the DeletePhotoListener declared in this
     * class. setDeletePhotoListener takes the same type.
     */
    private GuideCardAdapter.DeletePhotoListener deletePhotoListener;

    public CheckMatterPhotoAdapter(Context context) {
        this.mData = new ArrayList<>();
        this.context = context;
    }

    /**
     * Joins the photo ids with commas and drops the trailing comma: ids 3 and 7 give "3,7", and an
     * empty list gives "".
     */
    public String getImgList() {
        String ids = "";
        for (int i = 0; i < mData.size(); i++) {
            ids += mData.get(i).getId() + ",";

        }
        // The guard stops an empty string from reaching substring(0, -1), which would throw.
        if(!TextUtils.isEmpty(ids)){
            ids = ids.substring(0, ids.length() - 1);
        }
        return ids;
    }

    /**
     * Stores the passed list itself, so later adds and removes here also change the caller's list.
     */
    public void setData(List<GuideCardPhoto> mData) {
        this.mData = mData;
        this.notifyDataSetChanged();
    }

    public void addData(GuideCardPhoto data) {
        this.mData.add(data);
        this.notifyDataSetChanged();
    }

    public List<GuideCardPhoto> getData() {
        return mData;
    }

    private ToSelectMediaListener toSelectMediaListener;

    public void setItemSelectListener(ToSelectMediaListener ToSelectMediaListener) {
        this.toSelectMediaListener = ToSelectMediaListener;
    }

    /**
     * Returns null only when the list itself is null. An index out of range still throws.
     */
    public GuideCardPhoto getItem(int position) {
        return mData != null ? mData.get(position) : null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_guidecardphoto, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        GuideCardPhoto guideCardPhoto = getItem(position);
        if (guideCardPhoto == null) {
            return;
        }
        holder.update(guideCardPhoto, position);

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Returns the image URLs in display order, one slot per photo.
     */
    public String[] getItemArray() {
        String data[] = new String[mData.size()];
        for (int i = 0; i < mData.size(); i++) {
            data[i] = mData.get(i).getImgUrl();
        }
        return data;
    }

    /**
     * Removes by index, then redraws every row, so each holder's stored dataPosition is refreshed
     * to match the shifted list.
     */
    public void notifyDataDelete(int position) {
        mData.remove(position);
        notifyDataSetChanged();
    }

    /**
     * An inner, non-static class, so its clicks can reach mData, context and the listener of the
     * enclosing adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        protected View item;
        /**
         * 图片
         */
        protected ImageView cardPhoto;
        protected ImageView deletePhoto;
        protected GuideCardPhoto data;

        private LinearLayout progressLayout;
        private TextView imgUpProgress;
        /**
         * Stays -1 until update gives the holder its position.
         */
        protected int dataPosition = -1;

        public ViewHolder(View v) {
            super(v);
            item = v;
            cardPhoto = (ImageView) v.findViewById(R.id.iv_adapter_guidecardphoto_cardPhoto);
            deletePhoto = (ImageView) v.findViewById(R.id.iv_adapter_guidecardphoto_deletePhoto);
            progressLayout = (LinearLayout) v.findViewById(R.id.ll_adapter_guidecardphoto_upload_layer);
            imgUpProgress = (TextView) v.findViewById(R.id.tv_adapter_guidecardphoto_upload_progress);
            // The upload layer starts hidden. update shows it only while the photo is uploading.
            progressLayout.setVisibility(View.GONE);

            deletePhoto.setOnClickListener(this);
            cardPhoto.setOnClickListener(this);
        }



        /**
         * 更新显示图片及上传状态
         */
        public void update(GuideCardPhoto data, int dataPosition) {
            // The bound photo and its position are kept for onClick, which acts on them later.
            this.data = data;
            this.dataPosition = dataPosition;
            Glide.with(context).load(data.getImgUrl()).into(cardPhoto);
            // Both branches set the visibility because a recycled holder may still show the layer
            // from another photo.
            if (data.isUpLoad()) {
                progressLayout.setVisibility(View.VISIBLE);
            } else {
                progressLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // The cast throws ClassCastException if the adapter was built with any context
                // other than CheckMatterDetailActivity.
                case R.id.iv_adapter_guidecardphoto_cardPhoto://查看图片

                    ((CheckMatterDetailActivity) context).openPhotoImage(data.getImgUrl());

                    if (null != toSelectMediaListener) {

                    }

                    break;
                case R.id.iv_adapter_guidecardphoto_deletePhoto://删除图片
                    // An id of -1 marks a photo removed only from this list. The full redraw
                    // rebinds the other holders so their positions stay correct.
                    if (data.getId() == -1) {
                        mData.remove(dataPosition);
                        notifyDataSetChanged();
                    } else {
                        // For any other id the list is left unchanged here, and the id is sent as
                        // a string together with the position.
                        if (deletePhotoListener != null) {
                            deletePhotoListener.deletePhoto(data.getId() + "", dataPosition);
                        }
                    }

                    break;
            }
        }
    }

    public interface DeletePhotoListener {
        public void deletePhoto(String id, int dataPosition);
    }

    public void setDeletePhotoListener(GuideCardAdapter.DeletePhotoListener deletePhotoListener) {
        this.deletePhotoListener = deletePhotoListener;
    }
}
