package com.nornezo.info;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 获取应用的信息
 */
public class AppInfoProvider {
    private static AppInfoProvider instance = null;
    private Context context = null;

    public AppInfoProvider(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so that two first calls cannot build two instances. The first caller's Context
     * is kept and later arguments are ignored.
     */
    public synchronized static AppInfoProvider getInstance(Context context) {
        if (instance == null)
            instance = new AppInfoProvider(context);
        return instance;
    }

    /**
     * Builds a fresh AppInfo for this app's own package on each call. If the lookup fails, the
     * fields keep their defaults: null strings, version code 0 and isSystemApp false.
     */
    public AppInfo getAppInfo() {
        AppInfo appInfo = new AppInfo();
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            appInfo.appName = pi.applicationInfo.loadLabel(pm).toString();
            appInfo.packageName = pi.packageName;
            appInfo.versionName = pi.versionName;
            appInfo.versionCode = pi.versionCode;

            // Any nonzero result of masking with FLAG_SYSTEM marks an app installed on the system
            // image.
            if ((pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                appInfo.isSystemApp = false;
            } else {
                appInfo.isSystemApp = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appInfo;
    }

    /**
     * Non-static inner class, so each instance refers to its provider. Its fields are set only by
     * getAppInfo.
     */
    public class AppInfo {
        private String appName;
        private String packageName;
        private String versionName;
        private int versionCode;
        private boolean isSystemApp;

        public String getAppName() {
            return appName;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getVersionName() {
            return versionName;
        }

        public int getVersionCode() {
            return versionCode;
        }

        @Override
        public String toString() {
            return "AppInfoBean{" +
                    "appName='" + appName + '\'' +
                    ", packageName='" + packageName + '\'' +
                    ", versionName='" + versionName + '\'' +
                    ", versionCode=" + versionCode +
                    ", isSystemApp=" + isSystemApp +
                    '}';
        }
    }
}
