/*
 * Shows a list of UserBody entries as rows with an avatar, a name and a work post. setData
 * replaces the list and addData appends to it, each followed by a full rebind through
 * notifyDataSetChanged. Each bind loads the avatar with Glide, fills two text views and wires a
 * tap on the row to the registered listener together with the row's position.
 */
package com.bellelia.zhonghua.zhdj.centeriron.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.centeriron.bean.UserBody;

import java.util.List;

public class CadreAdapter extends RecyclerView.Adapter<CadreAdapter.ViewHolder>{

    private Context context;

    /**
     * Null until setData; getItemCount then returns 0 and getItem returns null.
     */
    private List<UserBody> mData;

    /**
     * Typed with the listener interface nested in Iron_NewStyleAdapter, so callers register an
     * object of that type here.
     */
    private Iron_NewStyleAdapter.NoticeAdapterOnItemClickListener onItemClickListener;

    public CadreAdapter(Context context) {
        super();
        this.context = context;
    }

    public void setData(List<UserBody> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    /**
     * Requires a prior setData with a non-null list; the new entries are appended into that same
     * list object.
     */
    public void addData(List<UserBody> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public UserBody getItem(int position) {
        return mData != null ? mData.get(position) : null;
    }

    public void setOnItemClickListener(Iron_NewStyleAdapter.NoticeAdapterOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.iron_adapter_cadrelist, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // 取出当前位置的item
        UserBody item = getItem(position);
        // A null entry returns early, leaving the recycled row showing the previous user's data.
        if (item == null) {
            return;
        }
        String imgUrl=item.getImgPath();

        // Glide loads a non-empty path; an empty one is loaded as null. A failed load shows the head placeholder.
        if (!TextUtils.isEmpty(imgUrl)) {
            // Logs every non-empty avatar path under the tag newStyleAdapter.
            Log.i("newStyleAdapter","imgurl="+imgUrl);
            Glide.with(context).load(imgUrl)
                    .error(R.drawable.wasu_head_placeholder)
                    .into(holder.image);
        } else {
            // The cast selects the String overload of load. Going through into() with a null model
            // still replaces any earlier request on this recycled ImageView, so a previous user's
            // avatar is not left behind.
            Glide.with(context).load((String) null)
                    .error(R.drawable.wasu_head_placeholder)
                    .into(holder.image);
        }


        holder.title.setText(item.getName());
        // The view held as releaseName shows the user's work post.
        holder.releaseName.setText(item.getWorkPost());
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
        /**
         * Looks up the three views that onBindViewHolder fills, using IDs from
         * iron_adapter_cadrelist.
         */
        public ViewHolder(View item) {
            super(item);
            this.item = item;
            image = (ImageView)item.findViewById(R.id.img);
            title = (TextView) item.findViewById(R.id.name);
            releaseName=(TextView)item.findViewById(R.id.achieve);

        }
    }

    /**
     * Callback shape that receives the tapped view and its bind-time position.
     */
    public interface NoticeAdapterOnItemClickListener {
        void onStyleItemClick(View view, int position);
    }
}
