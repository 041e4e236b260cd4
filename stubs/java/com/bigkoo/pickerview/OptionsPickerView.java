// Stand-in for Android-PickerView 3.x (Bigkoo) OptionsPickerView: a bottom dialog with one wheel of
// options (or two linked wheels), answering the chosen indexes to OnOptionsSelectListener.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final Builder mBuilder;
    private final PickerDialog mDialog;
    private final NumberPicker mWheel1;
    private final NumberPicker mWheel2;
    private List<T> mOptions1;
    private List<List<T>> mOptions2;

    private OptionsPickerView(Builder builder) {
        mBuilder = builder;
        mDialog = new PickerDialog(builder.context, builder.style, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit(v);
            }
        });
        mWheel1 = mDialog.addWheel();
        mWheel2 = mDialog.addWheel();
        mWheel2.setVisibility(View.GONE);
        mDialog.setValues(mWheel1, new String[0]);
        mWheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                mDialog.setValues(mWheel2, texts(linked(newVal), 1));
            }
        });
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null);
    }

    /** options2Items.get(i) are the second-wheel options shown while option i is chosen. */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        mOptions1 = options1Items;
        mOptions2 = options2Items;
        mDialog.setValues(mWheel1, texts(options1Items, 0));
        int first = Math.max(0, Math.min(mBuilder.option1, mWheel1.getMaxValue()));
        mWheel1.setValue(first);
        mWheel2.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        if (options2Items != null) {
            mDialog.setValues(mWheel2, texts(linked(first), 1));
            mWheel2.setValue(Math.max(0, Math.min(mBuilder.option2, mWheel2.getMaxValue())));
        }
    }

    public void show() {
        mDialog.show();
    }

    private List<T> linked(int option1) {
        return mOptions2 != null && option1 >= 0 && option1 < mOptions2.size() ? mOptions2.get(option1) : null;
    }

    private String[] texts(List<T> items, int column) {
        if (items == null) {
            return new String[0];
        }
        String label = mBuilder.labels[column] == null ? "" : mBuilder.labels[column];
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            String text = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText()
                    : item == null ? "" : item.toString();
            texts[i] = (text == null ? "" : text) + label;
        }
        return texts;
    }

    /** Nothing is answered when a shown wheel has no option to choose. */
    private void submit(View v) {
        if (mBuilder.listener == null || mOptions1 == null || mOptions1.isEmpty()) {
            return;
        }
        int option1 = mWheel1.getValue();
        int option2 = 0;
        if (mOptions2 != null) {
            List<T> second = linked(option1);
            if (second == null || second.isEmpty()) {
                return;
            }
            option2 = mWheel2.getValue();
        }
        mBuilder.listener.onOptionsSelect(option1, option2, 0, v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private final PickerDialog.Style style = new PickerDialog.Style();
        private int option1;
        private int option2;
        private final String[] labels = {"", "", ""};

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String text) {
            style.titleText = text;
            return this;
        }

        public Builder setContentTextSize(int size) {
            style.contentSize = size;
            return this;
        }

        /** Accepted for compatibility; the wheels keep the platform dividers. */
        public Builder setDividerColor(int color) {
            return this;
        }

        public Builder setSelectOptions(int option1, int option2) {
            this.option1 = option1;
            this.option2 = option2;
            return this;
        }

        public Builder setBgColor(int color) {
            style.bgColor = color;
            return this;
        }

        public Builder setTitleBgColor(int color) {
            style.titleBgColor = color;
            return this;
        }

        public Builder setTitleColor(int color) {
            style.titleColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            style.cancelColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            style.submitColor = color;
            return this;
        }

        public Builder setTextColorCenter(int color) {
            style.textColorCenter = color;
            return this;
        }

        /** Labels are always shown after every option. */
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        public Builder setLabels(String label1, String label2, String label3) {
            labels[0] = label1;
            labels[1] = label2;
            labels[2] = label3;
            return this;
        }

        /** The colour that dims the screen behind the picker. */
        public Builder setBackgroundId(int color) {
            style.backgroundMask = color;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }
}
