package com.bellelia.zhonghua.zhdj.zh;

import android.content.Context;

/**
 * 通知要求 / 工作动态列表。Same rows and API as ProAndEducationAdapter (title, time, unit, image of a
 * BroRequireAndProganEduBody); its MailListAdapterClickListener is the inherited one.
 */
public class BroRequireAdapter extends ProAndEducationAdapter {
    /**
     * 栏目类型：-2 通知要求，3 工作动态。Kept for the caller; both show the same row.
     */
    private int type;

    public BroRequireAdapter(Context context) {
        super(context);
    }

    public void setType(int type) {
        this.type = type;
    }
}
