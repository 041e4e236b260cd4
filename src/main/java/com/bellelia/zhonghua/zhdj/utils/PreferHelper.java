/*
 * Holds one SharedPreferences file, opened in private mode by the first getInstance call, and
 * exposes it along with static remove and clear helpers.
 */
package com.bellelia.zhonghua.zhdj.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferHelper {
    private static PreferHelper sInstance;

    private static SharedPreferences mPref;



    private PreferHelper(Context ctx){
        mPref = ctx.getSharedPreferences("com.eagle.jiayou.jiayou", Context.MODE_PRIVATE);
    }

    public static PreferHelper getInstance(Context ctx) {
        if (sInstance == null) {
            synchronized (PreferHelper.class) {
                sInstance = new PreferHelper(ctx);
            }
        }

        return sInstance;
    }

    public SharedPreferences getPrefs() {
        return mPref;
    }

    /**
     * remove applies asynchronously, while clear commits synchronously and reports success; both
     * use the static field that getInstance sets, so it must run first.
     */
    public static void remove(String key) {
        mPref.edit().remove(key).apply();
    }


    public static boolean clear() {
        return mPref.edit().clear().commit();
    }
}
