/*
 * Shows VanguardModelBody records as rows with a portrait loaded by Glide, a name and a story
 * text, each row given a height of half the screen width. The list comes from setData and can be
 * extended by addData once set, and a null list yields zero rows. Taps on a row go to the
 * NoticeAdapterOnItemClickListener, if one is set, with the position bound at that time.
 */
package com.bellelia.zhonghua.zhdj.centeriron.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.centeriron.bean.VanguardModelBody;

import java.util.List;

/**
 * 先锋模范人物
 *
 */

public class VanguardModelAdapter extends RecyclerView.Adapter<VanguardModelAdapter.ViewHolder>{
    private Context context;
    private List<VanguardModelBody> mData;
    private NoticeAdapterOnItemClickListener onItemClickListener;

    public VanguardModelAdapter(Context context){
        this.context = context;
    }

    public void setData(List<VanguardModelBody> list){
        this.mData = list;
        notifyDataSetChanged();
    }

    /**
     * Appends in place to the list from setData and rebinds every row, so setData has to be called
     * first.
     */
    public void addData(List<VanguardModelBody> list){
        mData.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns null when no list has been set; on a set list an out-of-range position throws from
     * List.get.
     */
    public VanguardModelBody getItem(int position){
        return mData != null ? mData.get(position) : null;
    }


    public void setOnItemClickListener(NoticeAdapterOnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.iron_adapter_newstyle, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        VanguardModelBody bean = getItem(position);
        if (bean == null){
            return;
        }
        // With a URL, Glide loads it and shows wasu_head_placeholder if loading fails; each such
        // URL is also logged under the tag newStyleAdapter.
        if (!TextUtils.isEmpty(bean.getImgurl())){
            Log.i("newStyleAdapter", "imgurl="+bean.getImgurl());
            Glide.with(context).load(bean.getImgurl()).error(R.drawable.wasu_head_placeholder).into(holder.image);
        } else {
            // Clearing cancels any pending Glide load into this recycled ImageView before the
            // drawable is removed, so an image from an earlier row cannot arrive late and
            // reappear.
            Glide.clear(holder.image);
            holder.image.setImageDrawable(null);
        }
        holder.title.setText(bean.getName());
        holder.releaseName.setText(bean.getStory());

        // Item height is half the screen width
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // New LayoutParams are built on every bind and replace the inflated ones; for example a
        // 1080-pixel-wide display gives each row a height of 540 pixels with a WRAP_CONTENT width.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Integer division drops the remainder, so a 1081-pixel width also gives 540.
        lp.height = wm.getDefaultDisplay().getWidth()/2;
        holder.item.setLayoutParams(lp);

        // The listener is read at tap time, so it can be set after rows are bound; the position
        // passed is the one captured in this bind.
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
        return mData == null ? 0 : mData.size();
    }


    /**
     * Binds the image, name and story views of iron_adapter_newstyle; item keeps the row root so
     * its layout params and click handler can be set.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        protected View item;
        protected ImageView image;
        protected TextView title;
        protected TextView startTime;
        private TextView releaseName;

        public ViewHolder(View view){
            super(view);
            this.item = view;
            image = (ImageView) view.findViewById(R.id.img_iron_newStyle);
            title = (TextView) view.findViewById(R.id.name_iron_newStyle);
            releaseName = (TextView)view.findViewById(R.id.achieve_iron_newStyle);
        }
    }
    /**
     * Row tap callback receiving the row view and its bound position.
     */
    public interface NoticeAdapterOnItemClickListener{
        void onStyleItemClick(View view,int positon);
    }
}
