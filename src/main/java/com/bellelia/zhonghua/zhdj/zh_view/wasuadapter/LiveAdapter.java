package com.bellelia.zhonghua.zhdj.zh_view.wasuadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.LiveBean;

import java.util.List;

/**
 * 直播页的"相关推荐"列表：频道台标、名称和简介。
 */
public class LiveAdapter extends RecyclerView.Adapter<LiveAdapter.ViewHolder> {
    private Context context;
    private List<LiveBean> mData;
    private VideoCourseAdapterOnItemClickListener onItemClickListener;

    public LiveAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<LiveBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public LiveBean getItem(int position) {
        return mData != null ? mData.get(position) : null;
    }

    public void setOnItemClickListener(VideoCourseAdapterOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wasu_adapter_live, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        LiveBean bean = getItem(position);
        if (bean == null) {
            return;
        }
        if (!TextUtils.isEmpty(bean.getLive_logo())) {
            ImageLoader.getInstance().displayImage(bean.getLive_logo(), holder.image);
        } else {
            ImageLoader.getInstance().cancelDisplayTask(holder.image);
            holder.image.setImageDrawable(null);
        }
        holder.title.setText(bean.getLive_name());
        holder.content.setText(bean.getLive_abstract());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onVideoCourseItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected ImageView image;
        protected TextView title;
        protected TextView content;

        public ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
            title = (TextView) itemView.findViewById(R.id.title);
            content = (TextView) itemView.findViewById(R.id.content);
        }
    }

    public interface VideoCourseAdapterOnItemClickListener {
        void onVideoCourseItemClick(int position);
    }
}
