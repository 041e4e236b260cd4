/*
 * Shows course entries in a RecyclerView, each row with an image, a course name, a hot count and a
 * praise count. The list starts empty rather than null. setData replaces it with the caller's list
 * and addData appends to the current one, and both redraw everything. A listener can be stored
 * through setOnItemClickListener, and each row registers a click handler when bound.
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
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.CourseBaseBean;

import java.util.ArrayList;
import java.util.List;

public class CourseBaseListAdapter extends RecyclerView.Adapter<CourseBaseListAdapter.ViewHolder> {
    private Context context;
    private List<CourseBaseBean> mData;
    private VideoCourseAdapterOnItemClickListener onItemClickListener;

    public CourseBaseListAdapter(Context context) {
        this.context = context;
        // Starts as an empty list, so addData works before any setData call.
        mData = new ArrayList<>();
    }

    /**
     * Keeps the caller's list itself; a null argument leaves the adapter with no rows.
     */
    public void setData(List<CourseBaseBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void addData(List<CourseBaseBean> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public CourseBaseBean getItem(int position) {
        // Returns null only when setData was given null; a position outside the list throws from
        // List.get.
        return mData != null ? mData.get(position) : null;
    }

    public void setOnItemClickListener(VideoCourseAdapterOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.wasu_adapter_coursebaseadapter, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final CourseBaseBean videoCourseBean = getItem(position);
        if (videoCourseBean == null) {
            return;
        }
        // The image is requested only for a non-empty URL; otherwise the view is cleared.
        if (!TextUtils.isEmpty(videoCourseBean.getImg())) {
            ImageLoader.getInstance().displayImage(videoCourseBean.getImg(), holder.image);
        } else {
            ImageLoader.getInstance().cancelDisplayTask(holder.image);
            holder.image.setImageDrawable(null);
        }
        holder.title.setText(videoCourseBean.getCourseName());
        // Concatenation turns the hot count into text, so setText receives a CharSequence whatever
        // type getHot returns.
        holder.readCount.setText(videoCourseBean.getHot() + "");
        holder.likeCount.setText(videoCourseBean.getPraiseCount());
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are not forwarded to the listener.
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Caches the four views found in the row layout so binding does not search the hierarchy
     * again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected View item;
        protected ImageView image;
        protected TextView title;
        protected TextView readCount;
        protected TextView likeCount;

        public ViewHolder(View item) {
            super(item);
            this.item = item;
            image = (ImageView) item.findViewById(R.id.iv_videoAdapter_gridType);
            title = (TextView) item.findViewById(R.id.title);
            readCount = (TextView) item.findViewById(R.id.readCount);
            likeCount = (TextView) item.findViewById(R.id.likeCount);
        }
    }


    /**
     * Package-private, so only classes in this package can implement it for
     * setOnItemClickListener.
     */
    interface VideoCourseAdapterOnItemClickListener {
        void onVideoCourseItemClick(View view, int position);
    }
}
