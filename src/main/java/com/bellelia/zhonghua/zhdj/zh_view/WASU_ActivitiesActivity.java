package com.bellelia.zhonghua.zhdj.zh_view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

/**
 * Hosts a single WASU_ActivityFragment (supervision by organisation) in main_fragment_container,
 * plus a back button. The media home's activities tile opens it outside the shell.
 */
public class WASU_ActivitiesActivity extends WASU_IndexActivity {

    public static void open(Context c) {
        c.startActivity(new Intent(c, WASU_ActivitiesActivity.class));
    }

    @Override
    protected Fragment createFragment() {
        return new WASU_ActivityFragment();
    }
}
