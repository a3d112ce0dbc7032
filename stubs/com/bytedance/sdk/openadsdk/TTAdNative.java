package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the ad SDK (an ad service, not rebuilt): a load with a code id delivers, on the main
 * looper, an ad whose view is a plain placeholder; an empty code id gets onError.
 */
public final class TTAdNative {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    /**
     * The SDK hands out TTAdNative, an interface, from its ad manager; this stub is built
     * directly.
     */
    public TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * timeout is ignored and onTimeout is never called in this stub; the SDK calls onTimeout when
     * a splash load runs past it.
     */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        main.post(() -> {
            if (TextUtils.isEmpty(slot.getCodeId())) {
                listener.onError(40004, "empty code id");
            } else {
                listener.onSplashAdLoad(new TTSplashAd(placeholder()));
            }
        });
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpressAd(slot, listener);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpressAd(slot, listener);
    }

    private void loadExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        main.post(() -> {
            if (TextUtils.isEmpty(slot.getCodeId())) {
                listener.onError(40004, "empty code id");
            } else {
                listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(placeholder())));
            }
        });
    }

    private TextView placeholder() {
        TextView view = new TextView(context);
        view.setText("广告");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.DKGRAY);
        view.setBackgroundColor(Color.LTGRAY);
        view.setMinHeight(150);
        return view;
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }
}
