/*
 * Shows a list of study-plan records in a RecyclerView, one inflated row per record, filling six
 * text views from the record's fields. The caller hands over a list through setData or appends
 * through addData, and each call asks the RecyclerView to rebind every row. getItemCount and
 * getItem both treat a missing list as empty, so no row is bound until data is set. Row taps are
 * forwarded with their adapter position to a listener registered through setOnItemClickListener;
 * with no listener a tap does nothing.
 */
package com.bellelia.zhonghua.zhdj.centeriron.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.centeriron.bean.StudyPlanBean;

import java.util.List;

public class Iron_StudyPlanAdapter extends RecyclerView.Adapter<Iron_StudyPlanAdapter.ViewHolder> {

    /**
     * Held by reference, so the list passed to setData and the list read here are the same object.
     */
    private List<StudyPlanBean> mData;

    private Context context;

    private StudyPlanAdapterOnItemClickListener onItemClickListener;

    public Iron_StudyPlanAdapter(Context context) {

        this.context = context;
    }

    public void setData(List<StudyPlanBean> mData) {

        this.mData = mData;
        // notifyDataSetChanged rebinds every visible row, since no per-item change is computed.
        notifyDataSetChanged();
    }

    public void addData(List<StudyPlanBean> list) {

        // Appends into the list given to setData, so the caller's own list grows too; setData must
        // have been called first with a list that accepts addAll.
        mData.addAll(list);
        notifyDataSetChanged();
    }

    public StudyPlanBean getItem(int position) {

        // Returns null only when no list has been set; a position outside a set list still throws
        // from List.get.
        return mData != null ? mData.get(position) : null;
    }

    public void setOnItemClickListener(StudyPlanAdapterOnItemClickListener onItemClickListener) {

        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.iron_adapter_studyplan, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        StudyPlanBean item = getItem(position);
        // A null entry returns early, so a recycled row keeps the text it showed for its previous
        // item.
        if (item == null) {

            return;
        }
        holder.studyContent.setText(item.getContentplan());
        holder.startTime.setText(item.getStudytime());
        holder.studyMode.setText(item.getStudyway());
        holder.studyObject.setText(item.getPeople());
        holder.studyTeacher.setText(item.getLeader());
        holder.studyRequire.setText(item.getStudyrequire());

        // A fresh listener is attached on each bind, capturing the position this row was bound at.
        holder.item.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (onItemClickListener != null) {

                    onItemClickListener.onStudyPlanItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {

        return mData == null ? 0 : mData.size();
    }

    /**
     * Looks up the child views once per inflated row so binding does not search the view tree
     * again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        protected View item;
        protected ImageView image;
        protected TextView title;
        protected TextView startTime;
        private TextView releaseName;
        private TextView studyContent;
        private TextView studyMode;
        private TextView studyObject;
        private TextView studyTeacher;
        private TextView studyRequire;

        public ViewHolder(View item) {

            super(item);
            this.item = item;
            image = (ImageView) item.findViewById(R.id.img_iron_newStyle);
            title = (TextView) item.findViewById(R.id.name_iron_newStyle);
            startTime = (TextView) item.findViewById(R.id.studyTime_iron_planAdapter);
            releaseName = (TextView) item.findViewById(R.id.achieve_iron_newStyle);
            studyContent = (TextView) item.findViewById(R.id.studyContent_iron_planAdapter);
            studyMode = (TextView) item.findViewById(R.id.studyMode_iron_planAdapter);
            studyObject = (TextView) item.findViewById(R.id.studyObject_iron_planAdapter);
            studyTeacher = (TextView) item.findViewById(R.id.teacher_iron_planAdapter);
            studyRequire = (TextView) item.findViewById(R.id.studyRequire_iron_planAdapter);
        }
    }

    /**
     * Receives the tapped row view and its bound position.
     */
    public interface StudyPlanAdapterOnItemClickListener{

        void onStudyPlanItemClick(View view,int position);
    }
}
