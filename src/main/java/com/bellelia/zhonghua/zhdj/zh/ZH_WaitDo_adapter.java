/*
 * Shows pending items as rows of a title plus the creator name and creation time.
 */
package com.bellelia.zhonghua.zhdj.zh;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.zh.bean.WaitDoBody;

import java.util.ArrayList;

public class ZH_WaitDo_adapter extends BaseQuickAdapter<WaitDoBody, BaseViewHolder> {

    /**
     * The context argument is not kept; the list starts empty and fills through the base class's
     * data methods.
     */
    public ZH_WaitDo_adapter(Context context) {
        super(R.layout.zh_adapter_waitdo, new ArrayList<>());
    }
    @Override
    protected void convert(BaseViewHolder helper, WaitDoBody item) {
        if (item == null) {
            return;
        }

        TextView title = (TextView) helper.getView(R.id.title);
        title.setText( item.getTitle());
        TextView timeandName = (TextView) helper.getView(R.id.timeandName);
        // Name and time are joined by one space; a null value prints as the text null because
        // string concatenation converts it.
        timeandName.setText(item.getCreateName() + " " + item.getCreateTime());


    }

}
