// Stand-in for AndroidPicker 1.5.x (gzu-liyujiang, cn.qqtheme) OptionPicker: a bottom dialog with one
// wheel of strings, answering the chosen one to OnOptionPickListener.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.NumberPicker;

public class OptionPicker extends WheelDialog {

    public interface OnOptionPickListener {
        void onOptionPicked(String item);
    }

    private final String[] mItems;
    private int mSelectedIndex;
    private NumberPicker mWheel;
    private OnOptionPickListener mListener;

    public OptionPicker(Activity activity, String[] items) {
        super(activity);
        mItems = items == null ? new String[0] : items;
    }

    /** Accepted for compatibility; the platform wheel shows one item above and below. */
    public void setOffset(int offset) {
    }

    /** Wheel text size in sp (applied on Android 10 and later). */
    public void setTextSize(int size) {
        textSize = size;
    }

    public void setSelectedIndex(int index) {
        mSelectedIndex = index;
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        mListener = listener;
    }

    @Override
    protected void makeWheels() {
        mWheel = addWheel();
        setValues(mWheel, mItems);
        mWheel.setValue(Math.max(0, Math.min(mSelectedIndex, mWheel.getMaxValue())));
    }

    @Override
    protected void onSubmit() {
        if (mListener != null && mItems.length > 0) {
            mListener.onOptionPicked(mItems[mWheel.getValue()]);
        }
    }
}
