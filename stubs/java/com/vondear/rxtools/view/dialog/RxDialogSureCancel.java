// Stand-in for RxTools (vondear, com.vondear.rxtools): a dialog with a title, a message and a
// "取消"/"确定" row. Both buttons close the dialog until the caller sets its own listeners.
package com.vondear.rxtools.view.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RxDialogSureCancel extends RxDialog {

    private final TextView tvTitle;
    private final TextView tvContent;

    public RxDialogSureCancel(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xffffffff);
        root.setMinimumWidth(dp(280));

        tvTitle = new TextView(context);
        tvTitle.setTextColor(0xff333333);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setPadding(dp(16), dp(16), dp(16), dp(8));
        root.addView(tvTitle);

        tvContent = new TextView(context);
        tvContent.setTextColor(0xff666666);
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvContent.setGravity(Gravity.CENTER);
        tvContent.setPadding(dp(16), dp(8), dp(16), dp(16));
        root.addView(tvContent);

        addSureCancel(root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(root);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }
}
