/*
 * Shows activity entries in a RecyclerView, each row with an image, a subject and a start time,
 * and reports row clicks through ActiveCourseAdapterOnItemClickListener. The list starts null, so
 * the adapter shows no rows until setData supplies one. setData and addData both redraw the whole
 * list, and images load through the shared ImageLoader instance.
 */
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
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_ActivityList;

import java.util.List;

public class ActiveAdapter extends RecyclerView.Adapter<ActiveAdapter.ViewHolder> {
    private Context context;
    /**
     * Holds the caller's list itself, not a copy; it stays null until setData is called.
     */
    private List<WASU_ActivityList> mData;
    private ActiveCourseAdapterOnItemClickListener onItemClickListener;

    public ActiveAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<WASU_ActivityList> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Appends into the list passed to setData, so setData must first have been given a non-null
     * list; the caller's own list grows too.
     */
    public void addData(List<WASU_ActivityList> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public WASU_ActivityList getItem(int position) {
        // Returns null only when no list is set; a position outside the list still throws from
        // List.get.
        return mData != null ? mData.get(position) : null;
    }

    public void setOnItemClickListener(ActiveCourseAdapterOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.wasu_adapter_activeimg_listtype, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final WASU_ActivityList bean = getItem(position);
        if (bean == null) {
            return;
        }
        // Rows are recycled, so when there is no image URL the pending load is cancelled and the
        // old picture cleared. Otherwise a previous row's image could stay on screen or arrive
        // late.
        if (!TextUtils.isEmpty(bean.getImage())) {
            ImageLoader.getInstance().displayImage(bean.getImage(), holder.image);
        } else {
            ImageLoader.getInstance().cancelDisplayTask(holder.image);
            holder.image.setImageDrawable(null);
        }
        holder.title.setText(bean.getSubject());
        holder.startTime.setText(bean.getStartTime());
        // The listener is read at click time, so one set after binding still receives clicks; the
        // position reported is the one captured at bind time.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if (onItemClickListener != null) {
                    onItemClickListener.onActiveCourseItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero while no list has been set.
        return mData == null ? 0 : mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected View item;
        protected ImageView image;
        protected TextView title;
        protected TextView startTime;

        public ViewHolder(View item) {
            super(item);
            this.item = item;
            image = (ImageView) item.findViewById(R.id.iv_videoAdapter_gridType);
            title = (TextView) item.findViewById(R.id.title);
            startTime = (TextView) item.findViewById(R.id.startTime);
        }
    }


    public interface ActiveCourseAdapterOnItemClickListener {
        void onActiveCourseItemClick(View view, int position);
    }
}
