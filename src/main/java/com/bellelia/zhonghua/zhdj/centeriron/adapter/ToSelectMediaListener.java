/*
 * Callback interface taking an ImageView and an int position; implementers decide the action.
 */
package com.bellelia.zhonghua.zhdj.centeriron.adapter;

import android.widget.ImageView;

public interface ToSelectMediaListener {
    public void toSelectMedia(ImageView view, int pos);
}
