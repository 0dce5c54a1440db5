// Stand-in for StartApp's com.startapp.sdk.ads.banner.Banner (the SDK is not served here).
// An empty view that reports onReceiveAd to its listener on the main thread once created.
package com.startapp.sdk.ads.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

public class Banner extends RelativeLayout {
    private final BannerListener listener;

    public Banner(Activity activity, BannerListener listener) {
        super(activity);
        this.listener = listener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onReceiveAd(this));
        }
    }
}
