/*
 * RecyclerView adapter that shows a list of Expert records as rows with an avatar, an alias and a
 * signature. setData either replaces the held list or appends to it, then redraws every row.
 * onBindViewHolder fills a ViewHolder from the list and forwards row taps to the listener set by
 * setOnItemClickListener, together with the row's position at tap time.
 */
package com.bellelia.zhonghua.zhdj.main.note.expertarea;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.model.Expert;
import com.bellelia.zhonghua.zhdj.utils.Util;

import java.util.List;

final class ExpertAdapter extends RecyclerView.Adapter<ExpertAdapter.ViewHolder> {
    private List<Expert> experts;

    /**
     * A clearing call, or null data, replaces the list; null then gives zero rows. Any other call
     * appends to the list kept from an earlier call, so appending needs a list to have been set
     * first. The list passed on a clearing call is kept by reference and grows with later appends.
     */
    public void setData(List<Expert> data, boolean isClear) {
        if (isClear || data == null) {
            this.experts = data;
        } else {
            this.experts.addAll(data);
        }
        this.notifyDataSetChanged();
    }

    public Expert getItem(int position) {
        return experts.get(position);
    }

    private ExpertAdapterOnItemClickListener onItemClickListener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_activity_expert_area, parent, false);
        return new ViewHolder(view);
    }

    public void setOnItemClickListener(ExpertAdapterOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The position is read from the holder when the tap happens, not taken from the bound
        // position, so it stays correct if rows shift after binding. It can be
        // RecyclerView.NO_POSITION.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        };

        ImageLoader.getInstance()
                .displayImage(
                        experts.get(position).getHeadImg(),
                        holder.image, Util.UILPortraitOptions);
        holder.author.setText(experts.get(position).getTalentAlias());

        holder.sign.setText(experts.get(position).getSignature());
        holder.item.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        // With no list set, or after setData(null, ...), the adapter reports 0 rows.
        return this.experts == null ? 0 : experts.size();
    }

    /**
     * Looks up the three child views once per inflated row, so each rebind only sets their
     * content.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected ImageView image;
        protected TextView author;
        protected TextView sign;
        protected View item;

        public ViewHolder(View itemView) {
            super(itemView);
            this.item = itemView;
            this.image = (ImageView) itemView.findViewById(R.id.iv_item_expert_area_main);
            this.author = (TextView) itemView.findViewById(R.id.tv_item_expert_area_author);
            this.sign = (TextView) itemView.findViewById(R.id.tv_item_expert_area_sign);
        }
    }

    /**
     * pos is the adapter position at tap time and may be RecyclerView.NO_POSITION.
     */
    public interface ExpertAdapterOnItemClickListener {
        void onItemClick(View v, int pos);
    }
}
