/*
 * App and device facts for the page. Init keeps the game activity; readSDCard and readSystem run
 * at app start, before any activity, and only log the storage figures.
 */
package com.wellavan.tools;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;

import java.io.File;

/**
 * Every method except readSDCard and readSystem dereferences activity, so Init must run before any
 * of them or they throw NullPointerException.
 */
public class PlatformUtil {
    private static Activity activity;

    public static void Init(Activity act) {
        activity = act;
    }

    public static String GetAppName() {
        return activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();
    }

    /**
     * Looks up this app's own package on each call; if the lookup fails it logs and returns a
     * blank PackageInfo, so GetAppVersionName gives null and GetAppVersionCode gives 0 instead of
     * throwing.
     */
    private static PackageInfo GetPackageInfo() {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e("GetPackageInfo error", e);
            return new PackageInfo();
        }
    }

    public static String GetAppVersionName() {
        return GetPackageInfo().versionName;
    }

    public static int GetAppVersionCode() {
        return GetPackageInfo().versionCode;
    }

    public static String GetPackageName() {
        return activity.getPackageName();
    }

    public static String GetDeviceId() {
        return Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static void readSDCard() {
        readStat("SDCard", Environment.getExternalStorageDirectory());
    }

    public static void readSystem() {
        readStat("System", Environment.getRootDirectory());
    }

    /**
     * StatFs reports sizes in bytes for the volume holding dir; the figures go only through
     * Logger.e, so they appear only while debug logging is on.
     */
    private static void readStat(String name, File dir) {
        StatFs sf = new StatFs(dir.getPath());
        Logger.e(name + " total:" + sf.getTotalBytes() + " free:" + sf.getAvailableBytes());
    }
}
