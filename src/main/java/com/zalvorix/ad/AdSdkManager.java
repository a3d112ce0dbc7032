/*
 * Thin wrapper over the ad SDK: initSdk starts it with the app context, createAdNative makes a
 * loader for a given context, and expressSlot builds the one request used by banners and
 * interstitials.
 */
package com.zalvorix.ad;

import android.content.Context;

import com.zalvorix.App;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/* 广告SDK：初始化与加载器 */
public final class AdSdkManager {
    private static final AdSdkManager instance = new AdSdkManager();

    public static AdSdkManager getInstance() {
        return instance;
    }

    /* 功能-初始化SDK */
    public static void initSdk(TTAdSdk.InitCallback callback) {
        TTAdSdk.init(App.getContext(), callback);
    }

    /* 功能-广告加载器 */
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /* 功能-横幅与插屏的广告位 */
    static AdSlot expressSlot() {
        // The code id is read again for every slot; 600×300 is the image size the request accepts.
        return new AdSlot.Builder().setCodeId(AdConfig.getCodeId()).setImageAcceptedSize(600, 300).build();
    }
}
