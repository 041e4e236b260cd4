/*
 * Builds an editable form from a list of field definitions, one row per CheckMatterBody, and keeps
 * each row's entered value in side lists that outlive view recycling. Each row is drawn by its
 * field type. Image rows show a two-column grid backed by that row's photo adapter, and vod rows
 * show an upload label plus a video view once a value exists. Input and date rows show an edit box
 * whose text is written back to contentList. Upload taps go to the host through the UpImg and
 * UpVideo callbacks, with the row position, and the host reads results through the list getters,
 * which stay index-aligned with mData.
 */
package com.bellelia.zhonghua.zhdj.cili.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.centeriron.adapter.GuideCardAdapter;
import com.bellelia.zhonghua.zhdj.cili.bean.CheckMatterBody;
import com.bellelia.zhonghua.zhdj.zh_view.SampleControlVideo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AddCheckMatterAdapter extends RecyclerView.Adapter<AddCheckMatterAdapter.WishViewHolder> {
    /**
     * Whole-row tap callback, attached only if it is non-null when the row is bound.
     */
    private WorkGuideAdapterClickListener clickListener;
    private Context context;
    private List<CheckMatterBody> mData;

    /**
     * These three lists hold one entry per row of mData. setmData and addData size them to mData.
     */
    private List<GuideCardAdapter> photoAdapterList;//图片适配器集合
    private List<SampleControlVideo> videoPlayList;//视频集合
    /**
     * Entered value per row: typed text for input rows and the formatted time for date rows, with
     * an empty string until something is entered. A non-empty value also makes the vod row's video
     * view visible.
     */
    private List<String> contentList;//数据集合

    public List<String> getContentList() {
        return contentList;
    }

    public void setContentList(List<String> contentList) {
        this.contentList = contentList;
    }

    public List<GuideCardAdapter> getPhotoAdapterList() {
        return photoAdapterList;
    }

    public void setPhotoAdapterList(List<GuideCardAdapter> photoAdapterList) {
        this.photoAdapterList = photoAdapterList;
    }

    public List<SampleControlVideo> getVideoPlayList() {
        return videoPlayList;
    }

    public void setVideoPlayList(List<SampleControlVideo> videoPlayList) {
        this.videoPlayList = videoPlayList;
    }

    public UpImg getUpImg() {
        return upImg;
    }

    public void setUpImg(UpImg upImg) {
        this.upImg = upImg;
    }

    public UpVideo getUpVideo() {
        return upVideo;
    }

    public void setUpVideo(UpVideo upVideo) {
        this.upVideo = upVideo;
    }

    /**
     * Called with the row position when an image row's upload label is tapped; the adapter does
     * nothing else for that tap.
     */
    public interface UpImg {
        public void upImg(int position);
    }

    /**
     * Called with the row position when a vod row's upload label is tapped.
     */
    public interface UpVideo {
        public void upVideo(int position);
    }

    private UpImg upImg;
    private UpVideo upVideo;

    public AddCheckMatterAdapter(Context context) {
        this.context = context;
        mData = new ArrayList<>();
        photoAdapterList = new ArrayList<>();
        videoPlayList = new ArrayList<>();
        contentList = new ArrayList<>();
    }

    /**
     * Appends rows and grows the three side lists by the same count. Each new row gets a fresh
     * photo adapter with delete shown, a new video view and an empty value, so index i in every
     * list refers to row i of mData.
     */
    public void addData(List<CheckMatterBody> data) {
        mData.addAll(data);
        for (int i = 0; i < data.size(); i++) {
            GuideCardAdapter guideCardAdapter = new GuideCardAdapter(context);
            guideCardAdapter.setShowDelete(true);
            photoAdapterList.add(guideCardAdapter);
            videoPlayList.add(new SampleControlVideo(context));
            contentList.add("");
        }
        notifyDataSetChanged();
    }

    public WorkGuideAdapterClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(WorkGuideAdapterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public List<CheckMatterBody> getmData() {
        return mData;
    }

    /**
     * Replaces the rows and rebuilds all side lists from scratch, so every value entered before is
     * dropped. The given list is kept by reference, so a later addData appends to the caller's
     * list.
     */
    public void setmData(List<CheckMatterBody> mData) {
        this.mData = mData;

        photoAdapterList = new ArrayList<>();//图片适配器集合
        videoPlayList = new ArrayList<>();//视频集合
        contentList = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            GuideCardAdapter guideCardAdapter = new GuideCardAdapter(context);
            guideCardAdapter.setShowDelete(true);
            photoAdapterList.add(guideCardAdapter);
            videoPlayList.add(new SampleControlVideo(context));
            contentList.add("");
        }
        notifyDataSetChanged();
    }

    @Override
    public WishViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.cili_adapter_add_checkmatter, parent, false);
        return new WishViewHolder(item);
    }

    @Override
    public void onBindViewHolder(WishViewHolder holder, int position) {
        // A null row is left as the holder already shows it.
        if (mData.get(position) == null)
            return;
        CheckMatterBody checkMatterBody = mData.get(position);
        // Resets every view state that a case below may change, because a recycled holder may last
        // have shown a row of another field type. Without this, an input row's edit box or an
        // image row's grid could appear on a vod row.
        holder.videoPlay.setVisibility(View.GONE);
        holder.editText.setVisibility(View.GONE);
        holder.fieldType.setVisibility(View.VISIBLE);
        holder.fieldType.setText("");
        holder.fieldType.setOnClickListener(null);
        holder.editText.setOnClickListener(null);
        holder.rlv.setAdapter(null);
        // The watcher added for the holder's previous row is kept in the edit box tag and removed
        // here. Left in place, it would keep writing into the old row's contentList slot, and
        // setText below would fire it.
        if (holder.editText.getTag() instanceof TextWatcher) {
            holder.editText.removeTextChangedListener((TextWatcher) holder.editText.getTag());
        }
        //标题
        holder.fieldLabel.setText(checkMatterBody.getFieldLabel());
        // Required fields, marked by Y, get a leading asterisk on the label.
        if (checkMatterBody.getIsMust().equals("Y")) {
            holder.fieldLabel.setText("*" + checkMatterBody.getFieldLabel());
        }
        switch (mData.get(position).getFieldType()) {
            case "image":
                holder.fieldType.setText("上传图片");
                // The grid shows this row's own photo adapter, so photos picked for a row stay
                // with that row when the holder is reused elsewhere.
                holder.rlv.setLayoutManager(new GridLayoutManager(context, 2));
                holder.rlv.setAdapter(photoAdapterList.get(position));
                holder.fieldType.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (upImg != null) {
                            upImg.upImg(position);
                        }
                    }
                });
                break;
            case "vod":
                holder.fieldType.setText("上传视频");

                holder.fieldType.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (upVideo != null) {
                            upVideo.upVideo(position);
                        }
                    }
                });
                // The video view appears only once a value has been stored for this row in
                // contentList.
                if (!TextUtils.isEmpty(contentList.get(position))) {
                    holder.videoPlay.setVisibility(View.VISIBLE);
                }
                break;
            case "input":
                holder.fieldType.setVisibility(View.GONE);
                holder.editText.setVisibility(View.VISIBLE);
                // The text is restored before the new watcher is attached, so restoring it does
                // not write back into contentList.
                holder.editText.setText(contentList.get(position));
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Every edit updates this row's stored value, keyed by the position
                        // captured at bind time.
                        contentList.set(position, s.toString());
                    }
                };
                holder.editText.setTag(watcher);
                holder.editText.addTextChangedListener(watcher);
                break;
            case "date":
                holder.fieldType.setVisibility(View.GONE);
                holder.editText.setVisibility(View.VISIBLE);
                holder.editText.setText(contentList.get(position));
                holder.editText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the edit box opens the picker, which fills both the box and this
                        // row's contentList entry.
                        showTimeNew(holder.editText, position);
                    }
                });
                break;
            // Select and file rows get no setup beyond the reset above, so they show the label and
            // an empty upload label with no click action.
            case "select":

                break;
            case "file":

                break;
        }
        if (clickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClick(v, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Opens a date-time picker that starts at the current time. Confirming writes the chosen
     * moment, formatted as year-month-day hour:minute:second, into show_tv and into contentList at
     * position.
     */
    public void showTimeNew(EditText show_tv, int position) {
        // 时间选择器
        Calendar calendar = Calendar.getInstance();
        // With a current year Y, the year wheel runs from Y-20 to Y+20, and isCyclic lets the
        // wheels wrap around.
        TimePickerView pvNoTime = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String time = format.format(date);

                show_tv.setText(time);
                contentList.set(position, show_tv.getText().toString());
            }
        }).setCancelText("取消")
                .setSubmitText("确认")
                .setContentSize(18)
                .setTitleSize(20)
                .setTitleText("日期")
                .setOutSideCancelable(true)
                .isCyclic(true)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(Color.BLUE)
                .setCancelColor(Color.BLUE)
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.parseColor("#ADADAD"))
                .setTextColorCenter(Color.WHITE)
                .setTextColorOut(Color.WHITE)
                .setRange(calendar.get(Calendar.YEAR) - 20, calendar.get(Calendar.YEAR) + 20)
                .setDate(calendar)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .build();

        pvNoTime.show();
    }

    //定义的ViewHolder类，继承RecyclerView.ViewHolder
    public static class WishViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views are looked up once per inflated row. rlv holds the image grid, and editText serves
         * both input and date rows.
         */
        protected View item;
        protected TextView fieldLabel;
        protected TextView fieldType;
        protected SampleControlVideo videoPlay;
        protected RecyclerView rlv;
        protected EditText editText;

        public WishViewHolder(View view) {
            super(view);
            item = view;
            fieldLabel = (TextView) view.findViewById(R.id.fieldLabel);
            fieldType = (TextView) view.findViewById(R.id.fieldType);
            rlv = (RecyclerView) view.findViewById(R.id.rlv);
            videoPlay = (SampleControlVideo) view.findViewById(R.id.videoPlay);
            editText = (EditText) view.findViewById(R.id.edittext);
        }
    }

    /**
     * Receives the tapped row view and its position in mData.
     */
    public interface WorkGuideAdapterClickListener {
        public void onItemClick(View view, int position);
    }
}
