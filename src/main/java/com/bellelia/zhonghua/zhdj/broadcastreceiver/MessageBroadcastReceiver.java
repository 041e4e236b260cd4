/*
 * Abstract BroadcastReceiver base with no methods of its own; it only holds a shared default
 * action string.
 */
package com.bellelia.zhonghua.zhdj.broadcastreceiver;

import android.content.BroadcastReceiver;

public abstract class MessageBroadcastReceiver extends BroadcastReceiver {

    public static final String DEFAULT_ACTION = "com.eagle.jiayou.newmessage";
}
