/*
 * Turns reward events into a lucky wheel spin: both a Google earned-reward callback and a startapp
 * video completion call grantSpinReward on the dialog held at construction.
 */
package app.billing;

import com.startapp.sdk.adsbase.adlisteners.VideoListener;

import app.luckywheel.RewardListener;

public final class RewardRefreshListener implements RewardListener, VideoListener, com.google.android.gms.ads.OnUserEarnedRewardListener {

    public final LuckyWheelDialog rewardFragment;

    public RewardRefreshListener(LuckyWheelDialog fragment) {
        this.rewardFragment = fragment;
    }

    @Override
    public void onUserEarnedReward(com.google.android.gms.ads.rewarded.RewardItem rewardItem) {
        rewardFragment.grantSpinReward();
    }

    @Override
    public void onVideoCompleted() {
        rewardFragment.grantSpinReward();
    }
}
