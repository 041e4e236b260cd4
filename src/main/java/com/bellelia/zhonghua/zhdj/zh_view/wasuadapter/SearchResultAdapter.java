package com.bellelia.zhonghua.zhdj.zh_view.wasuadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.zh.bean.WaitDoBody;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果列表：每行显示待办的标题、发起人和时间，与待办列表同一行布局(zh_adapter_waitdo)。
 */
public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.ViewHolder> {
    private Context context;
    private List<WaitDoBody> mData;
    private VideoCourseAdapterOnItemClickListener onItemClickListener;

    public SearchResultAdapter(Context context) {
        this.context = context;
        // 初始为空表，addData 可在 setData 之前调用
        mData = new ArrayList<>();
    }

    public void setData(List<WaitDoBody> data) {
        mData = data != null ? data : new ArrayList<WaitDoBody>();
        notifyDataSetChanged();
    }

    public void addData(List<WaitDoBody> data) {
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public WaitDoBody getItem(int position) {
        return mData.get(position);
    }

    public void setOnItemClickListener(VideoCourseAdapterOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zh_adapter_waitdo, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        WaitDoBody body = getItem(position);
        if (body == null) {
            return;
        }
        holder.title.setText(body.getTitle());
        holder.timeandName.setText(body.getCreateName() + " " + body.getCreateTime());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onVideoCourseItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected TextView title;
        protected TextView timeandName;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            timeandName = (TextView) itemView.findViewById(R.id.timeandName);
        }
    }

    public interface VideoCourseAdapterOnItemClickListener {
        void onVideoCourseItemClick(View view, int position);
    }
}
