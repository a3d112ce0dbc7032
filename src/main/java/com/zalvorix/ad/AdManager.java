/*
 * Keeps one process-wide interstitial: loadInterstitial asks the ad SDK for one using the attached
 * activity, and when it arrives it is shown at once if autoShow is set, otherwise held until
 * show() is called. attach must come before loadInterstitial, since both the loader and the show
 * use that activity.
 */
package com.zalvorix.ad;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/* 插屏广告：加载到后自动展示，或留到工具启动时展示 */
public final class AdManager {
    private static final AdManager instance = new AdManager();

    /* 变量-展示广告的界面 */
    private Activity activity;

    /* 变量-加载到即展示 */
    private boolean autoShow = true;

    /* 变量-留待展示的插屏 */
    private TTNativeExpressAd interstitial;

    public static AdManager getInstance() {
        return instance;
    }

    public void attach(Activity activity) {
        this.activity = activity;
    }

    public void setAutoShow(boolean autoShow) {
        this.autoShow = autoShow;
    }

    /* 功能-加载插屏 */
    public void loadInterstitial() {
        AdSdkManager.getInstance().createAdNative(activity).loadInteractionExpressAd(AdSdkManager.expressSlot(), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A newer load replaces an ad that is still waiting to be shown.
                interstitial = ads.get(0);
                if (autoShow) {
                    show();
                }
            }
        });
    }

    /* 功能-展示留下的插屏 */
    public void show() {
        if (interstitial == null || activity == null || activity.isFinishing()) {
            return;
        }
        interstitial.showInteractionExpressAd(activity);
        // Cleared after showing, so each loaded ad is shown once and a second show() returns early
        // until the next load arrives.
        interstitial = null;
        AdConfig.adShowCount++;
    }
}
