/*
 * Lists IronCaseWaringBody entries as rows of project title, publisher, intro text and creation
 * time. The list starts as an empty ArrayList, so addData and getItemCount work before any
 * setData, while setData swaps in the caller's list by reference. Binding copies four fields into
 * the row's text views and sets a click listener that passes the row view and its position to the
 * registered OnCaseWaringAdapterItemClickListener.
 */
package com.bellelia.zhonghua.zhdj.centeriron.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.centeriron.bean.IronCaseWaringBody;

import java.util.ArrayList;
import java.util.List;

public class CaseWaringAdapter extends RecyclerView.Adapter<CaseWaringAdapter.ViewHolder> {
    private Context context;
    private List<IronCaseWaringBody> mData;
    private OnCaseWaringAdapterItemClickListener sealAdapterItemClickListener;

    public CaseWaringAdapter(Context context) {
        this.context = context;
        // Starting non-null lets addData, getItem and getItemCount run before setData is ever
        // called.
        mData = new ArrayList<>();
    }

    /**
     * Keeps the given list itself rather than a copy; passing null would make getItemCount throw
     * on the next layout pass.
     */
    public void setData(List<IronCaseWaringBody> data) {
        mData = data;
        this.notifyDataSetChanged();
    }

    public void addData(List<IronCaseWaringBody> data) {
        mData.addAll(data);
        this.notifyDataSetChanged();
    }

    /**
     * No null guard here: an index outside 0..size-1 throws IndexOutOfBoundsException.
     */
    public IronCaseWaringBody getItem(int position) {
        return mData.get(position);
    }

    public OnCaseWaringAdapterItemClickListener getSealAdapterItemClickListener() {
        return sealAdapterItemClickListener;
    }

    public void setSealAdapterItemClickListener(OnCaseWaringAdapterItemClickListener sealAdapterItemClickListener) {
        this.sealAdapterItemClickListener = sealAdapterItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.iron_adapter_casewaring, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // 取出当前位置的item
        IronCaseWaringBody body = mData.get(position);
        // A null entry leaves the recycled row with its previous text and click listener.
        if (null == body) return;
        // The project goes to the title view, the publisher to the release view, the intro to the
        // content view and createTime to the time view.
        holder.sealName.setText(body.getProject());
        holder.sealApplyName.setText(body.getPublisher());
        holder.applySeal.setText(body.getIntro());
        holder.time.setText(body.getCreateTime());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sealAdapterItemClickListener != null) {
                    // 调用自定义接口
                    sealAdapterItemClickListener.onWaringItemClick(holder.itemView, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Either branch yields the list size; an empty list gives 0.
        return mData.size() == 0 ? 0 : mData.size();
    }

    /**
     * Declared as an inner, non-static class, so each holder keeps a reference to its enclosing
     * adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        protected View item;

        protected TextView sealName;
        protected TextView sealApplyName;
        protected TextView applySeal;
        protected TextView time;

        public ViewHolder(View item) {
            super(item);
            this.item = item;
            this.sealName = (TextView) this.item.findViewById(R.id.caseWaringTitle);
            this.sealApplyName = (TextView) this.item.findViewById(R.id.caseWaringRelease);
            this.applySeal = (TextView) this.item.findViewById(R.id.caseWaringContent);
            this.time = (TextView) this.item.findViewById(R.id.caseWaringTime);
        }
    }

    public interface OnCaseWaringAdapterItemClickListener {
        void onWaringItemClick(View view, int position);
    }
}
