/*
 * Lists CourseBaseBean entries as rows with a cover image, title, hot count and praise count.
 * Which fields fill the title depends on a type string set through setType: "kj", "kc" or
 * "recommend". setData swaps the backing list, addData appends to the current one, and both redraw
 * all rows. Tapping a row tells the registered listener its bound position. Tapping the praise
 * image sends the item's ID to WASU_PageApi.praise and shows a toast once that succeeds. Binding
 * reads the type on every call, so it has to be set before rows are bound.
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
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_PageApi;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.CourseBaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程栏目适配器
 *
 */
public class StudyPageChannelAdapter extends RecyclerView.Adapter<StudyPageChannelAdapter.ViewHolder> {
    /**
     * Starts as an empty string so the equals checks in binding have a value to compare. With an
     * empty or unknown value none of the three branches runs: the row keeps the placeholder image,
     * and its text views keep whatever they last showed.
     */
    private String type = "";
    private Context context;
    private List<CourseBaseBean> mData;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public StudyPageChannelAdapter(Context context) {
        this.context = context;
        // Starts non-null so addData can append before any setData call.
        mData = new ArrayList<>();
    }

    /**
     * Stores the caller's list itself, so a later addData appends into that same list object.
     */
    public void setData(List<CourseBaseBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public CourseBaseBean getItem(int pos) {
        return mData != null ? mData.get(pos) : null;
    }

    /**
     * Appends into whichever list is current and then refreshes every row rather than only the
     * inserted range.
     */
    public void addData(List<CourseBaseBean> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(VideoCourseAdapterOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public StudyPageChannelAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.wasu_adapter_recently_listtype, parent, false);
        return new StudyPageChannelAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final CourseBaseBean item = getItem(position);
        if (item == null) return;

        // Holders are recycled and Glide is skipped when IMAGELINK is empty. Resetting to the
        // placeholder first, with its pending load cancelled, keeps a previous row's picture from
        // showing.
        Glide.clear(holder.image);
        holder.image.setImageResource(R.drawable.bg_img_placeholder);
        // "kj", "kc" and "recommend" differ only in where the title comes from; all three load the
        // image the same way and show hot and PRAISE as counts.
        if (type.equals("kj")) {
            if (!TextUtils.isEmpty(item.getIMAGELINK())) {
                Glide.with(context)
                        .load(item.getIMAGELINK())
                        .into(holder.image);
            }
            holder.title.setText(item.getTITLE());//课件
            // For "kj" the title defaults to TITLE and is replaced only for news entries with a
            // non-empty subject. For example, type "news" with subject "X" shows "X"; a news entry
            // with an empty subject keeps TITLE.
            if (item.getType().equals("news") && (!TextUtils.isEmpty(item.getSubject()))) {
                holder.title.setText(item.getSubject());//新闻
            }
            // Concatenating with "" turns the count into a String whatever its declared type, so
            // setText shows it as text and never treats a number as a resource id.
            holder.readCount.setText(item.getHot() + "");
            holder.likeCount.setText(item.getPRAISE() + "");
        } else if (type.equals("kc")) {
            if (!TextUtils.isEmpty(item.getIMAGELINK())) {
                Glide.with(context)
                        .load(item.getIMAGELINK())
                        .into(holder.image);
            }
            holder.title.setText(item.getTITLE());
            holder.readCount.setText(item.getHot() + "");
            holder.likeCount.setText(item.getPRAISE() + "");
        } else if (type.equals("recommend")) {
            if (!TextUtils.isEmpty(item.getIMAGELINK())) {
                Glide.with(context)
                        .load(item.getIMAGELINK())
                        .into(holder.image);
            }
            // Recommended rows are titled from the course name rather than TITLE.
            holder.title.setText(item.getCourseName());
            holder.readCount.setText(item.getHot() + "");
            holder.likeCount.setText(item.getPRAISE() + "");
        }

        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onVideoCourseItemClick(view, position);
                }
            }
        });

        // The ID is read from mData at the bound position when the tap happens. Only success gives
        // feedback: the error callback does nothing, and the shown praise count is not updated in
        // either case.
        holder.parseImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WASU_PageApi.praise(mData.get(position).getID())
                        .subscribe(new APIUtils.Result<Object>() {
                            @Override
                            public void success(Object s) {
                                Toast.makeText(context, "点赞成功!", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void error(String message) {
                            }
                        });
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Looks up the views of wasu_adapter_recently_listtype, the row layout that
     * StudyRecordNewPageAdapter also inflates.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected View item;
        protected ImageView parseImg;
        protected ImageView image;
        protected TextView title;
        protected TextView readCount;
        protected TextView likeCount;

        public ViewHolder(View itemView) {
            super(itemView);
            item = itemView;
            parseImg = (ImageView) itemView.findViewById(R.id.parseImg);
            image = (ImageView) itemView
                    .findViewById(R.id.iv_videoAdapter_gridType);
            title = (TextView) itemView.findViewById(R.id.title);
            readCount = (TextView) itemView.findViewById(R.id.readCount);
            likeCount = (TextView) itemView.findViewById(R.id.likeCount);
        }
    }

    /**
     * Read on every row click, so it may be set before or after data arrives.
     */
    private VideoCourseAdapterOnItemClickListener onItemClickListener;

    public interface VideoCourseAdapterOnItemClickListener {
        void onVideoCourseItemClick(View view, int position);
    }

}
