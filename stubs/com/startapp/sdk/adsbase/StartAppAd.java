// Stand-in for StartApp's com.startapp.sdk.adsbase.StartAppAd (the SDK is not served here).
// loadAd() loads nothing and reports onReceiveAd on the main thread; showAd() shows nothing and
// reports displayed and hidden (a rewarded video also reports onVideoCompleted before hidden).
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.startapp.sdk.adsbase.adlisteners.VideoListener;

public class StartAppAd extends Ad {
    public enum AdMode { AUTOMATIC, REWARDED_VIDEO }

    private final Context context;
    private AdMode adMode = AdMode.AUTOMATIC;
    private VideoListener videoListener;
    private boolean ready;

    public StartAppAd(Context context) {
        this.context = context;
    }

    /**
     * Does nothing here, while StartApp turns off its splash ad.
     */
    public static void disableSplash() {
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public boolean loadAd(AdEventListener listener) {
        return loadAd(AdMode.AUTOMATIC, listener);
    }

    /**
     * Never reports onFailedToReceiveAd, which StartApp calls when no ad can be loaded.
     */
    public boolean loadAd(AdMode mode, AdEventListener listener) {
        this.adMode = mode;
        post(() -> {
            ready = true;
            if (listener != null) listener.onReceiveAd(this);
        });
        return true;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean showAd() {
        return showAd(null);
    }

    public boolean showAd(AdDisplayListener listener) {
        if (!ready) {
            if (listener != null) post(() -> listener.adNotDisplayed(this));
            return false;
        }
        ready = false;
        post(() -> {
            if (listener != null) listener.adDisplayed(this);
            if (adMode == AdMode.REWARDED_VIDEO && videoListener != null) videoListener.onVideoCompleted();
            if (listener != null) listener.adHidden(this);
        });
        return true;
    }
}
