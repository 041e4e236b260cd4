// Stand-in for RxTools (vondear, com.vondear.rxtools): a dialog with a text field and a
// "取消"/"确定" row. Both buttons close the dialog until the caller sets its own listeners.
package com.vondear.rxtools.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

public class RxDialogEditSureCancel extends RxDialog {

    private final EditText editText;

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

        addSureCancel(root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        setContentView(root);
    }

    public EditText getEditText() {
        return editText;
    }
}
