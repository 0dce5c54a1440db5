// Stand-in for AdMob's com.google.android.gms.ads.AdLoadCallback (the SDK is not served here).
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {}

    public void onAdFailedToLoad(LoadAdError adError) {}
}
