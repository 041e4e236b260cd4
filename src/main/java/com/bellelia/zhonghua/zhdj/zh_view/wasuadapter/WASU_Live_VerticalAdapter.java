/*
 * Shows CourseBaseBean items as vertical list rows in a RecyclerView, with an image, a title and
 * two counters per row. Unlike the grid adapter, it starts with an empty list and can grow it in
 * place through addData, so pages can be appended after an initial setData. Binding, image
 * cancelling and click forwarding follow the same steps as VideoCourseAdapter, but the click
 * listener is this class's own nested interface.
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

public class WASU_Live_VerticalAdapter extends RecyclerView.Adapter<WASU_Live_VerticalAdapter.ViewHolder> {

    private List<CourseBaseBean> mData;
    private Context context;

    public WASU_Live_VerticalAdapter(Context context) {
        this.context = context;
        // Starting with an empty list lets addData be called before any setData and makes
        // getItemCount 0.
        mData = new ArrayList<>();
    }

    /**
     * The list is stored by reference, and later addData calls append into that same object, so it
     * must be non-null and modifiable if addData will follow.
     */
    public void setData(List<CourseBaseBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public CourseBaseBean getItem(int position) {
        if (mData != null) {
            return mData.get(position);
        } else {
            return null;
        }
    }

    /**
     * Appends in place and then rebinds every row. For example, setData with 10 items followed by
     * addData with 5 makes getItemCount 15, and the caller's original list object now holds all
     * 15.
     */
    public void addData(List<CourseBaseBean> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    private VideoCourseAdapterOnItemClickListener onItemClickListener;

    public void setOnItemClickListener(VideoCourseAdapterOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public WASU_Live_VerticalAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout differs from the grid adapter's, but ViewHolder looks up the same ids,
        // including iv_videoAdapter_gridType, so this layout must define all four.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.wasu_adapter_recently_listtype, parent, false);
        return new WASU_Live_VerticalAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WASU_Live_VerticalAdapter.ViewHolder holder, final int position) {

        CourseBaseBean courseBaseBean = getItem(position);
        if (courseBaseBean == null) {
            return;
        }
        if (!TextUtils.isEmpty(courseBaseBean.getIMAGELINK())) {
            ImageLoader.getInstance().displayImage(courseBaseBean.getIMAGELINK(), holder.image);
        } else {
            // Stops any image load still pending from this holder's earlier row before the image
            // is cleared.
            ImageLoader.getInstance().cancelDisplayTask(holder.image);
            holder.image.setImageDrawable(null);
        }
        holder.title.setText(courseBaseBean.getTITLE());
        // The int is turned into a string so setText shows the number rather than reading it as a
        // resource id.
        holder.readCount.setText(courseBaseBean.getHOT() + "");
        holder.likeCount.setText(courseBaseBean.getNEWCOUNT() + "");

        {
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read at click time; when it is null, taps do nothing.
                    if (onItemClickListener != null) {
                        onItemClickListener.onVideoCourseItemClick(view, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        protected View item;
        protected ImageView image;
        protected TextView title;
        protected TextView readCount;
        protected TextView likeCount;


        public ViewHolder(View itemView) {
            super(itemView);
            this.item = itemView;
            image = (ImageView) itemView.findViewById(R.id.iv_videoAdapter_gridType);
            title = (TextView) itemView.findViewById(R.id.title);
            readCount = (TextView) itemView.findViewById(R.id.readCount);
            likeCount = (TextView) itemView.findViewById(R.id.likeCount);
        }
    }

    /**
     * This is a separate type from VideoCourseAdapter's interface of the same name, so one
     * implementation does not satisfy both adapters.
     */
    public interface VideoCourseAdapterOnItemClickListener {
        void onVideoCourseItemClick(View view, int position);
    }
}
