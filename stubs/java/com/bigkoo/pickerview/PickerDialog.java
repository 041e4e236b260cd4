// Stand-in for Android-PickerView 3.x (Bigkoo): the bottom dialog shared by OptionsPickerView and
// TimePickerView (a bar with cancel / title / submit over a row of NumberPicker wheels), and the
// settings their Builders collect.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

final class PickerDialog {

    /** Settings shared by both Builders; null colours keep the defaults. */
    static final class Style {
        String cancelText = "取消";
        String submitText = "确定";
        String titleText = "";
        int titleSize = 18;
        int contentSize = 18;
        Integer titleColor;
        Integer submitColor;
        Integer cancelColor;
        Integer titleBgColor;
        Integer bgColor;
        Integer textColorCenter;
        int backgroundMask = 0x66000000;
        boolean outSideCancelable = true;
        boolean cyclic;
    }

    private final Dialog mDialog;
    private final Style mStyle;
    final LinearLayout wheels;

    PickerDialog(Context context, Style style, final View.OnClickListener onSubmit) {
        mStyle = style;
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(style.titleBgColor != null ? style.titleBgColor : Color.parseColor("#F5F5F5"));
        TextView cancel = barButton(context, style.cancelText, style.cancelColor, padding);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        bar.addView(cancel);
        TextView title = new TextView(context);
        title.setText(style.titleText);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.titleSize);
        title.setTextColor(style.titleColor != null ? style.titleColor : Color.BLACK);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView submit = barButton(context, style.submitText, style.submitColor, padding);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                onSubmit.onClick(v);
            }
        });
        bar.addView(submit);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * density)));

        wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        wheels.setPadding(padding / 2, padding, padding / 2, padding);
        wheels.setBackgroundColor(style.bgColor != null ? style.bgColor : Color.WHITE);
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mDialog.setContentView(root);
        mDialog.setCanceledOnTouchOutside(style.outSideCancelable);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(Color.alpha(style.backgroundMask) / 255f);
        }
    }

    private static TextView barButton(Context context, String text, Integer color, int padding) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(color != null ? color : Color.parseColor("#057DFF"));
        button.setPadding(padding, 0, padding, 0);
        button.setGravity(Gravity.CENTER);
        button.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return button;
    }

    /** Adds one wheel to the row. */
    NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(wheels.getContext());
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mStyle.contentSize,
                    wheels.getResources().getDisplayMetrics()));
            if (mStyle.textColorCenter != null) {
                wheel.setTextColor(mStyle.textColorCenter);
            }
        }
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Replaces the texts of a wheel, keeping its position where possible; an empty wheel shows a blank. */
    void setValues(NumberPicker wheel, String[] values) {
        int old = wheel.getValue();
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        if (values.length == 0) {
            wheel.setMaxValue(0);
            wheel.setDisplayedValues(new String[]{""});
            wheel.setEnabled(false);
            return;
        }
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        wheel.setEnabled(true);
        wheel.setValue(Math.min(old, values.length - 1));
        wheel.setWrapSelectorWheel(mStyle.cyclic);
    }

    void show() {
        mDialog.show();
    }
}
