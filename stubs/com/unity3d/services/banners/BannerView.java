// Stand-in for Unity Ads' com.unity3d.services.banners.BannerView (the SDK is not served here).
// An empty view: load() loads nothing and reports onBannerLoaded on the main thread.
package com.unity3d.services.banners;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

public class BannerView extends RelativeLayout {
    private final String placementId;
    private final UnityBannerSize size;
    private IListener listener;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        this.placementId = placementId;
        this.size = size;
    }

    public void setListener(IListener listener) { this.listener = listener; }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            IListener l = listener;
            if (l != null) l.onBannerLoaded(this);
        });
    }

    /**
     * Only drops the listener, so a load report still queued finds no listener and is skipped;
     * Unity's destroy also releases the banner itself.
     */
    public void destroy() {
        listener = null;
    }

    public interface IListener {
        void onBannerLoaded(BannerView bannerAdView);

        void onBannerShown(BannerView bannerAdView);

        void onBannerClick(BannerView bannerAdView);

        void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo);

        void onBannerLeftApplication(BannerView bannerView);
    }
}
