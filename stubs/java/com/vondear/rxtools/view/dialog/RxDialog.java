// Stand-in for RxTools (vondear, com.vondear.rxtools): a plain dialog without a title bar that shows
// the content view it is given; the sure/cancel dialogs build their rows with its helpers.
package com.vondear.rxtools.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RxDialog extends Dialog {
    protected TextView tvSure;
    protected TextView tvCancel;

    public RxDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
    }

    /** Adds the 取消 / 确定 row to root; both buttons run close until the caller sets its own listeners. */
    protected void addSureCancel(LinearLayout root, View.OnClickListener close) {
        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        tvCancel = newButton("取消", 0xff999999);
        tvSure = newButton("确定", 0xffd0021b);
        buttons.addView(tvCancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(tvSure, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        tvCancel.setOnClickListener(close);
        tvSure.setOnClickListener(close);
    }

    public TextView getTvSure() {
        return tvSure;
    }

    public TextView getTvCancel() {
        return tvCancel;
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
