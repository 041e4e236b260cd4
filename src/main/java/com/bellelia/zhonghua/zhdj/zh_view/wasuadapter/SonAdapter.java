package com.bellelia.zhonghua.zhdj.zh_view.wasuadapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.CourseBaseBean;

import java.util.List;

/**
 * 视频选集(横向)：每项显示一集的标题，正在播放的一集高亮。
 */
public class SonAdapter extends RecyclerView.Adapter<SonAdapter.ViewHolder> {
    private Context context;
    private List<CourseBaseBean> mData;
    // 默认第一集在播放
    private int selectPosition = 0;
    private SonAdapterOnItemClickListener onItemClickListener;

    public SonAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<CourseBaseBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public CourseBaseBean getItem(int position) {
        return mData != null ? mData.get(position) : null;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(SonAdapterOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wasu_adapter_son, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        CourseBaseBean bean = getItem(position);
        if (bean == null) {
            return;
        }
        // 没有分集标题时显示"第N集"
        holder.title.setText(!TextUtils.isEmpty(bean.getList_title()) ? bean.getList_title() : "第" + (position + 1) + "集");
        holder.title.setTextColor(position == selectPosition ? Color.parseColor("#C21E36") : Color.BLACK);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onSonItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
        }
    }

    public interface SonAdapterOnItemClickListener {
        void onSonItemClick(View view, int position);
    }
}
