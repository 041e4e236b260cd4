package com.bellelia.zhonghua.zhdj.zh;

import android.content.Context;

/**
 * 宣教/通知列表。Same rows and API as ProAndEducationAdapter; its MailListAdapterClickListener is the
 * inherited one.
 */
public class BroAdapter extends ProAndEducationAdapter {

    public BroAdapter(Context context) {
        super(context);
    }
}
