/*
 * Lists TestListItem entries by subject, one row each, and passes a tapped row's position to the
 * registered listener. setData replaces the backing list and addData appends to the current one,
 * and each is followed by a full redraw. Rows are inflated from wasu_activity_testlist.
 */
package com.bellelia.zhonghua.zhdj.zh_view.wasuadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.TestListItem;

import java.util.ArrayList;
import java.util.List;

public class TestListAdapter extends RecyclerView.Adapter<TestListAdapter.ViewHolder> {
    private Context context;
    private List<TestListItem> mData;
    private boolean isComplete = false;

    public TestListAdapter(Context context) {
        this.context = context;
        // Starts non-null so addData can append before any setData call.
        mData = new ArrayList<>();
    }

    /**
     * Stores the caller's list itself; passing null makes getItemCount report zero.
     */
    public void setData(List<TestListItem> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void addData(List<TestListItem> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Returns null only when no list is set; an out-of-range index goes straight to List.get.
     */
    public TestListItem getItem(int pos) {
        return mData != null ? mData.get(pos) : null;
    }

    public void setOnItemClickListener(VideoCourseAdapterOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public TestListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.wasu_activity_testlist, parent, false);
        return new TestListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TestListAdapter.ViewHolder holder, final int position) {
        TestListItem item = getItem(position);
        if (item == null) return;
        holder.title.setText(item.getSubject());
        // The listener is read when the tap happens, and it receives the position captured at bind
        // time.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onVideoCourseItemClick(view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Looks up the image, title and button views, but onBindViewHolder fills only the title.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected View item;
        protected ImageView image;
        protected TextView title;
        protected TextView startTime;
        private Button button;

        public ViewHolder(View itemView) {
            super(itemView);
            item = itemView;
            image = (ImageView) itemView.findViewById(R.id.testImg);
            title = (TextView) itemView.findViewById(R.id.testTitle);
            button = (Button) itemView.findViewById(R.id.startBtn);
        }
    }

    private VideoCourseAdapterOnItemClickListener onItemClickListener;

    public interface VideoCourseAdapterOnItemClickListener {
        void onVideoCourseItemClick(View view, int position);
    }
}
