// Stand-in for RxTools (vondear, com.vondear.rxtools): a plain dialog without a title bar that shows
// the content view it is given; the sure/cancel dialogs build their rows with its helpers.
package com.vondear.rxtools.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

public class RxDialog extends Dialog {

    public RxDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
    }

    /** A centred button text for the bottom row. */
    protected TextView newButton(String text, int color) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, dp(12), 0, dp(12));
        return button;
    }

    protected int dp(int value) {
        return Math.round(value * getContext().getResources().getDisplayMetrics().density);
    }
}
