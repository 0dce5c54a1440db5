// Part of the AdMob stand-in (not an SDK class): shared behaviour of the stand-in full-screen ads
// (InterstitialAd, AppOpenAd, RewardedAd). Nothing real is loaded or shown; a load answers with a
// stand-in ad on the main thread, and show() reports shown, impression and dismissed in that order.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class FullScreenAdStandIn {
    private final String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;

    protected FullScreenAdStandIn(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    protected static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Runs the show callbacks; between impression and dismiss it runs {@code duringShow} (may be null). */
    protected final void showStandIn(Runnable duringShow) {
        post(() -> {
            FullScreenContentCallback cb = fullScreenContentCallback;
            if (cb != null) {
                cb.onAdShowedFullScreenContent();
                cb.onAdImpression();
            }
            if (duringShow != null) duringShow.run();
            cb = fullScreenContentCallback;
            if (cb != null) cb.onAdDismissedFullScreenContent();
        });
    }
}
