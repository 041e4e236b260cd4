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

/**
 * 首页"工作纪实"(最新课程)的竖向列表，行布局与 WASU_Live_VerticalAdapter 相同。
 */
public class RecentlyAdapter extends RecyclerView.Adapter<RecentlyAdapter.ViewHolder> {
    private Context context;
    private List<CourseBaseBean> mData;
    private RecentlyCourseAdapterOnItemClickListener onItemClickListener;

    public RecentlyAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<CourseBaseBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public CourseBaseBean getItem(int position) {
        return mData != null ? mData.get(position) : null;
    }

    public void setOnItemClickListener(RecentlyCourseAdapterOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wasu_adapter_recently_listtype, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        CourseBaseBean bean = getItem(position);
        if (bean == null) {
            return;
        }
        // 点播接口给大写字段(TITLE/IMAGELINK)，课程接口给 courseName/img，有哪个用哪个
        String img = !TextUtils.isEmpty(bean.getIMAGELINK()) ? bean.getIMAGELINK() : bean.getImg();
        if (!TextUtils.isEmpty(img)) {
            ImageLoader.getInstance().displayImage(img, holder.image);
        } else {
            ImageLoader.getInstance().cancelDisplayTask(holder.image);
            holder.image.setImageDrawable(null);
        }
        holder.title.setText(!TextUtils.isEmpty(bean.getTITLE()) ? bean.getTITLE() : bean.getCourseName());
        holder.readCount.setText(bean.getHOT() + "");
        holder.likeCount.setText(bean.getNEWCOUNT() + "");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onRecentlyCourseItemClick(v, position);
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
        protected TextView readCount;
        protected TextView likeCount;

        public ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_videoAdapter_gridType);
            title = (TextView) itemView.findViewById(R.id.title);
            readCount = (TextView) itemView.findViewById(R.id.readCount);
            likeCount = (TextView) itemView.findViewById(R.id.likeCount);
        }
    }

    public interface RecentlyCourseAdapterOnItemClickListener {
        void onRecentlyCourseItemClick(View view, int position);
    }
}
