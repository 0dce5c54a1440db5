// Stand-in for AdMob's com.google.android.gms.ads.interstitial.InterstitialAd (the SDK is not served here).
// load() answers onAdLoaded with a stand-in ad; show() shows nothing and reports shown/dismissed.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAdStandIn;

public abstract class InterstitialAd extends FullScreenAdStandIn {
    protected InterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback loadCallback) {
        post(() -> loadCallback.onAdLoaded(new InterstitialAd(adUnitId) { }));
    }

    public void show(Activity activity) {
        showStandIn(null);
    }
}
