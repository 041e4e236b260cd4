/*
 * Shows a text-only list of resource entries, one subject per row, and reports row clicks with
 * their position to VideoCourseAdapterOnItemClickListener. The list starts empty. setData swaps in
 * the caller's list and addData appends to the current one, and each is followed by a full redraw.
 */
package com.bellelia.zhonghua.zhdj.zh_view.wasuadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.DangResoureBean;

import java.util.ArrayList;
import java.util.List;

public class DJXX_Adapter extends RecyclerView.Adapter<DJXX_Adapter.ViewHolder> {
    private Context context;
    private List<DangResoureBean> mData;
    private VideoCourseAdapterOnItemClickListener onItemClickListener;

    public DJXX_Adapter(Context context) {
        this.context = context;
        // Empty rather than null, so addData can be called before setData.
        mData = new ArrayList<>();
    }

    public void setData(List<DangResoureBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Appends into whatever list is current, which after setData is the caller's own list.
     */
    public void addData(List<DangResoureBean> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Returns null only when the list is null; positions out of range throw from List.get.
     */
    public DangResoureBean getItem(int position) {
        return mData != null ? mData.get(position) : null;
    }

    public void setOnItemClickListener(VideoCourseAdapterOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.wasu_adapter_text, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final DangResoureBean bean = getItem(position);
        if (bean == null) {
            return;
        }
        holder.title.setText(bean.getSubject());
        // The listener is checked at click time; the position given is the one bound to this row.
        holder.item.setOnClickListener(new View.OnClickListener() {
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
        // Zero when setData was given null.
        return mData == null ? 0 : mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected View item;
        protected TextView title;
        protected TextView describe;

        public ViewHolder(View item) {
            super(item);
            this.item = item;
            title = (TextView) item.findViewById(R.id.title_wasu_adapter_text);
        }
    }


    public interface VideoCourseAdapterOnItemClickListener {
        void onVideoCourseItemClick(View view, int position);
    }
}
