/*
 * Binds a list of CourseBody records to rows of the iron_adapter_course layout in a RecyclerView.
 * The caller supplies the list with setData, may append to it with addData, and registers a
 * CourseAdapterOnItemClickListener. onBindViewHolder then fills each row's title, originator, hot
 * value and date, and forwards taps as the row's position. The row picture does not come from the
 * record; it is picked at random from a fixed set of drawables on each bind.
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

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.centeriron.bean.CourseBody;

import java.util.List;
import java.util.Random;

public class Iron_CourseAdapter extends RecyclerView.Adapter<Iron_CourseAdapter.ViewHolder> {
    private Context context;

    private List<CourseBody> mData;

    private CourseAdapterOnItemClickListener onItemClickListener;
    /**
     * Drawables that a row picture is picked from. The picked index always lies in 0 to length -
     * 1, so entries can be added or removed without any other change.
     */
    private int[] imgArray = new int[]{R.drawable.cili1,R.drawable.cili2,R.drawable.cili3,R.drawable.cili4,R.drawable.cili5,R.drawable.cili6,R.drawable.cili7};

    public Iron_CourseAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list itself rather than a copy, then redraws every row. Passing null shows
     * no rows, because getItemCount then reports 0.
     */
    public void setData(List<CourseBody> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    /**
     * Appends to the list held from setData, so setData must first have been given a non-null,
     * modifiable list. The caller's own list grows as well.
     */
    public void addData(List<CourseBody> mData) {
        this.mData.addAll(mData);
        notifyDataSetChanged();
    }

    /**
     * Returns null only when no list is set. An index outside the list goes straight to List.get.
     */
    public CourseBody getItem(int pos) {
        return mData != null ? mData.get(pos) : null;
    }

    public void setOnItemClickListener(CourseAdapterOnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.iron_adapter_course, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final CourseBody item = getItem(position);
        if (item == null) {
            return;
        }
        if(!TextUtils.isEmpty(item.getImg())){

        }

        // A new random index is drawn on every bind, so the same record can show a different
        // picture after it scrolls away and back.
        int randomindex = new Random().nextInt(imgArray.length);
        holder.image.setImageResource(imgArray[randomindex]);

        holder.title.setText(item.getTitle());
        holder.releaseName.setText(item.getOriginator());
        holder.signIn_iron_meeting.setText(item.getHot());

        // Only the text before the first space is shown. A value "A B" displays "A", a value with
        // no space is shown whole, and an empty value leaves the field empty.
        String[] strings = item.getCreatetime().split(" ");
        String showdate = strings[0];
        holder.time_iron_course.setText(showdate);
        // 列表项被点击了
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Reports the position captured when this row was bound, not a recomputed
                    // adapter position.
                    onItemClickListener.onCourseItemClick(v, position);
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
        protected ImageView arrow_iron_meeting;//小箭头
        protected View item;
        protected TextView startTime;
        protected TextView title;
        protected ImageView image;
        private TextView mettingIntroduce_iron_meeting;
        private TextView people_iron_meeting;
        private TextView releaseName;
        private TextView signIn_iron_meeting;
        private TextView time_iron_course;

        /**
         * Looks up the row's views once, when the holder is created, so each bind only sets their
         * content.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            item = itemView;

            image = (ImageView)itemView.findViewById(R.id.img_iron_meeting);
            title = (TextView)itemView.findViewById(R.id.title_iron_course);
            time_iron_course = (TextView)itemView.findViewById(R.id.time_iron_course);
            releaseName = (TextView) itemView.findViewById(R.id.releaseName_iron_meeting);
            signIn_iron_meeting = (TextView) itemView.findViewById(R.id.signIn_iron_meeting);
            arrow_iron_meeting = (ImageView)itemView.findViewById(R.id.arrow_iron_meeting);
            mettingIntroduce_iron_meeting = (TextView)itemView.findViewById(R.id.mettingIntroduce_iron_meeting);

        }

    }


    /**
     * Implemented by the hosting screen. It receives the clicked row view and the position that
     * row was bound at.
     */
    public interface CourseAdapterOnItemClickListener {
        void onCourseItemClick(View v, int pos);
    }
}
