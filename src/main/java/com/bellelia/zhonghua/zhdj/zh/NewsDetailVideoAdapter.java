/*
 * Shows FileBody videos in a BaseQuickAdapter list, setting up one SampleControlVideo player per
 * row in convert, with the file's path as source and its original name as title.
 */
package com.bellelia.zhonghua.zhdj.zh;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.zh.bean.FileBody;
import com.bellelia.zhonghua.zhdj.zh_view.SampleControlVideo;

import java.util.List;

public class NewsDetailVideoAdapter extends BaseQuickAdapter<FileBody, BaseViewHolder> {

    /**
     * Starts at 0 in the constructor; the adapter stores it and returns it to callers.
     */
    private int selectPos;

    public int getSelectPos() {
        return selectPos;
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }

    public NewsDetailVideoAdapter(int layoutResId, @Nullable List<FileBody> data) {
        // The layoutResId argument is ignored in favor of zh_adapter_newsdetailvideo.
        super(R.layout.zh_adapter_newsdetailvideo, data);
        selectPos = 0;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    protected void convert(BaseViewHolder helper, FileBody item) {
        if (item == null) {
            return;

        }

        SampleControlVideo videoPlay = helper.getView(R.id.videoPlay);
        // These calls change GSYVideoType and GSYVideoManager state shared by every player, and
        // they run again on each bind.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
        GSYVideoManager.instance().setVideoType(mContext, 1);
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);

        videoPlay.getBackButton().setVisibility(View.GONE);
        // Passes false as the cacheWithPlay flag, so the video is played without caching.
        videoPlay.setUp(item.getPath(), false, item.getOriginalName());
        videoPlay.getFullscreenButton().setVisibility(View.GONE);
    }
}
