package com.bellelia.zhonghua.zhdj.zh_view.wasuadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.MailListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 书记信箱列表：每行显示来信内容、来信单位和时间。
 */
public class MailListAdapter extends RecyclerView.Adapter<MailListAdapter.ViewHolder> {
    private Context context;
    private List<MailListBean> mData;
    private MailListAdapterOnItemClickListener onItemClickListener;

    public MailListAdapter(Context context) {
        this.context = context;
        mData = new ArrayList<>();
    }

    public void setData(List<MailListBean> data) {
        mData = data != null ? data : new ArrayList<MailListBean>();
        notifyDataSetChanged();
    }

    public void addData(List<MailListBean> data) {
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public MailListBean getItem(int position) {
        return mData.get(position);
    }

    public void setOnItemClickListener(MailListAdapterOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wasu_adapter_maillist, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        MailListBean bean = getItem(position);
        if (bean == null) {
            return;
        }
        holder.content.setText(bean.getContent());
        holder.place.setText(bean.getDepertment());
        holder.time.setText(bean.getCreatetime());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onMailListItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected TextView content;
        protected TextView place;
        protected TextView time;

        public ViewHolder(View itemView) {
            super(itemView);
            content = (TextView) itemView.findViewById(R.id.content);
            place = (TextView) itemView.findViewById(R.id.place);
            time = (TextView) itemView.findViewById(R.id.time);
        }
    }

    public interface MailListAdapterOnItemClickListener {
        void onMailListItemClick(View view, int position);
    }
}
