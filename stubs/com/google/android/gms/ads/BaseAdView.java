// Stand-in for AdMob's com.google.android.gms.ads.BaseAdView (the SDK is not served here).
// An empty view: loadAd() loads nothing and reports onAdLoaded to the listener on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public abstract class BaseAdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    protected BaseAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    public void setAdSize(AdSize adSize) { this.adSize = adSize; }

    public void setAdListener(AdListener adListener) { this.adListener = adListener; }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener listener = adListener;
            if (listener != null) listener.onAdLoaded();
        });
    }

    public void pause() {}

    public void resume() {}

    public void destroy() {}
}
