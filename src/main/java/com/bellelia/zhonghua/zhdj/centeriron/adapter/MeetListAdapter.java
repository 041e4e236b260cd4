/*
 * Shows a list of meetings, each row with an image loaded through Glide, a subject, a presenter or
 * user name, and a start-end time range. Each MeetListBody is read in one of two shapes. If it
 * carries a nested meet object, text and image come from that object and its presenter; otherwise
 * they come from the body's own flat fields. Data enters through setData or addData with a full
 * rebind. Taps are passed with their position to the MeetAdapterOnItemClickListener if one is set.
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
import com.bellelia.zhonghua.zhdj.centeriron.bean.MeetListBody;

import java.util.List;

public class MeetListAdapter extends RecyclerView.Adapter<MeetListAdapter.ViewHolder> {

    private List<MeetListBody> mData;

    private Context context;

    private MeetAdapterOnItemClickListener onItemClickListener;

    public MeetListAdapter(Context context) {

        this.context = context;
    }

    public void setData(List<MeetListBody> mData) {

        this.mData = mData;
        notifyDataSetChanged();
    }

    public void addData(List<MeetListBody> list) {

        // Appends into the list held from setData, which must already be set and accept addAll.
        mData.addAll(list);
        notifyDataSetChanged();
    }

    public MeetListBody getItem(int position) {

        return mData != null ? mData.get(position) : null;
    }

    public void setOnItemClickListener(MeetAdapterOnItemClickListener onItemClickListener) {

        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.iron_adapter_meetlist, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        MeetListBody item = getItem(position);
        if (item == null) {

            return;
        }
        // The nested shape also dereferences getPresenter() without a check, so a body carrying a
        // meet object must carry a presenter too.
        if (item.getMeet() != null) {

            // With an empty URL no load is started, and the image view is cleared.
            if (!TextUtils.isEmpty(item.getMeet().getImageUrl())) {

                // The request is tied to the adapter's context given in the constructor; if the
                // load fails, the placeholder drawable is shown instead.
                Glide.with(context)
                        .load(item.getMeet()
                                .getImageUrl())
                        .error(R.drawable.wasu_head_placeholder)
                        .into(holder.image);
            } else {

                // Clearing cancels any load still pending from the item this recycled view showed
                // before; without it, that load could finish later and put the earlier item's
                // image in this row.
                Glide.clear(holder.image);
                holder.image.setImageDrawable(null);
            }
            holder.meetName.setText(item.getMeet().getSubject());
            holder.releaseName.setText(item.getPresenter().getName());
            // Built by string concatenation: start "09:00" and end "10:00" give "09:00-10:00", and
            // a null end gives "09:00-null".
            holder.time.setText(item.getMeet().getStartTime() + "-" + item.getMeet().getEndTime());
        } else {

            // Flat shape: the same empty-URL rule as above, applied to the body's own image path.
            if (!TextUtils.isEmpty(item.getImagepath())) {

                Glide.with(context).load(item.getImagepath()).error(R.drawable.wasu_head_placeholder).into(holder.image);
            } else {

                Glide.clear(holder.image);
                holder.image.setImageDrawable(null);
            }
            holder.meetName.setText(item.getSubject());
            holder.releaseName.setText(item.getUsername());
            holder.time.setText(item.getStart_time() + "-" + item.getEnd_time());
        }

        holder.item.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (onItemClickListener != null) {

                    onItemClickListener.onMeetItemClick(v, position);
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
        protected ImageView image;
        protected TextView startTime;
        private TextView releaseName;
        protected TextView time;
        protected TextView meetName;

        public ViewHolder(View item) {

            super(item);
            this.item = item;
            image = (ImageView) item.findViewById(R.id.img_iron_adapter);
            releaseName = (TextView) item.findViewById(R.id.releaseName_iron_adapter);
            time = (TextView) item.findViewById(R.id.time_iron_adapter);
            meetName = (TextView) item.findViewById(R.id.meetName_adapter_meetList);
        }
    }

    public interface MeetAdapterOnItemClickListener {

        public void onMeetItemClick(View view, int position);
    }
}
