package com.bellelia.zhonghua.zhdj.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸与 dp/px 换算.
 */
public class ScreenUtil {

    /**
     * 不含状态栏的内容区高度 (px). 0 表示尚未测得, 由第一个量到它的界面写入.
     */
    public static int HEIGHT_WITHOUT_STATUS_BAR = 0;

    /** dp 转 px, 按系统屏幕密度. */
    public static int dp2px(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** dp 转 px, 按 context 的屏幕密度. */
    public static int dp2px(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** 屏幕宽度 (px). */
    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }
}
