/*
 * Lists users by name and lets the user pick them in single or multi selection mode, showing a
 * check image on each picked row. Picked rows are stored as positions in selectPos. The row click
 * handler updates that map and redraws, and onBindViewHolder shows or hides the image from it.
 * getSelectData maps the stored positions back to UserBody items of the current list, so positions
 * only match items while that list is unchanged.
 */
package com.bellelia.zhonghua.zhdj.zh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.centeriron.bean.UserBody;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class SelectPeopleAdapter extends RecyclerView.Adapter<SelectPeopleAdapter.ViewHolder> {
    private List<UserBody> mData;

    public void clearSelect() {
        selectPos.clear();
    }

    /**
     * Builds a new list from the stored positions. Hashtable iteration order is unspecified, so
     * the users need not come back in row order; picks at rows 2 and 0 return those two users in
     * either order.
     */
    public List<UserBody> getSelectData() {
        List<UserBody> selectData = new ArrayList<>();
        for (Map.Entry<Integer, String> entry : selectPos.entrySet()) {
            int key = entry.getKey();
            selectData.add(mData.get(key));
        }
        return selectData;
    }

    /**
     * Keys are the adapter positions of selected rows, and the values are placeholders. Hashtable
     * rejects null keys and values, and the empty string satisfies that.
     */
    private Map<Integer, String> selectPos;

    public SelectPeopleAdapter(Context context) {
        this.context = context;
        selectPos = new Hashtable<>();
    }

    public boolean isMulti() {
        return isMulti;
    }

    /**
     * Switching the mode does not trim an existing selection; it only changes how the next click
     * behaves.
     */
    public void setMulti(boolean multi) {
        this.isMulti = multi;
    }

    private boolean isMulti = false;

    public interface NoticeAdapterOnItemClickListener {
        void onStyleItemClick(View view, int position);

    }

    private Context context;

    public void setData(List<UserBody> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list, so setData must have been called first or mData is null here.
     */
    public void addData(List<UserBody> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Returns null when no data has been set, and onBindViewHolder treats that as nothing to bind.
     */
    public UserBody getItem(int position) {
        if (mData != null) {
            return mData.get(position);
        } else {
            return null;
        }
    }

    private NoticeAdapterOnItemClickListener onItemClickListener;

    public void setOnItemClickListener(NoticeAdapterOnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.iron_adapter_selectitem, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final UserBody item = getItem(position);
        if (item == null) {
            return;
        }

        holder.title.setText(item.getName());
        if (selectPos.containsKey(position)){
            holder.arrow.setVisibility(View.VISIBLE);
        }else{
            holder.arrow.setVisibility(View.GONE);
        }

        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking a selected row deselects it in both modes. In single mode, clicking an
                // unselected row clears the map first, so at most one entry exists; picking row 1
                // and then row 3 leaves only 3.
                if (selectPos.containsKey(position)) {
                    selectPos.remove(position);
                } else {
                    if (isMulti) {
                        selectPos.put(position, "");
                    } else {
                        selectPos.clear();
                        selectPos.put(position, "");
                    }
                }
                // Redraws all rows so a previously selected row also hides its check image.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reports zero rows until setData is called.
        return mData == null ? 0 : mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        protected TextView title;
        protected TextView startTime;
        protected View bottomBar;
        protected View item;
        protected ImageView image;
        private ImageView arrow;


        public ViewHolder(View view) {
            super(view);

            this.item = view;
            title = (TextView) view.findViewById(R.id.nametv);
            arrow = (ImageView) view.findViewById(R.id.selectImg);

        }
    }
}
