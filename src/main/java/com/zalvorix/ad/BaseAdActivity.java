/*
 * Adds ad hooks to the base screen: a subclass calls initAd to start loading an interstitial,
 * showBanner to fill a container, and onToolStarted when its tool begins, which shows the held
 * interstitial.
 */
package com.zalvorix.ad;

import android.view.View;
import android.widget.FrameLayout;

import com.zalvorix.base.BaseActivity;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * Screens that show ads: a banner, and an interstitial shown when a tool starts. Nothing of this
 * runs while AdConfig.adClosed.
 */
public abstract class BaseAdActivity extends BaseActivity {

    /* 功能-初始广告 */
    protected void initAd() {
        if (AdConfig.adClosed) {
            return;
        }
        // Attach first, since loadInterstitial builds its loader from the attached activity.
        AdManager.getInstance().attach(this);
        AdManager.getInstance().loadInterstitial();
    }

    /* 功能-显示横幅 */
    protected void showBanner(FrameLayout container) {
        if (AdConfig.adClosed) {
            container.setVisibility(View.GONE);
            return;
        }
        AdSdkManager.getInstance().createAdNative(this).loadBannerExpressAd(AdSdkManager.expressSlot(), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                container.setVisibility(View.GONE);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Clearing first means a repeated call leaves one banner, not a stack of them.
                container.removeAllViews();
                container.addView(ads.get(0).getExpressAdView());
            }
        });
    }

    /* 事件-工具启动 */
    protected void onToolStarted() {
        if (AdConfig.adClosed) {
            return;
        }
        // Counted on every tool start while ads are on, even when no interstitial is waiting.
        AdConfig.adCount++;
        AdManager.getInstance().show();
    }
}
