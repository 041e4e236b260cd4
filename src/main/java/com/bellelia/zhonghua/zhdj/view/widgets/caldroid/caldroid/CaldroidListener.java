package com.bellelia.zhonghua.zhdj.view.widgets.caldroid.caldroid;

import android.view.View;

import java.util.Date;

/**
 * 日历中的日期被点击时回调。date 为所点格子的日期（0 点），view 为该格子。
 */
public interface CaldroidListener {

    void onSelectDate(Date date, View view);
}
