/*
 * Shows a list of CourseBaseBean items in a RecyclerView, one grid-style cell per item, with an
 * image, a title and two counters. The caller passes a list to setData and can register a click
 * listener. RecyclerView then reads getItemCount, creates holders that look up the four child
 * views once, and binds each position from the item's upper-case fields. A tap on a cell goes to
 * the listener along with the position captured at bind time.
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

import java.util.List;

public final class VideoCourseAdapter extends RecyclerView.Adapter<VideoCourseAdapter.ViewHolder> {

    private List<CourseBaseBean> mData;
    private Context context;

    public VideoCourseAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list object rather than a copy, so later changes to that list appear
     * after the next notify; null is accepted and makes getItemCount return 0.
     */
    public void setData(List<CourseBaseBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * A null list gives null, while an index outside the list's range throws from List.get rather
     * than returning null.
     */
    public CourseBaseBean getItem(int position) {
        if (mData != null) {
            return mData.get(position);
        } else {
            return null;
        }
    }

    private VideoCourseAdapterOnItemClickListener onItemClickListener;

    public void setOnItemClickListener(VideoCourseAdapterOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public VideoCourseAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wasu_adapter_video_gridtype, parent, false);
        return new VideoCourseAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VideoCourseAdapter.ViewHolder holder, final int position) {

        // The item is null only if the list itself is null or holds a null element; in that case
        // the holder keeps whatever it showed before.
        CourseBaseBean courseBaseBean = getItem(position);
        if (courseBaseBean == null) {
            return;
        }
        // An empty or null link skips loading and clears the ImageView.
        if (!TextUtils.isEmpty(courseBaseBean.getIMAGELINK())) {
            ImageLoader.getInstance().displayImage(courseBaseBean.getIMAGELINK(), holder.image);
        } else {
            // Holders are recycled, so a load started earlier for another item could still finish
            // into this ImageView; cancelling it first keeps the cleared image cleared.
            ImageLoader.getInstance().cancelDisplayTask(holder.image);
            holder.image.setImageDrawable(null);
        }
        holder.title.setText(courseBaseBean.getTITLE());
        // Concatenating with an empty string makes an int into a CharSequence, so setText shows
        // the number; setText(int) would look it up as a resource id instead.
        holder.readCount.setText(courseBaseBean.getHOT() + "");
        holder.likeCount.setText(courseBaseBean.getNEWCOUNT() + "");

        {
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The field is read when the tap happens, not when the row is bound, so a
                    // listener set after binding still gets clicks; while it is null, taps are
                    // ignored.
                    if (onItemClickListener != null) {
                        onItemClickListener.onVideoCourseItemClick(view, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Reporting 0 for a null list means RecyclerView never calls onBindViewHolder in that
        // state.
        return mData == null ? 0 : mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        protected View item;
        protected ImageView image;
        protected TextView title;
        protected TextView readCount;
        protected TextView likeCount;


        /**
         * The four findViewById lookups run once per created holder and are reused on every
         * rebind; each id must exist in the inflated layout, or the field stays null and binding
         * fails.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            this.item = itemView;
            image = (ImageView) itemView.findViewById(R.id.iv_videoAdapter_gridType);
            title = (TextView) itemView.findViewById(R.id.title);
            readCount = (TextView) itemView.findViewById(R.id.readCount);
            likeCount = (TextView) itemView.findViewById(R.id.likeCount);
        }
    }

    public interface VideoCourseAdapterOnItemClickListener {
        void onVideoCourseItemClick(View view, int position);
    }

}
