package com.bytedance.sdk.openadsdk;

import android.view.View;

/**
 * Stand-in for the ad SDK (an ad service, not rebuilt): once its view is shown, a splash ad calls
 * onAdShow and, after a short countdown, onAdTimeOver.
 */
public final class TTSplashAd {
    private static final long COUNTDOWN_MS = 3000;

    private final View view;
    private AdInteractionListener listener;

    TTSplashAd(View view) {
        this.view = view;
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.post(() -> {
                    if (listener != null) {
                        listener.onAdShow(v, getInteractionType());
                    }
                });
                v.postDelayed(() -> {
                    if (listener != null) {
                        listener.onAdTimeOver();
                    }
                }, COUNTDOWN_MS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public View getSplashView() {
        return view;
    }

    public int getInteractionType() {
        // Always 2 in this stub; the SDK returns the loaded ad's own interaction type.
        return 2;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is dropped, so no download callbacks ever come, unlike the SDK.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public interface AdInteractionListener {
        void onAdShow(View view, int type);

        void onAdClicked(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
