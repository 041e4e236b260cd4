/*
 * Draws an answer-card grid of numbered circles, one per SubjectItem, green when that item reports
 * isHasSelected and plain otherwise.
 */
package com.bellelia.zhonghua.zhdj.zh;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.zh.bean.SubjectItem;

import java.util.ArrayList;

public class TestAnswerCardAdapter extends BaseQuickAdapter<SubjectItem, BaseViewHolder> {
    private Context mContext;


    public TestAnswerCardAdapter(Context context) {
        super(R.layout.zh_adapter_test_grid, new ArrayList<>());
        this.mContext = context;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The base class binds first; the number and background are set afterwards because they
        // depend on the position, which convert does not receive. The number is position + 1, so
        // the first cell shows 1.
        super.onBindViewHolder(holder, position);
        TextView num = (TextView) holder.getView(R.id.num);
        num.setText((position + 1) + "");
        if (getItem(position).isHasSelected()) {
            num.setBackground(mContext.getResources().getDrawable(R.drawable.zh_green_circle_bg));

        } else {
            num.setBackground(mContext.getResources().getDrawable(R.drawable.zh_circle_bg));

        }
    }

    @Override
    protected void convert(BaseViewHolder helper, SubjectItem item) {
        // All drawing happens in onBindViewHolder, so convert has nothing to do beyond the null
        // guard.
        if (item == null) {
            return;
        }


    }


}
