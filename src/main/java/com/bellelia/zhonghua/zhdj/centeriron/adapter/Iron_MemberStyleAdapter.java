/*
 * Binds MemberStyleBean records, each wrapping a show with its opus, author and counts, to rows of
 * the iron_adapter_memberstyle layout. Each bind loads the picture with Glide, fills the title,
 * time, author and the like and comment counts, and sets the row height to half the screen width.
 * When showCommentLayout is false, the row switches to a compact form. That form hides the comment
 * area, title and author, and shows only the opus name on a translucent band. Taps go to a
 * NoticeAdapterOnItemClickListener with the bound position.
 */
package com.bellelia.zhonghua.zhdj.centeriron.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.centeriron.bean.MemberStyleBean;

import java.util.List;

public class Iron_MemberStyleAdapter extends RecyclerView.Adapter<Iron_MemberStyleAdapter.ViewHolder> {
    private Context context;

    private List<MemberStyleBean> mData;
    private NoticeAdapterOnItemClickListener onItemClickListener;

    /**
     * Read on each bind, and true by default. The setter does not redraw, so set it before setData
     * or refresh the list after changing it.
     */
    private boolean showCommentLayout = true;

    public Iron_MemberStyleAdapter(Context context) {
        this.context = context;
    }

    public boolean isShowCommentLayout() {
        return showCommentLayout;
    }

    public void setShowCommentLayout(boolean showCommentLayout) {
        this.showCommentLayout = showCommentLayout;
    }

    /**
     * Holds the given list itself and redraws every row; null means no rows.
     */
    public void setData(List<MemberStyleBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    /**
     * Appends to the list from setData, which must already be non-null and modifiable.
     */
    public void addData(List<MemberStyleBean> mData) {
        this.mData.addAll(mData);
        notifyDataSetChanged();
    }

    public MemberStyleBean getItem(int pos) {
        return mData != null ? mData.get(pos) : null;
    }

    public void setOnItemClickListener(NoticeAdapterOnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.iron_adapter_memberstyle, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final MemberStyleBean item = getItem(position);
        if (item == null) {
            return;
        }
        // An empty URL clears the image view. A failed load shows iron_placeholder.
        if(!TextUtils.isEmpty(item.getIconUrlPath())){
            Glide.with(context).load(item.getIconUrlPath()).error(R.drawable.iron_placeholder).into(holder.image);
        } else {
            Glide.with(context).load((String) null).into(holder.image);
        }

        // item.getShow() and its getUser() are dereferenced here, so each record needs a non-null
        // show with a non-null user.
        holder.title.setText(item.getShow().getOpusName());
        holder.startTime.setText(item.getShow().getCreateTime());
        holder.releaseName.setText(item.getShow().getUser().getName());
        holder.likeCount_iron.setText(item.getShow().getPraiseNum());
        holder.commentCount_iron.setText(item.getCommentNum());
        // Compact form: the time field is reused for the opus name, overwriting the time set
        // above.
        if(!showCommentLayout){
            holder.commentLayout.setVisibility(View.GONE);
            holder.startTime.setText(item. getShow().getOpusName());
            holder.releaseName.setVisibility(View.GONE);
            holder.title.setVisibility(View.GONE);
            // Draws a semi-transparent black band behind the opus name.
            holder.startTime.setBackgroundColor(Color.parseColor("#60000000"));

            holder.startTime.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        }
        // 列表项高度取屏幕宽度的一半
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // A new LayoutParams replaces the one from the parent, with wrap-content width and a
        // height of half the display width. For example, on a display 1080 pixels wide, each row
        // is 540 pixels tall. The display is queried on every bind.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.height = windowManager.getDefaultDisplay().getWidth() / 2;
        holder.itemView.setLayoutParams(layoutParams);

        // 列表项被点击了
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Passes the position captured when this row was bound.
                    onItemClickListener.onStyleItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }


    // 适配器数据数据格式
    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected View item;
        protected TextView title;
        protected ImageView image;
        protected TextView startTime;
        protected TextView releaseName;
        protected TextView likeCount_iron;
        protected TextView commentCount_iron;
        private LinearLayout commentLayout;

        /**
         * Looks up the row's views once per holder, so each bind only sets their content.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            item = itemView;

            title = (TextView) itemView.findViewById(R.id.theme_iron_memberStyle);
            startTime = (TextView) itemView.findViewById(R.id.time_iron_memberStyle);
            releaseName = (TextView) itemView.findViewById(R.id.releaseName_iron_memberStyle);
            image = (ImageView) itemView.findViewById(R.id.img_iron_memberStyle);
            likeCount_iron = (TextView) itemView.findViewById(R.id.likeCount_iron);
            commentCount_iron = (TextView) itemView.findViewById(R.id.commentCount_iron);
            commentLayout = (LinearLayout) itemView.findViewById(R.id.commentLayout);

        }

    }


    /**
     * Receives the tapped row view and the position it was bound at.
     */
    public interface NoticeAdapterOnItemClickListener {
        void onStyleItemClick(View v, int pos);
    }
}
