// Stand-in for AdMob's com.google.android.gms.ads.rewarded.RewardedAd (the SDK is not served here).
// load() answers onAdLoaded with a stand-in ad; show() shows nothing, reports shown, hands the
// listener one reward (the app's rewarded spins), then reports dismissed.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAdStandIn;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public abstract class RewardedAd extends FullScreenAdStandIn {
    protected RewardedAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback loadCallback) {
        post(() -> loadCallback.onAdLoaded(new RewardedAd(adUnitId) { }));
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        showStandIn(listener == null ? null : () -> listener.onUserEarnedReward(new RewardItem(1, "reward")));
    }
}
