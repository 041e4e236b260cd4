// Stand-in for ShareSDK (MobTech, cn.sharesdk): starting and stopping the share service. There is no
// share service here, so both do nothing; OnekeyShare.show() tells the user sharing is not available.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    public static void initSDK(Context context) {
    }

    public static void stopSDK(Context context) {
    }
}
