// Stand-in for Tencent XG (Xinge) push (com.tencent.android.tpush): registering the device for push
// under an account. The push service is not available here, so nothing is registered.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushManager {

    public static void registerPush(Context context, String account) {
    }
}
