package com.bellelia.zhonghua.zhdj.view.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * 日期选择对话框，初始为今天。参数 "resid" 是触发选择的控件 id，选定后原样交给回调，
 * 调用方据此知道该把日期填到哪里（见 DatePickerFragmentHelper）。
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    public interface OnDateSelectedListener {
        /**
         * @param resId 参数 "resid" 里的控件 id
         * @param month 月份，从 1 开始
         */
        void onDateSelected(int resId, int year, int month, int dayOfMonth);
    }

    /**
     * Not kept across re-creation: a re-created dialog picks a date without telling anybody.
     */
    private OnDateSelectedListener mCallback;

    public void setmCallback(OnDateSelectedListener callback) {
        this.mCallback = callback;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar c = Calendar.getInstance();
        return new DatePickerDialog(getActivity(), this,
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        if (mCallback != null) {
            int resId = getArguments() == null ? 0 : getArguments().getInt("resid");
            mCallback.onDateSelected(resId, year, month + 1, dayOfMonth);
        }
    }
}
