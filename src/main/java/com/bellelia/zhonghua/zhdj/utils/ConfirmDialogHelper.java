/*
 * Builds and shows at once an AlertDialog whose buttons use the app's confirm and cancel strings
 * and call the given listeners.
 */
package com.bellelia.zhonghua.zhdj.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;

import com.bellelia.zhonghua.zhdj.R;

public class ConfirmDialogHelper {

    /**
     * The title is set only when non-null; msg is always shown, and each listener is handed to the
     * builder as given.
     */
    public static void createDialog(Context ctx, String msg, @Nullable String title,
                                    DialogInterface.OnClickListener positiveListener,
                                    DialogInterface.OnClickListener negativeListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        if (title != null) {
            builder.setTitle(title);
        }
        builder.setMessage(msg);
        builder.setPositiveButton(R.string.confirm, positiveListener);
        builder.setNegativeButton(R.string.cancel, negativeListener);


        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
