/*
 * Shows ZHScoreBean rows through BaseQuickAdapter: convert fills the name and three score texts,
 * and onBindViewHolder then writes a two-digit row number for every row after the first.
 */
package com.bellelia.zhonghua.zhdj.zh;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.zh.bean.ZHScoreBean;

import java.util.List;

public class ScoreAdapter extends BaseQuickAdapter<ZHScoreBean, BaseViewHolder> {
    /**
     * Starts at 0; it is only stored and returned, and setting it does not refresh the list.
     */
    private int selectPos = 0;

    /**
     * The layout is always R.layout.zh_score_adapter; the layoutResId argument is not passed on.
     */
    public ScoreAdapter(int layoutResId, @Nullable List<ZHScoreBean> data) {
        super(R.layout.zh_score_adapter, data);
    }

    public int getSelectPos() {
        return selectPos;
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The base class runs convert first, so the number below is written after the row's data
        // is filled.
        super.onBindViewHolder(holder, position);
        TextView num = holder.getView(R.id.num);
        // Position 0 keeps whatever num already shows. From 1 on, the position is written and
        // padded to two digits: 3 becomes "03", while 12 and 100 stay as they are.
        if (position >= 1) {
            num.setText(position + "");
            if (num.getText().toString().length() < 2) {
                num.setText("0" + num.getText().toString());
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ZHScoreBean item) {
        // A null item leaves every view as the recycled holder had it.
        if (item == null) {
            return;
        }
        TextView name = helper.getView(R.id.name);
        TextView readScore = helper.getView(R.id.readScore);
        TextView messageScore = helper.getView(R.id.messageScore);
        TextView totalScore = helper.getView(R.id.totalScore);
        name.setText(item.getDisplayname());
        readScore.setText(item.getReadScore());
        messageScore.setText(item.getMessageScore());
        totalScore.setText(item.getTotalScore());
    }

}
