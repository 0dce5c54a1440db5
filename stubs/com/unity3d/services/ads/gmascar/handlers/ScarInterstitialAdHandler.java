// Stand-in for Unity Ads' com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler (the handler the SDK's AdMob
// bridge reports full-screen events to; the SDK is not served here). It only takes the events.
package com.unity3d.services.ads.gmascar.handlers;

public class ScarInterstitialAdHandler {
    public void onAdOpened() {}

    public void onAdClosed() {}

    public void onAdImpression() {}

    public void onAdClicked() {}

    public void onAdFailedToShow(int errorCode, String errorMessage) {}
}
