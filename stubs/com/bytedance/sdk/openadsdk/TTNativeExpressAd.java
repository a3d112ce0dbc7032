package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/** Stand-in for the ad SDK (an ad service, not rebuilt): a banner or interstitial ad, a placeholder view. */
public final class TTNativeExpressAd {
    private final View view;

    TTNativeExpressAd(View view) {
        this.view = view;
    }

    /**
     * The view is ready at once in this stub; the SDK's express ads must be rendered first.
     */
    public View getExpressAdView() {
        return view;
    }

    public void showInteractionExpressAd(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
