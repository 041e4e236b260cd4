package com.bellelia.zhonghua.zhdj.centeriron.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bellelia.zhonghua.zhdj.R;

import java.util.List;

/**
 * 员工秀场详情的图片列表: one image per cell, loaded from the path as given.
 */
public class Iron_ImgAdapter extends RecyclerView.Adapter<Iron_ImgAdapter.ViewHolder> {
    private Context context;

    private List<String> mData;

    public Iron_ImgAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<String> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    public String getItem(int pos) {
        return mData != null ? mData.get(pos) : null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.iron_adapter_img, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String path = getItem(position);
        // An empty path shows the placeholder straight away, so a recycled cell never keeps
        // another row's picture.
        if (TextUtils.isEmpty(path)) {
            holder.image.setImageResource(R.drawable.iron_placeholder);
            return;
        }
        Glide.with(context).load(path).error(R.drawable.iron_placeholder).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.img_iron_adapter);
        }
    }
}
