// Stand-in for AdMob's com.google.android.gms.ads.rewarded.RewardedAdLoadCallback (the SDK is not served here).
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {
}
