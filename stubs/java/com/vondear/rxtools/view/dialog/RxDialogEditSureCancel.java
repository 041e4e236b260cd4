// Stand-in for RxTools (vondear, com.vondear.rxtools): a dialog with a text field and a
// "取消"/"确定" row. Both buttons close the dialog until the caller sets its own listeners.
package com.vondear.rxtools.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RxDialogEditSureCancel extends RxDialog {

    private final EditText editText;
    private final TextView tvSure;
    private final TextView tvCancel;

    public RxDialogEditSureCancel(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xffffffff);
        root.setMinimumWidth(dp(280));

        editText = new EditText(context);
        editText.setHint("请输入内容");
        editText.setMinLines(3);
        LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        editParams.setMargins(dp(16), dp(16), dp(16), dp(8));
        root.addView(editText, editParams);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        tvCancel = newButton("取消", 0xff999999);
        tvSure = newButton("确定", 0xffd0021b);
        buttons.addView(tvCancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(tvSure, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        };
        tvCancel.setOnClickListener(close);
        tvSure.setOnClickListener(close);
        setContentView(root);
    }

    public EditText getEditText() {
        return editText;
    }

    public TextView getTvSure() {
        return tvSure;
    }

    public TextView getTvCancel() {
        return tvCancel;
    }
}
