/*
 * Binds UserBody records to rows of the iron_adapter_mainmember layout, each showing a portrait
 * loaded with Glide and four text fields. The list is set with setData or extended with addData,
 * and both redraw all rows. A NoticeAdapterOnItemClickListener receives taps as the row's bound
 * position. Glide loads with the Context given to the constructor.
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
import com.bellelia.zhonghua.zhdj.centeriron.bean.UserBody;

import java.util.List;

public class Iron_MainMemberAdapter extends RecyclerView.Adapter<Iron_MainMemberAdapter.ViewHolder> {
    private Context context;

    private List<UserBody> mData;
    /**
     * Optional; taps are ignored while it is null.
     */
    private NoticeAdapterOnItemClickListener onItemClickListener;

    public Iron_MainMemberAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<UserBody> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    /**
     * Appends to the list passed to setData, so that list must already be set, non-null and
     * modifiable.
     */
    public void addData(List<UserBody> mData) {
        this.mData.addAll(mData);
        notifyDataSetChanged();
    }

    /**
     * Returns null only when no list has been set. The index goes straight to List.get.
     */
    public UserBody getItem(int pos) {
        return mData != null ? mData.get(pos) : null;
    }

    public void setOnItemClickListener(NoticeAdapterOnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.iron_adapter_mainmember, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final UserBody item = getItem(position);
        if (item == null) {
            return;
        }
        // The portrait is loaded only for a non-empty path. Otherwise the image view is reset to
        // portrait_placeholder, so a recycled row does not keep another row's picture.
        if(!TextUtils.isEmpty(item.getPath())){
            Glide.with(context).load(item.getPath()).error(R.drawable.portrait_placeholder).into(holder.image);
        } else {
            Glide.with(context).load((String) null).error(R.drawable.portrait_placeholder).into(holder.image);
        }

        // The view fields are filled from UserBody as follows: title gets the name, releaseName
        // the achievement, phone the nation, and org the birthday.
        holder.title.setText(item.getName());
        holder.releaseName.setText(item.getAchievement());
        holder.phone.setText(item.getNation());
        holder.org.setText(item.getBirthday());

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
        protected TextView startTime;
        protected TextView title;
        protected ImageView image;
        private TextView releaseName;
        protected TextView phone;
        protected TextView org;

        /**
         * Looks up the views of iron_adapter_mainmember by id once per holder. startTime is not
         * looked up and stays null.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            item = itemView;

            image = (ImageView) itemView.findViewById(R.id.head_iron_dialog);
            title = (TextView) itemView.findViewById(R.id.contentName_iron_dialog);
            releaseName = (TextView) itemView.findViewById(R.id.introduce_iron_dialog);
            phone = (TextView) itemView.findViewById(R.id.phoneNum_iron_dialog);
            org = (TextView) itemView.findViewById(R.id.orgName_iron_dialog);

        }

    }


    /**
     * Receives the tapped row view and the position it was bound at.
     */
    public interface NoticeAdapterOnItemClickListener {
        void onStyleItemClick(View v, int pos);
    }
}
