package app.billing;

import com.startapp.sdk.adsbase.adlisteners.VideoListener;

import app.luckywheel.RewardListener;

/**
 * Both the rewarded callback and the video-complete callback grant the same spin reward.
 */
public final class RewardRefreshListener implements RewardListener, VideoListener, u2.s_2 {

    public final LuckyWheelDialog rewardFragment;

    public RewardRefreshListener(LuckyWheelDialog fragment) {
        this.rewardFragment = fragment;
    }

    @Override
    public void onUserEarnedReward(O2.b_2 rewardItem) {
        rewardFragment.grantSpinReward();
    }

    @Override
    public void onVideoCompleted() {
        rewardFragment.grantSpinReward();
    }
}
