/*
 * Lists video files by original name and marks the row at the selected index in blue, with every
 * other row in black.
 */
package com.bellelia.zhonghua.zhdj.zh;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.zh.bean.FileBody;

import java.util.List;

public class VideoListAdapter extends BaseQuickAdapter<FileBody, BaseViewHolder> {
    /**
     * Starts at 0, so the first video is highlighted until a caller picks another. setSelectPos
     * does not notify, so the caller must refresh the rows before the new colour appears.
     */
    private int selectPos = 0;

    /**
     * Inflates zh_adapter_video_list whatever layoutResId is passed.
     */
    public VideoListAdapter(int layoutResId, @Nullable List<FileBody> data) {
        super(R.layout.zh_adapter_video_list, data);
    }

    public int getSelectPos() {
        return selectPos;
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The colour is set after the base bind, and both branches assign it, so a recycled row
        // never keeps an old highlight.
        super.onBindViewHolder(holder, position);

        TextView videoName = holder.getView(R.id.videoName);
        if (position == selectPos) {
            videoName.setTextColor(Color.BLUE);

        } else {
            videoName.setTextColor(Color.BLACK);

        }


    }

    @Override
    protected void convert(BaseViewHolder helper, FileBody item) {
        if (item == null) {
            return;
        }
        TextView videoName = (TextView) helper.getView(R.id.videoName);
        videoName.setText(item.getOriginalName());


    }


}
