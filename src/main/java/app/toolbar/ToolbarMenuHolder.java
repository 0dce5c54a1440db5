package app.toolbar;

import android.view.View;

import com.startapp.sdk.ads.banner.BannerListener;
import com.torrenex.batterychargealarm.flow.view.BannerAdView;

/**
 * Kind 7: StartApp banner events for a BannerAdView (BannerAdRunnable 3 has already put the banner
 * into bannerFrame). A received banner is shown the same way as the AdMob and Unity banners; a
 * click is recorded as 0 (StartApp). StartApp is the fallback the other sources move on to
 * (postClickTask), so its own failure leaves the placeholder as it is.
 */
public final class ToolbarMenuHolder implements BannerListener {
    public final int kind;
    public final Object target;

    public ToolbarMenuHolder(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onReceiveAd(View banner) {
        BannerAdView view = (BannerAdView) target;
        if (BannerAdView.canShowAd(view)) {
            view.appRunningView.setVisibility(View.GONE);
            view.bannerFrame.setVisibility(View.VISIBLE);
            BannerAdView.sendAdLoadedBroadcast(view);
            view.loadRequested = Boolean.TRUE;
        }
    }

    @Override
    public final void onFailedToReceiveAd(View banner) {
    }

    @Override
    public final void onImpression(View banner) {
    }

    @Override
    public final void onClick(View banner) {
        ((BannerAdView) target).appConfig.recordAdClick(0);
    }
}
