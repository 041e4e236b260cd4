// Stand-in for Getui push (com.igexin.sdk): starting the push service. The service is not available
// here, so nothing is started.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
    }
}
