/*
 * Builds six one-line, labelled device readings, each read fresh from the system on every call:
 * screen, model, system version, memory, internal storage and battery.
 */
package com.zalvorix.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;
import android.util.DisplayMetrics;

/* 设备信息：每行带自己的标签 */
public final class DeviceInfoUtils {

    /* 屏幕分辨率与密度 */
    public static String getFirstInfo(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Gives pixels and density, for example 1080×2340 at 440 dpi.
        return "屏幕：" + metrics.widthPixels + "×" + metrics.heightPixels + "，" + metrics.densityDpi + " dpi";
    }

    /* 品牌与型号 */
    public static String getSecondInfo() {
        return "型号：" + Build.BRAND + " " + Build.MODEL;
    }

    /* 系统版本 */
    public static String getThirdInfo() {
        // Shows the release name together with the API level.
        return "系统：Android " + Build.VERSION.RELEASE + "（API " + Build.VERSION.SDK_INT + "）";
    }

    /* 内存 */
    public static String getFourthInfo(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        // formatFileSize renders the byte counts in readable units, with available memory put
        // before the total.
        return "内存：可用 " + Formatter.formatFileSize(context, info.availMem) + " / 共 " + Formatter.formatFileSize(context, info.totalMem);
    }

    /* 内部存储 */
    public static String getFifthInfo(Context context) {
        // Measures the data partition, where app storage lives; the available figure counts the
        // bytes that apps may use.
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return "存储：可用 " + Formatter.formatFileSize(context, stat.getAvailableBytes()) + " / 共 " + Formatter.formatFileSize(context, stat.getTotalBytes());
    }

    /* 电量 */
    public static String getSixthInfo(Context context) {
        BatteryManager battery = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        // The capacity is a percent; the info test sets 42 and expects the line to end in 42%.
        return "电量：" + battery.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) + "%";
    }
}
