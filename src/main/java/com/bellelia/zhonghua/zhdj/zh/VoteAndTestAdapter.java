/*
 * Renders vote and exam list entries as a title, a deadline line and a state badge whose
 * background depends on the state string.
 */
package com.bellelia.zhonghua.zhdj.zh;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.zh.bean.VoteAndTestListItem;

import java.util.List;

public class VoteAndTestAdapter extends BaseQuickAdapter<VoteAndTestListItem, BaseViewHolder> {
    /**
     * Always inflates zh_adapter_vote_test_list; layoutResId is not used.
     */
    public VoteAndTestAdapter(int layoutResId, @Nullable List<VoteAndTestListItem> data) {
        super(R.layout.zh_adapter_vote_test_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoteAndTestListItem item) {
        if (item == null) {
            return;
        }
        ((TextView) helper.getView(R.id.title)).setText(item.getTitle());
        ((TextView) helper.getView(R.id.time)).setText("截止日期: " + item.getEndTime());

        ((TextView) helper.getView(R.id.status)).setText(item.getState());
        // Same mapping as the exam list: "未完成" gets bg_ab3_r13, "已截止" and "已完成" get bg_gray_r14,
        // and an unrecognised state leaves the recycled view's previous background in place.
        if (item.getState().equals("未完成")) {
            helper.getView(R.id.status).setBackground(mContext.getResources().getDrawable(R.drawable.bg_ab3_r13));
        } else if (item.getState().equals("已截止")) {
            helper.getView(R.id.status).setBackground(mContext.getResources().getDrawable(R.drawable.bg_gray_r14));
        } else if (item.getState().equals("已完成")) {
            helper.getView(R.id.status).setBackground(mContext.getResources().getDrawable(R.drawable.bg_gray_r14));

        }

    }

}
