/*
 * Shows a DatePickerFragment through the activity's support fragment manager under the tag
 * datePicker, passing the listener by setter and viewId in the arguments under the key resid.
 */
package com.bellelia.zhonghua.zhdj.utils;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.bellelia.zhonghua.zhdj.view.fragment.DatePickerFragment;

public class DatePickerFragmentHelper {

    public static void showDatePickerDialog(FragmentActivity activity, int viewId, DatePickerFragment.OnDateSelectedListener listener) {
        DatePickerFragment fragment = new DatePickerFragment();
        fragment.setmCallback(listener);

        Bundle args = new Bundle();
        args.putInt("resid", viewId);
        fragment.setArguments(args);


        fragment.show(activity.getSupportFragmentManager(), "datePicker");
    }

}
