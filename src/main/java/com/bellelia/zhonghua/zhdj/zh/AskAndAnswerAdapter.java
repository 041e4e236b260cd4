package com.bellelia.zhonghua.zhdj.zh;

import android.content.Context;

/**
 * 你问我答列表。Same rows and API as CenterSpiritAdapter (title, time, image of a CenterSpiritBody);
 * its MailListAdapterClickListener is the inherited one.
 */
public class AskAndAnswerAdapter extends CenterSpiritAdapter {

    public AskAndAnswerAdapter(Context context) {
        super(context);
    }
}
