/*
 * Renders MemberShowDetailBean.Comment items as rows showing the comment text, its creation time
 * and the user id. The host installs the list with setData and may append with addData, and each
 * change rebinds every row. Binding copies the three fields into the views found in
 * iron_adapter_comment and forwards a row tap, with its position, to the registered listener.
 */
package com.bellelia.zhonghua.zhdj.centeriron.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.centeriron.bean.MemberShowDetailBean;

import java.util.List;

public class Iron_CommentAdapter extends RecyclerView.Adapter<Iron_CommentAdapter.ViewHolder> {

    private Context context;

    /**
     * Null until setData; until then getItemCount returns 0 and getItem returns null.
     */
    private List<MemberShowDetailBean.Comment> mData;

    private NoticeAdapterOnItemClickListener onItemClickListener;

    public Iron_CommentAdapter(Context context) {
        super();
        this.context = context;
    }

    public void setData(List<MemberShowDetailBean.Comment> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    /**
     * Appends into the list given to setData, so setData must already have been called with a
     * non-null list.
     */
    public void addData(List<MemberShowDetailBean.Comment> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Returns null only when no list is set; out-of-range indexes still throw from List.get.
     */
    public MemberShowDetailBean.Comment getItem(int position) {
        return mData != null ? mData.get(position) : null;
    }

    public void setOnItemClickListener(NoticeAdapterOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.iron_adapter_comment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // 取出当前位置的item
        MemberShowDetailBean.Comment item = getItem(position);
        // A null entry returns before any view is touched, so the recycled row keeps its old text
        // and old click listener.
        if (item == null) {
            return;
        }


        // The comment goes to title, createTime to startTime and the user id to releaseName, so
        // the name slot shows the id value rather than a display name.
        holder.title.setText(item.getComment());
        holder.startTime.setText(item.getCreateTime());
        holder.releaseName.setText(item.getUserId());
        // Set anew on every bind, so the reported position matches this binding of the row.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onStyleItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {

        return mData == null ? 0 : mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected View item;
        protected TextView title;
        protected TextView startTime;
        protected TextView releaseName;
        protected ImageView image;

        /**
         * Looks up only the three text views that binding fills.
         */
        public ViewHolder(View item) {
            super(item);
            this.item = item;
            title = (TextView) item.findViewById(R.id.commentContent);
            startTime = (TextView) item.findViewById(R.id.commentTime);
            releaseName = (TextView) item.findViewById(R.id.commentName);
        }
    }

    /**
     * Row-tap callback; position is the index captured when the row was bound.
     */
    public interface NoticeAdapterOnItemClickListener {
        void onStyleItemClick(View view, int position);
    }
}
