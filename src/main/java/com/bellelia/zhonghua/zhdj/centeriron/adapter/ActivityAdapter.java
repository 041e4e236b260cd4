/*
 * Feeds a RecyclerView with rows for a list of IronActivityBody entries, each showing an image, a
 * topic, a creation time and the presenter's name. The host installs the list with setData and may
 * append with addData, and both rebind every row through notifyDataSetChanged. onCreateViewHolder
 * inflates iron_adapter_active, ViewHolder looks up the child views once per row view, and
 * onBindViewHolder copies one entry into them. A tap on a row goes to the listener given to
 * setOnItemClickListener, together with the position the row was bound at.
 */
package com.bellelia.zhonghua.zhdj.centeriron.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.centeriron.bean.IronActivityBody;

import java.util.List;

public class ActivityAdapter extends RecyclerView.Adapter<ActivityAdapter.ViewHolder>{

    /**
     * Context that Glide loads images with during binding; the row views themselves are inflated
     * from the parent's context.
     */
    private Context context;

    /**
     * Null until setData is called; in that state getItemCount reports 0 and getItem returns null.
     */
    private List<IronActivityBody> mData;

    private NoticeAdapterOnItemClickListener onItemClickListener;

    public ActivityAdapter(Context context) {
        super();
        this.context = context;
    }

    public void setData(List<IronActivityBody> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    /**
     * Appends into the list last passed to setData, so setData must come first; while mData is
     * still null this throws a NullPointerException. Because the list is stored by reference, the
     * caller's original list object grows as well.
     */
    public void addData(List<IronActivityBody> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Returns null only when no list has been set; an index outside 0..size-1 still throws from
     * List.get.
     */
    public IronActivityBody getItem(int position) {
        return mData != null ? mData.get(position) : null;
    }

    public void setOnItemClickListener(NoticeAdapterOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.iron_adapter_active, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // 取出当前位置的item
        IronActivityBody item = getItem(position);
        // Skips null entries, which leaves a recycled row with the text, image and click listener
        // from its previous binding.
        if (item == null) {
            return;
        }
        String imgUrl=item.getImgUrl();

        // Glide loads the URL when it is non-empty. A failed load or an empty URL shows the placeholder instead.
        if (!TextUtils.isEmpty(imgUrl)) {
            Glide.with(context).load(imgUrl)
                    .error(R.drawable.iron_placeholder)
                    .into(holder.image);
        } else {
            Glide.with(context).load(R.drawable.iron_placeholder).into(holder.image);
        }


        // The nested activity and its presenter must both be non-null; a null anywhere in these
        // chains throws during binding.
        holder.title.setText(item.getActivity().getMotif());
        holder.startTime.setText(item.getActivity().getCreateTime());
        holder.releaseName.setText(item.getActivity().getPresenter().getName());
        // The comment area of this layout is hidden on every bind, so it never shows for activity
        // rows.
        holder.commentLayout.setVisibility(View.GONE);
        // A fresh listener is set on every bind and replaces the one from the row's earlier
        // binding, so a recycled view reports the position it was last bound to.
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
        private TextView releaseName;
        protected ImageView image;
        private View commentLayout;
        public ViewHolder(View item) {
            super(item);
            this.item = item;
            // Each of these IDs must exist in iron_adapter_active; otherwise findViewById returns
            // null and the first setText or Glide call on that view fails.
            title = (TextView) item.findViewById(R.id.theme_iron_memberStyle);
            startTime=(TextView)item.findViewById(R.id.time_iron_memberStyle);
            releaseName=(TextView)item.findViewById(R.id.releaseName_iron_memberStyle);
            image = (ImageView)item.findViewById(R.id.img_iron_memberStyle);
            commentLayout=item.findViewById(R.id.commentLayout);
        }
    }
    /**
     * Row-tap callback; position is the adapter position captured when the row was bound.
     */
    public interface NoticeAdapterOnItemClickListener {
        void onStyleItemClick(View view, int position);
    }
}
