/*
 * Holds process-wide ad state as plain mutable statics with no locking: the switch that turns all
 * ads off, the two counters the ad code increments, and keys stored through setters.
 */
package com.zalvorix.ad;

import com.zalvorix.App;
import com.zalvorix.R;

/* 广告配置：由启动页按服务器配置填写 */
public final class AdConfig {
    /* 变量-广告关闭 */
    public static boolean adClosed;

    /* 变量-工具启动次数 */
    public static int adCount;

    /* 变量-插屏展示次数 */
    public static int adShowCount;

    public static int meizuId;
    public static int baiduId;

    private static String appName;
    private static String huaweiKey;
    private static String vivoKey;
    private static String xiaomiKey;
    private static String oppoKey;

    public static void setAppName(String value) {
        appName = value;
    }

    public static void setHuaweiKey(String value) {
        huaweiKey = value;
    }

    public static void setVivoKey(String value) {
        vivoKey = value;
    }

    public static void setXiaomiKey(String value) {
        xiaomiKey = value;
    }

    public static void setOppoKey(String value) {
        oppoKey = value;
    }

    /* 功能-广告位ID，空则无广告 */
    public static String getCodeId() {
        // Read from a string resource on each call through App's context, so that context must be
        // available before any ad slot is built.
        return App.getContext().getString(R.string.ad_code_id);
    }
}
