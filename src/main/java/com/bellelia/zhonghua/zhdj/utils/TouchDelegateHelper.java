/*
 * The only method, expandTouchDelegate, has an empty body, so calling it leaves the view
 * unchanged.
 */
package com.bellelia.zhonghua.zhdj.utils;

import android.view.View;

public class TouchDelegateHelper {

    public static void expandTouchDelegate(View view) {
    }
}
