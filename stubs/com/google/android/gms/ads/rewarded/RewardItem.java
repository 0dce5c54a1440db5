// Stand-in for AdMob's com.google.android.gms.ads.rewarded.RewardItem (the SDK is not served here).
package com.google.android.gms.ads.rewarded;

public class RewardItem {
    private final int amount;
    private final String type;

    public RewardItem(int amount, String type) {
        this.amount = amount;
        this.type = type;
    }
}
